/*
 * Builds a 4900 by 720 level on the shared controller. It adds walls, a waste body, a dirt pile
 * laid out as a grid, ground terrain with a target pocket near the right edge, markers, target and
 * container sprites, and toolbar buttons. build writes the bounds first, because buildWalls and
 * buildLevel both read levelMaxX. One check, isMultiTrac with isLevelCompleted for "world1" and
 * 106, picks the marker setup and the extra dirt in buildLevel and the last two toolbar slots in
 * addSprites.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelTwo2 {
	private myGameController gameController;
	
	/**
	 * A separate object from gameController.dirtSpawner. addBricks calls setGame on it before
	 * spawning.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();

	/**
	 * Grid corner. With bigPile true, columns run from x 2005 to 2145 and rows from y 285 to 345,
	 * above the y 400 ground line between x 1500 and 2400.
	 */
	private float brickStartX = 2005;
	private float brickStartY = 285;
	
	/**
	 * Zero until buildLevel sets them, here to (4700, 500).
	 */
	private float targetX;
	private float targetY;
	
	public LevelTwo2(myGameController gameController) {
		this.gameController = gameController;
	}
	
	/**
	 * addBricks runs before buildLevel, so the dirt exists before the terrain does.
	 */
	public void build() {
		gameController.levelFlag = true;
		gameController.levelMinX = 0; gameController.levelMaxX = 4900;
		gameController.levelMinY = 0; gameController.levelMaxY = 720;
		buildWalls();
		spawnWaste();
		addBricks(true);
		buildLevel();
		addSprites();
	}
	
	// build level geometry
	
	@SuppressWarnings("static-access")
	private void buildLevel() {
		// 4900 - 200 gives targetX 4700.
		targetX = gameController.levelMaxX-200; targetY = 500;

		// The outline starts at (0,717) and climbs to a flat at y 300. Between x 4470 and 4800 it
		// zigzags back and forth in x, passing (4660,490) just before the dip at (4700,500) and
		// the rise to (4750,450) and (4750,370). It ends at (4900,0) and (4900,720).
		final Vector2[] groundPoints = new Vector2[] {
			new Vector2(0,717),
			new Vector2(0, 300),
			new Vector2(500,300),
			new Vector2(1500,400),
			
			new Vector2(2400, 400),
			new Vector2(2400, 440),
			new Vector2(2500, 440),
			new Vector2(2500, 400),
			new Vector2(3000, 400),
			new Vector2(4000, 250),
			new Vector2(4100, 250),
				
			new Vector2(4500, 200),
			new Vector2(4600, 200),
			new Vector2(4700, 250),
			new Vector2(4470, 350),
			new Vector2(4660, 420),
			
			new Vector2(4660, targetY - 10),
			
			new Vector2(targetX, targetY),
			new Vector2(targetX + 50, 450),
			new Vector2(targetX + 50, 370),
			new Vector2(4600, 350),
				
			new Vector2(4710, 300),
			new Vector2(4710, 310),
				
			new Vector2(4760, 310),
			new Vector2(4760, 285),
			new Vector2(4800, 265),
			new Vector2(4800, 190),
			new Vector2(4650, 170),
				
			new Vector2(gameController.levelMaxX, 0),
			new Vector2(gameController.levelMaxX, 720)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(gameController);
		gameController.groundTerrain = terrainBuilder.createTerrain(groundPoints);
		
		// Same test as in addSprites. Only this branch recreates yellowMarkers and spawns three
		// pieces at x 10, 60 and 110, y 300, via gameController.dirtSpawner.
		if(gameController.isMultiTrac() && gameController.isLevelCompleted("world1", 106)) {
			gameController.redMarkers = new Vector2[1];
			gameController.yellowMarkers = new Vector2[1];
			gameController.placeColoredMarker(-101, -100, 0, "red");
			gameController.placeColoredMarker(-101, -100, 0, "yellow");
			gameController.dirtSpawner.spawnDirtAt(10, 300);
			gameController.dirtSpawner.spawnDirtAt(60, 300);
			gameController.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			gameController.redMarkers = new Vector2[1];
			// Unlike the other branch and the other two level setups, the red marker here is
			// placed with 500 and levelMaxX, 4900, rather than -101 and -100.
			gameController.placeColoredMarker(500, gameController.levelMaxX, 0, "red");
		}
		
		// Placed from (4700, 500): x subtracts half of targetTextureRegion.b() and y subtracts
		// targetTextureRegion.c().
		gameController.targetSprite = new a_2(targetX - gameController.targetTextureRegion.b()/2, targetY - gameController.targetTextureRegion.c(), gameController.targetTextureRegion, gameController.getVertexBufferObjectManager());
		gameController.targetSprite.a("target");
		gameController.scene.b(gameController.targetSprite);
		gameController.targetSprite.a(200L);
		
		// Fixed offsets put the container at (4668, 412).
		gameController.containerSprite = new a_2(targetX - 32, targetY - 88, gameController.containerTextureRegion, gameController.getVertexBufferObjectManager());
		gameController.containerSprite.a("container");
		gameController.scene.b(gameController.containerSprite);
	}
	
	private void buildWalls() {
		// Runs before any wall shape is added to boundaryShapes.
		gameController.prepareLevel();
		
		// Bottom Wall
		org.andengine.c.b.c bottom = new org.andengine.c.b.c(0, gameController.levelMaxY+1000, gameController.levelMaxX, 2, gameController.getVertexBufferObjectManager());
		// The bottom wall sits at y 720 + 1000 = 1720 and spans the 4900 width; the left wall
		// keeps a fixed height of 720.
		gameController.boundaryShapes.add(bottom);
		// Top Wall
		org.andengine.c.b.c top = new org.andengine.c.b.c(0, 0, gameController.levelMaxX, 2, gameController.getVertexBufferObjectManager());
		gameController.boundaryShapes.add(top);
		// Left Wall
		org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, gameController.getVertexBufferObjectManager());
		gameController.boundaryShapes.add(left);
		
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// Only the bottom wall's body is tagged "ground".
		org.andengine.d.a.a.d.a(gameController.physicsWorld, bottom, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(gameController.physicsWorld, top, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(gameController.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);	
	}
	
	private void spawnWaste() {
		// The waste starts at (300, 175), above the flat ground at y 300 between x 0 and 500.
		gameController.wasteSprite = new org.andengine.c.e.d(300, 175, gameController.wasteTextureRegion, gameController.getVertexBufferObjectManager());
		final Body wasteBody = gameController.createSpriteBody(gameController.physicsWorld, gameController.wasteSprite, BodyDef.BodyType.DynamicBody, gameController.wasteFixtureDef);
		wasteBody.setUserData("waste");
		gameController.physicsWorld.a(new org.andengine.d.a.a.b(gameController.wasteSprite, wasteBody, true, true));
		gameController.scene.b(gameController.wasteSprite);
	}
	
	/**
	 * Spawns four rows 20 apart, with four pieces per row plus four more when bigPile is true: 32
	 * pieces for true, 16 for false. A null bigPile throws a NullPointerException when it is
	 * unboxed at the first if.
	 */
	private void addBricks(Boolean bigPile) {
		// setGame must precede every spawnDirtAt below.
		dirtSpawner.setGame(gameController);
		// First row at y 285: x 2005, 2025, 2045 and 2065.
		dirtSpawner.spawnDirtAt(brickStartX + 0, brickStartY + 0);
		dirtSpawner.spawnDirtAt(brickStartX + 20, brickStartY + 0);
		dirtSpawner.spawnDirtAt(brickStartX + 40, brickStartY + 0);
		dirtSpawner.spawnDirtAt(brickStartX + 60, brickStartY + 0);
		// Extra columns at x 2085 to 2145.
		if(bigPile) {
			dirtSpawner.spawnDirtAt(brickStartX + 80, brickStartY + 0);
			dirtSpawner.spawnDirtAt(brickStartX + 100, brickStartY + 0);
			dirtSpawner.spawnDirtAt(brickStartX + 120, brickStartY + 0);
			dirtSpawner.spawnDirtAt(brickStartX + 140, brickStartY + 0);
		}
		
		// Rows continue at y 305, 325 and 345.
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
		// Slot 0 is added to both lists here and is skipped by the loop, so it gets no hud calls.
		gameController.toolbarButtons.add(0, gameController.emptySlotButton);
		gameController.activeToolbarButtons.add(0, gameController.emptySlotButton);

		// Must match the test in buildLevel so the unlocked slots 4 and 5 come with the yellow
		// marker setup.
		if(gameController.isMultiTrac() && gameController.isLevelCompleted("world1", 106)) {
			gameController.toolbarButtons.add(1, gameController.firstItemSprite);
			gameController.toolbarButtons.add(2, gameController.secondItemSprite);
			
			gameController.toolbarButtons.add(3, gameController.thirdItemSprite);
			gameController.toolbarButtons.add(4, gameController.fourthItemSprite);
			gameController.toolbarButtons.add(5, gameController.fifthItemSprite);
		} else {
			// Both branches put firstItemSprite and secondItemSprite in slots 1 and 2. Only
			// slots 4 and 5 differ.
			gameController.toolbarButtons.add(1, gameController.firstItemSprite);
			gameController.toolbarButtons.add(2, gameController.secondItemSprite);
			
			gameController.toolbarButtons.add(3, gameController.thirdItemSprite);
			gameController.toolbarButtons.add(4, gameController.lockedFourthItemSprite);
			gameController.toolbarButtons.add(5, gameController.lockedFifthItemSprite);
		}
		
		// Reads slots 1 to 5, so the entries above must sit at those exact indexes. Each goes
		// through hud.b and hud.a and is copied to the same index of activeToolbarButtons.
		for (int i = 1; i < 6; i++) {
			gameController.hud.b(gameController.toolbarButtons.get(i));
			gameController.hud.a(gameController.toolbarButtons.get(i));
			gameController.activeToolbarButtons.add(i, gameController.toolbarButtons.get(i));
		}
	}
	
}
