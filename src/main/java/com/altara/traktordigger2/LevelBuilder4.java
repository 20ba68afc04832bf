/*
 * Sets up one level on the shared game controller: the constructor fixes the level bounds and
 * anchor points, and create() builds everything in a fixed order. Boundaries come first because
 * createBoundaries calls game.prepareLevel before adding shapes. Then come the waste pile and
 * stacked blocks, two rows of dirt clusters, the terrain with markers, target and container, and
 * last the toolbar slots. Results are stored in fields of game (groundTerrain, targetSprite,
 * containerSprite, the marker arrays, the toolbar lists) rather than returned. One isMultiTrac
 * plus isLevelCompleted("world2", 217) check decides the extra markers and dirt and also which
 * items fill the toolbar.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class LevelBuilder4 {
	
	private myGameController game;
	/**
	 * Used by spawnDirt, which gives it game before spawning; createTargets spawns through
	 * game.dirtSpawner instead.
	 */
	private DirtSpawner dirtSpawner;
	
	/**
	 * Anchor for the waste pile, blocks and dirt. The blocks stack at smaller y than baseY, down
	 * to baseY - 160, and the dirt rows sit at baseY and baseY + 20.
	 */
	private float baseX;
	private float baseY;
	
	private float targetX;
	/**
	 * Matches the y of the terrain point at targetX (500), so the target and container are placed
	 * relative to that step.
	 */
	private float groundY;
	/**
	 * 500 - groundY, which is 0 while groundY is 500.
	 */
	private float offset;
	
	private final float pileWidth = 45;
	private final float pileHeight = 75;
	
	public LevelBuilder4 (myGameController game) {
		dirtSpawner = new DirtSpawner();
		baseX = 1005f;
		baseY = 225f;
		
		this.game = game;
		// The bounds are written straight into game, so they are in place before create() and
		// createTargets read levelMaxX and levelMaxY.
		game.levelMinX = 0;
		game.levelMaxX = 1300;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		
		// With levelMaxX 1300 this is 1100. The target, the container and the terrain step all
		// use this x.
		targetX = game.levelMaxX - 200;
		groundY = 500;
		offset = 500 - groundY;
	}
	
	public void create() {
		game.levelFlag = false;
		
		// Must run first because it calls game.prepareLevel before any shape or body is added.
		createBoundaries();
		
		createBlocks();
		
		// true selects the wide layout: 8 clusters per row instead of 4.
		spawnDirt(true);
		
		createTargets();
		
		createPlaceholder();
		
		addLayers();
	}
	
	private void createTargets() {
		// Seven pixel points, to which TerrainBuilder adds a bottom corner at each end, giving a
		// nine-point chain. The three points from targetX rise from 500 to 450 over 50 pixels to
		// the right of the target and then go up to 360.
		Vector2 groundPoints[] = {
				new Vector2 (0, 720),
				new Vector2 (300, 200),
				
				new Vector2 (targetX, 500),
				new Vector2 (targetX + 50, 450),
				new Vector2 (targetX + 50, 360),
				
				new Vector2 (game.levelMaxX, 0),
				new Vector2 (game.levelMaxX, 720)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder (game);
		// doNotAddSideBorders and noTopAdjust are false, so the corner points are added and the
		// grass top is shifted; alternateTop true picks game.terrainTopAlt for the grass.
		game.groundTerrain = terrainBuilder.createTerrain(groundPoints, false, false, true);
		
		// When both checks pass, a red and a yellow marker are placed and three extra dirt
		// clusters are spawned 50 pixels apart near the left edge; otherwise only the yellow
		// marker is placed.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 217)) {
			// Each marker array gets one slot, matching the single placeColoredMarker call made
			// for that color.
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			
			// -100 * 1.01 gives x = -101, which is left of levelMinX 0.
			game.placeColoredMarker(-100*1.01f, -100, 0, "red");
			game.placeColoredMarker(-100*1.01f, -100, 0, "yellow");
			
			// These use game.dirtSpawner, not the dirtSpawner field that spawnDirt prepares.
			game.dirtSpawner.spawnDirtAt(10, 300);
			game.dirtSpawner.spawnDirtAt(60, 300);
			game.dirtSpawner.spawnDirtAt(110, 300);
		}
		else {
			game.yellowMarkers = new Vector2[1];
			
			game.placeColoredMarker(-100*1.01f, -100, 0, "yellow");
		}
		
		// Target
		game.targetSprite = new a_2 (targetX - game.targetTextureRegion.b()/2, 
				groundY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200);
		
		// Container
		float containerOffset = 32;
		// With targetX 1100 and containerOffset 32, the container sits at x 1068 and y 412
		// (groundY 500 - 88).
		game.containerSprite = new a_2 (targetX - containerOffset, groundY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	private void createBlocks() {
		
		// Pile of waste
		
		game.wasteSprite = new org.andengine.c.e.d(baseX - 100,      baseY - 0,   game.wasteTextureRegion, game.getVertexBufferObjectManager());
		// Only the waste body is built through game.createSpriteBody, and only it gets a user-data tag.
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		game.physicsWorld.a(new b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);

		
		// Row 1
		org.andengine.c.e.d block1 = new org.andengine.c.e.d(baseX + 0,      baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		// Rows 1 and 2 place four items 25 pixels apart, from baseX to baseX + 75, at baseY - 32
		// and baseY - 64, all sharing game.itemFixtureDef.
		Body blockBody1 = d.a(game.physicsWorld, block1, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block1, blockBody1, true, true));
		game.scene.b(block1);
		
		org.andengine.c.e.d block2 = new org.andengine.c.e.d(baseX + 25,   baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody2 = d.a(game.physicsWorld, block2, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block2, blockBody2, true, true));
		game.scene.b(block2);
		
		org.andengine.c.e.d block3 = new org.andengine.c.e.d(baseX + 50,   baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody3 = d.a(game.physicsWorld, block3, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block3, blockBody3, true, true));
		game.scene.b(block3);
		
		org.andengine.c.e.d block4 = new org.andengine.c.e.d(baseX + 75,   baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody4 = d.a(game.physicsWorld, block4, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block4, blockBody4, true, true));
		game.scene.b(block4);
		
		
		// Row 2
		org.andengine.c.e.d block5 = new org.andengine.c.e.d(baseX + 0,      baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody5 = d.a(game.physicsWorld, block5, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block5, blockBody5, true, true));
		game.scene.b(block5);
		
		org.andengine.c.e.d block6 = new org.andengine.c.e.d(baseX + 25,   baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody6 = d.a(game.physicsWorld, block6, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block6, blockBody6, true, true));
		game.scene.b(block6);
		
		org.andengine.c.e.d block7 = new org.andengine.c.e.d(baseX + 50,   baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody7 = d.a(game.physicsWorld, block7, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block7, blockBody7, true, true));
		game.scene.b(block7);
		
		org.andengine.c.e.d block8 = new org.andengine.c.e.d(baseX + 75,   baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody8 = d.a(game.physicsWorld, block8, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(block8, blockBody8, true, true));
		game.scene.b(block8);
		
		
		// Row 3
		org.andengine.c.e.d block9 = new org.andengine.c.e.d(baseX + 0,      baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		// Rows 3 and 4 switch to circleTextureRegion, d.b and game.objectFixtureDef, with 32-pixel
		// spacing from baseX to baseX + 96, at baseY - 128 and baseY - 160.
		Body blockBody9 = d.b(game.physicsWorld, block9, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block9, blockBody9, true, true));
		game.scene.b(block9);
		
		org.andengine.c.e.d block10 = new org.andengine.c.e.d(baseX + 32, baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody10 = d.b(game.physicsWorld, block10, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block10, blockBody10, true, true));
		game.scene.b(block10);
		
		org.andengine.c.e.d block11 = new org.andengine.c.e.d(baseX + 64, baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody11 = d.b(game.physicsWorld, block11, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block11, blockBody11, true, true));
		game.scene.b(block11);
		
		org.andengine.c.e.d block12 = new org.andengine.c.e.d(baseX + 96, baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody12 = d.b(game.physicsWorld, block12, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block12, blockBody12, true, true));
		game.scene.b(block12);
		
		
		// Row 4
		org.andengine.c.e.d block13 = new org.andengine.c.e.d(baseX + 0,      baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody13 = d.b(game.physicsWorld, block13, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block13, blockBody13, true, true));
		game.scene.b(block13);
		
		org.andengine.c.e.d block14 = new org.andengine.c.e.d(baseX + 32, baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody14 = d.b(game.physicsWorld, block14, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block14, blockBody14, true, true));
		game.scene.b(block14);
		
		org.andengine.c.e.d block15 = new org.andengine.c.e.d(baseX + 64, baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody15 = d.b(game.physicsWorld, block15, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block15, blockBody15, true, true));
		game.scene.b(block15);
		
		org.andengine.c.e.d block16 = new org.andengine.c.e.d(baseX + 96, baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body blockBody16 = d.b(game.physicsWorld, block16, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(block16, blockBody16, true, true));
		game.scene.b(block16);
	}
	
	private void createPlaceholder() {
	}
	
	private void createBoundaries (){
		
		// Runs before anything is added to game.boundaryShapes.
		game.prepareLevel();
		
		// The ground edge is at y 1720, well past levelMaxY 720. The terrain chain is what the
		// level actually rests on. There is no right border here, because the terrain chain covers
		// x = 1300.
		org.andengine.c.b.c ground = new org.andengine.c.b.c (0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(ground);

		// The ceiling spans the full levelMaxX width at y 0 and is 2 pixels thick.
		org.andengine.c.b.c ceiling = new org.andengine.c.b.c (0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(ceiling);

		// The height 720 is written as a literal; it equals the levelMaxY set in the constructor.
		org.andengine.c.b.c leftBorder = new org.andengine.c.b.c (0, 0, 2, 720, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(leftBorder);
		
		// Physics for boundaries

		final FixtureDef wallFixtureDef = d.a (0.0f, 0.0f, 0.5f);
		// Only the ground body gets a tag here, the same "ground" tag that TerrainBuilder gives
		// the terrain body; the ceiling and left border bodies stay untagged.
		Body groundBody = d.a(game.physicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		groundBody.setUserData("ground");
		d.a(game.physicsWorld, ceiling, BodyDef.BodyType.StaticBody, wallFixtureDef);
		d.a(game.physicsWorld, leftBorder, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
	}
	
	/**
	 * wideDirt is a boxed Boolean, so passing null would throw when it is unboxed at the first if.
	 * Each spawnDirtAt adds four bodies: true gives 16 clusters and 64 bodies, false gives 8
	 * clusters and 32 bodies.
	 */
	private void spawnDirt (Boolean wideDirt) {
		// Must come before the spawns, since the spawner's game is otherwise unset.
		dirtSpawner.setGame(game);
		
		// Row 1
		dirtSpawner.spawnDirtAt(baseX + 0, baseY + 0);
		// Clusters are 20 pixels apart in x, and each spans 10 pixels between its piece centres;
		// with baseX 1005 the first row starts at 1005, 1025, 1045 and 1065.
		dirtSpawner.spawnDirtAt(baseX + 20, baseY + 0);
		dirtSpawner.spawnDirtAt(baseX + 40, baseY + 0);
		dirtSpawner.spawnDirtAt(baseX + 60, baseY + 0);
		
		if (wideDirt) {
			dirtSpawner.spawnDirtAt(baseX + 80, baseY + 0);
			dirtSpawner.spawnDirtAt(baseX + 100, baseY + 0);
			dirtSpawner.spawnDirtAt(baseX + 120, baseY + 0);
			dirtSpawner.spawnDirtAt(baseX + 140, baseY + 0);
		}

        // Row 2 (+20)
		dirtSpawner.spawnDirtAt(baseX + 0, baseY + 20);
		dirtSpawner.spawnDirtAt(baseX + 20, baseY + 20);
		dirtSpawner.spawnDirtAt(baseX + 40, baseY + 20);
		dirtSpawner.spawnDirtAt(baseX + 60, baseY + 20);
		
		if (wideDirt) {
			dirtSpawner.spawnDirtAt(baseX + 80, baseY + 20);
			dirtSpawner.spawnDirtAt(baseX + 100, baseY + 20);
			dirtSpawner.spawnDirtAt(baseX + 120, baseY + 20);
			dirtSpawner.spawnDirtAt(baseX + 140, baseY + 20);
		}
        
	}
	
	private void addLayers () {
				
		// Layer 0
		game.toolbarButtons.add(0, game.emptySlotButton);
		// Slot 0 goes into activeToolbarButtons here because the loop below starts at 1.
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		
		// Layers 1 to 5
		if (game.isMultiTrac()) {
			// When the level is completed, slots 1 and 5 get firstItemSprite and fifthItemSprite;
			// otherwise slot 1 is an empty slot and slot 5 gets lockedFifthItemSprite.
			if (game.isLevelCompleted("world2", 217)) {
				game.toolbarButtons.add(1, game.firstItemSprite);
				game.toolbarButtons.add(2, game.secondItemSprite);
				game.toolbarButtons.add(3, game.thirdItemSprite);
				game.toolbarButtons.add(4, game.fourthItemSprite);
				game.toolbarButtons.add(5, game.fifthItemSprite);
			}
			else {
				game.toolbarButtons.add(1, game.emptySlotButton);
				game.toolbarButtons.add(2, game.secondItemSprite);
				game.toolbarButtons.add(3, game.thirdItemSprite);
				game.toolbarButtons.add(4, game.fourthItemSprite);
				game.toolbarButtons.add(5, game.lockedFifthItemSprite);
			}
		}
		else {
			// Same layout as the multi-trac case without the completed level.
			game.toolbarButtons.add(1, game.emptySlotButton);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}
		
		// add all layers to the scene
		for (int i=1; i<6; i++) {
			// Index 0, the background, is not attached here.
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			// activeToolbarButtons ends up with the same six entries as toolbarButtons, slot 0
			// from above and slots 1 to 5 here; adding a slot needs both the branches above and
			// the loop bound 6 changed.
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
	
}
