/*
 * Builds the first level into the shared myGameController. The constructor writes the level
 * bounds, and build() then adds the boundary walls, the waste body, a grid of dirt blocks, the
 * ground outlines, the markers, the target and container sprites, extra dirt and the toolbar. All
 * state is written to game, and the builder keeps only the geometry values it derives in the
 * constructor. The terrain markers and the toolbar slots branch on the same condition,
 * game.isMultiTrac() together with game.isLevelCompleted("world2", 208), so both places must
 * change together.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level1Builder {
	private myGameController game;
	/**
	 * This spawner belongs to the builder and is separate from game.dirtSpawner. Only placeBlocks
	 * uses it, after setGame; the other methods spawn through game.dirtSpawner.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();
	/**
	 * This is the top-left corner of the block grid in placeBlocks, which steps 20 units from here
	 * in x and in y.
	 */
	private float originX = 320;
	private float originY = 375;
	private final float bodyWidth = 45;
	private final float bodyHeight = 75;
	
	/**
	 * These hold the goal geometry: with levelMaxX 2350, endX is 2150, and with baseY 400, offsetY
	 * is 500 - 400 = 100.
	 */
	private float endX;
	private float baseY;
	private float offsetY;

	/**
	 * Writing the bounds onto game is a side effect, so the constructor must run before build().
	 * createWalls and createTerrain read levelMaxX and levelMaxY, and endX needs levelMaxX to be
	 * set first.
	 */
	public Level1Builder(myGameController g)
	{
		game = g;
		game.levelMinX = 0;
		game.levelMaxX = 2350;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		endX = game.levelMaxX - 200;
		baseY = 400;
		offsetY = 500-baseY;
	}
	
	/**
	 * The order matters: createWalls begins with game.prepareLevel() before anything else is
	 * added, and registerSprites runs last because it fills the toolbar lists by index.
	 */
	public void build()
	{
		game.levelFlag = false;
		createWalls();
		spawnWaste();
		placeBlocks(true);
		createTerrain();
		placeItems();
		registerSprites();
	}
	
	private void createTerrain()
	{
		// The goal dip traces as (2100, 550), (2100, 450), (2150, 500), (2200, 450) and (2200,
		// 260), and then (2350, 0) and (2350, 720) form the right-hand edge at levelMaxX.
		Vector2[] groundPoints = new Vector2[] {
				new Vector2(100, 350),
				new Vector2(315, 350),
				new Vector2(315, 450),
				new Vector2(475, 450),
				new Vector2(475, 350),
				new Vector2(600, 350),
				new Vector2(600, 450),
				new Vector2(700, 450),
				new Vector2(1200, 300),
				new Vector2(1400, 300),
				new Vector2(1400, 250),
				new Vector2(1450, 300),
				new Vector2(1450, 450),
				new Vector2(1550, 450),
				new Vector2(1550, 400),
				new Vector2(1650, 500),
				new Vector2(1650, 550),
				new Vector2(1700, 550),
				new Vector2(1700, 500),
				new Vector2(1800, 550),
				new Vector2(endX-50, 550),
				new Vector2(endX-50, baseY-50+offsetY),
			    new Vector2(endX, baseY+offsetY),
			    new Vector2(endX+50, baseY-50+offsetY),
			    new Vector2(endX+50, baseY-140),
				new Vector2(game.levelMaxX, 0),
				new Vector2(game.levelMaxX, 720)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);

		game.groundTerrain = terrainBuilder.createTerrain(groundPoints, false, false, true);
		

		Vector2[] overhangPoints = new Vector2[] {
				new Vector2(1550, 300),
				new Vector2(1550, 325),
				new Vector2(1650, 400),
				new Vector2(1750, 350),
				new Vector2(1800, 200),
				new Vector2(2000, 0),
				new Vector2(1650, 0),
				new Vector2(1650, 300)
		};
		// The second outline is built with different flags, and its return value is not kept. Only
		// the main outline is stored in game.groundTerrain.
		terrainBuilder.createTerrain(overhangPoints, true, true, true);
		
		// This check must stay in step with the one in registerSprites, which also uses level
		// number 208.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 208))
		{
			// Each marker array holds one entry, and each colour is placed once. The else branch
			// sizes only yellowMarkers and leaves redMarkers untouched.
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101, -100, 0, "red");
			game.placeColoredMarker(-101, -100, 0, "yellow");
			
			// Three extra dirt pieces at x = 10, 60 and 110 on y = 300 exist only in this branch.
			game.dirtSpawner.spawnDirtAt(10, 300);
			game.dirtSpawner.spawnDirtAt(60, 300);
			game.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(655, 1975, 0, "yellow");
		}
		
		game.targetSprite = new a_2(endX-game.targetTextureRegion.b()/2, baseY-game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200);
		
		// Both sprites take their x from endX, so the container lands at (endX - 32, baseY - 88) =
		// (2118, 312).
		game.containerSprite = new a_2(endX-32, baseY-88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	private void spawnWaste()
	{
		// With baseY at 400, the waste starts at (375, 425), and unlike the static walls it gets a
		// dynamic body.
		game.wasteSprite = new org.andengine.c.e.d(375, baseY+25, game.wasteTextureRegion, game.getVertexBufferObjectManager());
        final Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
    
        // The body is tagged "waste". The floor body gets "ground" in createWalls, and no other
        // body made in this file gets a tag.
        wasteBody.setUserData("waste");
        
        game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
        game.scene.b(game.wasteSprite);
	}
	
	private void placeItems()
	{
		game.dirtSpawner.spawnDirtAt(1275 + 150, 275);
	}
	
	private void createWalls()
	{
		// This call runs before any shape is added to game.boundaryShapes.
		game.prepareLevel();
		
		// The floor is placed at y = levelMaxY + 1000 = 1720 and spans the full level width,
		// 2350.
		final org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2.0f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		final org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2.0f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		// No right wall is made; the ground outline's last points at x = levelMaxX form that side.
		// The left wall's height is a fixed 720 rather than levelMaxY.
		final org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0  , 2.0f, 720f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(leftWall);

		
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		
		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// Only the floor body is tagged; the roof and left wall bodies carry no user data.
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	/**
	 * Lays out a grid with 20-unit spacing: rows sit at y = 375, 395, 415 and 435, and columns run
	 * from x = 320 to 380, or to 460 when the flag is true, giving 16 or 32 pieces. build() passes
	 * true, and unboxing a null Boolean would throw.
	 */
	private void placeBlocks(Boolean extendedStartPlatform)
	{
		// The controller is handed to this spawner before any spawnDirtAt call on it.
		dirtSpawner.setGame(game);
		
		dirtSpawner.spawnDirtAt(originX + 0, originY + 0);
		dirtSpawner.spawnDirtAt(originX + 0 +1*20, originY + 0);
		dirtSpawner.spawnDirtAt(originX + 0 +2*20, originY + 0);
		dirtSpawner.spawnDirtAt(originX + 0 +3*20, originY + 0);
		
		if(extendedStartPlatform)
		{
			dirtSpawner.spawnDirtAt(originX + 0 +4*20, originY + 0);
			dirtSpawner.spawnDirtAt(originX + 0 +5*20, originY + 0);
			dirtSpawner.spawnDirtAt(originX + 0 +6*20, originY + 0);
			dirtSpawner.spawnDirtAt(originX + 0 +7*20, originY + 0);
		}
		
		dirtSpawner.spawnDirtAt(originX + 0, originY + 20);
		dirtSpawner.spawnDirtAt(originX + 0 +1*20, originY + 20);
		dirtSpawner.spawnDirtAt(originX + 0 +2*20, originY + 20);
		dirtSpawner.spawnDirtAt(originX + 0 +3*20, originY + 20);
		
		if(extendedStartPlatform)
		{
			dirtSpawner.spawnDirtAt(originX + 0 +4*20, originY + 20);
			dirtSpawner.spawnDirtAt(originX + 0 +5*20, originY + 20);
			dirtSpawner.spawnDirtAt(originX + 0 +6*20, originY + 20);
			dirtSpawner.spawnDirtAt(originX + 0 +7*20, originY + 20);
		}
		
		dirtSpawner.spawnDirtAt(originX + 0, originY + 40);
		dirtSpawner.spawnDirtAt(originX + 0 +1*20, originY + 40);
		dirtSpawner.spawnDirtAt(originX + 0 +2*20, originY + 40);
		dirtSpawner.spawnDirtAt(originX + 0 +3*20, originY + 40);
		
		if(extendedStartPlatform)
		{
			dirtSpawner.spawnDirtAt(originX + 0 +4*20, originY + 40);
			dirtSpawner.spawnDirtAt(originX + 0 +5*20, originY + 40);
			dirtSpawner.spawnDirtAt(originX + 0 +6*20, originY + 40);
			dirtSpawner.spawnDirtAt(originX + 0 +7*20, originY + 40);
		}
		
		dirtSpawner.spawnDirtAt(originX + 0, originY + 60);
		dirtSpawner.spawnDirtAt(originX + 0 +1*20, originY + 60);
		dirtSpawner.spawnDirtAt(originX + 0 +2*20, originY + 60);
		dirtSpawner.spawnDirtAt(originX + 0 +3*20, originY + 60);
		
		if(extendedStartPlatform)
		{
			dirtSpawner.spawnDirtAt(originX + 0 +4*20, originY + 60);
			dirtSpawner.spawnDirtAt(originX + 0 +5*20, originY + 60);
			dirtSpawner.spawnDirtAt(originX + 0 +6*20, originY + 60);
			dirtSpawner.spawnDirtAt(originX + 0 +7*20, originY + 60);
		}
	}
	
	private void registerSprites()
	{
		// Slot 0 is emptySlotButton in both lists. Slots 1 to 5 are filled below and read back by
		// index in the loop, so all six inserts must happen in this order.
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		
		if(game.isMultiTrac() && game.isLevelCompleted("world2", 208))
		{
			// In alternate mode, slots 1 and 3 take the alternate buttons. Otherwise slot 1 is
			// emptySlotButton and slot 3 is defaultSlotThreeItem.
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else {
			game.toolbarButtons.add(1, game.emptySlotButton);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.defaultSlotThreeItem);	
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		}
		
		// attach each button to the HUD and make it touchable
		for (int i = 1; i < 6; i++)
		{
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			// List.add(int, E) shifts later entries to the right, so if either list held entries
			// before build(), these land ahead of them; an index past the current size would
			// throw.
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
	
}
