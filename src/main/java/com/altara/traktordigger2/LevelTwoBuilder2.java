/*
 * Sets the world bounds for a 5000 by 720 level and, through buildLevel, fills the shared game
 * controller with boundary walls, a dynamic waste body, a three by three stack of dynamic blocks,
 * the ground outline, colored markers, the target and container sprites, and the toolbar entries.
 * Results are written into fields and lists on game rather than returned, so the constructor must
 * run before buildLevel. The check isMultiTrac plus isLevelCompleted for level 207 picks between
 * two layouts, in two separate methods.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelTwoBuilder2 {

	private myGameController game;
	private DirtSpawner dirtSpawner = new DirtSpawner();

	/**
	 * startX and startY anchor the block grid in buildBlocks, and the waste sprite is offset from
	 * them to x 300, y 525.
	 */
	private float startX = 505;
	private float startY = 475;
	private final float wasteHalfWidth = 45;
	private final float wasteHalfHeight = 75;

	private float endX;
	private float baseY;
	private float baseOffset;

	// public constructor
	public LevelTwoBuilder2(myGameController gameController) {

		this.game = gameController;

		// Left equal to zero
		game.levelMinX = 0;
		// World width
		game.levelMaxX = 5000;

		// Top equal to zero
		game.levelMinY = 0;
		// Bottom
		game.levelMaxY = 720;
		
		// With levelMaxX 5000, endX is 4800 and baseOffset is 500 - 360 = 140; the last terrain
		// points, the target and the container are all placed from these three values.
		endX = game.levelMaxX - 200;
		baseY = 360;
		baseOffset = 500-baseY;
	}

	/**
	 * Builds all sprites, gameObjects, environment and interactive elements.
	 */
	public void buildLevel(){

		// The order keeps game.prepareLevel, called inside buildGround, ahead of every body and
		// sprite made by the later steps.
		game.levelFlag = false;
		buildGround();
		buildBlocks();
		buildTerrainAndTargets();
		buildPlaceholder();
		addLevelSprites();
		
	}

	private void buildTerrainAndTargets() {

		// All 22 slots are filled and an unset slot would stay null, so adding a point means
		// resizing the array; the outline runs left to right from (0, 100) and ends on the right
		// edge at levelMaxX.
		Vector2 vertices[] = new Vector2[22];
		
		vertices[0] = new Vector2(0, 100);
		vertices[1] = new Vector2(2, 200);
		vertices[2] = new Vector2(200, 550);
		vertices[3] = new Vector2(1000, 550);
		vertices[4] = new Vector2(1100, 500);
		vertices[5] = new Vector2(1300, 500);
		vertices[6] = new Vector2(1400, 450);
		vertices[7] = new Vector2(1600, 450);
		vertices[8] = new Vector2(2000, 300);
		vertices[9] = new Vector2(2500, 300);
		// Points 9 to 12 cut a 33-pixel step down between x 2500 and 2800, with vertical sides,
		// since larger y lies lower here.
		vertices[10] = new Vector2(2500, 333);
		vertices[11] = new Vector2(2800, 333);
		vertices[12] = new Vector2(2800, 300);
		vertices[13] = new Vector2(3500, 550);
		vertices[14] = new Vector2(4000, 550);
		vertices[15] = new Vector2(4000, 480);
		vertices[16] = new Vector2(4200, 480);
		vertices[17] = new Vector2(4500, 450);
		
		// With endX 4800, baseY 360 and baseOffset 140, point 18 is (4850, 450), level with point
		// 17 at (4500, 450), and point 19 is (4850, 360 - 140 - 70) = (4850, 150).
		vertices[18] = new Vector2(endX+50, baseY-50+baseOffset);
		vertices[19] = new Vector2(endX+50, baseY-140-baseOffset/2);
		vertices[20] = new Vector2(game.levelMaxX, 0);
		vertices[21] = new Vector2(game.levelMaxX, 720);
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		
		game.groundTerrain= terrainBuilder.createTerrain(vertices,false, false, true);

		// The same condition, with the same level number 207, picks the toolbar in
		// addLevelSprites, so the two checks need to stay in step.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 207)){
			// In this branch both marker arrays hold one slot, and slot 0 of each gets (-101,
			// -100), left of levelMinX 0; three dirt spawns follow at y 300, x 10, 60 and 110.
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101, -100,0,"red");
			game.placeColoredMarker(-101, -100,0,"yellow");
			game.dirtSpawner.spawnDirtAt(10, 300);
			game.dirtSpawner.spawnDirtAt(60, 300);
			game.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			// Sized for the slot indices 0 to 2 passed to placeColoredMarker.
			game.yellowMarkers = new Vector2[3];
			// The first two numbers of the three calls rise across the level, from 955 up to 4475,
			// all inside levelMaxX 5000.
			game.placeColoredMarker(955, 2375,0,"yellow");
			game.placeColoredMarker(2455, 3775,1,"yellow");
			game.placeColoredMarker(3955, 4475,2,"yellow");
		}
		// target
		game.targetSprite = new a_2(endX - game.targetTextureRegion.b() / 2, baseY - game.targetTextureRegion.c(),
				game.targetTextureRegion,game.getVertexBufferObjectManager());
		// The target was placed at x endX less half of targetTextureRegion.b() and y baseY less
		// targetTextureRegion.c(), so its spot depends on the region's values as well as on 4800
		// and 360.
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);
		// container
		game.containerSprite = new a_2(endX - 32, baseY - 88, game.containerTextureRegion,game.getVertexBufferObjectManager());
		// The container sits at (endX - 32, baseY - 88) = (4800 - 32, 360 - 88) = (4768, 272).
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);

	}

	private void buildBlocks() {

		// waste
		game.wasteSprite = new org.andengine.c.e.d(startX - 205, startY+50,game.wasteTextureRegion,game.getVertexBufferObjectManager());
			// The waste sprite, built at (startX - 205, startY + 50) = (300, 525), gets its body
			// from game.createSpriteBody, unlike the blocks below, and the body's user data
			// carries the tag "waste".
			Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite,
					BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
			wasteBody.setUserData("waste");
			game.physicsWorld
					.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody,
							true, true));
			game.scene.b(game.wasteSprite);
		/**
		 * Blocks
		 */
			// First row of blocks
			// First block
			org.andengine.c.e.d block = new org.andengine.c.e.d(startX + 0, startY + 32,game.itemTextureRegion,game.getVertexBufferObjectManager());
			// Each block gets its own dynamic body, then the sprite and body pair is registered
			// with physicsWorld, then the sprite is attached. The locals block and blockBody are reused,
			// so each block must be fully registered before the next reassignment.
			Body blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);

			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			// Second block
			block = new org.andengine.c.e.d(startX + 25, startY + 32,game.itemTextureRegion,game.getVertexBufferObjectManager());
			// Columns step 25 in x, so with startX 505 each row covers x 505, 530 and 555, above
			// the flat ground that runs at y 550 from x 200 to 1000.
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);

			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			// Third block
			block = new org.andengine.c.e.d(startX + 50, startY + 32,game.itemTextureRegion, game.getVertexBufferObjectManager());
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);

			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			// Second row of blocks
			block = new org.andengine.c.e.d(startX + 0, startY + 0,game.itemTextureRegion, game.getVertexBufferObjectManager());
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			block = new org.andengine.c.e.d(startX + 25, startY + 0,game.itemTextureRegion, game.getVertexBufferObjectManager());
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			block = new org.andengine.c.e.d(startX + 50, startY + 0,game.itemTextureRegion, game.getVertexBufferObjectManager());

			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			// Third row of blocks
			block = new org.andengine.c.e.d(startX + 0, startY - 32,game.itemTextureRegion, game.getVertexBufferObjectManager());
			// Rows step 32 in y from startY 475: the first row is at 507, the second at 475 and
			// this third one at 443.
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			block = new org.andengine.c.e.d(startX + 25, startY - 32,game.itemTextureRegion, game.getVertexBufferObjectManager());
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);

			block = new org.andengine.c.e.d(startX + 50, startY - 32,game.itemTextureRegion,game.getVertexBufferObjectManager());
			blockBody = org.andengine.d.a.a.d.a(game.physicsWorld,block, BodyDef.BodyType.DynamicBody,
					game.itemFixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(block, blockBody,
					true, true));
			game.scene.b(block);
		
	}
	
