/*
 * Builds a 2000 by 720 level into the shared myGameController, with the same step structure as
 * World1Builder but a single waste body and no boxes. The constructor assigns the bounds, so
 * createBounds, which build() runs first, sizes the floor and roof to 2000. build() then adds the
 * waste, the terrain with markers and the target and container sprites, one dirt spawn, and the
 * toolbar. createLayout and populateInventory each test game.isMultiTrac() and
 * game.isLevelCompleted("world2", 201).
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class World2Builder {

	private myGameController game;
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private float spawnX = 265f;
	private float spawnY = 475f;
	private float rightWallX;
	private float groundY;
	private float groundOffset;

	/**
	 * Bounds and layout values are set at construction, so they are in place before createBounds
	 * reads them; groundOffset is 500-500, which is 0.
	 */
	public World2Builder(myGameController g) {
		game=g;
		game.levelMinX = 0;
		game.levelMaxX = 2000;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		
		rightWallX = (game.levelMaxX-200);
		groundY = 500;
		groundOffset = 500-groundY;
	}

	public void build() {
		game.levelFlag=true;

		createBounds();
		createObjects();
		createLayout();
		addSpawnPoint();
		populateInventory();
	}

	private void createLayout() {
		// With rightWallX 1800, groundY 500 and groundOffset 0, the last six points are
		// (1750,450), (1800,500), (1850,450), (1850,360), (2000,0) and (2000,720). Between x 700
		// and 800 the outline drops to game.terrainBottomY.
		Vector2[] groundPoints = { 
				
				new Vector2(170,350), 
				new Vector2(225,350), 
				new Vector2(500,550),
				new Vector2(700,550),
				new Vector2(700,game.terrainBottomY), 
				new Vector2(800,game.terrainBottomY), 			
				
				new Vector2(800,500), 

				new Vector2(1400,450),
				new Vector2(1500,400),
				new Vector2(1600,450),

				new Vector2(rightWallX-50,groundY-50+groundOffset),
				new Vector2(rightWallX,groundY+groundOffset),
				new Vector2(rightWallX+50,groundY-50+groundOffset),
				new Vector2(rightWallX+50,groundY-140-groundOffset/2),
				new Vector2(game.levelMaxX,0), 
				new Vector2(game.levelMaxX,720) 
		};

		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		game.groundTerrain = terrainBuilder.createTerrain(groundPoints,false,false,true);

		if (game.isMultiTrac() && game.isLevelCompleted("world2", 201)) {
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101f, -100f, 0, "red");
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10f, 300f);
			game.dirtSpawner.spawnDirtAt(60f, 300f);
			game.dirtSpawner.spawnDirtAt(110f, 300f);
		} else {
			// Outside bonus mode there are two red ranges, and the second one reaches 3000, beyond
			// levelMaxX. yellowMarkers is not replaced in this branch.
			game.redMarkers = new Vector2[2];
			game.placeColoredMarker(650f, 2000f, 0, "red");
			game.placeColoredMarker(2000f, 3000f, 1, "red");
		}

		game.targetSprite = new a_2(rightWallX-game.targetTextureRegion.b()/2, groundY-game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);

		game.containerSprite = new a_2(rightWallX-32, groundY-88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	private void createObjects() {
		
		// The waste starts at (500,525), 75 lower than the waste in World1Builder.
		game.wasteSprite = new org.andengine.c.e.d(500, 525, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
	}
	
	private void addSpawnPoint() {
		// Runs after createLayout in every case, so the branch that spawns three dirt piles ends
		// with four.
		game.dirtSpawner.spawnDirtAt(200f, 350f);
	}

	private void createBounds() {

		game.prepareLevel();
		
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);

		org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);

		// Left
		org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0,0, 2, 720, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(leftWall);

		// One fixture definition shared by all three walls
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	private void populateInventory() {
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 201)) {
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else {
			// Differs from the other branch only at slot 4, which takes lockedFourthItemSprite.
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.lockedFourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		}

		for (int i=1;i<6;i++) {
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
}
