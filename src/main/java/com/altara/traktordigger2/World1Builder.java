/*
 * Builds one fixed level into the shared myGameController. It creates static boundary bodies, a
 * waste body and 36 dynamic boxes, a terrain outline with target and container sprites, and the
 * toolbar. build() runs four private steps in a set order, and each step writes into fields on
 * game such as boundaryShapes, physicsWorld, scene, groundTerrain, redMarkers, yellowMarkers and
 * toolbarButtons. createLayout and populateInventory each test game.isMultiTrac() and
 * game.isLevelCompleted("world1", 199) to choose the markers, dirt and toolbar set. rightWallX,
 * groundY and wallOffset are assigned in createLayout and read only there.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class World1Builder {

	/**
	 * Controller that every step reads from and writes into; the physics world, scene, hud,
	 * markers and toolbar lists are all reached through it.
	 */
	private myGameController game;
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private float spawnX = 505f;
	private float spawnY = 425f;
	/**
	 * These three stay at the float default of 0 until createLayout assigns them at its start.
	 */
	private float rightWallX;
	private float groundY;
	private float wallOffset;

	/**
	 * Only stores the controller; the level bounds for this level are assigned later, in
	 * createLayout, not here.
	 */
	public World1Builder(myGameController g) {
		game=g;
	}

	public void build() {
		game.levelFlag=false;

		// Order matters: createBounds calls game.prepareLevel() and then reads levelMaxX and
		// levelMaxY, which createLayout assigns only afterwards. The walls are therefore sized
		// from the controller's values at that moment, not from the 1280 by 720 set later.
		createBounds();
		// The waste and boxes are created before the terrain exists, and the toolbar is filled
		// last.
		createObjects();
		createLayout();
		populateInventory();
	}

	/**
	 * Sets the level extent, builds the terrain from seven points, then places markers, optional
	 * dirt, and the target and container sprites relative to rightWallX and groundY.
	 */
	private void createLayout() {
		// These bounds are fixed at 1280 by 720. rightWallX is derived from levelMaxX just below,
		// so they must be set first.
		game.levelMinX = 0;
		game.levelMaxX = 1280;
		game.levelMinY = 0;
		game.levelMaxY = 720;

		// With levelMaxX at 1280, rightWallX is 1080.
		rightWallX = (game.levelMaxX-200);
		// groundY 450 plus wallOffset 50 puts the point at the wall's foot at y 500, the same y as
		// the second terrain point.
		groundY = 450;
		wallOffset = 50;

		// Traced with rightWallX 1080, groundY 450 and wallOffset 50: (0,0), (200,500),
		// (1080,500), (1130,410), (1130,285), (1280,0), (1280,720); the 285 comes from 450-140-25.
		Vector2[] groundPoints = { 
				new Vector2(0,0), 
				new Vector2(200,500), 
				new Vector2(rightWallX,groundY+wallOffset),
				new Vector2(rightWallX+50,groundY-90+wallOffset),
				new Vector2(rightWallX+50,groundY-140-wallOffset/2),
				new Vector2(game.levelMaxX,0), 
				new Vector2(game.levelMaxX,720) 
		};

		// A new TerrainBuilder is made on each call, and its result replaces whatever
		// game.groundTerrain held.
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		game.groundTerrain = terrainBuilder.createTerrain(groundPoints);

		// populateInventory repeats this test with the same arguments, so the marker setup here
		// and the toolbar set there come from two separate evaluations.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 199)) {
			// Each array gets one slot, matching the single placeColoredMarker call per colour that follows
			// with 0 as its third argument.
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			// This range lies at x -101 to -100, left of levelMinX 0.
			game.placeColoredMarker(-101f, -100f, 0, "red");
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
			// Three dirt spawns 50 apart at x 10, 60 and 110, all at y 300, near the left end of
			// the level.
			game.dirtSpawner.spawnDirtAt(10f, 300f);
			game.dirtSpawner.spawnDirtAt(60f, 300f);
			game.dirtSpawner.spawnDirtAt(110f, 300f);
		} else {
			// Outside bonus mode only the yellow array is replaced; redMarkers keeps whatever it
			// held before this call.
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
		}


		// x is rightWallX less half of targetTextureRegion.b(), and y is groundY less
		// targetTextureRegion.c(); with rightWallX 1080 and b() returning 64, x would be 1048.
		game.targetSprite = new a_2(rightWallX-game.targetTextureRegion.b()/2, groundY-game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);

		// The container corner is a fixed offset from the wall: 1080-32 gives 1048 and 450-88
		// gives 362.
		game.containerSprite = new a_2(rightWallX-32, groundY-88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}

	/**
	 * Creates three static bodies from shapes that are also appended to game.boundaryShapes, so
	 * the shapes stay reachable after the method returns.
	 */
	private void createBounds() {

		// prepareLevel runs before any shape is added to boundaryShapes or any body to
		// physicsWorld.
		game.prepareLevel();

		// The floor sits 1000 past levelMaxY and spans levelMaxX at a thickness of 2. Both
		// values are read from the controller at the moment this runs.
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);

		// The roof runs along y 0 across levelMaxX, with the same thickness of 2 as the floor.
		org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);

		// Left
		org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0,0, 2, 720, game.getVertexBufferObjectManager());
		// The left wall's height is the literal 720, not levelMaxY.
		game.boundaryShapes.add(leftWall);

		// One fixture definition shared by all three walls
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// Only the floor's body gets user data. The roof and left bodies are not kept, so
		// nothing here tags them.
		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	/**
	 * Creates the waste and then 36 boxes. Each box goes through the same sequence: a sprite at
	 * fixed coordinates, a dynamic body from game.createSpriteBody with boxTextureRegion and
	 * objectFixtureDef, registration of the sprite and body with physicsWorld.a, an optional
	 * rotation, and finally scene.b with the sprite.
	 */
	private void createObjects() {

		// The waste is the only body in this method that gets user data. It uses its own fixture
		// def, while all blocks share objectFixtureDef.
		game.wasteSprite = new org.andengine.c.e.d(500, 450, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);

		// Boxes 1 to 18 form six groups of three: an unturned box at a base (x,y), one turned -45
		// degrees at (x+50,y+30), and one turned 45 degrees at (x+100,y). The bases are (300,300),
		// (300,400), (450,300), (450,200), (600,300) and (600,400).
		org.andengine.c.e.d box1 = new org.andengine.c.e.d(300, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody1 = game.createSpriteBody(game.physicsWorld, box1, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box1, boxBody1, true, true));
		game.scene.b(box1);

		org.andengine.c.e.d box2 = new org.andengine.c.e.d(350, 330, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody2 = game.createSpriteBody(game.physicsWorld, box2, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box2, boxBody2, true, true));
		// setTransform is given the body's current world centre as position and sets its angle to
		// -π/4, which is -45 degrees. It runs after the pair is registered, and the sprite itself
		// is not rotated here.
		boxBody2.setTransform(boxBody2.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(box2);

		org.andengine.c.e.d box3 = new org.andengine.c.e.d(400, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody3 = game.createSpriteBody(game.physicsWorld, box3, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box3, boxBody3, true, true));
		// +π/4 here, so the two turned boxes of each group lean opposite ways.
		boxBody3.setTransform(boxBody3.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(box3);

		org.andengine.c.e.d box4 = new org.andengine.c.e.d(300, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody4 = game.createSpriteBody(game.physicsWorld, box4, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box4, boxBody4, true, true));
		game.scene.b(box4);

		org.andengine.c.e.d box5 = new org.andengine.c.e.d(350, 430, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody5 = game.createSpriteBody(game.physicsWorld, box5, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box5, boxBody5, true, true));
		boxBody5.setTransform(boxBody5.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(box5);

		org.andengine.c.e.d box6 = new org.andengine.c.e.d(400, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody6 = game.createSpriteBody(game.physicsWorld, box6, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box6, boxBody6, true, true));
		boxBody6.setTransform(boxBody6.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(box6);

		org.andengine.c.e.d box7 = new org.andengine.c.e.d(450, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody7 = game.createSpriteBody(game.physicsWorld, box7, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box7, boxBody7, true, true));
		game.scene.b(box7);

		org.andengine.c.e.d box8 = new org.andengine.c.e.d(500, 330, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody8 = game.createSpriteBody(game.physicsWorld, box8, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box8, boxBody8, true, true));
		boxBody8.setTransform(boxBody8.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(box8);

		org.andengine.c.e.d box9 = new org.andengine.c.e.d(550, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody9 = game.createSpriteBody(game.physicsWorld, box9, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box9, boxBody9, true, true));
		boxBody9.setTransform(boxBody9.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(box9);

		org.andengine.c.e.d box10 = new org.andengine.c.e.d(450, 200, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody10 = game.createSpriteBody(game.physicsWorld, box10, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box10, boxBody10, true, true));
		game.scene.b(box10);

		org.andengine.c.e.d box11 = new org.andengine.c.e.d(500, 230, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody11 = game.createSpriteBody(game.physicsWorld, box11, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box11, boxBody11, true, true));
		boxBody11.setTransform(boxBody11.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(box11);

		org.andengine.c.e.d box12 = new org.andengine.c.e.d(550, 200, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody12 = game.createSpriteBody(game.physicsWorld, box12, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box12, boxBody12, true, true));
		boxBody12.setTransform(boxBody12.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(box12);

		org.andengine.c.e.d box13 = new org.andengine.c.e.d(600, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody13 = game.createSpriteBody(game.physicsWorld, box13, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box13, boxBody13, true, true));
		game.scene.b(box13);

		org.andengine.c.e.d box14 = new org.andengine.c.e.d(650, 330, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody14 = game.createSpriteBody(game.physicsWorld, box14, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box14, boxBody14, true, true));
		boxBody14.setTransform(boxBody14.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(box14);

		org.andengine.c.e.d box15 = new org.andengine.c.e.d(700, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody15 = game.createSpriteBody(game.physicsWorld, box15, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box15, boxBody15, true, true));
		boxBody15.setTransform(boxBody15.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(box15);

		org.andengine.c.e.d box16 = new org.andengine.c.e.d(600, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody16 = game.createSpriteBody(game.physicsWorld, box16, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box16, boxBody16, true, true));
		game.scene.b(box16);

		org.andengine.c.e.d box17 = new org.andengine.c.e.d(650, 430, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody17 = game.createSpriteBody(game.physicsWorld, box17, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box17, boxBody17, true, true));
		boxBody17.setTransform(boxBody17.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(box17);

		org.andengine.c.e.d box18 = new org.andengine.c.e.d(700, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody18 = game.createSpriteBody(game.physicsWorld, box18, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box18, boxBody18, true, true));
		boxBody18.setTransform(boxBody18.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(box18);

		// Boxes 19 to 36 are all unturned and reuse the same six bases, placed at (x,y+50),
		// (x+50,y) and (x+100,y+50); for base (300,300) that gives (300,350), (350,300) and
		// (400,350).
		org.andengine.c.e.d box19 = new org.andengine.c.e.d(300, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody19 = game.createSpriteBody(game.physicsWorld, box19, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box19, boxBody19, true, true));
		game.scene.b(box19);

		org.andengine.c.e.d box20 = new org.andengine.c.e.d(350, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody20 = game.createSpriteBody(game.physicsWorld, box20, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box20, boxBody20, true, true));
		game.scene.b(box20);

		org.andengine.c.e.d box21 = new org.andengine.c.e.d(400, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody21 = game.createSpriteBody(game.physicsWorld, box21, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box21, boxBody21, true, true));
		game.scene.b(box21);

		org.andengine.c.e.d box22 = new org.andengine.c.e.d(300, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody22 = game.createSpriteBody(game.physicsWorld, box22, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box22, boxBody22, true, true));
		game.scene.b(box22);

		org.andengine.c.e.d box23 = new org.andengine.c.e.d(350, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody23 = game.createSpriteBody(game.physicsWorld, box23, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box23, boxBody23, true, true));
		game.scene.b(box23);

		org.andengine.c.e.d box24 = new org.andengine.c.e.d(400, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody24 = game.createSpriteBody(game.physicsWorld, box24, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box24, boxBody24, true, true));
		game.scene.b(box24);

		org.andengine.c.e.d box25 = new org.andengine.c.e.d(450, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody25 = game.createSpriteBody(game.physicsWorld, box25, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box25, boxBody25, true, true));
		game.scene.b(box25);

		org.andengine.c.e.d box26 = new org.andengine.c.e.d(500, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody26 = game.createSpriteBody(game.physicsWorld, box26, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box26, boxBody26, true, true));
		game.scene.b(box26);

		org.andengine.c.e.d box27 = new org.andengine.c.e.d(550, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody27 = game.createSpriteBody(game.physicsWorld, box27, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box27, boxBody27, true, true));
		game.scene.b(box27);

		org.andengine.c.e.d box28 = new org.andengine.c.e.d(450, 250, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody28 = game.createSpriteBody(game.physicsWorld, box28, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box28, boxBody28, true, true));
		game.scene.b(box28);

		org.andengine.c.e.d box29 = new org.andengine.c.e.d(500, 200, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody29 = game.createSpriteBody(game.physicsWorld, box29, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box29, boxBody29, true, true));
		game.scene.b(box29);

		org.andengine.c.e.d box30 = new org.andengine.c.e.d(550, 250, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody30 = game.createSpriteBody(game.physicsWorld, box30, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box30, boxBody30, true, true));
		game.scene.b(box30);

		org.andengine.c.e.d box31 = new org.andengine.c.e.d(600, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody31 = game.createSpriteBody(game.physicsWorld, box31, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box31, boxBody31, true, true));
		game.scene.b(box31);

		org.andengine.c.e.d box32 = new org.andengine.c.e.d(650, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody32 = game.createSpriteBody(game.physicsWorld, box32, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box32, boxBody32, true, true));
		game.scene.b(box32);

		org.andengine.c.e.d box33 = new org.andengine.c.e.d(700, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody33 = game.createSpriteBody(game.physicsWorld, box33, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box33, boxBody33, true, true));
		game.scene.b(box33);

		org.andengine.c.e.d box34 = new org.andengine.c.e.d(600, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody34 = game.createSpriteBody(game.physicsWorld, box34, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box34, boxBody34, true, true));
		game.scene.b(box34);

		org.andengine.c.e.d box35 = new org.andengine.c.e.d(650, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody35 = game.createSpriteBody(game.physicsWorld, box35, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box35, boxBody35, true, true));
		game.scene.b(box35);

		org.andengine.c.e.d box36 = new org.andengine.c.e.d(700, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body boxBody36 = game.createSpriteBody(game.physicsWorld, box36, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(box36, boxBody36, true, true));
		game.scene.b(box36);
	}

	/**
	 * Fills toolbarButtons at indices 0 to 5 in turn, then passes indices 1 to 5 through the hud
	 * calls and copies them into activeToolbarButtons. Slot 0 holds emptySlotButton in both lists
	 * but never goes through hud.b or hud.a.
	 */
	private void populateInventory() {
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		// Same test as in createLayout; when it holds, slots 1 to 5 get the five unlocked item
		// sprites.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 199)) {
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else {
			// In this mode slot 1 holds emptySlotButton again, the same object as slot 0.
			game.toolbarButtons.add(1, game.emptySlotButton);
			// Only slot 3, thirdItemSprite, matches the other branch; slots 4 and 5 take the
			// locked variants.
			game.toolbarButtons.add(2, game.normalSecondButton);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.lockedFourthItemSprite);
			game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}

		// Indices 1 to 5 are the entries the branch above inserted, since each add went to the
		// next index. activeToolbarButtons receives them at the same indices after its index 0,
		// and each one first goes through hud.b and then hud.a.
		for (int i=1;i<6;i++) {
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
}
