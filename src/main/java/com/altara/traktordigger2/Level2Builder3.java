/*
 * Sets up another level, 7000 wide, on the shared myGameController, and sets levelFlag to true.
 * build writes the extent and then adds the boundary bodies, the waste body and a pendulum, a dirt
 * grid, the terrain with target and container sprites, and the toolbar. The terrain comes from one
 * TerrainBuilder that makes two chains: the ground, kept in game.groundTerrain, and an eight-point
 * overhang made with the true flag. The unlock test is isMultiTrac with world1 level 109
 * completed, checked in buildTerrain and again in addLayers.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level2Builder3 {
	
	private float endX, baseY, peakHeight;
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private float gridX = 320;
	/**
	 * With isLong true, pieces cover x 320 to 460, which lies between the step edges at x 315 and
	 * 475 in the vertex list, and y 275 to 335.
	 */
	private float gridY = 275;
	
	private myGameController game;
	
	public Level2Builder3(myGameController g){
		game=g;
	}
	
	/**
	 * The extent is written first because the walls, vertices and sprite positions are all
	 * computed from levelMaxX and levelMaxY.
	 */
	public void build(){
		
		game.levelFlag=true;
		game.levelMinX = 0;
		game.levelMaxX= 7000;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		
		createBounds();
		createObjects();
		fillBlocks(true);
		buildTerrain();
		addLayers();
				
	}
	
	private void buildTerrain(){

		// For levelMaxX 7000, endX is 6800, and the pit vertices come out as (6800,500),
		// (6850,450) and (6850,135). The chain has no left rim vertex and runs from (5180,550)
		// directly to (6800,500).
		endX=game.levelMaxX-200;
		baseY = 350;
		peakHeight = 150;
		
		Vector2[] vertexList = {
				new Vector2(100,250),
				new Vector2(315,250), //step
				new Vector2(315,350),
				new Vector2(475,350),
				new Vector2(475,250),
				new Vector2(600,250), //step
				new Vector2(600,350),
				new Vector2(700,350),
				
				new Vector2(1200,200),
				new Vector2(1300,200),
				new Vector2(2000,300),

				new Vector2(2500,400),

				new Vector2(3000,550),

				new Vector2(3200,550),
				new Vector2(4000,390),
				new Vector2(5000,390),
				
				new Vector2(5050,350),
				new Vector2(5200,450),
				new Vector2(5180,450),
				new Vector2(5180,550),
				
				new Vector2(endX,baseY+peakHeight),
				new Vector2(endX+50,baseY-50+peakHeight),

				new Vector2(endX+50,baseY-140-peakHeight/2),
				
				new Vector2(game.levelMaxX,0),
				new Vector2(game.levelMaxX,720)
				
		};
		
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		game.groundTerrain = terrainBuilder.createTerrain(vertexList);
		
		// This second chain is built with the true flag. Its return value is not kept, so
		// game.groundTerrain refers only to the main ground.
		Vector2[] overhangPoints = {
				new Vector2(4500,250),
				new Vector2(4500,214),
				new Vector2(5100,214),
				new Vector2(5200,420),
				
				new Vector2(5080,340),
				new Vector2(5081,339),
				new Vector2(5030,260),
				new Vector2(5000,250),
		};
		
		// The overhang points run from (4500,250) to (5000,250) and cover x 4500 to 5200, the same
		// x range as the ground vertices (4000,390) to (5200,450).
		terrainBuilder.createTerrain(overhangPoints, true);
		
		// On the unlocked path, both marker arrays get one slot, both markers are placed at -101
		// and -100, and three dirt pieces are spawned at y 300 through game.dirtSpawner.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 109)){
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101, -100, 0, "red");
			game.placeColoredMarker(-101, -100, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10, 300);
			game.dirtSpawner.spawnDirtAt(60, 300);
			game.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			// Only the red dots are rebuilt on this path, and yellowMarkers is left as it was.
			game.redMarkers = new Vector2[1];
			game.placeColoredMarker(700, game.levelMaxX, 0, "red");
		}
				
		//build target
		game.targetSprite = new a_2(
				endX-game.targetTextureRegion.b()/2, baseY+peakHeight-game.targetTextureRegion.c(), //location
				game.targetTextureRegion, //texture region
				game.getVertexBufferObjectManager());
		// The target's x is 6800 less half of targetTextureRegion.b(), and its y is the pit floor
		// 500 less targetTextureRegion.c().
		game.targetSprite.a("target");
		
		game.scene.b(game.targetSprite);
		
		game.targetSprite.a(200L);
		// For endX 6800, baseY 350 and peakHeight 150, the container sits at (6768, 412).
		game.containerSprite = new a_2(
				endX-32, baseY+peakHeight-88, //location
				game.containerTextureRegion, //texture region
				game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		
		game.scene.b(game.containerSprite);

		
	}
	
	/**
	 * For levelMaxX 7000, the ground shape sits at y 1720 and, like the top edge, is 7000 wide.
	 * The left wall is 2 by 720. All three share one fixture definition, and only the ground body
	 * is tagged "ground".
	 */
	private void createBounds(){
		game.prepareLevel();
		
		org.andengine.c.b.c ground = new org.andengine.c.b.c( 0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(ground);
		org.andengine.c.b.c top = new org.andengine.c.b.c( 0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(top);
		org.andengine.c.b.c leftWall = new org.andengine.c.b.c( 0, 0, 2, 720, game.getVertexBufferObjectManager()); //leftWall
		game.boundaryShapes.add(leftWall);
		
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0,0.5f);
		org.andengine.d.a.a.d.a(game.physicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, top, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	/**
	 * Makes only the waste body, at (375,325) and tagged "waste", plus one pendulum; no loose
	 * props are added.
	 */
	private void createObjects(){
		
		game.wasteSprite = new org.andengine.c.e.d(375,325, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
		
		Pendulum pendulum = new Pendulum(game);
		// The pendulum is anchored at (4500,214), the same point as the second vertex of overhangPoints.
		pendulum.createPendulum(4500, 214, 9);
		
		
	}
	
	/**
	 * Four rows, 20 units apart, give 16 pieces, or 32 when isLong is true, which build always
	 * passes. A null isLong would throw when it is unboxed.
	 */
	private void fillBlocks(Boolean isLong){

		// The controller is handed to this spawner here, before the first spawnDirtAt.
		dirtSpawner.setGame(game);

		dirtSpawner.spawnDirtAt(gridX + 0,  gridY + 0);
		dirtSpawner.spawnDirtAt(gridX + 20, gridY + 0);
		dirtSpawner.spawnDirtAt(gridX + 40,  gridY + 0);
		dirtSpawner.spawnDirtAt(gridX + 60,  gridY + 0);
		if (isLong){
			dirtSpawner.spawnDirtAt(gridX + 80, gridY + 0);
			dirtSpawner.spawnDirtAt(gridX + 100, gridY + 0);
			dirtSpawner.spawnDirtAt(gridX + 120, gridY + 0);
			dirtSpawner.spawnDirtAt(gridX + 140, gridY + 0);
		}
		
		dirtSpawner.spawnDirtAt(gridX + 0,  gridY + 20);
		dirtSpawner.spawnDirtAt(gridX + 20, gridY + 20);
		dirtSpawner.spawnDirtAt(gridX + 40,  gridY + 20);
		dirtSpawner.spawnDirtAt(gridX + 60,  gridY + 20);
		if (isLong){
			dirtSpawner.spawnDirtAt(gridX + 80, gridY + 20);
			dirtSpawner.spawnDirtAt(gridX + 100, gridY + 20);
			dirtSpawner.spawnDirtAt(gridX + 120, gridY + 20);
			dirtSpawner.spawnDirtAt(gridX + 140, gridY + 20);
		}
		
		dirtSpawner.spawnDirtAt(gridX + 0,  gridY + 40);
		dirtSpawner.spawnDirtAt(gridX + 20, gridY + 40);
		dirtSpawner.spawnDirtAt(gridX + 40,  gridY + 40);
		dirtSpawner.spawnDirtAt(gridX + 60,  gridY + 40);
		if (isLong){
			dirtSpawner.spawnDirtAt(gridX + 80, gridY + 40);
			dirtSpawner.spawnDirtAt(gridX + 100, gridY + 40);
			dirtSpawner.spawnDirtAt(gridX + 120, gridY + 40);
			dirtSpawner.spawnDirtAt(gridX + 140, gridY + 40);
		}
		
		dirtSpawner.spawnDirtAt(gridX + 0,  gridY + 60);
		dirtSpawner.spawnDirtAt(gridX + 20, gridY + 60);
		dirtSpawner.spawnDirtAt(gridX + 40,  gridY + 60);
		dirtSpawner.spawnDirtAt(gridX + 60,  gridY + 60);
		if (isLong){
			dirtSpawner.spawnDirtAt(gridX + 80, gridY + 60);
			dirtSpawner.spawnDirtAt(gridX + 100, gridY + 60);
			dirtSpawner.spawnDirtAt(gridX + 120, gridY + 60);
			dirtSpawner.spawnDirtAt(gridX + 140, gridY + 60);
		}
		
	}
	
	/**
	 * Slot 0 of both lists gets the empty-slot button and slots 1 to 3 the first three items.
	 * Slots 4 and 5 get the full or the locked fourth and fifth items, depending on level 109
	 * being completed.
	 */
	private void addLayers(){
		game.toolbarButtons.add(0,game.emptySlotButton);
		game.activeToolbarButtons.add(0,game.emptySlotButton);
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 109)){
			game.toolbarButtons.add(1,game.firstItemSprite);
			game.toolbarButtons.add(2,game.secondItemSprite);
			game.toolbarButtons.add(3,game.thirdItemSprite);	
			game.toolbarButtons.add(4,game.fourthItemSprite);
			game.toolbarButtons.add(5,game.fifthItemSprite);
		}else{
			game.toolbarButtons.add(1,game.firstItemSprite);
			game.toolbarButtons.add(2,game.secondItemSprite);
			game.toolbarButtons.add(3,game.thirdItemSprite);	
			game.toolbarButtons.add(4,game.lockedFourthItemSprite);
			game.toolbarButtons.add(5,game.lockedFifthItemSprite);
		}
		// attach each button to the HUD and make it touchable
		for (int i=1; i<6; i++){
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}

	}
	
}
