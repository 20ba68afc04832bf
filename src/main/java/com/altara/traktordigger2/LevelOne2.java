/*
 * Sets up a 7000 by 720 level on the shared myGameController. It writes the level bounds into the
 * controller, then adds walls, a waste body, two terrain outlines, markers, target and container
 * sprites, and toolbar buttons. build fixes the order: the walls and the ground outline read
 * levelMaxX right after it is set, and buildLevel sets targetX and targetY before placing the
 * target and container sprites from them. One progress check, isMultiTrac together with
 * isLevelCompleted for "world1" and 105, chooses both the marker setup and the toolbar contents,
 * so the two checks must be kept identical.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelOne2 {
	/**
	 * Every step reads from and writes into this controller; the scene, physics world, markers and
	 * toolbar lists are all reached through it.
	 */
	private myGameController gameController;
	
	private DirtSpawner dirtSpawner = new DirtSpawner();

	private float brickStartX = 2005;
	private float brickStartY = 385;
	
	/**
	 * Zero until buildLevel sets them to levelMaxX - 200 and 500, here (6800, 500), so anything
	 * placed from them must come after that assignment.
	 */
	private float targetX;
	private float targetY;
	
	public LevelOne2(myGameController gameController) {
		this.gameController = gameController;
	}
	
	/**
	 * The bounds come first, so buildWalls sizes the walls from this level's 7000 and 720.
	 */
	public void build() {
		gameController.levelFlag = true;
		gameController.levelMinX = 0; gameController.levelMaxX = 7000;
		gameController.levelMinY = 0; gameController.levelMaxY = 720;
		buildWalls();
		spawnWaste();
		buildLevel();
		addSprites();
	}
	
	// build level geometry
	private void buildLevel() {
		// targetX depends on build having set levelMaxX to 7000 first, giving 6800.
		targetX = gameController.levelMaxX-200; targetY = 500;
		
		// The outline is one chain of points. It starts at (0,717), climbs to y 400 and runs
		// right, then doubles back from x 5500 to 4500 to form a ledge. It passes the target dip
		// at (6800,500) and (6850,450) and ends at (7000,720), so the first and last points both
		// sit near y 720.
		final Vector2[] groundPoints = new Vector2[] {
			new Vector2(0,717),
			new Vector2(0, 400),
			new Vector2(400,400),
			new Vector2(700,500),
			
			new Vector2(1300, 500),
			new Vector2(1400, 460),
			
			new Vector2(1450, 500),
			new Vector2(1550, 500),
			new Vector2(1800, 460),
			
			new Vector2(1850, 470),
			new Vector2(1900, 450),
			
			new Vector2(1950, 460),
			new Vector2(2500, 420),
			
			new Vector2(3000, 420),
			new Vector2(3010, 390),
			new Vector2(3040, 420),
			new Vector2(3500, 420),
			
			new Vector2(5100, 200),
			new Vector2(5500, 200),
			
			new Vector2(5500, 240),
			
			new Vector2(5200, 240),
			
			new Vector2(4500, 340),
			new Vector2(4500, 550),
			
			new Vector2(6000, 550),
			
			new Vector2(targetX, targetY),
			new Vector2(targetX+50, 450),
			new Vector2(targetX+50, 360),
			
			new Vector2(gameController.levelMaxX, 0),
			new Vector2(gameController.levelMaxX, 720)
		};
	
		// A second outline spanning x 5200 to 6500 and reaching y 0. It is given the extra true
		// argument to createTerrain.
		final Vector2[] overhangPoints = new Vector2[] {
			new Vector2(5200, 420),
			new Vector2(5200, 360),
			new Vector2(6000, 360),
			new Vector2(6000, 0),
			new Vector2(6500, 0),
			new Vector2(6500, 200),
			new Vector2(6000, 420)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(gameController);
		// Only this first terrain is kept in gameController.groundTerrain. The second one is created but
		// not stored.
		gameController.groundTerrain = terrainBuilder.createTerrain(groundPoints);
		terrainBuilder.createTerrain(overhangPoints, true);
		
		// Same test as in addSprites. Only this branch recreates yellowMarkers and adds three dirt
		// pieces at x 10, 60 and 110, y 300, through gameController.dirtSpawner.
		if(gameController.isMultiTrac() && gameController.isLevelCompleted("world1", 105)) {
			gameController.redMarkers = new Vector2[1];
			gameController.yellowMarkers = new Vector2[1];
			gameController.placeColoredMarker(-101, -100, 0, "red");
			gameController.placeColoredMarker(-101, -100, 0, "yellow");
			gameController.dirtSpawner.spawnDirtAt(10, 300);
			gameController.dirtSpawner.spawnDirtAt(60, 300);
			gameController.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			// Here only redMarkers is recreated, with one slot, before the red marker is placed;
			// yellowMarkers keeps whatever value it had.
			gameController.redMarkers = new Vector2[1];
			gameController.placeColoredMarker(-101, -100, 0, "red");
		}
		
		// Placed from the target point (6800, 500): x subtracts half of targetTextureRegion.b()
		// and y subtracts all of targetTextureRegion.c().
		gameController.targetSprite = new a_2(targetX - gameController.targetTextureRegion.b()/2, targetY - gameController.targetTextureRegion.c(), gameController.targetTextureRegion, gameController.getVertexBufferObjectManager());
		gameController.targetSprite.a("target");
		gameController.scene.b(gameController.targetSprite);
		gameController.targetSprite.a(200L);
		
		// Fixed offsets put the container at (6768, 412) for this level's target.
		gameController.containerSprite = new a_2(targetX - 32, targetY - 88, gameController.containerTextureRegion, gameController.getVertexBufferObjectManager());
		gameController.containerSprite.a("container");
		gameController.scene.b(gameController.containerSprite);
	}
	
	private void buildWalls() {
		// Runs before any wall shape is added to boundaryShapes.
		gameController.prepareLevel();
		
		// Bottom Wall
		org.andengine.c.b.c bottom = new org.andengine.c.b.c(0, gameController.levelMaxY+1000, gameController.levelMaxX, 2, gameController.getVertexBufferObjectManager());
		// The bottom wall sits at y levelMaxY + 1000, here 1720, and spans the full 7000 width.
		// The top wall lies at y 0, and the left wall at x 0 has a fixed height of 720.
		gameController.boundaryShapes.add(bottom);
		// Top Wall
		org.andengine.c.b.c top = new org.andengine.c.b.c(0, 0, gameController.levelMaxX, 2, gameController.getVertexBufferObjectManager());
		gameController.boundaryShapes.add(top);
		// Left Wall
		org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, gameController.getVertexBufferObjectManager());
		gameController.boundaryShapes.add(left);
		
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// Only the bottom wall's body gets the "ground" user data; the top and left walls share
		// the same FixtureDef but carry no tag.
		org.andengine.d.a.a.d.a(gameController.physicsWorld, bottom, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(gameController.physicsWorld, top, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(gameController.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);	
	}
	
	private void spawnWaste() {
		// The waste starts at (350, 200), above the first flat ground stretch at y 400 between x 0
		// and 400.
		gameController.wasteSprite = new org.andengine.c.e.d(350, 200, gameController.wasteTextureRegion, gameController.getVertexBufferObjectManager());
		// Built through createSpriteBody with wasteFixtureDef, unlike the walls, and tagged
		// "waste".
		final Body wasteBody = gameController.createSpriteBody(gameController.physicsWorld, gameController.wasteSprite, BodyDef.BodyType.DynamicBody, gameController.wasteFixtureDef);
		wasteBody.setUserData("waste");
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(gameController.wasteSprite, wasteBody, true, true));
		gameController.scene.b(gameController.wasteSprite);
	}
	
	private void addSprites() {
		// Slot 0 goes into both lists directly. The loop below starts at 1, so this button gets no
		// hud calls.
		gameController.toolbarButtons.add(0, gameController.emptySlotButton);
		gameController.activeToolbarButtons.add(0, gameController.emptySlotButton);

		if(gameController.isMultiTrac() && gameController.isLevelCompleted("world1", 105)) {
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
		
		// Walks slots 1 to 5, so the five entries added above must sit at exactly those indexes.
		// Each one is passed to hud.b and hud.a and copied to the same index of
		// activeToolbarButtons.
		for (int i = 1; i < 6; i++) {
			gameController.hud.b(gameController.toolbarButtons.get(i));
			gameController.hud.a(gameController.toolbarButtons.get(i));
			gameController.activeToolbarButtons.add(i, gameController.toolbarButtons.get(i));
		}
	}
	
}
