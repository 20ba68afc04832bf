package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * loads a level
 * 
 */
public class LevelOneBuilder3 {

	private myGameController controller;
	
	private DirtSpawner dirtSpawner = new DirtSpawner();
	
	private float targetX;
	private float targetY;
	
	
	public LevelOneBuilder3(myGameController g) {
		controller = g;
	}
	
	/**
	 * Order matters: createWalls calls prepareLevel first, so anything built before it would be
	 * wiped. createTarget and setupItemLists branch on the same unlock check, so the spawned items
	 * and the HUD slots match.
	 */
	public void load() {

		controller.levelFlag = true;
		createWalls();
		createWaste();
		placeItems();
		createTarget();
		setupItemLists();
		
	}
	
	private void createTarget() {
		controller.levelMinX = 0;
		controller.levelMaxX = 1280;
		controller.levelMinY = 0;
		controller.levelMaxY = 720;
        
        // The target sits 200 left of the right edge: 1280 - 200 = 1080, so the ramp points land
        // at x 1130.
        targetX = controller.levelMaxX - 200;
        targetY = 500;

		// Outline points run left to right and end on x = levelMaxX, from y 0 to 720. The steps
		// at x -185 and -25 down to y 550 form the pocket that placeItems fills with dirt.
		Vector2[] groundPoints =
		{
	
			//first incline
			new Vector2(-400.0f, 450.0f),
			new Vector2(-185.0f, 450.0f),
	
			//turn
			new Vector2(-185.0f, 550.0f),
	
			//bump 1        
			new Vector2(-25.0f, 550.0f),
			new Vector2(-25.0f, 450.0f),
			new Vector2(0.0f, 717),
			new Vector2(200.0f, 450.0f),
	
			//bump 2        
			new Vector2(300.0f, 550.0f),
			new Vector2(500.0f, 550.0f),
			new Vector2(600.0f, 400.0f),
			new Vector2(700.0f, 450.0f),
			new Vector2(800.0f, 420.0f),
	
			//slope to target        
			new Vector2(targetX, targetY),
			
			//ramp
			new Vector2(targetX + 50, 450.0f),
			new Vector2(targetX + 50, 360.0f),
			
			new Vector2(controller.levelMaxX, 0),
			new Vector2(controller.levelMaxX, 720)

		};
	
		TerrainBuilder terrainBuilder = new TerrainBuilder(controller);
		
		controller.groundTerrain = terrainBuilder.createTerrain(groundPoints);
		
			
			// Must match the check in setupItemLists; level id 101.
			if (controller.isMultiTrac() && controller.isLevelCompleted("world1", 101)) {
				
				// Each array is allocated before placeColoredMarker runs for its colour and holds one
				// point, for index 0.
				controller.redMarkers = new Vector2[1];
				controller.yellowMarkers = new Vector2[1];

				controller.placeColoredMarker(-101, -100, 0, "red");
				controller.placeColoredMarker(-101, -100, 0, "yellow");
				
				// spawn some dirt
				controller.dirtSpawner.spawnDirtAt(10, 300);
				controller.dirtSpawner.spawnDirtAt(60, 300);
				controller.dirtSpawner.spawnDirtAt(110, 300);

			} else {
				
				controller.redMarkers = new Vector2[1];
				controller.placeColoredMarker(-101, -100, 0, "red");
			}

		// create target and container sprites
		controller.targetSprite = new a_2(targetX - controller.targetTextureRegion.b() / 2.0f, targetY - controller.targetTextureRegion.c(), controller.targetTextureRegion, controller.getVertexBufferObjectManager());
		controller.targetSprite.a("target");
		controller.scene.b(controller.targetSprite);
		controller.targetSprite.a(200L);
		
		// Fixed offset from the target: with targetX 1080 and targetY 500 the container sits at
		// 1048, 412.
		controller.containerSprite = new a_2(targetX - 32, targetY - 88, controller.containerTextureRegion, controller.getVertexBufferObjectManager());
		controller.containerSprite.a("container");
		controller.scene.b(controller.containerSprite);
		
	}
	
