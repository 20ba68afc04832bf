/*
 * Builds level two onto the shared controller, which holds all the resulting state. load sets the
 * bounds to 1800 by 720, then createWalls resets the level and adds three static boundary bodies,
 * createWaste adds the dynamic waste body, and createTarget lays the terrain, markers and target
 * sprites. setupItemLists then fills the toolbar and hud. createTarget and setupItemLists both
 * branch on multi-trac mode with world1 level 102 completed, so the markers placed and the toolbar
 * items offered follow the same unlock state.
 */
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
public class LevelTwoBuilder3 {

	/**
	 * Every result of this builder is written into this controller; the builder keeps only the
	 * target position.
	 */
	private myGameController controller;
	
	private DirtSpawner dirtSpawner = new DirtSpawner();
	
	/**
	 * Set in createTarget and used both for terrain points and for sprite placement, so the
	 * sprites line up with the ramp.
	 */
	private float targetX;
	private float targetY;
	
	private final float pixelScale = 0.03125f; // pixels to meters
	
	public LevelTwoBuilder3(myGameController g) {
		controller = g;
	}
	
	/**
	 * The bounds are assigned before createWalls because the walls read levelMaxX and levelMaxY.
	 * createWalls calls prepareLevel, so it has to run before anything else is added.
	 */
	public void load() {

		controller.levelFlag = true;
		controller.levelMinX = 0;
		controller.levelMaxX = 1800;
		controller.levelMinY = 0;
		controller.levelMaxY = 720;
		createWalls();
		createWaste();
		createTarget();
		setupItemLists();
		
	}
	
	private void createTarget() {
        // With levelMaxX = 1800 this gives a target at (1600, 500), and the ramp below it steps at
        // x = 1650.
        targetX = controller.levelMaxX - 200;
        targetY = 500;

		// The outline starts at (0, cameraHeight - 1) and ends on x = levelMaxX, up to
		// cameraHeight.
		Vector2[] groundPoints =
		{
	
			//Start the level        
			new Vector2(0.0f, controller.cameraHeight-1),
			new Vector2(0.0f, 720f),
			new Vector2(200f, 450f),
			new Vector2(300f, 550f),
	
			//Moderate Hill        
			new Vector2(600f, 200f),
			new Vector2(700f, 350f),
			new Vector2(800f, 350f),
			new Vector2(900f, 250f),         
	
			//Mild Hill        
			new Vector2(1000f, 450f),
			new Vector2(1100f, 450f),
			new Vector2(1200f, 350f),
			        
			//slope to target        
			new Vector2(targetX, targetY),
			
			//ramp
			new Vector2(targetX + 50, 450),
			new Vector2(targetX + 50, 370),
			
			new Vector2(controller.levelMaxX, 0),
			new Vector2(controller.levelMaxX, controller.cameraHeight)

		};
		TerrainBuilder terrainBuilder = new TerrainBuilder(controller);
		
		// Only this first piece is kept as groundTerrain. The second piece is built with the extra
		// flag and not stored; its base is at levelMinY - 50 = -50, and 1088 * 4 = 4352.
		controller.groundTerrain = terrainBuilder.createTerrain(groundPoints);
		
		// second terrain piece
		terrainBuilder.createTerrain(new Vector2[]{new Vector2(4100f, 160f),
												   new Vector2(4100f, controller.levelMinY - 50f),
												   new Vector2(controller.levelMaxX, controller.levelMinY - 50f),
												   new Vector2(controller.levelMaxX, 376),
												   new Vector2(1088 * 4, 376)}, true);
		
		// This matches the check in setupItemLists; the two must stay the same or the markers and
		// the toolbar disagree.
		if (controller.isMultiTrac() && controller.isLevelCompleted("world1", 102)) {
			
			// Each array has one slot, which matches the single marker placed per colour at index
			// 0.
			controller.redMarkers = new Vector2[1];
			controller.yellowMarkers = new Vector2[1];
			
			// These markers span x -101 to -100, left of levelMinX = 0.
			controller.placeColoredMarker(-101, -100, 0, "red");
			controller.placeColoredMarker(-101, -100, 0, "yellow");
			
			// spawn some dirt
			controller.dirtSpawner.spawnDirtAt(10, 300);
			controller.dirtSpawner.spawnDirtAt(60, 300);
			controller.dirtSpawner.spawnDirtAt(110, 300);

		} else {
			// spawn items
			controller.redMarkers = new Vector2[3];
			
			// The index arguments 0, 1 and 2 line up with the three slots allocated above. The x
			// spans are 0 to 650, 910 to 1000 and 1210 to 1800.
			controller.placeColoredMarker(0, 650, 0, "red");
			controller.placeColoredMarker(810 + 100, 1000, 1, "red");
			controller.placeColoredMarker(1110 + 100, controller.levelMaxX, 2, "red");
		}
		

		// create target and container sprites
		controller.targetSprite = new a_2(targetX - controller.targetTextureRegion.b() / 2.0f, targetY - controller.targetTextureRegion.c(), controller.targetTextureRegion, controller.getVertexBufferObjectManager());
		controller.targetSprite.a("target");
		controller.scene.b(controller.targetSprite);
		controller.targetSprite.a(200L);
		
		// For the target at (1600, 500) the container sits at (1568, 412).
		controller.containerSprite = new a_2(targetX - 32, targetY - 88, controller.containerTextureRegion, controller.getVertexBufferObjectManager());
		controller.containerSprite.a("container");
		controller.scene.b(controller.containerSprite);
		
	}
	
