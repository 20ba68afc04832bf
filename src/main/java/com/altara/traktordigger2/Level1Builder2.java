package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds level one by creating bounds, waste, terrain and objects, then the toolbar buttons, in that
 * order.
 */
public class Level1Builder2 
{

	private DirtSpawner dirtSpawner;
	private myGameController game;

	private float targetX;
	private float targetY;


	public Level1Builder2(myGameController game){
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
		game.levelMaxX = 3600;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		createBounds();
		createWaste();
		createLevelObjects();
		addToolbarButtons();
	}


	private void createLevelObjects(){
		// The target sits 200 px in from the right end: 3600 - 200 = 3400.
		targetX = game.levelMaxX - 200; 
		targetY = 500;

		
		// The outline starts at (0,717) and ends by running up the right edge, (3600,0) then
		// (3600,720). The vertices between 3400 and 3450 shape the target area.
		Vector2[] terrainVertices = new Vector2[] {
				new Vector2(0, 717), // STARTING
				
				new Vector2((200), 450),
				new Vector2((300), 550),
				new Vector2((500), 550),
				new Vector2((550), 450),
				new Vector2((550), 550),
				
				new Vector2(1900, 550),
				
				new Vector2((2050), 460),
				
				new Vector2(3300, 460),
				
				new Vector2(3300, 420),
				new Vector2(3320, 420),
				
				new Vector2(targetX, 500), // target area
				new Vector2(targetX + 50, 450),
				new Vector2(targetX + 50, 360),
				
				new Vector2(3380, 300),
				new Vector2(3310, 280),
				new Vector2(3150, 300),
				new Vector2(3070, 295),
				new Vector2(3000, 290),
				new Vector2(3150, 220),
				new Vector2(game.levelMaxX, 0),
				new Vector2(game.levelMaxX, 720)
		};

		TerrainBuilder builder = new TerrainBuilder(game);
		game.groundTerrain = builder.createTerrain(terrainVertices);



		// This condition must match the one in addToolbarButtons so that crates and powerups come
		// from the same branch. Each positions array is sized to one before its placeColoredMarker call.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 103)) { // create equipment crates
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101, -100, 0, "red");
			game.placeColoredMarker(-101, -100, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10,300);
			game.dirtSpawner.spawnDirtAt(60,300);
			game.dirtSpawner.spawnDirtAt(110,300);

		} else { // OTHERWISE just create normal crate set
			game.redMarkers = new Vector2[1];
			game.placeColoredMarker(700, game.levelMaxX, 0, "red");
		}

		// create the target area
		game.targetSprite = new a_2(targetX - game.targetTextureRegion.b()/2, targetY - game.targetTextureRegion.c(), game.targetTextureRegion, game.m());
		// The sprite above is centred on targetX with its bottom on targetY. For a 128x64 region
		// that gives (3336, 436).
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);

		// create the container
		game.containerSprite = new a_2(targetX - (64/2), targetY - (64+24), game.containerTextureRegion, game.m());
		// The 64 px container is centred on targetX with its bottom 24 px above targetY: (3368,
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
		// Only the floor body is tagged "ground". The roof and left bodies get no user data.
		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, groundFixtureDef);
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, groundFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, groundFixtureDef);
	}

	private void createWaste(){
		// create the waste
		game.wasteSprite = new org.andengine.c.e.d(250,450, game.wasteTextureRegion, game.m());
		// The waste starts at (250,450), and its body is tagged "waste".
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite,
				BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);

		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);

	}




	/**
	 * Index 0 always holds the empty slot button, and indices 1 to 5 depend on the equipment branch.
	 * List.add(index, …) inserts and shifts, so the items land at these indices only when both
	 * lists start empty.
	 */
	private void addToolbarButtons() {

		// create the toolbar buttons
		// add the empty slot button to the toolbar buttons
		game.toolbarButtons.add(0, game.emptySlotButton);
		// and to the active toolbar buttons
		game.activeToolbarButtons.add(0, game.emptySlotButton);


		if (game.isMultiTrac() && game.isLevelCompleted("world1", 103)) { // add equipment powerups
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
