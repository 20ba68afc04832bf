package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds level two into the shared myGameController. Unlike LevelOneBuilder, the level extents are
 * written in buildLevel rather than in the constructor.
 */
public class LevelTwoBuilder {
	
	private myGameController game;
	
	private DirtSpawner dirtSpawner;
	private float gridX;
	private float gridY; 
	
	private float targetX;
	private float groundY;
	private float groundOffset;
	
	public LevelTwoBuilder(myGameController g) {
		this.dirtSpawner = new DirtSpawner();
		// The grid origin (320, 275) lies inside the pit cut by ground1 points 2 to 5, which spans
		// x 315..475 and y 250..350.
		this.gridX = 320;
		this.gridY = 275;
		this.game = g;
	}
	
	/**
	 * Central logic for loading the current level
	 */
	public void load() {
    	game.levelFlag = false;
    	game.levelMinX = 0;					// Level Start Offset
    	game.levelMaxX = 6500;					// Level Length
    	game.levelMinY = 0;					// Ceiling Height 0
    	game.levelMaxY = 720;				// Floor Height

		createBorders();
        createPhysicsObjects();
        addItemGrid(true);
     	buildLevel();
        addSprites();
	}

	/**
	 * Contains all of the relevant code for laying out the terrain of the current level
	 */
	private void buildLevel() {
		
		// targetX = 6500 - 200 = 6300, and groundOffset = 500 - 260 = 240.
		this.targetX = game.levelMaxX - 200;
		this.groundY = 260;
		this.groundOffset = 500 - groundY;
		
		// Points run left to right, except 22 to 23, which step back from 5250 to 5230. The last
		// four points close the target area. With the values above they are (6350, 550), (6350,
		// 160), then x 6500 from y 0 to y 720.
		Vector2[] ground1 = new Vector2[] {
				new Vector2(100,  250),		// 1	Left Grass
				new Vector2(315,  250),		// 2	Right of Left Grass
				new Vector2(315,  350),		// 3	Right of Hump Step
				new Vector2(475,  350),		// 4	Left of High Hump Left
				new Vector2(475,  250),		// 5	Left of Valley
				new Vector2(600,  250),		// 6	Right of Valley
				new Vector2(600,  350),		// 7	Left of Hump Step
				// Hump Top is here:
				new Vector2(700,  350),     // 8    Get on top of the Hump
				new Vector2(1200, 200),		// 9	Start Long Hill top
				new Vector2(1300, 200),		// 10	Start Long Hill bottom
				new Vector2(2000, 300),		// 11	Top of Random ravine
				new Vector2(2500, 400),		// 12	Random Ravine Up
				new Vector2(3000, 550),		// 13	Jump Cliff
				new Vector2(3200, 550),		// 14	Over the Jump Cliff
				new Vector2(4000, 390),		// 15	Middle Left
				new Vector2(5000, 390),		// 16	Flat Top Right
				// Ramp Down to the Left is here					17-21
				new Vector2(5050, 350),		// 17
				new Vector2(5150, 420),		// 18
				new Vector2(5150, 500),		// 19
				new Vector2(5200, 500),		// 20
				new Vector2(5200, 430),		// 21
				// Ramp Up to the Right is here:
				new Vector2(5250,  480),	// 22
				new Vector2(5230,  480),	// 23
				new Vector2(5230,  580),	// 24
				new Vector2(5400,  580),	// 25
				// Rest of normal terrain:
				new Vector2(6000, 550),		// 26
				// Target Area is here:
				new Vector2(targetX + 50, groundY + 50 + groundOffset), 			// Bottom Left
				new Vector2(targetX + 50, groundY + 20 - groundOffset/2), 			// Top Right
				new Vector2(game.levelMaxX, 0),
				new Vector2(game.levelMaxX, 720),
		};

		// One TerrainBuilder is reused for every terrain piece in this level.
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);

		// DEPRESSED GROUND
		game.groundTerrain = terrainBuilder.createTerrain(ground1);

