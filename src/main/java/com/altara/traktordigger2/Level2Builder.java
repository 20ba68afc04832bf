/*
 * Builds the second level into the shared myGameController in the same steps as the first level,
 * minus the block grid. The constructor sets bounds of 3100 by 720, and build() adds the walls,
 * the waste body, one ground outline, the markers, the target and container sprites, four dirt
 * pieces and the toolbar. The markers and the toolbar slots both branch on game.isMultiTrac()
 * together with game.isLevelCompleted("world2", 209).
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level2Builder {
	private myGameController game;
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private float originX = 265;
	private float originY = 475;
	private final float bodyWidth = 45;
	private final float bodyHeight = 75;

	private float endX;
	private float baseY;
	private float offsetY;
	
	public Level2Builder(myGameController g)
	{
		game = g;
		game.levelMinX = 0;
		game.levelMaxX = 3100;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		
		// endX comes to 3100 - 200 = 2900; with baseY at 500, offsetY is 0, so the offset terms in
		// createTerrain add nothing.
		endX = game.levelMaxX - 200;
		baseY = 500;
		offsetY = 500-baseY;
	}
	
	/**
	 * createWalls must run first because it calls game.prepareLevel(), and registerSprites fills
	 * the toolbar lists by index, so it runs last.
	 */
	public void build()
	{
		game.levelFlag = false;
		createWalls();
		spawnWaste();
		createTerrain();
		placeItems();
		registerSprites();
	}
	
	private void createTerrain()
	{
		// The goal dip traces as (2850, 450), (2900, 500), (2950, 450) and (2950, 360), and then
		// (3100, 0) and (3100, 720) form the right edge at levelMaxX.
		Vector2[] groundPoints = new Vector2[] {
				new Vector2(0, 0),
				new Vector2(170, 350),
				new Vector2(700, 350),
				new Vector2(800, 250),
				new Vector2(830, 250),
				new Vector2(830, 550),
				new Vector2(1200, 550),
				new Vector2(1200, 250),
				new Vector2(1300, 250),
				new Vector2(1400, 350),
				new Vector2(1500, 350),
				new Vector2(1500, 550),
				new Vector2(1750, 550),
				new Vector2(1750, 350),
				new Vector2(1950, 350),
				new Vector2(2300, 200),
				new Vector2(2500, 200),
				new Vector2(2500, 170),
				new Vector2(2530, 170),
				new Vector2(2530, 800),
				new Vector2(2650, 800),
				new Vector2(2650, 300),
				new Vector2(endX-50, baseY-50+offsetY),
			    new Vector2(endX, baseY+offsetY),
			    new Vector2(endX+50, baseY-50+offsetY),
			    new Vector2(endX+50, baseY-140-offsetY/2),
				new Vector2(game.levelMaxX, 0),
				new Vector2(game.levelMaxX, 720)
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);

		// Only this one outline is built, and it is the one stored in game.groundTerrain.
		game.groundTerrain = terrainBuilder.createTerrain(groundPoints, false, false, true);
		

		// This condition must match registerSprites(), with level number 209. The else branch
		// sizes only yellowMarkers.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 209))
		{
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
			game.placeColoredMarker(1455, 4075, 0, "yellow");
		}
		
		game.targetSprite = new a_2(endX-game.targetTextureRegion.b()/2, baseY-game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200);
		
		// The container lands at (2868, 412), and the target's x is also derived from endX.
		game.containerSprite = new a_2(endX-32, baseY-88, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	private void spawnWaste()
	{
		// The waste starts at (1000, 525) on a dynamic body, and unlike the goal sprites it is not
		// derived from baseY.
		game.wasteSprite = new org.andengine.c.e.d(1000, 475+50, game.wasteTextureRegion, game.getVertexBufferObjectManager());
        final Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
    
        wasteBody.setUserData("waste");
        
        game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
        game.scene.b(game.wasteSprite);
	}
	
	private void placeItems()
	{
		// Four dirt pieces sit in a row at y = 350, with x stepping by 50 from 200 to 350.
		game.dirtSpawner.spawnDirtAt(200, 350);
		game.dirtSpawner.spawnDirtAt(250, 350);
		game.dirtSpawner.spawnDirtAt(300, 350);
		game.dirtSpawner.spawnDirtAt(350, 350);
	}
	
	private void createWalls()
	{
		game.prepareLevel();
		
		// The floor is placed at y = 1720 and spans the full width, 3100.
		final org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2.0f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		final org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2.0f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		// No right wall is made; the ground outline's last points at x = levelMaxX form that side.
		final org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0  , 2.0f, 720f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(leftWall);

		
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		
		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// Only the floor body gets a tag; the roof and left wall carry no user data.
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	private void registerSprites()
	{
		// Slot 0 is emptySlotButton in both lists. Slots 1 to 5 go into toolbarButtons first and
		// are then copied to activeToolbarButtons by index in the loop, so the insert order must
		// stay as it is.
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		
		// This check must stay in step with the one in createTerrain. In this mode, slots 1 and 3
		// take firstItemSprite and thirdItemSprite.
		if(game.isMultiTrac() && game.isLevelCompleted("world2", 209))
		{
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
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
	
}