	private void createWalls() {
		// levelMaxX and levelMaxY are read here before createTarget assigns them, so these walls
		// use the values the controller already holds.
		controller.prepareLevel();
		
		// create invisible walls
        org.andengine.c.b.c ground = new org.andengine.c.b.c(0, controller.levelMaxY + 1000, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(ground);
      
                
        org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(roof);
                
        org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(left);
        
        // One fixture definition is shared by all three wall bodies.
        final FixtureDef groundFixtureDef = org.andengine.d.a.a.d.a(0.0f, 0f, 0.5f);
        
        Body groundBody = org.andengine.d.a.a.d.a(controller.physicsWorld, ground, BodyDef.BodyType.StaticBody, groundFixtureDef);
        // Only this body is tagged; roof and left wall carry no user data.
        groundBody.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, groundFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, left, BodyDef.BodyType.StaticBody, groundFixtureDef);
	}
	
	private void createWaste() {
		// add waste sprite
        controller.wasteSprite = new org.andengine.c.e.d(250.0f, 450, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        
        // create physics abstraction for sprite
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        wasteBody.setUserData("waste");
                
        // add sprite to scene
        controller.scene.b(controller.wasteSprite);
	}
	
	private void placeItems() {
		// dirt obstacle
	    dirtSpawner.setGame(controller);
	    dirtSpawner.spawnDirtAt(-180, 490);
	    dirtSpawner.spawnDirtAt(-160, 490);
	    dirtSpawner.spawnDirtAt(-140, 490);
	    dirtSpawner.spawnDirtAt(-120, 490);
	    dirtSpawner.spawnDirtAt(-100, 490);
	    dirtSpawner.spawnDirtAt(-80, 490);
	    dirtSpawner.spawnDirtAt(-60, 490);
	    dirtSpawner.spawnDirtAt(-40, 490);
	   
	    dirtSpawner.spawnDirtAt(-180, 510);
	    dirtSpawner.spawnDirtAt(-160, 510);
	    dirtSpawner.spawnDirtAt(-140, 510);
	    dirtSpawner.spawnDirtAt(-120, 510);
	    dirtSpawner.spawnDirtAt(-100, 510);
	    dirtSpawner.spawnDirtAt(-80, 510);
	    dirtSpawner.spawnDirtAt(-60, 510);
	    dirtSpawner.spawnDirtAt(-40, 510);
	    
	    dirtSpawner.spawnDirtAt(-180, 530);
	    dirtSpawner.spawnDirtAt(-160, 530);
	    dirtSpawner.spawnDirtAt(-140, 530);
	    dirtSpawner.spawnDirtAt(-120, 530);
	    dirtSpawner.spawnDirtAt(-100, 530);
	    dirtSpawner.spawnDirtAt(-80, 530);
	    dirtSpawner.spawnDirtAt(-60, 530);
	    dirtSpawner.spawnDirtAt(-40, 530);
	   
	    dirtSpawner.spawnDirtAt(-180, 550);
	    dirtSpawner.spawnDirtAt(-160, 550);
	    dirtSpawner.spawnDirtAt(-140, 550);
	    dirtSpawner.spawnDirtAt(-120, 550);
	    dirtSpawner.spawnDirtAt(-100, 550);
	    dirtSpawner.spawnDirtAt(-80, 550);
	    dirtSpawner.spawnDirtAt(-60, 550);
	    dirtSpawner.spawnDirtAt(-40, 550);
	}
	
	private void setupItemLists() {
		// add(i, ...) needs at least i entries already present; with empty lists the base lands at
		// 0 and the slots at 1 to 5.
		controller.toolbarButtons.add(0, controller.emptySlotButton);
		controller.activeToolbarButtons.add(0, controller.emptySlotButton);
	 
		if (controller.isMultiTrac() && controller.isLevelCompleted("world1", 101)) {
			controller.toolbarButtons.add(1, controller.firstItemSprite);
			controller.toolbarButtons.add(2, controller.secondItemSprite);
			controller.toolbarButtons.add(3, controller.thirdItemSprite);
			controller.toolbarButtons.add(4, controller.fourthItemSprite);
			controller.toolbarButtons.add(5, controller.fifthItemSprite);
		} else {
			controller.toolbarButtons.add(1, controller.firstItemSprite);
			controller.toolbarButtons.add(2, controller.normalSecondButton);
			controller.toolbarButtons.add(3, controller.defaultSlotThreeItem);
			controller.toolbarButtons.add(4, controller.lockedFourthItemSprite);
			controller.toolbarButtons.add(5, controller.lockedFifthItemSprite);
		}
	 
		// add hud items
	      
        for (int i = 1; i < 6; i++) {
        	// Slots 1 to 5 only; the base at index 0 stays off the hud.
        	controller.hud.b(controller.toolbarButtons.get(i));
        	controller.hud.a(controller.toolbarButtons.get(i));
        	controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }
		
	}
}
