package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds level one into the shared myGameController. The constructor writes the level extents, and
 * load() adds everything else.
 */
public class LevelOneBuilder {
	private myGameController game;
	
	private DirtSpawner dirtSpawner;
	private float gridX;
	private float gridY; 
	private final float slotWidth;
	private final float slotHeight;

	private float targetX;
	private float groundY;
	private float groundOffset;
	
	public LevelOneBuilder(myGameController g) {
		this.dirtSpawner = new DirtSpawner();
		this.gridX = 205;
		this.gridY = 525;
		this.slotWidth = 45;
		this.slotHeight = 75;
		this.game = g;
		
		// These must be set before load(), because createBorders sizes its strips from levelMaxY
		// and levelMaxX, and targetX below is derived from levelMaxX.
		game.levelMinX = 0;					// Level Start Offset
		game.levelMaxX = 7000;				// Level Length
		game.levelMinY = 0;					// Ceiling Height
		game.levelMaxY = 720;				// Floor Height
		
		// With levelMaxX 7000 the target sits at x 6800. groundOffset is 500 - 500 = 0, so every
		// offset term in the target-area terrain drops out.
		this.targetX = game.levelMaxX - 200;
		this.groundY = 500;
		this.groundOffset = 500 - groundY;
	}
	
	public void load() {
    	game.levelFlag = false;

        // prepareLevel runs inside createBorders before any border shape is added, and the dirt
        // grid is spawned before the terrain.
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
		// Points run left to right. Points 2 to 5 cut a pit spanning x 200..360 and reaching y
		// 600. It holds the waste at (260, 575) and the dirt grid (x 205..345, y 525..585). The
		// last two points sit at targetX - 200 = 6600 and end at the floor height 720.
		Vector2[] ground1 = new Vector2[] {
				new Vector2(	100,	500),	// 1
				new Vector2(	200,	500),	// 2
				new Vector2(	200,	600),	// 3
				new Vector2(	360,	600),	// 4
				new Vector2(	360,	500),	// 5
				new Vector2(	500,	500),	// 6
				new Vector2(	800,	300),	// 7
				new Vector2(	1400,	500),	// 8
				new Vector2(	1500,	500),	// 9
				new Vector2(	2000,	300),	// 10
				new Vector2(	3000,	550),	// 11
				new Vector2(	5000,	550),	// 12
				new Vector2(	6000,	300),	// 13
				new Vector2(	targetX - 200,	300),	// 14
				new Vector2(	targetX - 200,	720),	// 15
			};

        TerrainBuilder terrainBuilder = new TerrainBuilder(game);

        // Raised start
        game.groundTerrain = terrainBuilder.createTerrain(ground1, false, false, true);

        // With groundOffset 0 this gives (6850,720), (6770,500), (6850,500), (6850,620),
        // (6850,400), then the right edge at x 7000.
        Vector2[] ground3 = new Vector2[] {
            new Vector2(	targetX + 50, 720),
            new Vector2(	targetX - 30, 500),
            new Vector2(	targetX + 50, 500 + groundOffset),
            new Vector2(	targetX + 50, 500 + 120 - groundOffset/2),
            new Vector2(	targetX + 50, 500 - 100 - groundOffset/2),
            new Vector2(	game.levelMaxX, 0),
            new Vector2(	game.levelMaxX, 720),
        };

        // Target Area
        terrainBuilder.createTerrain(ground3, true);
        
        // Boulder obstruction #1
        Vector2[] ground3d = new Vector2[] {
        		new Vector2(	3800, 	0),
        		new Vector2(	3800, 	445),
        		new Vector2(	4200, 	445),
        		new Vector2(	4200, 	405),
        		new Vector2(	3840, 	405),
        		new Vector2(	3840, 	0)
        };
        terrainBuilder.createTerrain(ground3d, true, true, true);
        // End boulder obstruction #1	
        
        // Boulder obstruction #2
        Vector2[] ground3c = new Vector2[] {
            new Vector2(	4240, 	300),				// Lower Left
            new Vector2(	4240, 	260),				// Upper Left
            new Vector2(	4600, 	260),				// Upper Right
            new Vector2(	4640, 	300),				// Lower Right
        };
        terrainBuilder.createTerrain(ground3c, true, true, true);
        // End boulder obstruction #2
    
        // Boulder obstruction #3
        Vector2[] ground3b = new Vector2[] {
            new Vector2(	4600, 	550),				// Bottom Left
            new Vector2(	4600, 	230),				// Upper Left
            new Vector2(	4640, 	230),				// Upper Right
            new Vector2(	4640, 	550)				// Bottom Right
        };
        terrainBuilder.createTerrain(ground3b, true, true, true);
        // End boulder obstruction #3
        
        if (game.isMultiTrac() && game.isLevelCompleted("world1", 116)){
        	// Each zone array needs a slot for every index passed to placeColoredMarker. The tutorial still
        	// fills one red and one yellow slot, using x -101..-100, which lies left of levelMinX
        	// 0.
        	game.redMarkers = new Vector2[1];
        	game.yellowMarkers = new Vector2[1];
        	game.placeColoredMarker(-101, -100, 0, "red");
        	game.placeColoredMarker(-101, -100, 0, "yellow");
        	
        	// helper label spawns
            game.dirtSpawner.spawnDirtAt(10, 300);
            game.dirtSpawner.spawnDirtAt(60, 300);
            game.dirtSpawner.spawnDirtAt(110, 300);
        } else {
            // spawn 3 debris blobs
	      	game.redMarkers = new Vector2[3];
	      	game.yellowMarkers = new Vector2[1];
	      	// Red zones cover 500..3800, 4200..4240 and 4600..7000 (targetX + 200 equals
	      	// levelMaxX). They leave out the obstruction spans 3800..4200 and 4240..4600.
	      	game.placeColoredMarker(500, 3800, 0, "red");
	      	game.placeColoredMarker(4200, 4240, 1, "red");
	      	game.placeColoredMarker(4600, targetX + 200, 2, "red");
	      	game.placeColoredMarker(-101, -100, 0, "yellow");
        }
      	
        
        game.targetSprite = new a_2(this.targetX - game.targetTextureRegion.b() / 2, this.groundY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
        game.targetSprite.a(200L);
        
        // Create the target container
        game.containerSprite = new a_2(this.targetX - 32, this.groundY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		// With targetX 6800 and groundY 500 the container is placed at (6768, 412).
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
    }
	
	/**
	 * Creates all necessary physics objects for the level, such as the waste
	 */
	private void createPhysicsObjects() {			
		
        // Create the waste item
		game.wasteSprite = new org.andengine.c.e.d(260, 575, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		final Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		// The "waste" tag lets this body be picked out by its user data.
		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
    	
    	// Hard boulder, has to be drilled out
    	org.andengine.c.e.d boulder = new org.andengine.c.e.d(4100, 200, game.boulderTexture, game.getVertexBufferObjectManager());
        final Body boulderBody= org.andengine.d.a.a.d.a(game.physicsWorld, boulder, BodyDef.BodyType.DynamicBody, game.boulderFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(boulder, boulderBody, true, true));

        // setTransform takes radians, so 89 degrees becomes 89 * π/180 ≈ 1.553 rad.
        boulderBody.setTransform(boulderBody.getWorldCenter(), 89f * (float)(Math.PI / 180));
        
        game.scene.b(boulder);

	}

	/**
	 * Creates all of the level borders and adds them to the physics engine
	 */
	private void createBorders() {

		// prepareLevel is called before any shape is added to game.boundaryShapes.
		game.prepareLevel();
		
		// The floor strip is 7000 wide and 2 high, placed at y = levelMaxY + 1000 = 1720.
		final org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		
		final org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		
	    final org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
	    game.boundaryShapes.add(left);

		final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		final Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		floorBody.setUserData("ground");

        org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
       	org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	/**
	 * Spawns four rows of dirt 20 units apart, with 4 pieces per row, or 8 when wide (16 or 32 in
	 * all). With gridX 205, gridY 525 and wide set, the pieces cover x 205..345 and y 525..585. A
	 * null wide throws NullPointerException on unboxing, after the first four pieces are already
	 * spawned.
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
    	if (game.isMultiTrac() && game.isLevelCompleted("world1", 116)) {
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

        // Add sprites to the scene
    	for (int i = 1; i < 6; i++){
	        game.hud.b(game.toolbarButtons.get(i));
	        game.hud.a(game.toolbarButtons.get(i));
	
	        game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
    	}       
    }

}