		// The waste from createPhysicsObjects starts at (4650, 189), at y 25 less than this
		// piece's edge at y 214, which runs from x 4500 to 5030.
		Vector2[] ground35 = new Vector2[] {
				new Vector2(4500, 250),					// Left 1
				new Vector2(4500, 214),					// Left 2
				new Vector2(5030, 214),					// Bottom
				new Vector2(5150, 280),					// Right 1
				new Vector2(5150, 390),					// Right 2			
				new Vector2(5080, 340),
				new Vector2(5081, 339),					// Middle
				new Vector2(5030, 260),
				new Vector2(5000, 250),
		};
		
		// 35 Degree Down Hill
		terrainBuilder.createTerrain(ground35, true, true);

		game.groundTerrain = terrainBuilder.createTerrain(ground1);
		
		// Spans x 5100..5180; the boulder from createPhysicsObjects starts at (5190, 100), just
		// right of it.
		Vector2[] ground25 = new Vector2[] {
				new Vector2(5100,  -40),			// FAR Left Smooth 1
				new Vector2(5100,  200),			// FAR Left Smooth 2
				new Vector2(5180,  245),
				new Vector2(5180,  150),			// Small Step here
				new Vector2(5140,  150),
				new Vector2(5140,  -40)
		};
		
		// 25 Degree Down Hill
		terrainBuilder.createTerrain(ground25, true, true);
		
		// Spans x 5210..5300, between ground25 and the ramp points 22 to 25 of ground1.
		Vector2[] ground5 = new Vector2[] {
				new Vector2(5210,  370),
				new Vector2(5210,  320),			// Left Bump
				new Vector2(5250,  350),			// FAR Right Large
				new Vector2(5250,  280),			// FAR Right SMALL
				new Vector2(5210,  250),
				new Vector2(5210,  200),			// Right Bump
				new Vector2(5300,  150),
				new Vector2(5300,  460)
		};
		
		terrainBuilder.createTerrain(ground5, true, true);
		
        // The same check, with level id 117, is repeated in addSprites. Both must change together
        // so the zones and the control icons agree.
        if (game.isMultiTrac() && game.isLevelCompleted("world1", 117)){
        	// The tutorial fills one red and one yellow slot with x -101..-100, which lies left of
        	// levelMinX 0.
        	game.redMarkers = new Vector2[1];
        	game.yellowMarkers = new Vector2[1];
        	game.placeColoredMarker(-101, -100, 0, "red");
        	game.placeColoredMarker(-101, -100, 0, "yellow");
        	
        	// helper label spawns
            game.dirtSpawner.spawnDirtAt(10, 300);
            game.dirtSpawner.spawnDirtAt(60, 300);
            game.dirtSpawner.spawnDirtAt(110, 300);
        } else {
	      	game.redMarkers = new Vector2[1];
        	// A single red zone from x 700 to 5140, at index 0 of a one-slot array.
        	game.placeColoredMarker(700, 5140, 0, "red");
        }

        game.targetSprite = new a_2(this.targetX - game.targetTextureRegion.b() / 2, this.groundY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
       	game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);
		
	    // Create the target container
	    game.containerSprite = new a_2(this.targetX - 32, this.groundY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		// With targetX 6300 and groundY 260 the container is placed at (6268, 172).
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
    }

	/**
	 * Creates all of the level borders and adds them to the physics engine
	 */
	private void createBorders() {
		// prepareLevel runs before any shape is added to game.boundaryShapes.
		game.prepareLevel(); 
        
		// The floor strip sits at y = levelMaxY + 1000; this strip and the roof strip both
		// span levelMaxX.
		final org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		
		final org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		
        final org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(left);

        // One fixture definition is shared by all three border bodies.
        final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		
		final Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		floorBody.setUserData("ground");
		
        org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);

