/*
 * Sets up a 5000 by 720 level on the shared controller. It adds walls, a waste body, a group of
 * dynamic boxes, balls and a beam, a dirt pile laid out as a grid, then ground terrain, markers,
 * target and container sprites, and toolbar buttons. build fixes the order: the bounds are written
 * before buildWalls and buildLevel read levelMaxX, and buildLevel sets the target fields and
 * platformOffset before placing sprites from them. One check, isMultiTrac with isLevelCompleted
 * for "world1" and 107, picks both the marker setup in buildLevel and the toolbar contents in
 * addSprites.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelThree {
	private myGameController gameController;
	
	/**
	 * This class's own DirtSpawner, a separate object from gameController.dirtSpawner. addBricks
	 * hands it the controller through setGame before any spawn.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();

	/**
	 * Corner of the dirt grid: columns are 20 apart from x 3155 and rows 20 apart from y 425. A
	 * big pile therefore covers x 3155 to 3295 and y 425 to 485.
	 */
	private float brickStartX = 3155;
	private float brickStartY = 425;
	
	private float targetX;
	private float targetY;
	/**
	 * Vertical shift added to the target dip and to both sprite y values. It is set to 100 in
	 * buildLevel and is zero before that.
	 */
	private float platformOffset;
	
	public LevelThree(myGameController gameController) {
		this.gameController = gameController;
	}
	
	/**
	 * spawnWaste and addBricks both run before the terrain exists.
	 */
	public void build() {
		// Unlike the other two level setups, which set it to true, this one sets levelFlag to
		// false.
		gameController.levelFlag = false;
		gameController.levelMinX = 0; gameController.levelMaxX = 5000;
		gameController.levelMinY = 0; gameController.levelMaxY = 720;
		buildWalls();
		spawnWaste();
		// Passing true spawns the full eight-column grid of 32 pieces.
		addBricks(true);
		buildLevel();
		addSprites();
	}
	
	// build level geometry
	private void buildLevel() {
		targetX = gameController.levelMaxX-200; targetY = 400;
		// With targetX 4800, targetY 400 and this offset, the dip points come out as (4750,450),
		// (4800,500), (4850,450) and (4850,210). The last y is 400 - 140 - 50, since only half the
		// offset is subtracted there.
		platformOffset = 100;
		
		// The outline begins at (100,500) rather than at x 0. It passes a small bump at x 1050 and
		// a drop to y 550 at x 1500, stays at y 500 from x 2200 to 4000 under the object group,
		// and ends at (5000,720).
		final Vector2[] groundPoints = new Vector2[] {
			new Vector2(100,500),
			new Vector2(1000, 500),
			new Vector2(1050,480),
			new Vector2(1100,500),
			new Vector2(1500,550),
				
			new Vector2(2100, 450),
			new Vector2(2200, 500),
			new Vector2(4000, 500),
				
			new Vector2(targetX-50, targetY-50+platformOffset),
			new Vector2(targetX, targetY+platformOffset),
			new Vector2(targetX+50, targetY-50+platformOffset),
			new Vector2(targetX+50, targetY-140-platformOffset/2),
				
			new Vector2(gameController.levelMaxX, 0),
			new Vector2(gameController.levelMaxX, 720)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(gameController);
		gameController.groundTerrain = terrainBuilder.createTerrain(groundPoints);
		
		// Same test as in addSprites. Each marker array is recreated with one slot before its
		// marker is placed, and only this branch adds three dirt pieces at x 10, 60 and 110, y
		// 300, through gameController.dirtSpawner.
		if(gameController.isMultiTrac() && gameController.isLevelCompleted("world1", 107)) {
			gameController.redMarkers = new Vector2[1];
			gameController.yellowMarkers = new Vector2[1];
			gameController.placeColoredMarker(-101, -100, 0, "red");
			gameController.placeColoredMarker(-101, -100, 0, "yellow");
			gameController.dirtSpawner.spawnDirtAt(10, 300);
			gameController.dirtSpawner.spawnDirtAt(60, 300);
			gameController.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			// Here only redMarkers is recreated; yellowMarkers is left as it was.
			gameController.redMarkers = new Vector2[1];
			gameController.placeColoredMarker(-101, -100, 0, "red");
		}
		
		// The y uses targetY + platformOffset, 500, less targetTextureRegion.c(); the x is 4800
		// less half of targetTextureRegion.b().
		gameController.targetSprite = new a_2(targetX - gameController.targetTextureRegion.b()/2, targetY + platformOffset - gameController.targetTextureRegion.c(), gameController.targetTextureRegion, gameController.getVertexBufferObjectManager());
		gameController.targetSprite.a("target");
		gameController.scene.b(gameController.targetSprite);
		gameController.targetSprite.a(200L);
		
		// The container lands at x 4768, y 412, on the bottom of the dip at y 500.
		gameController.containerSprite = new a_2(targetX - 32, targetY + platformOffset - 88, gameController.containerTextureRegion, gameController.getVertexBufferObjectManager());
		gameController.containerSprite.a("container");
		gameController.scene.b(gameController.containerSprite);
	}
	
	private void buildWalls() {
		// Runs before any wall shape is added to boundaryShapes.
		gameController.prepareLevel();
		
		// Bottom Wall
		org.andengine.c.b.c bottom = new org.andengine.c.b.c(0, gameController.levelMaxY+1000, gameController.levelMaxX, 2, gameController.getVertexBufferObjectManager());
		// The bottom wall sits at y levelMaxY + 1000, here 1720, and spans the 5000 width. The
		// left wall keeps a fixed height of 720.
		gameController.boundaryShapes.add(bottom);
		// Top Wall
		org.andengine.c.b.c top = new org.andengine.c.b.c(0, 0, gameController.levelMaxX, 2, gameController.getVertexBufferObjectManager());
		gameController.boundaryShapes.add(top);
		// Left Wall
		org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, gameController.getVertexBufferObjectManager());
		gameController.boundaryShapes.add(left);
		
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// Only the bottom wall's body is tagged "ground"; the top and left bodies share the
		// FixtureDef but carry no tag.
		org.andengine.d.a.a.d.a(gameController.physicsWorld, bottom, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(gameController.physicsWorld, top, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(gameController.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);	
	}
	
	private void spawnWaste() {
		// The waste starts at (500, 450), 50 above the first ground line at y 500.
		gameController.wasteSprite = new org.andengine.c.e.d(500, 450, gameController.wasteTextureRegion, gameController.getVertexBufferObjectManager());
		final Body wasteBody = gameController.createSpriteBody(gameController.physicsWorld, gameController.wasteSprite, BodyDef.BodyType.DynamicBody, gameController.wasteFixtureDef);
		// The waste body alone gets a user data tag; none of the boxes, balls or beam below is
		// tagged.
		wasteBody.setUserData("waste");
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(gameController.wasteSprite, wasteBody, true, true));
		gameController.scene.b(gameController.wasteSprite);
		
		// left block
		org.andengine.c.e.d leftBlock = new org.andengine.c.e.d(3150, 400, gameController.boxTextureRegion, gameController.getVertexBufferObjectManager());
		// The boxes sit at x 3150, 3200 and 3250 over the flat y 500 stretch, in the same area as
		// the dirt grid that starts at x 3155.
		Body leftBlockBody = org.andengine.d.a.a.d.a(gameController.physicsWorld, leftBlock, BodyDef.BodyType.DynamicBody, gameController.objectFixtureDef);
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(leftBlock, leftBlockBody, true, true));
		gameController.scene.b(leftBlock);
		
		// middle block, rotated
		org.andengine.c.e.d middleBlock = new org.andengine.c.e.d(3200, 450, gameController.boxTextureRegion, gameController.getVertexBufferObjectManager());
		Body middleBlockBody = org.andengine.d.a.a.d.a(gameController.physicsWorld, middleBlock, BodyDef.BodyType.DynamicBody, gameController.objectFixtureDef);
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(middleBlock, middleBlockBody, true, true));
		// The angle is set after the body exists, passing the body's own world center as the
		// position. -π/4 radians is -45 degrees; the right block gets +45 degrees the same way.
		middleBlockBody.setTransform(middleBlockBody.getWorldCenter(), (float) (-Math.PI / 4));
		gameController.scene.b(middleBlock);
		
		// right block, rotated
		org.andengine.c.e.d rightBlock = new org.andengine.c.e.d(3250, 400, gameController.boxTextureRegion, gameController.getVertexBufferObjectManager());
		Body rightBlockBody = org.andengine.d.a.a.d.a(gameController.physicsWorld, rightBlock, BodyDef.BodyType.DynamicBody, gameController.objectFixtureDef);
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(rightBlock, rightBlockBody, true, true));
		rightBlockBody.setTransform(rightBlockBody.getWorldCenter(), (float) (Math.PI / 4));
		gameController.scene.b(rightBlock);
		
		// left ball
		org.andengine.c.e.d leftBall = new org.andengine.c.e.d(3150, 450, gameController.circleTextureRegion, gameController.getVertexBufferObjectManager());
		// The balls are created through d.b instead of d.a, but they reuse objectFixtureDef.
		Body leftBallBody = org.andengine.d.a.a.d.b(gameController.physicsWorld, leftBall, BodyDef.BodyType.DynamicBody, gameController.objectFixtureDef);
		// The balls sit at (3150,450), (3200,400) and (3250,450), swapping heights with the boxes
		// at 400, 450 and 400.
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(leftBall, leftBallBody, true, true));
		gameController.scene.b(leftBall);
		
		// middle ball
		org.andengine.c.e.d middleBall = new org.andengine.c.e.d(3200, 400, gameController.circleTextureRegion, gameController.getVertexBufferObjectManager());
		Body middleBallBody = org.andengine.d.a.a.d.b(gameController.physicsWorld, middleBall, BodyDef.BodyType.DynamicBody, gameController.objectFixtureDef);
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(middleBall, middleBallBody, true, true));
		gameController.scene.b(middleBall);
		
		// right ball
		org.andengine.c.e.d rightBall = new org.andengine.c.e.d(3250, 450, gameController.circleTextureRegion, gameController.getVertexBufferObjectManager());
		Body rightBallBody = org.andengine.d.a.a.d.b(gameController.physicsWorld, rightBall, BodyDef.BodyType.DynamicBody, gameController.objectFixtureDef);
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(rightBall, rightBallBody, true, true));
		gameController.scene.b(rightBall);
		
		// beam, turned upright
		org.andengine.c.e.d beam = new org.andengine.c.e.d(3200, 350, gameController.beamTextureRegion, gameController.getVertexBufferObjectManager());
		// The beam sits highest of the group at y 350, above the middle box and ball at x 3200,
		// and is the only body here built with beamFixtureDef.
		Body beamBody = org.andengine.d.a.a.d.a(gameController.physicsWorld, beam, BodyDef.BodyType.DynamicBody, gameController.beamFixtureDef);
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(beam, beamBody, true, true));
		// π/2 radians turns the beam 90 degrees.
		beamBody.setTransform(beamBody.getWorldCenter(), (float) (Math.PI / 2));
		gameController.scene.b(beam);
	}
	
	/**
	 * Spawns four rows 20 apart. Each row gets four pieces, plus four more to the right when
	 * bigPile is true, so true gives 32 pieces and false gives 16. bigPile is a boxed Boolean, so
	 * passing null throws a NullPointerException at the first if, after four pieces are already
	 * spawned.
	 */
	private void addBricks(Boolean bigPile) {
		// setGame has to come first, because every spawnDirtAt below goes through this spawner.
		dirtSpawner.setGame(gameController);
		// First row at y 425: x 3155, 3175, 3195 and 3215.
		dirtSpawner.spawnDirtAt(brickStartX + 0, brickStartY + 0);
		dirtSpawner.spawnDirtAt(brickStartX + 20, brickStartY + 0);
		dirtSpawner.spawnDirtAt(brickStartX + 40, brickStartY + 0);
		dirtSpawner.spawnDirtAt(brickStartX + 60, brickStartY + 0);
		// Extra columns at x 3235, 3255, 3275 and 3295.
		if(bigPile) {
			dirtSpawner.spawnDirtAt(brickStartX + 80, brickStartY + 0);
			dirtSpawner.spawnDirtAt(brickStartX + 100, brickStartY + 0);
			dirtSpawner.spawnDirtAt(brickStartX + 120, brickStartY + 0);
			dirtSpawner.spawnDirtAt(brickStartX + 140, brickStartY + 0);
		}
		
		// Second row at y 445, with the same x steps.
		dirtSpawner.spawnDirtAt(brickStartX + 0, brickStartY + 20);
		dirtSpawner.spawnDirtAt(brickStartX + 20, brickStartY + 20);
		dirtSpawner.spawnDirtAt(brickStartX + 40, brickStartY + 20);
		dirtSpawner.spawnDirtAt(brickStartX + 60, brickStartY + 20);
		if(bigPile) {
			dirtSpawner.spawnDirtAt(brickStartX + 80, brickStartY + 20);
			dirtSpawner.spawnDirtAt(brickStartX + 100, brickStartY + 20);
			dirtSpawner.spawnDirtAt(brickStartX + 120, brickStartY + 20);
			dirtSpawner.spawnDirtAt(brickStartX + 140, brickStartY + 20);
		}
		
		// Third row at y 465.
		dirtSpawner.spawnDirtAt(brickStartX + 0, brickStartY + 40);
		dirtSpawner.spawnDirtAt(brickStartX + 20, brickStartY + 40);
		dirtSpawner.spawnDirtAt(brickStartX + 40, brickStartY + 40);
		dirtSpawner.spawnDirtAt(brickStartX + 60, brickStartY + 40);
		if(bigPile) {
			dirtSpawner.spawnDirtAt(brickStartX + 80, brickStartY + 40);
			dirtSpawner.spawnDirtAt(brickStartX + 100, brickStartY + 40);
			dirtSpawner.spawnDirtAt(brickStartX + 120, brickStartY + 40);
			dirtSpawner.spawnDirtAt(brickStartX + 140, brickStartY + 40);
		}
		
		// Last row at y 485, 15 short of the ground line at y 500.
		dirtSpawner.spawnDirtAt(brickStartX + 0, brickStartY + 60);
		dirtSpawner.spawnDirtAt(brickStartX + 20, brickStartY + 60);
		dirtSpawner.spawnDirtAt(brickStartX + 40, brickStartY + 60);
		dirtSpawner.spawnDirtAt(brickStartX + 60, brickStartY + 60);
		if(bigPile) {
			dirtSpawner.spawnDirtAt(brickStartX + 80, brickStartY + 60);
			dirtSpawner.spawnDirtAt(brickStartX + 100, brickStartY + 60);
			dirtSpawner.spawnDirtAt(brickStartX + 120, brickStartY + 60);
			dirtSpawner.spawnDirtAt(brickStartX + 140, brickStartY + 60);
		}
	}
	
	private void addSprites() {
		// Slot 0 goes into both lists directly and is skipped by the loop below, so it gets no hud
		// calls.
		gameController.toolbarButtons.add(0, gameController.emptySlotButton);
		gameController.activeToolbarButtons.add(0, gameController.emptySlotButton);

		// Must match the test in buildLevel, or the toolbar and the markers would come from
		// different branches.
		if(gameController.isMultiTrac() && gameController.isLevelCompleted("world1", 107)) {
			gameController.toolbarButtons.add(1, gameController.firstItemSprite);
			gameController.toolbarButtons.add(2, gameController.secondItemSprite);
			
			gameController.toolbarButtons.add(3, gameController.thirdItemSprite);
			gameController.toolbarButtons.add(4, gameController.fourthItemSprite);
			gameController.toolbarButtons.add(5, gameController.fifthItemSprite);
		} else {
			// In this branch emptySlotButton fills both slot 0 and slot 1.
			gameController.toolbarButtons.add(1, gameController.emptySlotButton);
			gameController.toolbarButtons.add(2, gameController.normalSecondButton);
			
			gameController.toolbarButtons.add(3, gameController.thirdItemSprite);
			gameController.toolbarButtons.add(4, gameController.lockedFourthItemSprite);
			gameController.toolbarButtons.add(5, gameController.lockedFifthItemSprite);
		}
		
		// Reads slots 1 to 5, so the five entries above must sit at exactly those indexes. Each is
		// passed to hud.b and hud.a and then copied to the same index of activeToolbarButtons.
		for (int i = 1; i < 6; i++) {
			gameController.hud.b(gameController.toolbarButtons.get(i));
			gameController.hud.a(gameController.toolbarButtons.get(i));
			gameController.activeToolbarButtons.add(i, gameController.toolbarButtons.get(i));
		}
	}
	
}
