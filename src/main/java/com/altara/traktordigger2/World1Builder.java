package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds the first, non-scrolling level into the shared controller: boundary walls, a waste body,
 * 36 loose blocks, terrain, target, container and the tool bar. Every step adds to the
 * controller's scene, physics world and lists, so calling build twice on one controller creates
 * everything twice.
 */
public class World1Builder {

	private myGameController game;
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private float spawnX = 505f;
	private float spawnY = 425f;
	private float rightWallX;
	private float groundY;
	private float wallOffset;

	public World1Builder(myGameController g) {
		game=g;
	}

	/**
	 * Objects are created before the layout, so the waste and the blocks are handed to the scene
	 * before the target and container sprites are.
	 */
	public void build() {
		game.levelFlag=false;

		createBounds();
		createObjects();
		createLayout();
		populateInventory();
	}

	private void createLayout() {
		// These bounds are fixed at 1280 by 720. rightWallX is derived from levelMaxX just below,
		// so they must be set first.
		game.levelMinX = 0;
		game.levelMaxX = 1280;
		game.levelMinY = 0;
		game.levelMaxY = 720;

		// With levelMaxX at 1280, rightWallX is 1080.
		rightWallX = (game.levelMaxX-200);
		groundY = 450;
		wallOffset = 50;

		// With the values above the outline is (0,0), (200,500), (1080,500), (1130,410),
		// (1130,285), (1280,0), (1280,720). For example 450 - 90 + 50 = 410 and 450 - 140 - 25 =
		// 285. Changing groundY or wallOffset moves the last three wall points.
		Vector2[] points = { 
				new Vector2(0,0), 
				new Vector2(200,500), 
				new Vector2(rightWallX,groundY+wallOffset),
				new Vector2(rightWallX+50,groundY-90+wallOffset),
				new Vector2(rightWallX+50,groundY-140-wallOffset/2),
				new Vector2(game.levelMaxX,0), 
				new Vector2(game.levelMaxX,720) 
		};

		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		game.groundTerrain = terrainBuilder.createTerrain(points);

		// The same condition with the same arguments decides the tool set in populateInventory.
		// Keep the two in step so the layout and the tools belong to the same mode.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 199)) {
			// Each array gets one slot, matching the single placeColoredMarker call per colour that follows
			// with 0 as its third argument.
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			// This range lies at x -101 to -100, left of levelMinX 0.
			game.placeColoredMarker(-101f, -100f, 0, "red");
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
			// Spawn points are added only in bonus mode: three of them, 50 apart at x 10, 60 and
			// 110, all at y 300.
			game.dirtSpawner.spawnDirtAt(10f, 300f);
			game.dirtSpawner.spawnDirtAt(60f, 300f);
			game.dirtSpawner.spawnDirtAt(110f, 300f);
		} else {
			// Outside bonus mode only the yellow array is replaced; redMarkers keeps whatever it
			// held before this call.
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
		}


		// The position is computed from rightWallX and groundY, so moving the wall or the ground
		// moves the target with it.
		game.targetSprite = new a_2(rightWallX-game.targetTextureRegion.b()/2, groundY-game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);

		// With the defaults this lands at (1048, 362), from 1080 - 32 and 450 - 88.
		game.containerSprite = new a_2(rightWallX-32, groundY-88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}

	private void createBounds() {

		game.prepareLevel();

		// The floor sits 1000 past levelMaxY and spans levelMaxX at a thickness of 2. Both
		// values are read from the controller at the moment this runs.
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);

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

	private void createObjects() {

		// The waste is the only body in this method that gets user data. It uses its own fixture
		// def, while all blocks share objectFixtureDef.
		game.wasteSprite = new org.andengine.c.e.d(500, 450, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		Body bodyTwo = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		bodyTwo.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, bodyTwo, true, true));
		game.scene.b(game.wasteSprite);

		// Thirty-six blocks follow, on a 50-unit grid from x 300 to 700 and y 200 to 450, with
		// some rows offset by 30. Several start close enough to touch, so the physics step may
		// move them apart before play.
		org.andengine.c.e.d pSceneSprite = new org.andengine.c.e.d(300, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody = game.createSpriteBody(game.physicsWorld, pSceneSprite, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite, pSceneBody, true, true));
		game.scene.b(pSceneSprite);