       	org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	/**
	 * Creates all necessary physics objects for the level, such as the waste
	 */
	private void createPhysicsObjects() {
        // Create the waste item
		game.wasteSprite = new org.andengine.c.e.d(4650, 189, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		final Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		// The "waste" tag lets this body be picked out by its user data.
		wasteBody.setUserData("waste");
  		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
    	
    	// Hard boulder, has to be drilled out
    	org.andengine.c.e.d boulder = new org.andengine.c.e.d(5190, 100, game.boulderTexture, game.getVertexBufferObjectManager());
        final Body boulderBody = org.andengine.d.a.a.d.a(game.physicsWorld, boulder, BodyDef.BodyType.DynamicBody, game.boulderFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(boulder, boulderBody, true, true));
        game.scene.b(boulder);
        
    	// Nine drums stand in one column at x 6050, with y going from 518 down to 262 in steps of
    	// 32 (518 - 8 * 32 = 262). The column sits between the last slope point at x 6000 and the
    	// target at 6300.
    	org.andengine.c.e.d drum1 = new org.andengine.c.e.d(6050, 518, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody1 = org.andengine.d.a.a.d.a(game.physicsWorld, drum1, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum1, drumBody1, true, true));
        game.scene.b(drum1);
    	org.andengine.c.e.d drum2 = new org.andengine.c.e.d(6050, 486, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody2 = org.andengine.d.a.a.d.a(game.physicsWorld, drum2, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum2, drumBody2, true, true));
        game.scene.b(drum2);
    	org.andengine.c.e.d drum3 = new org.andengine.c.e.d(6050, 454, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody3 = org.andengine.d.a.a.d.a(game.physicsWorld, drum3, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum3, drumBody3, true, true));
        game.scene.b(drum3);
    	org.andengine.c.e.d drum4 = new org.andengine.c.e.d(6050, 422, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody4 = org.andengine.d.a.a.d.a(game.physicsWorld, drum4, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum4, drumBody4, true, true));
        game.scene.b(drum4);
    	org.andengine.c.e.d drum5 = new org.andengine.c.e.d(6050, 390, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody5 = org.andengine.d.a.a.d.a(game.physicsWorld, drum5, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum5, drumBody5, true, true));
        game.scene.b(drum5);
    	org.andengine.c.e.d drum6 = new org.andengine.c.e.d(6050, 358, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody6 = org.andengine.d.a.a.d.a(game.physicsWorld, drum6, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum6, drumBody6, true, true));
        game.scene.b(drum6);
    	org.andengine.c.e.d drum7 = new org.andengine.c.e.d(6050, 326, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody7 = org.andengine.d.a.a.d.a(game.physicsWorld, drum7, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum7, drumBody7, true, true));
        game.scene.b(drum7);
    	org.andengine.c.e.d drum8 = new org.andengine.c.e.d(6050, 294, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody8 = org.andengine.d.a.a.d.a(game.physicsWorld, drum8, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum8, drumBody8, true, true));
        game.scene.b(drum8);
    	org.andengine.c.e.d drum9 = new org.andengine.c.e.d(6050, 262, game.itemTextureRegion, game.getVertexBufferObjectManager());
        final Body drumBody9 = org.andengine.d.a.a.d.a(game.physicsWorld, drum9, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(drum9, drumBody9, true, true));
        game.scene.b(drum9);
	}
	
	/**
	 * Spawns the item grid at its starting position
	 */
	private void addItemGrid(Boolean wide) {
		dirtSpawner.setGame(game);
  		dirtSpawner.spawnDirtAt(gridX + 20*0, gridY + 20*0);	
  		dirtSpawner.spawnDirtAt(gridX + 20*1, gridY + 20*0);
  		dirtSpawner.spawnDirtAt(gridX + 20*2, gridY + 20*0);
  		dirtSpawner.spawnDirtAt(gridX + 20*3, gridY + 20*0);
  		if (wide) {
  	  		dirtSpawner.spawnDirtAt(gridX + 20*4, gridY + 20*0);	
  	  		dirtSpawner.spawnDirtAt(gridX + 20*5, gridY + 20*0);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*6, gridY + 20*0);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*7, gridY + 20*0);	
  		}

