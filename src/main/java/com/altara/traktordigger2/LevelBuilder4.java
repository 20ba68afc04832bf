package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

/**
 * Builds this level. It sets the world bounds, stacks blocks on a waste pile, spawns dirt, lays
 * the terrain with its target and container, and picks background layers by progress.
 */
public class LevelBuilder4 {
	
	private myGameController game;
	private DirtSpawner dirtSpawner;
	
	private float baseX;
	private float baseY;
	
	private float targetX;
	private float groundY;
	private float offset;
	
	private final float pileWidth = 45;
	private final float pileHeight = 75;
	
	public LevelBuilder4 (myGameController game) {
		dirtSpawner = new DirtSpawner();
		// This anchor places the blocks and the dirt. The first dirt cluster is at (1005, 225) and
		// block row 1 is at y 193.
		baseX = 1005f;
		baseY = 225f;
		
		this.game = game;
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
	
	/**
	 * Boundaries come first, so game.prepareLevel runs before any block, dirt or terrain is added.
	 * Layers are added last.
	 */
	public void create() {
		game.levelFlag = false;
		
		createBoundaries();
		
		createBlocks();
		
		spawnDirt(true);
		
		createTargets();
		
		createPlaceholder();
		
		addLayers();
	}
	
	private void createTargets() {
		// Points are in pixels. Side borders are left on, so the terrain also gets bottom corners
		// at terrainBottomY. The last two points run the chain up and down x = 1300, which forms
		// the right wall. The final true flag selects the alternate grass texture.
		Vector2 levelRailing[] = {
				new Vector2 (0, 720),
				new Vector2 (300, 200),
				
				new Vector2 (targetX, 500),
				new Vector2 (targetX + 50, 450),
				new Vector2 (targetX + 50, 360),
				
				new Vector2 (game.levelMaxX, 0),
				new Vector2 (game.levelMaxX, 720)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder (game);
		game.groundTerrain = terrainBuilder.createTerrain(levelRailing, false, false, true);
		
		// Both checks must pass to get a red point and the three items. Otherwise only a yellow
		// point is added. Each points array is sized for the single point added to it.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 217)) {
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			
			// -100 * 1.01 gives x = -101, which is left of levelMinX 0.
			game.placeColoredMarker(-100*1.01f, -100, 0, "red");
			game.placeColoredMarker(-100*1.01f, -100, 0, "yellow");
			
			// The items are 50 px apart, at x 10, 60 and 110, all at y 300.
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
		float cover = 32;
		// The container sits 32 px left of targetX and 88 px above groundY, which is (1068, 412).
		game.containerSprite = new a_2 (targetX - cover, groundY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	/**
	 * The waste pile goes at (905, 225). Rows 1 and 2 are four box bodies 25 px apart at y 193 and
	 * 161. Rows 3 and 4 are four round bodies 32 px apart at y 97 and 65, so row 3 starts 64 px
	 * above row 2.
	 */
	private void createBlocks() {
		
		// Pile of waste
		
		game.wasteSprite = new org.andengine.c.e.d(baseX - 100,      baseY - 0,   game.wasteTextureRegion, game.getVertexBufferObjectManager());
		// Only the waste body is built through game.createSpriteBody, and only it gets a user-data tag.
		Body blockBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		blockBody.setUserData("waste");
		game.physicsWorld.a(new b(game.wasteSprite, blockBody, true, true));
		game.scene.b(game.wasteSprite);

		
		// Row 1
		org.andengine.c.e.d w1 = new org.andengine.c.e.d(baseX + 0,      baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b1 = d.a(game.physicsWorld, w1, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w1, b1, true, true));
		game.scene.b(w1);
		
		org.andengine.c.e.d w2 = new org.andengine.c.e.d(baseX + 25,   baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b2 = d.a(game.physicsWorld, w2, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w2, b2, true, true));
		game.scene.b(w2);
		
		org.andengine.c.e.d w3 = new org.andengine.c.e.d(baseX + 50,   baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b3 = d.a(game.physicsWorld, w3, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w3, b3, true, true));
		game.scene.b(w3);
		
		org.andengine.c.e.d w4 = new org.andengine.c.e.d(baseX + 75,   baseY - 32, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b4 = d.a(game.physicsWorld, w4, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w4, b4, true, true));
		game.scene.b(w4);
		
		
		// Row 2
		org.andengine.c.e.d w5 = new org.andengine.c.e.d(baseX + 0,      baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b5 = d.a(game.physicsWorld, w5, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w5, b5, true, true));
		game.scene.b(w5);
		
		org.andengine.c.e.d w6 = new org.andengine.c.e.d(baseX + 25,   baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b6 = d.a(game.physicsWorld, w6, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w6, b6, true, true));
		game.scene.b(w6);
		
		org.andengine.c.e.d w7 = new org.andengine.c.e.d(baseX + 50,   baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b7 = d.a(game.physicsWorld, w7, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w7, b7, true, true));
		game.scene.b(w7);
		
		org.andengine.c.e.d w8 = new org.andengine.c.e.d(baseX + 75,   baseY - 64, game.itemTextureRegion, game.getVertexBufferObjectManager());
		Body b8 = d.a(game.physicsWorld, w8, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(w8, b8, true, true));
		game.scene.b(w8);
		
		
		// Row 3
		org.andengine.c.e.d w9 = new org.andengine.c.e.d(baseX + 0,      baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b9 = d.b(game.physicsWorld, w9, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w9, b9, true, true));
		game.scene.b(w9);
		
		org.andengine.c.e.d w10 = new org.andengine.c.e.d(baseX + 32, baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b10 = d.b(game.physicsWorld, w10, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w10, b10, true, true));
		game.scene.b(w10);
		
		org.andengine.c.e.d w11 = new org.andengine.c.e.d(baseX + 64, baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b11 = d.b(game.physicsWorld, w11, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w11, b11, true, true));
		game.scene.b(w11);
		
		org.andengine.c.e.d w12 = new org.andengine.c.e.d(baseX + 96, baseY - 128, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b12 = d.b(game.physicsWorld, w12, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w12, b12, true, true));
		game.scene.b(w12);
		
		
		// Row 4
		org.andengine.c.e.d w13 = new org.andengine.c.e.d(baseX + 0,      baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b13 = d.b(game.physicsWorld, w13, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w13, b13, true, true));
		game.scene.b(w13);
		
		org.andengine.c.e.d w14 = new org.andengine.c.e.d(baseX + 32, baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b14 = d.b(game.physicsWorld, w14, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w14, b14, true, true));
		game.scene.b(w14);
		
		org.andengine.c.e.d w15 = new org.andengine.c.e.d(baseX + 64, baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b15 = d.b(game.physicsWorld, w15, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w15, b15, true, true));
		game.scene.b(w15);
		
		org.andengine.c.e.d w16 = new org.andengine.c.e.d(baseX + 96, baseY - 160, game.circleTextureRegion, game.getVertexBufferObjectManager());
		Body b16 = d.b(game.physicsWorld, w16, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(w16, b16, true, true));
		game.scene.b(w16);
	}
	
	private void createPlaceholder() {
	}
	
	/**
	 * This must run first in create() because it calls game.prepareLevel.
	 */
	private void createBoundaries (){
		
		game.prepareLevel();
		
		// The ground edge is at y 1720, well past levelMaxY 720. The terrain chain is what the
		// level actually rests on. There is no right border here, because the terrain chain covers
		// x = 1300.
		org.andengine.c.b.c ground = new org.andengine.c.b.c (0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(ground);

		org.andengine.c.b.c ceiling = new org.andengine.c.b.c (0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(ceiling);

		org.andengine.c.b.c leftBorder = new org.andengine.c.b.c (0, 0, 2, 720, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(leftBorder);
		
		// Physics for boundaries

		final FixtureDef wallFixtureDef = d.a (0.0f, 0.0f, 0.5f);
		Body groundBody = d.a(game.physicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// This uses the same "ground" tag that TerrainBuilder puts on the terrain body.
		groundBody.setUserData("ground");
		d.a(game.physicsWorld, ceiling, BodyDef.BodyType.StaticBody, wallFixtureDef);
		d.a(game.physicsWorld, leftBorder, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
	}
	
	/**
	 * Spawns two rows of clusters, 20 px apart both ways. With wideDirt, each row has 8 clusters
	 * from x 1005 to 1145; without it, 4 clusters up to 1065. Each cluster is four bodies, so the
	 * wide layout adds 64 bodies.
	 */
	private void spawnDirt (Boolean wideDirt) {
		// DirtSpawner reads game on every spawn, so this must be set before the first spawnDirtAt.
		dirtSpawner.setGame(game);
		
		// Row 1
		dirtSpawner.spawnDirtAt(baseX + 0, baseY + 0);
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
	
	/**
	 * These indexed adds assume both lists start empty. An index above the current size throws
	 * IndexOutOfBoundsException, and a lower index shifts the earlier entries.
	 */
	private void addLayers () {
				
		// Layer 0
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		
		// Layers 1 to 5
		if (game.isMultiTrac()) {
			// Only this branch uses the world2 layers at slots 1 and 5. The other two branches
			// fill the same layers.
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
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
	
}