		org.andengine.c.e.d pSceneSprite2 = new org.andengine.c.e.d(350, 330, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody2 = game.createSpriteBody(game.physicsWorld, pSceneSprite2, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite2, pSceneBody2, true, true));
		// The angle is in radians, so -π/4 is -45 degrees. The position passed is the body's
		// current world center, which leaves the body in place only when that center is its
		// origin.
		pSceneBody2.setTransform(pSceneBody2.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(pSceneSprite2);

		org.andengine.c.e.d pSceneSprite3 = new org.andengine.c.e.d(400, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody3 = game.createSpriteBody(game.physicsWorld, pSceneSprite3, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite3, pSceneBody3, true, true));
		// Neighbouring tilted blocks use opposite signs, so they lean in opposite directions.
		pSceneBody3.setTransform(pSceneBody3.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(pSceneSprite3);

		org.andengine.c.e.d pSceneSprite4 = new org.andengine.c.e.d(300, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody4 = game.createSpriteBody(game.physicsWorld, pSceneSprite4, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite4, pSceneBody4, true, true));
		game.scene.b(pSceneSprite4);

		org.andengine.c.e.d pSceneSprite5 = new org.andengine.c.e.d(350, 430, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody5 = game.createSpriteBody(game.physicsWorld, pSceneSprite5, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite5, pSceneBody5, true, true));
		pSceneBody5.setTransform(pSceneBody5.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(pSceneSprite5);

		org.andengine.c.e.d pSceneSprite6 = new org.andengine.c.e.d(400, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody6 = game.createSpriteBody(game.physicsWorld, pSceneSprite6, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite6, pSceneBody6, true, true));
		pSceneBody6.setTransform(pSceneBody6.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(pSceneSprite6);

		org.andengine.c.e.d pSceneSprite7 = new org.andengine.c.e.d(450, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody7 = game.createSpriteBody(game.physicsWorld, pSceneSprite7, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite7, pSceneBody7, true, true));
		game.scene.b(pSceneSprite7);

		org.andengine.c.e.d pSceneSprite8 = new org.andengine.c.e.d(500, 330, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody8 = game.createSpriteBody(game.physicsWorld, pSceneSprite8, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite8, pSceneBody8, true, true));
		pSceneBody8.setTransform(pSceneBody8.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(pSceneSprite8);

		org.andengine.c.e.d pSceneSprite9 = new org.andengine.c.e.d(550, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody9 = game.createSpriteBody(game.physicsWorld, pSceneSprite9, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite9, pSceneBody9, true, true));
		pSceneBody9.setTransform(pSceneBody9.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(pSceneSprite9);

		org.andengine.c.e.d pSceneSprite10 = new org.andengine.c.e.d(450, 200, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody10 = game.createSpriteBody(game.physicsWorld, pSceneSprite10, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite10, pSceneBody10, true, true));
		game.scene.b(pSceneSprite10);

		org.andengine.c.e.d pSceneSprite11 = new org.andengine.c.e.d(500, 230, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody11 = game.createSpriteBody(game.physicsWorld, pSceneSprite11, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite11, pSceneBody11, true, true));
		pSceneBody11.setTransform(pSceneBody11.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(pSceneSprite11);

		org.andengine.c.e.d pSceneSprite12 = new org.andengine.c.e.d(550, 200, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody12 = game.createSpriteBody(game.physicsWorld, pSceneSprite12, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite12, pSceneBody12, true, true));
		pSceneBody12.setTransform(pSceneBody12.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(pSceneSprite12);

		org.andengine.c.e.d pSceneSprite13 = new org.andengine.c.e.d(600, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody13 = game.createSpriteBody(game.physicsWorld, pSceneSprite13, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite13, pSceneBody13, true, true));
		game.scene.b(pSceneSprite13);

		org.andengine.c.e.d pSceneSprite14 = new org.andengine.c.e.d(650, 330, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody14 = game.createSpriteBody(game.physicsWorld, pSceneSprite14, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite14, pSceneBody14, true, true));
		pSceneBody14.setTransform(pSceneBody14.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(pSceneSprite14);

		org.andengine.c.e.d pSceneSprite15 = new org.andengine.c.e.d(700, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody15 = game.createSpriteBody(game.physicsWorld, pSceneSprite15, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite15, pSceneBody15, true, true));
		pSceneBody15.setTransform(pSceneBody15.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(pSceneSprite15);

		org.andengine.c.e.d pSceneSprite16 = new org.andengine.c.e.d(600, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody16 = game.createSpriteBody(game.physicsWorld, pSceneSprite16, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite16, pSceneBody16, true, true));
		game.scene.b(pSceneSprite16);

		org.andengine.c.e.d pSceneSprite17 = new org.andengine.c.e.d(650, 430, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody17 = game.createSpriteBody(game.physicsWorld, pSceneSprite17, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite17, pSceneBody17, true, true));
		pSceneBody17.setTransform(pSceneBody17.getWorldCenter(), (float) (-Math.PI/4));
		game.scene.b(pSceneSprite17);

		org.andengine.c.e.d pSceneSprite18 = new org.andengine.c.e.d(700, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody18 = game.createSpriteBody(game.physicsWorld, pSceneSprite18, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite18, pSceneBody18, true, true));
		pSceneBody18.setTransform(pSceneBody18.getWorldCenter(), (float) (Math.PI/4));
		game.scene.b(pSceneSprite18);

		org.andengine.c.e.d pSceneSprite19 = new org.andengine.c.e.d(300, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody19 = game.createSpriteBody(game.physicsWorld, pSceneSprite19, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite19, pSceneBody19, true, true));
		game.scene.b(pSceneSprite19);

		org.andengine.c.e.d pSceneSprite20 = new org.andengine.c.e.d(350, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody20 = game.createSpriteBody(game.physicsWorld, pSceneSprite20, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite20, pSceneBody20, true, true));
		game.scene.b(pSceneSprite20);

		org.andengine.c.e.d pSceneSprite21 = new org.andengine.c.e.d(400, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody21 = game.createSpriteBody(game.physicsWorld, pSceneSprite21, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite21, pSceneBody21, true, true));
		game.scene.b(pSceneSprite21);

		org.andengine.c.e.d pSceneSprite22 = new org.andengine.c.e.d(300, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody22 = game.createSpriteBody(game.physicsWorld, pSceneSprite22, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite22, pSceneBody22, true, true));
		game.scene.b(pSceneSprite22);

		org.andengine.c.e.d pSceneSprite23 = new org.andengine.c.e.d(350, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody23 = game.createSpriteBody(game.physicsWorld, pSceneSprite23, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite23, pSceneBody23, true, true));
		game.scene.b(pSceneSprite23);

		org.andengine.c.e.d pSceneSprite24 = new org.andengine.c.e.d(400, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody24 = game.createSpriteBody(game.physicsWorld, pSceneSprite24, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite24, pSceneBody24, true, true));
		game.scene.b(pSceneSprite24);

		org.andengine.c.e.d pSceneSprite25 = new org.andengine.c.e.d(450, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody25 = game.createSpriteBody(game.physicsWorld, pSceneSprite25, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite25, pSceneBody25, true, true));
		game.scene.b(pSceneSprite25);

		org.andengine.c.e.d pSceneSprite26 = new org.andengine.c.e.d(500, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody26 = game.createSpriteBody(game.physicsWorld, pSceneSprite26, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite26, pSceneBody26, true, true));
		game.scene.b(pSceneSprite26);

		org.andengine.c.e.d pSceneSprite27 = new org.andengine.c.e.d(550, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody27 = game.createSpriteBody(game.physicsWorld, pSceneSprite27, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite27, pSceneBody27, true, true));
		game.scene.b(pSceneSprite27);

		org.andengine.c.e.d pSceneSprite28 = new org.andengine.c.e.d(450, 250, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody28 = game.createSpriteBody(game.physicsWorld, pSceneSprite28, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite28, pSceneBody28, true, true));
		game.scene.b(pSceneSprite28);

		org.andengine.c.e.d pSceneSprite29 = new org.andengine.c.e.d(500, 200, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody29 = game.createSpriteBody(game.physicsWorld, pSceneSprite29, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite29, pSceneBody29, true, true));
		game.scene.b(pSceneSprite29);

		org.andengine.c.e.d pSceneSprite30 = new org.andengine.c.e.d(550, 250, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody30 = game.createSpriteBody(game.physicsWorld, pSceneSprite30, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite30, pSceneBody30, true, true));
		game.scene.b(pSceneSprite30);

		org.andengine.c.e.d pSceneSprite31 = new org.andengine.c.e.d(600, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody31 = game.createSpriteBody(game.physicsWorld, pSceneSprite31, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite31, pSceneBody31, true, true));
		game.scene.b(pSceneSprite31);

		org.andengine.c.e.d pSceneSprite32 = new org.andengine.c.e.d(650, 300, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody32 = game.createSpriteBody(game.physicsWorld, pSceneSprite32, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite32, pSceneBody32, true, true));
		game.scene.b(pSceneSprite32);

		org.andengine.c.e.d pSceneSprite33 = new org.andengine.c.e.d(700, 350, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody33 = game.createSpriteBody(game.physicsWorld, pSceneSprite33, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite33, pSceneBody33, true, true));
		game.scene.b(pSceneSprite33);

		org.andengine.c.e.d pSceneSprite34 = new org.andengine.c.e.d(600, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody34 = game.createSpriteBody(game.physicsWorld, pSceneSprite34, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite34, pSceneBody34, true, true));
		game.scene.b(pSceneSprite34);

		org.andengine.c.e.d pSceneSprite35 = new org.andengine.c.e.d(650, 400, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody35 = game.createSpriteBody(game.physicsWorld, pSceneSprite35, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite35, pSceneBody35, true, true));
		game.scene.b(pSceneSprite35);

		org.andengine.c.e.d pSceneSprite36 = new org.andengine.c.e.d(700, 450, game.boxTextureRegion, game.getVertexBufferObjectManager());
		Body pSceneBody36 = game.createSpriteBody(game.physicsWorld, pSceneSprite36, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(pSceneSprite36, pSceneBody36, true, true));
		game.scene.b(pSceneSprite36);
	}

	/**
	 * Tools are inserted by index in order 0 to 5. Any entries already in the list are pushed past
	 * index 5, so the loop below always reads the five tools inserted here.
	 */
	private void populateInventory() {
		// Index 0 is always a valid insertion point, even when the list is empty.
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 199)) {
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else {
			// In this mode slot 1 holds emptySlotButton again, the same object as slot 0.
			game.toolbarButtons.add(1, game.emptySlotButton);
			game.toolbarButtons.add(2, game.normalSecondButton);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.lockedFourthItemSprite);
			game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}

		// The loop covers slots 1 to 5 only; slot 0 is not passed to the hud here.
		for (int i=1;i<6;i++) {
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			// add(i, ...) needs the list to hold at least i entries. That holds because slot 0 and
			// each earlier slot were inserted first.
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
}