	/**
	 * The ground strip lies at y = 720 + 1000 = 1720, well below the view, and spans the full 1800
	 * width. The left wall keeps a fixed height of 720.
	 */
	private void createWalls() {
		controller.prepareLevel();
		
		// create invisible walls
        org.andengine.c.b.c ground = new org.andengine.c.b.c(0, controller.levelMaxY + 1000, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(ground);
      
                
        org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(roof);
                
        org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(left);
        
        // One fixture definition is shared by all three static bodies.
        final FixtureDef groundFixtureDef = org.andengine.d.a.a.d.a(0.0f, 0f, 0.5f);
        
        Body groundBody = org.andengine.d.a.a.d.a(controller.physicsWorld, ground, BodyDef.BodyType.StaticBody, groundFixtureDef);
        // Only the ground body gets a tag; the roof and left wall bodies are left without user
        // data.
        groundBody.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, groundFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, left, BodyDef.BodyType.StaticBody, groundFixtureDef);
	}
	
	private void createWaste() {
		 
		// add waste sprite
        controller.wasteSprite = new org.andengine.c.e.d(725.0f, 325, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        
        // create physics abstraction for sprite
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        // The "waste" tag tells this body apart from the "ground" body wherever body user data is
        // read.
        wasteBody.setUserData("waste");
                
        // add sprite to scene
        controller.scene.b(controller.wasteSprite);
	}
	
	/**
	 * The empty slot goes to index 0 of both lists, and the unlock branch picks the five items for
	 * slots 1 to 5. The inserts run in ascending index order, so on empty lists each item lands at
	 * its own index.
	 */
	private void setupItemLists() {
		controller.toolbarButtons.add(0, controller.emptySlotButton);
		controller.activeToolbarButtons.add(0, controller.emptySlotButton);
	 
		if (controller.isMultiTrac() && controller.isLevelCompleted("world1", 102)) {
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
        	// Slots 1 to 5 only.
        	controller.hud.b(controller.toolbarButtons.get(i));
        	// After both hud calls, each slot's button is copied into activeToolbarButtons at the
        	// same index, next to the empty slot at 0.
        	controller.hud.a(controller.toolbarButtons.get(i));
        	controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }
		
	}
}
