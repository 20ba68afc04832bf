package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds level two by creating bounds, waste and ramps, terrain and objects, then the toolbar buttons, in
 * that order.
 */
public class Level2Builder2 
{
	private DirtSpawner dirtSpawner;
	private myGameController game;

	private float targetX;
	private float targetY;
	private final float unitScale = (1 / 32f);


	public Level2Builder2(myGameController game){
		this.dirtSpawner = new DirtSpawner();
		this.game = game;
	}



	/**
	 * createBounds calls prepareLevel, so it has to come before every other step or their results
	 * would be reset.
	 */
	public void build(){
		game.levelFlag = true;
		// set level bounds
		game.levelMinX=0;
		game.levelMaxX = 4600;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		createBounds();
		createWaste();
		createLevelObjects();
		addToolbarButtons();
	}


	private void createLevelObjects(){
		// The target sits 200 px in from the right end: 4600 - 200 = 4400.
		targetX = game.levelMaxX - 200; 
		targetY = 500;

		Vector2[] terrainVertices = new Vector2[] {
				new Vector2(0, 500), // STARTING

				new Vector2(200, 500),
				new Vector2(200, 600),

				new Vector2(350, 600),
				new Vector2(350, 500),
				new Vector2(700, 500),
				new Vector2(700, 450),
				new Vector2(800, 450),


				new Vector2(1700,550),
				
				new Vector2(2100,550),
				new Vector2(2300,500),

				new Vector2(3800,200),
				new Vector2(3950, 200),
				
				

				new Vector2(4070,  320),
				
				new Vector2(3400, game.cameraHeight-1),
				new Vector2(4050, game.cameraHeight-1),
				new Vector2(4050, 560),
				new Vector2(4100,  450),
				new Vector2(4150,  350),
				new Vector2(4170, 350),

				new Vector2(targetX, targetY), // target area
				new Vector2(targetX + 50, 450),
				new Vector2(targetX + 50, 370),
				
				new Vector2(targetX + 50, 220),

				new Vector2(game.levelMaxX, 0),
				new Vector2(game.levelMaxX, game.cameraHeight)
		};

		TerrainBuilder builder = new TerrainBuilder(game);
		game.groundTerrain = builder.createTerrain(terrainVertices);

		// A second, separate outline between x=4000 and x=4020, built with the extra true flag.
		Vector2[] backTerrainVertices = new Vector2[] {
				new Vector2(4000, 160),
				new Vector2(4000, game.levelMinY),
				new Vector2(4020, game.levelMinY),
				new Vector2(4020, 180),
		};
		builder.createTerrain( backTerrainVertices, true);
	

		// This condition must match the one in addToolbarButtons. Unlike level one, it checks 104.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 104)) { // create equipment crates
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101, -100, 0, "red");
			game.placeColoredMarker(-101, -100, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10,300);
			game.dirtSpawner.spawnDirtAt(60,300);
			game.dirtSpawner.spawnDirtAt(110,300);
		} else { // OTHERWISE just create normal crate set
			game.redMarkers = new Vector2[1];

			// The upper limit here is 4050 rather than levelMaxX.
			game.placeColoredMarker(700, 4050, 0, "red");
		}

		// create the target area
		game.targetSprite = new a_2(targetX - game.targetTextureRegion.b()/2, targetY - game.targetTextureRegion.c(), game.targetTextureRegion, game.m());
		// The sprite above is centred on targetX with its bottom on targetY. For a 128x64 region
		// that gives (4336, 436).
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);

		// create the container
		game.containerSprite = new a_2(targetX - (64/2), targetY - (64+24), game.containerTextureRegion, game.m());
		// The 64 px container is centred on targetX with its bottom 24 px above targetY: (4368,
		// 412).
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}

	private void createBounds() {
		game.prepareLevel();

		// create game level bounds
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0 ,game.levelMaxY + 1000  , game.levelMaxX,2, game.m());
		game.boundaryShapes.add(floor);

		final org.andengine.c.b.c roof = new org.andengine.c.b.c(0 ,0  , game.levelMaxX,2, game.m());

		game.boundaryShapes.add(roof);

		final org.andengine.c.b.c left= new org.andengine.c.b.c(0f, 0, 2, 720, game.m());

		game.boundaryShapes.add(left);


		// Define the ground
		FixtureDef groundFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, groundFixtureDef);
		// Only the floor body is tagged "ground".
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, groundFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, groundFixtureDef);
	}

	private void createWaste(){
		// create the waste
		game.wasteSprite = new org.andengine.c.e.d(290,550, game.wasteTextureRegion, game.m());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite,
				BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);

		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);



		// create the ramps
		final org.andengine.c.e.d rightRampScrap = new org.andengine.c.e.d(4170,320, game.rampRegion, game.m());
		// Both ramps are dynamic bodies, so they can be pushed after placement.
		Body rightRampBodyScrap = org.andengine.d.a.a.d.a(game.physicsWorld, rightRampScrap, BodyDef.BodyType.DynamicBody, game.rampFixtureDef); 
		game.physicsWorld.a(new org.andengine.d.a.a.b(rightRampScrap, rightRampBodyScrap, true, true));
		// Rotates 90 degrees about the body's own centre. Degrees are converted to radians: 90 * π
		// / 180 = π/2.
		rightRampBodyScrap.setTransform(rightRampBodyScrap.getWorldCenter(), (90) * (float) Math.PI / 180);
		game.scene.b(rightRampScrap);

		final org.andengine.c.e.d leftRampScrap = new org.andengine.c.e.d(240,500, game.rampRegion, game.m());
		Body leftRampBodyScrap = org.andengine.d.a.a.d.a(game.physicsWorld, leftRampScrap, BodyDef.BodyType.DynamicBody, game.rampFixtureDef); 
		game.physicsWorld.a(new org.andengine.d.a.a.b(leftRampScrap, leftRampBodyScrap, true, true));
		// Rotates -80 degrees, which is -80 * π / 180 ≈ -1.396 rad.
		leftRampBodyScrap.setTransform(leftRampBodyScrap.getWorldCenter(), -80f * (float) Math.PI / 180);
		game.scene.b(leftRampScrap);

	}




	/**
	 * Index 0 always holds the empty slot button. Because add(index, …) inserts, indices 1 to 5 hold
	 * only when both lists start empty.
	 */
	private void addToolbarButtons() {

		// create the toolbar buttons
		// add the empty slot button to the toolbar buttons
		game.toolbarButtons.add(0, game.emptySlotButton);
		// and to the active toolbar buttons
		game.activeToolbarButtons.add(0, game.emptySlotButton);


		if (game.isMultiTrac() && game.isLevelCompleted("world1", 104)) { // add equipment powerups
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else { // otherwise just add 3 default powerups
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.defaultSlotThreeItem);
			game.toolbarButtons.add(4, game.lockedFourthItemSprite);
			game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}

		// add the toolbar buttons to the hud and make them touchable
		for (int i=1; i<6; i++) {
			// The loop starts at 1, so the empty slot button at index 0 is never added to the hud here.
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}


	}
}
