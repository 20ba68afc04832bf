/*
 * Builds one level into a shared game controller. setupLevel sets the bounds and then creates the
 * static boundary bodies, the dynamic props with the tagged waste body, a grid of dirt tiles, the
 * terrain polygons with the target and container sprites, and finally the toolbar slots. Almost
 * every result is stored in the controller's fields and lists. This class keeps only its own dirt
 * spawner, the start point that anchors both the props and the tile grid, and the target point
 * that createTerrain computes and then reuses. The markers, the extra dirt and the toolbar items
 * that appear depend on isMultiTrac and on whether level 110 of "world1" is completed.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Each instance is tied to one controller passed to the constructor, and setupLevel is its only
 * public entry point.
 */
public class LevelSetup {
	private myGameController controller;
	/**
	 * Only placeTiles uses this spawner, and it receives the controller there through setGame. It
	 * is a separate object from controller.dirtSpawner, which createTerrain uses.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();

	/**
	 * Both the debris and the tile grid are placed from this anchor, so moving it shifts them
	 * together. With these values the first box sits at (610, 200) and the tile grid starts at
	 * (605, 225).
	 */
	private float startX = 605f;
	private float startY = 225f;
	/**
	 * createTerrain writes these before it builds the height map. The height map, the target
	 * sprite and the container sprite all read them.
	 */
	private float targetX;
	private float targetY;
	private float targetOffset;

	public LevelSetup(myGameController game) {
		controller = game;
	}

	/**
	 * Order matters. createWorldBounds begins with controller.prepareLevel(), so it has to come
	 * before anything else is added to the level.
	 */
	public void setupLevel() {
		// Reset before any level content is built.
		controller.levelFlag = false;
		// Set up level boundaries
		controller.levelMinX = 0f;
		// The roof and floor widths and the target x also come from levelMaxX. Changing it moves
		// the target (5100 gives targetX 4900) and the height map's right edge.
		controller.levelMaxX = 5100f;
		controller.levelMinY = 0f;
		controller.levelMaxY = 720f;
		createWorldBounds();
		createDebris();
		// Passing true selects the extended grid of 32 tiles instead of 16.
		placeTiles(true);
		// targetX and targetY are first assigned inside createTerrain, so nothing that runs before
		// it may rely on them.
		createTerrain();
		// Runs last. It only touches the toolbar lists and the hud, not the physics world.
		addLayers();
	}

