/*
 * Builds one fixed level into a shared game controller. build() sets the level bounds on the
 * controller, then runs the setup steps in a set order: walls, physics objects, a dirt block grid,
 * the terrain outline with enemies and target, signs, and finally the toolbar. The steps share
 * state through the controller and through the fields rightX, baseY and heightDelta, which
 * createTerrain sets and createDecorations reads. createTerrain and registerLayers both branch on
 * the same test (isMultiTrac and a completed "world1" level 118), so the enemy setup and the
 * toolbar items change together.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelBuilder2 {
	/**
	 * Set by createTerrain to levelMaxX - 200, which is 4300 with the 4500 from build();
	 * createDecorations reads it, so it is still 0 if createTerrain has not run.
	 */
	private float rightX;
	private float baseY;
	/**
	 * Set in createTerrain to 500 - baseY, which is 200, so baseY + heightDelta lands on the 500
	 * ground height used elsewhere in the outline.
	 */
	private float heightDelta;
	/**
	 * This builder's own spawner, used only by placeBlocks; it gets the controller through setGame
	 * before its first spawn.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private final float unitScale = 1 / 32f;

	// Top left corner of the dirt block grid
	private float startX = 205f, startY = 525f;

	// Controller
	private myGameController controller;


	/**
	 * Only stores the controller; nothing is created until build() is called.
	 */
	public LevelBuilder2(myGameController controller) {
		this.controller = controller;
	}

	/**
	 * The bounds must be set before createBoundaries, which sizes the walls from levelMaxX and
	 * levelMaxY. createTerrain must run before createDecorations because the end goal sign is
	 * placed from rightX. placeBlocks(true) spawns the full grid of 32 blocks.
	 */
	public void build() {
		controller.levelFlag = false;
		controller.levelMinX = 0f;
		controller.levelMaxX = 4500f;
		controller.levelMinY = 0f;
		controller.levelMaxY = 720f;
		createBoundaries();
		createObjects();
		placeBlocks(true);
		createTerrain();
		createDecorations();
		registerLayers();
	}

	private void createTerrain() {

		// With levelMaxX 4500 this gives 4300; the target, container, end sign and right-hand
		// outline points are all placed relative to it.
		rightX = controller.levelMaxX - 200f;
		baseY = 300f;
		heightDelta = 500f - baseY;

		// Vertices go left to right. The outline drops to terrainBottomY between x 550 and 1000 and
		// between 3000 and 3300. Example end points: (rightX - 150, baseY - 50 + heightDelta) is
		// (4150, 450), and (rightX + 50, baseY + 8 - heightDelta / 2) is (4350, 208).
		Vector2[] groundPoints = { new Vector2(100, 500),
				new Vector2(200, 500), new Vector2(200, 600),
				new Vector2(360, 600), new Vector2(360, 500),
				new Vector2(500, 500), new Vector2(500, 350),

				new Vector2(540, 350), new Vector2(540, 400),
				new Vector2(502, 448), new Vector2(560, 420),
				new Vector2(570, 425), new Vector2(550, controller.terrainBottomY),

				new Vector2(1000, controller.terrainBottomY), new Vector2(1000, 500),
				new Vector2(1100, 600), new Vector2(1080, 425),
				new Vector2(1090, 420), new Vector2(1148, 448),
				new Vector2(1110, 400), new Vector2(1200, 400),

				new Vector2(2000, 500),

				new Vector2(2200, 500),

				new Vector2(3000, 300), new Vector2(3000, controller.terrainBottomY),

				new Vector2(3300, controller.terrainBottomY),

				new Vector2(3300, 500),

				new Vector2(rightX - 200, 500),

				new Vector2(rightX - 150, baseY - 50 + heightDelta),

				new Vector2(rightX, baseY + heightDelta),
				new Vector2(rightX + 50, baseY - 50 + heightDelta + 50),
				new Vector2(rightX + 20, 395), new Vector2(rightX + 30, 390),
				new Vector2(rightX + 88, 418), new Vector2(rightX + 50, 370),
				new Vector2(rightX + 50, baseY + 8 - heightDelta / 2),

				new Vector2(rightX + 140, baseY - 10 - heightDelta / 2),
				new Vector2(rightX + 120, baseY - 50 - heightDelta / 2),
				new Vector2(rightX + 130, baseY - 100 - heightDelta / 2),

				new Vector2(controller.levelMaxX, 0), new Vector2(controller.levelMaxX, controller.cameraHeight) };

		TerrainBuilder terrainBuilder = new TerrainBuilder(controller);

		// Build the terrain from the outline
		controller.groundTerrain = terrainBuilder.createTerrain(groundPoints);

		// registerLayers repeats this test, so the one-red-one-yellow setup here always comes with
		// the unlocked fourth and fifth toolbar items.
		if (controller.isMultiTrac() && controller.isLevelCompleted("world1", 118)) {
			// Each array is sized to the number of placeColoredMarker calls for that colour below. One red
			// and one yellow enemy are spawned, both at (-101, -100).
			controller.redMarkers = new Vector2[1];
			controller.yellowMarkers = new Vector2[1];

			// Place a red enemy
			controller.placeColoredMarker(-101f, -100f, 0, "red");

			// Place a yellow enemy
			controller.placeColoredMarker(-101f, -100f, 0, "yellow");

			// These three blocks go through the controller's spawner, not this builder's
			// dirtSpawner field, at x 10, 60 and 110, all at y 300.
			controller.dirtSpawner.spawnDirtAt(10, 300);
			controller.dirtSpawner.spawnDirtAt(60, 300);
			controller.dirtSpawner.spawnDirtAt(110, 300);

		} else {
			// There are two slots for the two red spawns. Their third arguments, 0 and 1, match
			// these slots. yellowMarkers is not assigned on this path.
			controller.redMarkers = new Vector2[2];

			// In any other level, spawn two red enemies
			controller.placeColoredMarker(750f, 800f, 0, "red");
			// The second argument here is derived: rightX - 300 is 4000 with the default bounds.
			controller.placeColoredMarker(1050f, rightX - 300f, 1, "red");

		}

		// Finish level target
		controller.targetSprite = new a_2(rightX - (controller.targetTextureRegion.b() / 2f), baseY
				- controller.targetTextureRegion.c(), controller.targetTextureRegion, controller.m());

		controller.targetSprite.a("target");
		controller.scene.b(controller.targetSprite);
		controller.targetSprite.a(200l);

		// The container sits at (rightX - 32, baseY - 88), which is (4268, 212) with rightX 4300
		// and baseY 300.
		controller.containerSprite = new a_2(rightX - 32f, baseY - 88f, controller.containerTextureRegion,
				controller.m());
		controller.containerSprite.a("container");
		controller.scene.b(controller.containerSprite);

	}

	/**
	 * Each rectangle is tracked in boundaryShapes and then given a static body built with one
	 * shared fixture definition.
	 */
	private void createBoundaries() {
		// This reads the levelMaxX and levelMaxY that build() sets first. With levelMaxY 720, the
		// ground strip lies at y 1720.
		controller.prepareLevel();

		// Create three boundary rectangles
		org.andengine.c.b.c groundGameLevelBorder = new org.andengine.c.b.c(
				0f, controller.levelMaxY + 1000, controller.levelMaxX, 2f,
				controller.m());
		controller.boundaryShapes.add(groundGameLevelBorder);
		org.andengine.c.b.c roofGameLevelBorder = new org.andengine.c.b.c(
				0f, 0f, controller.levelMaxX, 2f,
				controller.m());
		controller.boundaryShapes.add(roofGameLevelBorder);
		// The wall height is fixed at 720 rather than read from levelMaxY; the two match only
		// while build() sets levelMaxY to 720.
		org.andengine.c.b.c leftGameLevelBorder = new org.andengine.c.b.c(
				0f, 0f, 2f, 720f,
				controller.m());
		controller.boundaryShapes.add(leftGameLevelBorder);

		// Fix the rectangles to the physics world
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0f,
				0f, 0.5f);

		// Make walls...
		org.andengine.d.a.a.d.a(controller.physicsWorld, groundGameLevelBorder,
				BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		// Only the ground body receives user data ("ground"); the roof and left wall bodies carry
		// none.
		org.andengine.d.a.a.d.a(controller.physicsWorld, roofGameLevelBorder,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(controller.physicsWorld, leftGameLevelBorder,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	/**
	 * Each object follows the same steps: make a sprite, create a dynamic body for it, register
	 * the sprite with its body in the physics world, then add the sprite to the scene. The waste
	 * body goes through the controller's createSpriteBody and is tagged "waste" through
	 * setUserData; boxes and beams use the library factories and get no user data.
	 */
	private void createObjects() {

		// Add OBJECTS

		// Add the waste object
		controller.wasteSprite = new org.andengine.c.e.d(125f, 475f, controller.wasteTextureRegion,
				controller.m());
		Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite,
				BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
		wasteBody.setUserData("waste");
		controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite,
				wasteBody, true, true));
		controller.scene.b(controller.wasteSprite);

		// Add some garbage boxes
		org.andengine.c.e.d box1 = new org.andengine.c.e.d(200f, 500f,
				controller.boxRegion, controller.m());

		// The garbage boxes use a different body factory from the beams below.
		Body boxBody1 = org.andengine.d.a.a.d.b(controller.physicsWorld, box1,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(box1, boxBody1, true, true));
		controller.scene.b(box1);

		org.andengine.c.e.d box2 = new org.andengine.c.e.d(300f, 500f,
				controller.boxRegion, controller.m());

		Body boxBody2 = org.andengine.d.a.a.d.b(controller.physicsWorld, box2,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(box2, boxBody2, true, true));
		controller.scene.b(box2);

		// Add some beams
		org.andengine.c.e.d beam1 = new org.andengine.c.e.d(100f, 500f,
				controller.beamTextureRegion, controller.m());

		Body beamBody1 = org.andengine.d.a.a.d.a(controller.physicsWorld, beam1,
				BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(beam1, beamBody1, true, true));
		// Keeps the body at its world centre and sets its angle to 1.553343 radians, about 89
		// degrees, so each beam stands almost upright. Beams 2 to 5 below repeat the same step.
		beamBody1.setTransform(beamBody1.getWorldCenter(),
				1.553343f);
		controller.scene.b(beam1);

		org.andengine.c.e.d beam2 = new org.andengine.c.e.d(250f, 500f,
				controller.beamTextureRegion, controller.m());

		Body beamBody2 = org.andengine.d.a.a.d.a(controller.physicsWorld, beam2,
				BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(beam2, beamBody2, true, true));
		beamBody2.setTransform(beamBody2.getWorldCenter(),
				1.553343f);
		controller.scene.b(beam2);

		org.andengine.c.e.d beam3 = new org.andengine.c.e.d(900f, 400f,
				controller.beamTextureRegion, controller.m());

		Body beamBody3 = org.andengine.d.a.a.d.a(controller.physicsWorld, beam3,
				BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(beam3, beamBody3, true, true));
		beamBody3.setTransform(beamBody3.getWorldCenter(),
				1.553343f);
		controller.scene.b(beam3);

		org.andengine.c.e.d beam4 = new org.andengine.c.e.d(950f, 400f,
				controller.beamTextureRegion, controller.m());

		Body beamBody4 = org.andengine.d.a.a.d.a(controller.physicsWorld, beam4,
				BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(beam4, beamBody4, true, true));
		beamBody4.setTransform(beamBody4.getWorldCenter(),
				1.553343f);
		controller.scene.b(beam4);

		// This beam is near the right end, 100 left of rightX (4300), not near the start area like
		// the others.
		org.andengine.c.e.d beam5 = new org.andengine.c.e.d(4200f, 300f,
				controller.beamTextureRegion, controller.m());

		Body beamBody5 = org.andengine.d.a.a.d.a(controller.physicsWorld, beam5,
				BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(beam5, beamBody5, true, true));
		beamBody5.setTransform(beamBody5.getWorldCenter(),
				1.553343f);
		controller.scene.b(beam5);
	}

	/**
	 * Spawns a grid of 20-unit steps from (startX, startY) = (205, 525): four rows at y 525, 545,
	 * 565 and 585. Columns x 205 to 265 always appear; columns 285 to 345 only when fullSpawn is
	 * true, giving 16 or 32 blocks. fullSpawn is a boxed Boolean, so passing null throws a
	 * NullPointerException at the first if.
	 */
	private void placeBlocks(Boolean fullSpawn) {


		// Must come before any spawnDirtAt call so the spawner has the controller to add blocks
		// to.
		dirtSpawner.setGame(controller);

		dirtSpawner.spawnDirtAt(startX + 0f, startY + 0f);
		dirtSpawner.spawnDirtAt(startX + 20f, startY + 0f);
		dirtSpawner.spawnDirtAt(startX + 40f, startY + 0f);
		dirtSpawner.spawnDirtAt(startX + 60f, startY + 0f);
		if (fullSpawn) {
			dirtSpawner.spawnDirtAt(startX + 80f, startY + 0f);
			dirtSpawner.spawnDirtAt(startX + 100f, startY + 0f);
			dirtSpawner.spawnDirtAt(startX + 120f, startY + 0f);
			dirtSpawner.spawnDirtAt(startX + 140f, startY + 0f);
		}

		dirtSpawner.spawnDirtAt(startX + 0f, startY + 20f);
		dirtSpawner.spawnDirtAt(startX + 20f, startY + 20f);
		dirtSpawner.spawnDirtAt(startX + 40f, startY + 20f);
		dirtSpawner.spawnDirtAt(startX + 60f, startY + 20f);
		if (fullSpawn) {
			dirtSpawner.spawnDirtAt(startX + 80f, startY + 20f);
			dirtSpawner.spawnDirtAt(startX + 100f, startY + 20f);
			dirtSpawner.spawnDirtAt(startX + 120f, startY + 20f);
			dirtSpawner.spawnDirtAt(startX + 140f, startY + 20f);
		}

		dirtSpawner.spawnDirtAt(startX + 0f, startY + 40f);
		dirtSpawner.spawnDirtAt(startX + 20f, startY + 40f);
		dirtSpawner.spawnDirtAt(startX + 40f, startY + 40f);
		dirtSpawner.spawnDirtAt(startX + 60f, startY + 40f);
		if (fullSpawn) {
			dirtSpawner.spawnDirtAt(startX + 80f, startY + 40f);
			dirtSpawner.spawnDirtAt(startX + 100f, startY + 40f);
			dirtSpawner.spawnDirtAt(startX + 120f, startY + 40f);
			dirtSpawner.spawnDirtAt(startX + 140f, startY + 40f);
		}

		dirtSpawner.spawnDirtAt(startX + 0f, startY + 60f);
		dirtSpawner.spawnDirtAt(startX + 20f, startY + 60f);
		dirtSpawner.spawnDirtAt(startX + 40f, startY + 60f);
		dirtSpawner.spawnDirtAt(startX + 60f, startY + 60f);
		if (fullSpawn) {
			dirtSpawner.spawnDirtAt(startX + 80f, startY + 60f);
			dirtSpawner.spawnDirtAt(startX + 100f, startY + 60f);
			dirtSpawner.spawnDirtAt(startX + 120f, startY + 60f);
			dirtSpawner.spawnDirtAt(startX + 140f, startY + 60f);
		}
	}

	/**
	 * The start sign is at (502, 394) and the mid goal sign at (1088, 394), both using fixed
	 * coordinates. The end sign is at (rightX + 30, 364), which is (4330, 364) after
	 * createTerrain, and the mid and end signs share goalSignTextureRegion.
	 */
	private void createDecorations() {

		// Decorations
		org.andengine.c.e.d startSign = new org.andengine.c.e.d(502f, 394f,
				controller.startSignTextureRegion, controller.m());
		controller.scene.b(startSign);

		org.andengine.c.e.d goalSign = new org.andengine.c.e.d(1088f, 394f,
				controller.goalSignTextureRegion, controller.m());
		controller.scene.b(goalSign);

		org.andengine.c.e.d endGoalSign = new org.andengine.c.e.d(rightX + 30, 364f,
				controller.goalSignTextureRegion, controller.m());
		controller.scene.b(endGoalSign);

	}

	/**
	 * Fills slots 0 to 5 of toolbarButtons, then copies slots 1 to 5 into activeToolbarButtons and
	 * the hud. The indexed adds line up with these slot numbers only while both lists start empty.
	 */
	private void registerLayers() {

		// The base layer takes index 0 in both lists but is not added to hud by the loop
		// below, which starts at 1.
		controller.toolbarButtons.add(0, controller.emptySlotButton);
		controller.activeToolbarButtons.add(0, controller.emptySlotButton);

		// Completing the check unlocks the fourth and fifth items; otherwise their locked variants
		// fill the same slots, so the loop below always finds five entries at indexes 1 to 5.
		if (controller.isMultiTrac() && controller.isLevelCompleted("world1", 118)) {
			controller.toolbarButtons.add(1, controller.firstItemSprite);
			controller.toolbarButtons.add(2, controller.secondItemSprite);
			controller.toolbarButtons.add(3, controller.thirdItemSprite);
			controller.toolbarButtons.add(4, controller.fourthItemSprite);
			controller.toolbarButtons.add(5, controller.fifthItemSprite);
		} else {
			controller.toolbarButtons.add(1, controller.firstItemSprite);
			controller.toolbarButtons.add(2, controller.secondItemSprite);
			controller.toolbarButtons.add(3, controller.thirdItemSprite);
			controller.toolbarButtons.add(4, controller.lockedFourthItemSprite);
			controller.toolbarButtons.add(5, controller.lockedFifthItemSprite);
		}

		// Register it with the engine

		for (int i = 1; i < 6; i++) {

			// Register layer with engine
			controller.hud.b(controller.toolbarButtons.get(i));

			// Register layer as a touch area
			controller.hud.a(controller.toolbarButtons.get(i));

			// Add to the layers list
			controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));

		}

	}

}