private void buildPlaceholder() {}

	private void buildGround() {

		// game.prepareLevel runs before any boundary shape is added to game.boundaryShapes or
		// given a body.
		game.prepareLevel();

		// Ground far below the screen
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2,
				game.getVertexBufferObjectManager());
		// The floor lies at y levelMaxY + 1000 = 1720, 1000 below the screen bottom, and spans the
		// full 5000 width.
		game.boundaryShapes.add(floor);
		// Top
		org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		// left-hand-side
		org.andengine.c.b.c leftSide = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
		// The left wall is 720 tall, matching levelMaxY; no shape is added at the right edge here,
		// where terrain points 20 and 21 at x 5000 run from y 0 to 720.
		game.boundaryShapes.add(leftSide);

		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0f,
				0f, 0.5f);

		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		// Only the floor body gets a user data tag; the roof and left wall bodies are made without
		// one and not kept.
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftSide,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

	}

	/**
	 * List.add(index) rejects an index above the list size, so entries 0 to 5 are inserted in
	 * ascending order. Only entries 1 to 5 reach hud.
	 */
	private void addLevelSprites() {

		// background
		game.toolbarButtons.add(0, game.emptySlotButton);
		// Nothing here clears either list, so any entries already present would end up after the
		// six inserted here.
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 207)){
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		}
		else {
		// Without the unlock, slot 1 repeats emptySlotButton, so the same object sits at indexes 0
		// and 1 of toolbarButtons, and slot 5 takes lockedFifthItemSprite.
		game.toolbarButtons.add(1, game.emptySlotButton);
		game.toolbarButtons.add(2, game.secondItemSprite);
		game.toolbarButtons.add(3, game.defaultSlotThreeItem);
		game.toolbarButtons.add(4, game.fourthItemSprite);
		game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}
		// Attach layers 1-5 to the layer scene
		for (int i = 1; i < 6; i++) {
			// Each entry goes through hud.b and then hud.a before being copied into
			// activeToolbarButtons at the same index, so both lists, when they start empty, end
			// with the same six entries in the same order.
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
}