	/**
	 * Lays the terrain, whose last points and the target are derived from the bounds.
	 */
	private void createTerrain() {
		// Terrain points vector array
		Vector2[] terrainPoints;
		TerrainBuilder terrainBuilder;

		// Target location
		targetX = controller.levelMaxX - 200;
		// For the 5100 bound, targetX is 4900. The summed x values in the height map resolve to
		// 1900, 2100, 3100, 4400, 4600, 4750 and 4790, so the 40-wide notch between 4750 and 4790
		// lies just left of the target points at 4850 to 4950.
		targetY = 500f;
		// With offset 0 the target points trace (4850, 450), (4900, 500), (4950, 450) and (4950,
		// 400). A non-zero offset is added to the y of the first three points, and half of it is
		// subtracted from the fourth.
		targetOffset = 0f;

		// Set up height map
		terrainPoints = new Vector2[] {
				new Vector2(1900, controller.terrainBottomY), new Vector2(1900, 600),
				new Vector2(1900 + 200, 600), new Vector2(1900 + 200, 450),
				new Vector2(1900 + 200 + 1000, 550),
				new Vector2(1900 + 200 + 1000 + 1300, 300),
				new Vector2(1900 + 200 + 1000 + 1300 + 200, 300),
				new Vector2(1900 + 200 + 1000 + 1300 + 200 + 150, 400),
				new Vector2(1900 + 200 + 1000 + 1300 + 200 + 150, 430),
				new Vector2(1900 + 200 + 1000 + 1300 + 200 + 150 + 40, 430),
				new Vector2(1900 + 200 + 1000 + 1300 + 200 + 150 + 40, 400),
				new Vector2(targetX - 50f, targetY - 50f + targetOffset),
				new Vector2(targetX, targetY + targetOffset),
				new Vector2(targetX + 50f, targetY - 50f + targetOffset),
				new Vector2(targetX + 50f, targetY - 100f - targetOffset / 2f),
				new Vector2(1900 + 200 + 1000 + 1300 + 200, 250),
				new Vector2(controller.levelMaxX, 0), new Vector2(controller.levelMaxX, 720) };

		// Only the main height map is kept in groundTerrain. The extra pieces below are built with
		// the same builder but not stored.
		terrainBuilder = new TerrainBuilder(controller);
		controller.groundTerrain = terrainBuilder.createTerrain(terrainPoints);

		// Uneven ground #1
		terrainPoints = new Vector2[] { new Vector2(0, 0),
				new Vector2(200, 300), new Vector2(1100, 300),
				new Vector2(1105, 340), new Vector2(1105, controller.terrainBottomY),
				new Vector2(0, controller.terrainBottomY), };

		// The extra pieces use the overload with a second argument of true, and the returned value
		// is dropped. This first piece spans x 0 to 1105, with its top edge at y 300.
		terrainBuilder.createTerrain(terrainPoints, true);

		// The pieces do not touch each other. This one spans x 1130 to 1305, which leaves gaps
		// from 1105 to 1130 and from 1305 to 1342.
		terrainPoints = new Vector2[] { new Vector2(1134, 300),
				new Vector2(1300, 300), new Vector2(1305, 340),
				new Vector2(1305, controller.terrainBottomY), new Vector2(1130, controller.terrainBottomY),
				new Vector2(1130, 340), };

		terrainBuilder.createTerrain(terrainPoints, true);

		// This piece ends on x 1900 at y 250, the same x where the main height map starts its
		// vertical edge.
		terrainPoints = new Vector2[] { new Vector2(1348, 300),
				new Vector2(1600, 300), new Vector2(1900, 250),
				new Vector2(1900, controller.terrainBottomY), new Vector2(1342, controller.terrainBottomY),
				new Vector2(1342, 340), };

		terrainBuilder.createTerrain(terrainPoints, true);

		// A separate polygon spanning x 2100 to 3050. It reaches y 0 between x 2700 and 3000.
		terrainPoints = new Vector2[] { new Vector2(2100, 250),
				new Vector2(2500, 250), new Vector2(2700, 0),
				new Vector2(3000, 0), new Vector2(3050, 150),
				new Vector2(3000, 200), new Vector2(2900, 290),
				new Vector2(2100, 290), };

		terrainBuilder.createTerrain(terrainPoints, true);

		// Every branch sizes each position array to 1, matching the single placeColoredMarker call made for
		// that colour. Items at (-101,-100) sit outside the 0..5100 by 0..720 bounds.
		if (controller.isMultiTrac()) {
			// addLayers tests the same condition again, so the extra markers and dirt always go
			// together with the unlocked toolbar items.
			if (controller.isLevelCompleted("world1", 110)) {
				controller.redMarkers = new Vector2[1];
				controller.yellowMarkers = new Vector2[1];
				controller.placeColoredMarker(-101f, -100f, 0, "red");
				controller.placeColoredMarker(-101f, -100f, 0, "yellow");
				// These three pieces come from controller.dirtSpawner, not this class's spawner.
				// They are placed 50 apart at x 10, 60 and 110, all at y 300.
				controller.dirtSpawner.spawnDirtAt(10f, 300f);
				controller.dirtSpawner.spawnDirtAt(60f, 300f);
				controller.dirtSpawner.spawnDirtAt(110f, 300f);
			} else {
				controller.redMarkers = new Vector2[1];
				controller.placeColoredMarker(-101f, -100f, 0, "red");
			}
		} else {
			controller.redMarkers = new Vector2[1];
			controller.placeColoredMarker(-101f, -100f, 0, "red");
		}

		// Set up target
		controller.targetSprite = new a_2(
				targetX - controller.targetTextureRegion.b() / 2f,
				targetY - controller.targetTextureRegion
						.c(), controller.targetTextureRegion, controller.m());
		// The constructor call above positions the sprite from the target point. It subtracts half
		// of targetTextureRegion.b() from targetX and the full c() from targetY.
		controller.targetSprite.a("target");
		controller.scene.b(controller.targetSprite);
		controller.targetSprite.a(200L);

		// Set up container
		controller.containerSprite = new a_2(targetX - 32f, targetY - 88f, controller.containerTextureRegion,
				controller.m());
		// Placed at fixed offsets from the target, which gives (4868, 412) for a target at (4900,
		// 500).
		controller.containerSprite.a("container");
		controller.scene.b(controller.containerSprite);
	}

	/**
	 * The floor sits 1000 units past levelMaxY, at 1720 for a 720 bound. Every piece is 2
	 * units thick.
	 */
	private void createWorldBounds() {
		controller.prepareLevel();
		// Create boundaries
		org.andengine.c.b.c floor = new org.andengine.c.b.c(
				0,
				controller.levelMaxY + 1000, controller.levelMaxX,
				2, controller.m());
		controller.boundaryShapes.add(floor);

		// Like the floor, the roof spans the full levelMaxX width, but it sits at y 0.
		org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0,
				controller.levelMaxX, 2, controller.m());
		controller.boundaryShapes.add(roof);