  		dirtSpawner.spawnDirtAt(gridX + 20*0, gridY + 20*1);	
  		dirtSpawner.spawnDirtAt(gridX + 20*1, gridY + 20*1);
  		dirtSpawner.spawnDirtAt(gridX + 20*2, gridY + 20*1);
  		dirtSpawner.spawnDirtAt(gridX + 20*3, gridY + 20*1);
  		if (wide) {
  	  		dirtSpawner.spawnDirtAt(gridX + 20*4, gridY + 20*1);	
  	  		dirtSpawner.spawnDirtAt(gridX + 20*5, gridY + 20*1);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*6, gridY + 20*1);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*7, gridY + 20*1);	
  		}
  		
  		dirtSpawner.spawnDirtAt(gridX + 20*0, gridY + 20*2);	
  		dirtSpawner.spawnDirtAt(gridX + 20*1, gridY + 20*2);
  		dirtSpawner.spawnDirtAt(gridX + 20*2, gridY + 20*2);
  		dirtSpawner.spawnDirtAt(gridX + 20*3, gridY + 20*2);
  		if (wide) {
  	  		dirtSpawner.spawnDirtAt(gridX + 20*4, gridY + 20*2);	
  	  		dirtSpawner.spawnDirtAt(gridX + 20*5, gridY + 20*2);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*6, gridY + 20*2);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*7, gridY + 20*2);	
  		}

  		dirtSpawner.spawnDirtAt(gridX + 20*0, gridY + 20*3);	
  		dirtSpawner.spawnDirtAt(gridX + 20*1, gridY + 20*3);
  		dirtSpawner.spawnDirtAt(gridX + 20*2, gridY + 20*3);
  		dirtSpawner.spawnDirtAt(gridX + 20*3, gridY + 20*3);
  		if (wide) {
  	  		dirtSpawner.spawnDirtAt(gridX + 20*4, gridY + 20*3);	
  	  		dirtSpawner.spawnDirtAt(gridX + 20*5, gridY + 20*3);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*6, gridY + 20*3);
  	  		dirtSpawner.spawnDirtAt(gridX + 20*7, gridY + 20*3);	
  		}
	}
	
    /**
     * Add the sprites to the scene layer
     */
    private void addSprites() {
    	// Slot 0 always holds the tractor; slots 1 to 5 are filled by the branch below.
    	game.toolbarButtons.add(0, game.emptySlotButton);
        game.activeToolbarButtons.add(0, game.emptySlotButton);
	
    	// The branches differ only in slots 4 and 5. The tutorial gets the blade and the battery;
    	// otherwise it gets the no-battery blade and the wheel icon.
    	if (game.isMultiTrac() && game.isLevelCompleted("world1", 117)) {
    		game.toolbarButtons.add(1, game.firstItemSprite); // Debris
			game.toolbarButtons.add(2, game.secondItemSprite); // Generator
			game.toolbarButtons.add(3, game.thirdItemSprite); // Cab
    		game.toolbarButtons.add(4, game.fourthItemSprite); // Blade
    		game.toolbarButtons.add(5, game.fifthItemSprite); // Battery
    	} else {
			game.toolbarButtons.add(1, game.firstItemSprite); // Debris
			game.toolbarButtons.add(2, game.secondItemSprite); // Generator
			game.toolbarButtons.add(3, game.thirdItemSprite); // Cab
    		game.toolbarButtons.add(4, game.lockedFourthItemSprite); // Blade No Battery
    		game.toolbarButtons.add(5, game.lockedFifthItemSprite); // No Battery, wheel icon
    	}
		
    	// Starts at 1, so the tractor in slot 0 is never passed to game.hud here. activeToolbarButtons
    	// receives each sprite at the same index it has in toolbarButtons.
    	for (int i = 1; i < 6; i++){
	        game.hud.b(game.toolbarButtons.get(i));
	        game.hud.a(game.toolbarButtons.get(i));
	
	        game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
    	}       
    }
    
}
