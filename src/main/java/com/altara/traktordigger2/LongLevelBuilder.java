/*
 * Builds the 6200-wide long level on a shared myGameController. The constructor writes the level
 * extents and derives the layout values. loadLevel then adds boundaries, the waste body, terrain,
 * dirt and toolbar entries in a fixed order. No method returns a result; each writes into fields
 * and lists owned by game, so loadLevel depends on the constructor having run first. createTerrain
 * and registerEntities both branch on the same isMultiTrac()/isLevelCompleted("world2", 213) test,
 * which keeps the marker setup and the toolbar contents in step.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.b.c;
import org.andengine.c.e.a_2;
import org.andengine.c.e.d;
import org.andengine.d.a.a.b;

public class LongLevelBuilder {
	private myGameController game;

	private DirtSpawner dirtSpawner = new DirtSpawner();
	private float originX = 265f;
	private float originY = 475f;

	private final float pinWidth = 45f;
	private final float pinHeight = 75f;
		
	/**
	 * Layout anchors set in the constructor: the target and container are placed relative to baseY
	 * and innerWidth, and heightOffset shifts the Stahlhof wall points.
	 */
	private float baseY;
	private float innerWidth;
	private float heightOffset;
	
	/**
	 * With levelMaxX = 6200 this derives innerWidth = 6000 and heightOffset = 500 - 330 = 170.
	 * Changing levelMaxX or baseY moves the Stahlhof wall, the target and the container together.
	 */
	public LongLevelBuilder(myGameController game){
		
		this.game = game;
		
		game.levelMinX = 0f;	//width zero
		game.levelMaxX = 6200f;	//width full
		
		game.levelMinY = 0f;	//height zero
		game.levelMaxY = 720f;	//height full
		
		innerWidth = game.levelMaxX - 200f;
		baseY = 330f;
		heightOffset = 500f - baseY;
	}
	
	/**
	 * createBounds runs first so game.prepareLevel() happens before anything of this level is built.
	 * placeItems runs in every mode, so in challenge mode its nine pickups come on top of the
	 * three spawned in createTerrain.
	 */
	public void loadLevel() {
		game.levelFlag = false;
		
		createBounds();
		createWasteBody();
		createTerrain();
		placeItems();
		registerEntities();
	}
		
	/**
	 * Builds the ground outline first and keeps its result in game.groundTerrain. Later shapes go
	 * through the same TerrainBuilder, but their results are not stored.
	 */
	private void createTerrain(){
		// grossdruck
				Vector2[] grossdruckTerr = {	new Vector2(0f, 720f),	
												new Vector2(700f, 200f),
												new Vector2(900f, 200f),
												new Vector2(900f, game.terrainBottomY),
												new Vector2(1250f, game.terrainBottomY),
												new Vector2(1250f, 550f),
												new Vector2(1600f, 500f),
												new Vector2(1800f, 500f),
												new Vector2(2450f, 250f),
												new Vector2(2450f, 450f),
												new Vector2(2700f, 450f),
												new Vector2(2700f, 200f),
												new Vector2(2900f, 200f),
			
												new Vector2(2900f, game.terrainBottomY),
												new Vector2(3400f, game.terrainBottomY),
												new Vector2(3400f, 200f),
			
												new Vector2(5100f, 450f),
												new Vector2(5100f, 720f)
		};	
				// The outline runs from (0, 720) to (5100, 720). It drops to game.terrainBottomY
				// between x 900 and 1250 and again between x 2900 and 3400, so those stretches
				// reach whatever depth the controller holds.
				TerrainBuilder terrainBuilder = new TerrainBuilder(game);
						game.groundTerrain = terrainBuilder.createTerrain(grossdruckTerr, false, false, true);
								
		// Stahlhof
		final Vector2[] stahlhof = {	
										new Vector2(innerWidth + 50f, 720f),
										new Vector2(innerWidth + 50f, baseY - 50f + heightOffset),
										new Vector2(innerWidth + 50f, baseY - 280f + heightOffset),
										new Vector2(game.levelMaxX, 0f),
										new Vector2(game.levelMaxX, 720f)
		};	
		// With innerWidth 6000 and heightOffset 170 the points come out as (6050, 720), (6050,
		// 450), (6050, 220), (6200, 0) and (6200, 720), so this shape reaches levelMaxX on the
		// right.
		terrainBuilder.createTerrain(stahlhof, true);
		
		// grossdruck low warehouse
		Vector2[] halfWarehouse = {	
								new Vector2(1400f, 0f),
								new Vector2(1400f, 300f),
								new Vector2(1350f, 300f),
								new Vector2(1300f, 350f),
								new Vector2(1400f, 350f),
								new Vector2(1800f, 350f),
								new Vector2(1900f, 250f),
								new Vector2(2000f, 0f)
		};					
		terrainBuilder.createTerrain(halfWarehouse, true, true, true);
		
		// spring
		final Vector2[] spring = {	
				new Vector2(1230f, 320f),
				new Vector2(1230f, 270f),
				new Vector2(1280f, 270f),
				new Vector2(1280f, 320f)
		};
		
		// The spring is a 50 by 50 square covering x 1230 to 1280 and y 270 to 320, just left of
		// the low warehouse, which starts at x 1300.
		terrainBuilder.createTerrain(spring, true, true, true);
		
		// spring 2
		final Vector2[] spring2 = {	
				new Vector2(5800f, 340f),
				new Vector2(5800f, 390f),
				new Vector2(5850f, 390f),
				new Vector2(5850f, 340f)
		};
		// The second spring covers x 5800 to 5850, in the gap between the ground outline's end at
		// x 5100 and the Stahlhof wall at x 6050.
		terrainBuilder.createTerrain(spring2, true, true, true);
				
		// Both marker arrays are resized to one element before the calls that pass index 0. The
		// three dirt spawns here go through game.dirtSpawner, the same spawner placeItems uses.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 213)) {
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			// place the items off-screen
			game.placeColoredMarker(-101f, -100f, 0, "red");
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10f, 300f);
			game.dirtSpawner.spawnDirtAt(60f, 300f);
			game.dirtSpawner.spawnDirtAt(110f, 300f);
		} else {
			// Only redMarkers is replaced here; yellowMarkers keeps whatever it held before.
			game.redMarkers = new Vector2[1];
			game.placeColoredMarker(900f, 5000f, 0, "red");
		}
		
		// center the target sprite on the target x position
		game.targetSprite = new a_2(innerWidth - game.targetTextureRegion.b() / 2f, baseY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);
		
		// The container sits at (6000 - 32, 330 - 88) = (5968, 242). Its offsets are fixed
		// numbers, whereas the target's offsets above are read from targetTextureRegion.
		game.containerSprite = new a_2(innerWidth - 32f, baseY - 88f, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	/**
	 * Creates the single dynamic waste body at (300, 425). The sprite is stored in
	 * game.wasteSprite; the Body itself is held only in a local here.
	 */
	private void createWasteBody() {	
		final float wasteCoordY = 425f;
		final float wasteCoordX = 300f;
		game.wasteSprite = new d(wasteCoordX, wasteCoordY, game.wasteTextureRegion, 
				game.getVertexBufferObjectManager());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		// custom data used to be able to identify waste body
		wasteBody.setUserData("waste");
		
		// The sprite and its body are paired through physicsWorld.a before the sprite is passed to
		// scene.b.
		game.physicsWorld.a(new b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
	}

	/**
	 * Four pieces go on a diagonal stepping +90 in x and -65 in y, from (270, 520) to (540, 325).
	 * Four more go 30 apart at y 455, from x 2560 to 2650. The last sits at (5090, 450), beside
	 * the ground outline's point (5100, 450).
	 */
	private void placeItems() {
		
		//beginning
		game.dirtSpawner.spawnDirtAt(270f, 520f);
		game.dirtSpawner.spawnDirtAt(360f, 455f);
		game.dirtSpawner.spawnDirtAt(450f, 390f);
		game.dirtSpawner.spawnDirtAt(540f, 325f);
		
		//tunnel
		game.dirtSpawner.spawnDirtAt(2560f, 455f);
		game.dirtSpawner.spawnDirtAt(2590f, 455f);
		game.dirtSpawner.spawnDirtAt(2620f, 455f);
		game.dirtSpawner.spawnDirtAt(2650f, 455f);
		
		//end
		game.dirtSpawner.spawnDirtAt(5090f, 450f);
		
	}

	/**
	 * Same boundaries as the short level, stretched to 6200 wide: floor at y 1720, roof at y
	 * 0, and a left wall 720 tall.
	 */
	private void createBounds() {
		game.prepareLevel();
		
		c floor = new c(0, game.levelMaxY + 1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		
		c roof = new c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		
		c left = new c(0, 0, 2, 720f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(left);

		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// Only the floor body is tagged "ground". The roof and left wall bodies get no userData,
		// and the right edge is closed by the Stahlhof shape reaching x 6200.
		org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	/**
	 * Slot 0 is emptySlotButton in both lists. Slots 1 to 5 are inserted by index, and the loop
	 * covers exactly those five.
	 */
	private void registerEntities() {
		// Each add(index, item) places the item at that position, so the inserts go in ascending
		// order 0 to 5. The loop below reads slots 1 to 5 back from toolbarButtons, so the branch
		// taken decides what the hud and activeToolbarButtons receive.
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 213)) {
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else {
		// Outside the branch, slot 3 gets defaultSlotThreeItem and slot 4 gets
		// lockedFourthItemSprite. Slots 1, 2 and 5 hold the same sprites as in the other branch.
		game.toolbarButtons.add(1, game.firstItemSprite);
		game.toolbarButtons.add(2, game.secondItemSprite);
		game.toolbarButtons.add(3, game.defaultSlotThreeItem);
		game.toolbarButtons.add(4, game.lockedFourthItemSprite);
		game.toolbarButtons.add(5, game.fifthItemSprite);
		}
		for (int i = 1; i < 6; i++) {
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}

}