		// The wall height is the literal 720, not levelMaxY, so it stays 720 if the bounds change.
		org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0,
				2, 720, controller.m());
		controller.boundaryShapes.add(leftWall);

		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);

		// Only the floor body is tagged "ground". The roof and the left wall carry no user
		// data.
		org.andengine.d.a.a.d.a(controller.physicsWorld, floor,
				BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		// All three bodies are static and share wallFixtureDef.
		org.andengine.d.a.a.d.a(controller.physicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(controller.physicsWorld, leftWall,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
	}

	/**
	 * Adds the waste sprite at (800, 275), then four boxes and four circles around the start
	 * point, then four boxes and four circles near x 2100 to 2220. Each prop goes through the same
	 * steps as the waste sprite. A body is made in controller.physicsWorld, an
	 * org.andengine.d.a.a.b is built from the sprite and body and passed to physicsWorld.a, and
	 * then the sprite is passed to scene.b.
	 */
	private void createDebris() {
		// Create the waste sprite
		controller.wasteSprite = new org.andengine.c.e.d(800, 275,
				controller.wasteTextureRegion, controller.m());

		// The waste body is the only one made through controller.createSpriteBody and tagged "waste", so
		// it can be told apart from the plain boxes and circles.
		final Body wasteBody = controller.createSpriteBody(controller.physicsWorld,
				controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
		wasteBody.setUserData("waste");
		controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody,
				true, true));

		controller.scene.b(controller.wasteSprite);

		// The boxes are made with d.a and objectFixtureDef. In the start area they alternate
		// between y 200 and y 250, at x 610, 660, 710 and 770.
		org.andengine.c.e.d prop = new org.andengine.c.e.d(startX + 5,
				startY - 25, controller.boxTextureRegion,
				controller.m());
		Body propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));
		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(startX + 55, startY + 25,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		// setTransform keeps the body's world centre and sets its angle to -π/4, a 45-degree tilt.
		// The third box below gets the opposite angle, π/4.
		propBody.setTransform(propBody.getWorldCenter(), (float) Math.PI / -4);

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(startX + 105, startY - 25,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		propBody.setTransform(propBody.getWorldCenter(), (float) Math.PI / 4);

		controller.scene.b(prop);

		// The fourth box sits 60 rather than 50 right of the third, at (770, 250), and is not
		// rotated.
		prop = new org.andengine.c.e.d(startX + 165, startY + 25,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		// The stacked boxes are at x 2100 and 2220. Each column has one box at y 145 and another
		// 50 lower, at 195.
		prop = new org.andengine.c.e.d(1900 + 200, 145,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(1900 + 200, 195,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(1900 + 200 + 120, 145,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(1900 + 200 + 120, 195,
				controller.boxTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.a(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));
		controller.scene.b(prop);

		// The circles are made with d.b instead of d.a but share objectFixtureDef. In the start
		// area they take the other row of the checker pattern: (610, 250), (660, 200) and (710,
		// 250), plus (605, 200), next to the first box.
		prop = new org.andengine.c.e.d(startX + 5, startY + 25,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(startX + 55, startY - 25,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(startX + 105, startY + 25,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(startX + 0, startY - 25,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		// These circles fill the 120-wide gap between the stacked box columns, at x 2140 and 2180
		// and at y 172 and 208.
		prop = new org.andengine.c.e.d(1900 + 200 + 40, 145 + 27,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(1900 + 200 + 40, 145 + 27 + 36,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(1900 + 200 + 80, 145 + 27,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

		prop = new org.andengine.c.e.d(1900 + 200 + 80, 145 + 27 + 36,
				controller.circleTextureRegion, controller.m());
		propBody = org.andengine.d.a.a.d.b(controller.physicsWorld, prop,
				BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(prop, propBody, true, true));

		controller.scene.b(prop);

	}

	/**
	 * The parameter is a boxed Boolean, so a null argument throws NullPointerException at the
	 * first if. setupLevel passes true.
	 */
	private void placeTiles(Boolean extended) {
		// Gives the spawner this controller before any spawnDirtAt call below.
		dirtSpawner.setGame(controller);
		// Tile grid: four rows of four, or eight when extended
		dirtSpawner.spawnDirtAt(startX + 0, startY + 0);
		dirtSpawner.spawnDirtAt(startX + 20, startY + 0);
		dirtSpawner.spawnDirtAt(startX + 40, startY + 0);
		dirtSpawner.spawnDirtAt(startX + 60, startY + 0);
		// Each row spawns its base four tiles before its extra four, so the tiles are created row
		// by row.
		if (extended) {
			dirtSpawner.spawnDirtAt(startX + 80, startY + 0);
			dirtSpawner.spawnDirtAt(startX + 100, startY + 0);
			dirtSpawner.spawnDirtAt(startX + 120, startY + 0);
			dirtSpawner.spawnDirtAt(startX + 140, startY + 0);
		}
		dirtSpawner.spawnDirtAt(startX + 0, startY + 20);
		dirtSpawner.spawnDirtAt(startX + 20, startY + 20);
		dirtSpawner.spawnDirtAt(startX + 40, startY + 20);
		dirtSpawner.spawnDirtAt(startX + 60, startY + 20);
		if (extended) {
			dirtSpawner.spawnDirtAt(startX + 80, startY + 20);
			dirtSpawner.spawnDirtAt(startX + 100, startY + 20);
			dirtSpawner.spawnDirtAt(startX + 120, startY + 20);
			dirtSpawner.spawnDirtAt(startX + 140, startY + 20);
		}
		dirtSpawner.spawnDirtAt(startX + 0, startY + 40);
		dirtSpawner.spawnDirtAt(startX + 20, startY + 40);
		dirtSpawner.spawnDirtAt(startX + 40, startY + 40);
		dirtSpawner.spawnDirtAt(startX + 60, startY + 40);
		if (extended) {
			dirtSpawner.spawnDirtAt(startX + 80, startY + 40);
			dirtSpawner.spawnDirtAt(startX + 100, startY + 40);
			dirtSpawner.spawnDirtAt(startX + 120, startY + 40);
			dirtSpawner.spawnDirtAt(startX + 140, startY + 40);
		}
		dirtSpawner.spawnDirtAt(startX + 0, startY + 60);
		dirtSpawner.spawnDirtAt(startX + 20, startY + 60);
		dirtSpawner.spawnDirtAt(startX + 40, startY + 60);
		dirtSpawner.spawnDirtAt(startX + 60, startY + 60);
		if (extended) {
			dirtSpawner.spawnDirtAt(startX + 80, startY + 60);
			dirtSpawner.spawnDirtAt(startX + 100, startY + 60);
			dirtSpawner.spawnDirtAt(startX + 120, startY + 60);
			dirtSpawner.spawnDirtAt(startX + 140, startY + 60);
		}
	}

	private void addLayers() {
		// List.add(index, element) needs at least index elements already in the list. Filling
		// indices 0 to 5 in order meets this on an empty list; on a non-empty list the existing
		// entries shift right.
		controller.toolbarButtons.add(0, controller.emptySlotButton);
		controller.activeToolbarButtons.add(0, controller.emptySlotButton);

		// Real items show only when isMultiTrac is true and "world1" level 110 is completed. Both
		// other branches add the same placeholders.
		if (controller.isMultiTrac()) {
			if (controller.isLevelCompleted("world1", 110)) {
				controller.toolbarButtons.add(1, controller.firstItemSprite);
				controller.toolbarButtons.add(2, controller.secondItemSprite);
				controller.toolbarButtons.add(3, controller.thirdItemSprite);
				controller.toolbarButtons.add(4, controller.fourthItemSprite);
				controller.toolbarButtons.add(5, controller.fifthItemSprite);
			} else {
				// In this case emptySlotButton fills both index 0 and index 1 of toolbarButtons.
				controller.toolbarButtons.add(1, controller.emptySlotButton);
				controller.toolbarButtons.add(2, controller.secondItemSprite);
				controller.toolbarButtons.add(3, controller.thirdItemSprite);
				controller.toolbarButtons.add(4, controller.lockedFourthItemSprite);
				controller.toolbarButtons.add(5, controller.lockedFifthItemSprite);
			}
		} else {
			controller.toolbarButtons.add(1, controller.emptySlotButton);
			controller.toolbarButtons.add(2, controller.secondItemSprite);
			controller.toolbarButtons.add(3, controller.thirdItemSprite);
			controller.toolbarButtons.add(4, controller.lockedFourthItemSprite);
			controller.toolbarButtons.add(5, controller.lockedFifthItemSprite);
		}

		// Slot 0 is never registered with the hud. Only slots 1 to 5 are attached and mirrored
		// into activeToolbarButtons, in index order.
		for (int i = 1; i < 6; i++) {
			// Each slot object is passed to hud.b and then hud.a. It is then inserted into
			// activeToolbarButtons at the same index, which is valid because index 0 was added
			// above.
			controller.hud.b(controller.toolbarButtons.get(i));
			controller.hud.a(controller.toolbarButtons.get(i));
			controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
		}
	}
}
