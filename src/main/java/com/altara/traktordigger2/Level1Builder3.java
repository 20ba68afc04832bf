/*
 * Sets up one level on the shared myGameController. build first writes the level extent into the
 * controller and then runs, in a fixed order, the boundary bodies, a waste body with seven props,
 * a dirt grid, the terrain with target and container sprites, and the toolbar. Almost all state
 * lives in controller fields; this class keeps only the pit numbers endX, baseY and peakHeight and
 * the dirt grid origin. The unlock test (isMultiTrac and world1 level 108 completed) is checked in
 * buildTerrain for markers and extra dirt and again in addLayers for the toolbar, with the same
 * condition both times.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level1Builder3 {
	
	/**
	 * Set and read only inside buildTerrain, where they give the pit vertices and the target and
	 * container positions.
	 */
	private float endX, baseY, peakHeight;
	/**
	 * This spawner is separate from game.dirtSpawner, which buildTerrain uses for its three extra
	 * dirt pieces.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();
	/**
	 * Top-left of the dirt grid. With isLong true, fillBlocks spreads pieces over x 320 to 460 and
	 * y 475 to 535 in steps of 20.
	 */
	private float gridX = 320;
	private float gridY = 475;
	
	private myGameController game;
	
	public Level1Builder3(myGameController g){
		game=g;
	}
	
	/**
	 * The extent fields are written before any step runs, because createBounds, the vertex list
	 * and the sprite positions all read levelMaxX or levelMaxY.
	 */
	public void build(){
		
		game.levelFlag=false;
		game.levelMinX = 0;
		game.levelMaxX= 6000;
		game.levelMinY = 0;
		game.levelMaxY = 720;
		
		// createBounds runs first so prepareLevel clears the world before any body is made.
		createBounds();
		createObjects();
		fillBlocks(true);
		buildTerrain();
		addLayers();
				
	}
	
	private void buildTerrain(){

		// With levelMaxX 6000, endX is 5800. The pit vertices then come out as (5750,450),
		// (5800,500), (5850,450) and (5850,210).
		endX=game.levelMaxX-200;
		// baseY + peakHeight = 500 is the pit floor, and the target and container are placed from
		// the same sum.
		baseY = 400;
		peakHeight = 100;
		
		// The list ends with a vertical edge at x = levelMaxX from y 0 to 720. This closes the
		// right side, where createBounds adds no wall.
		Vector2[] vertexList = {
				new Vector2(100,450),
				new Vector2(315,450), //step
				new Vector2(315,550),
				new Vector2(550,550),
				new Vector2(550,450),
				new Vector2(600,450), //step
				new Vector2(600,550),
				
				new Vector2(2400,400),

				new Vector2(2500,350), //bump

				new Vector2(2600,400),
				new Vector2(3300,400),
				new Vector2(3300,450), //step
				new Vector2(4000,450),
				new Vector2(4000,400), //step
				new Vector2(5750,300),
				
				new Vector2(endX-50,baseY-50+peakHeight), //pit/container
				new Vector2(endX,baseY+peakHeight),
				new Vector2(endX+50,baseY-50+peakHeight),

				new Vector2(endX+50,baseY-140-peakHeight/2),
				
				new Vector2(game.levelMaxX,0),
				new Vector2(game.levelMaxX,720)
				
		};
		
		// A fresh TerrainBuilder is made on each call, and the result of the one-argument
		// createTerrain becomes game.groundTerrain.
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		game.groundTerrain = terrainBuilder.createTerrain(vertexList);
		
		// On the unlocked path, the three extra dirt pieces go through the controller's spawner at
		// y 300, at x 10, 60 and 110, near the left wall.
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 108)){
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			// Both dot arrays get one slot, and the coordinates -101 and -100 lie left of
			// levelMinX 0.
			game.placeColoredMarker(-101, -100, 0, "red");
			game.placeColoredMarker(-101, -100, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10, 300);
			game.dirtSpawner.spawnDirtAt(60, 300);
			game.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			// Only the red dots are rebuilt on this path. yellowMarkers keeps whatever array the
			// controller already held.
			game.redMarkers = new Vector2[1];
			// Here the red marker gets 700 and levelMaxX, which is 6000 for this level, as its
			// first two arguments.
			game.placeColoredMarker(700, game.levelMaxX, 0, "red");
		}
				
		//build target
		game.targetSprite = new a_2(
				endX-game.targetTextureRegion.b()/2, baseY+peakHeight-game.targetTextureRegion.c(), //location
				game.targetTextureRegion, //texture region
				game.getVertexBufferObjectManager());
		// The target just built has x equal to 5800 less half of targetTextureRegion.b(), and y
		// equal to the floor 500 less targetTextureRegion.c().
		game.targetSprite.a("target");
		
		game.scene.b(game.targetSprite);
		
		game.targetSprite.a(200L);
		// For endX 5800, baseY 400 and peakHeight 100, the container sits at (5768, 412).
		game.containerSprite = new a_2(
				endX-32, baseY+peakHeight-88, //location
				game.containerTextureRegion, //texture region
				game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		
		game.scene.b(game.containerSprite);

		
	}
	
	/**
	 * prepareLevel is called before any shape is made. Each of the three shapes is added to
	 * boundaryShapes and then passed, with one shared fixture definition, to get a static Body.
	 */
	private void createBounds(){
		game.prepareLevel();
		
		// The ground lies 1000 below levelMaxY. The top edge and the left wall are 2 units thick,
		// and the left wall is 720 tall.
		org.andengine.c.b.c ground = new org.andengine.c.b.c( 0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(ground);
		org.andengine.c.b.c top = new org.andengine.c.b.c( 0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(top);
		org.andengine.c.b.c leftWall = new org.andengine.c.b.c( 0, 0, 2, 720, game.getVertexBufferObjectManager()); //leftWall
		game.boundaryShapes.add(leftWall);
		
		// The single FixtureDef built from 0, 0 and 0.5f is reused for all three walls.
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0,0.5f);
		// Only the ground body gets user data, the string "ground"; the top and left-wall bodies
		// carry none.
		org.andengine.d.a.a.d.a(game.physicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, top, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	/**
	 * Makes the waste body at (200,400) through the controller's createSpriteBody and tags it
	 * "waste". It then adds seven dynamic props near the first step of the terrain, between x 315
	 * and 425: three boxes, three circles and one beam.
	 */
	private void createObjects(){
		
		game.wasteSprite = new org.andengine.c.e.d(200,400, game.wasteTextureRegion, game.getVertexBufferObjectManager());
		// The waste uses wasteFixtureDef, the boxes and circles share objectFixtureDef, and the
		// beam uses beamFixtureDef.
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
		
		// prop, propBody and tiltedPropBody are reassigned for each object, so after this method
		// only the last body held in each variable is still reachable here.
		org.andengine.c.e.d prop;
		prop = new org.andengine.c.e.d(325,450,game.boxTextureRegion,game.getVertexBufferObjectManager());
		Body propBody = org.andengine.d.a.a.d.a(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,propBody,true,true));	
		game.scene.b(prop);	
		
		prop = new org.andengine.c.e.d(375,500,game.boxTextureRegion,game.getVertexBufferObjectManager());
		Body tiltedPropBody = org.andengine.d.a.a.d.a(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,tiltedPropBody,true,true));
		// setTransform keeps the body's world center and sets its angle to -π/4 radians (-45°). It
		// runs after the body has been passed to physicsWorld.a.
		tiltedPropBody.setTransform(tiltedPropBody.getWorldCenter(),(float)Math.PI/(-4));
		game.scene.b(prop);
		
		prop = new org.andengine.c.e.d(425,450,game.boxTextureRegion,game.getVertexBufferObjectManager());
		tiltedPropBody = org.andengine.d.a.a.d.a(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,tiltedPropBody,true,true));
		// This box gets +π/4, so the boxes at x 375 and 425 lean opposite ways.
		tiltedPropBody.setTransform(tiltedPropBody.getWorldCenter(),(float)Math.PI/4);
		game.scene.b(prop);	
		
		prop = new org.andengine.c.e.d(315,500, game.circleTextureRegion, game.getVertexBufferObjectManager());
		propBody = org.andengine.d.a.a.d.b(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,propBody,true,true));
		game.scene.b(prop);
		
		prop = new org.andengine.c.e.d(365,450, game.circleTextureRegion, game.getVertexBufferObjectManager());
		propBody = org.andengine.d.a.a.d.b(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,propBody,true,true));
		game.scene.b(prop);
	
		prop = new org.andengine.c.e.d(425,500, game.circleTextureRegion, game.getVertexBufferObjectManager());
		propBody = org.andengine.d.a.a.d.b(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,propBody,true,true));
		game.scene.b(prop);
		
		prop = new org.andengine.c.e.d(356,400,game.beamTextureRegion,game.getVertexBufferObjectManager());
		propBody = org.andengine.d.a.a.d.a(game.physicsWorld, prop, BodyDef.BodyType.DynamicBody, game.beamFixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(prop,propBody,true,true));	
		// The beam is turned π/2 (90°) about its world center.
		propBody.setTransform(propBody.getWorldCenter(),(float)Math.PI/2);
		game.scene.b(prop);	
		
	}
	
	/**
	 * Spawns four rows, 20 units apart. Each row has pieces at x offsets 0 to 60, plus four more
	 * at 80 to 140 when isLong is true, so true gives 32 pieces and false gives 16. build always
	 * passes true. isLong is a boxed Boolean, so a null would throw when it is unboxed at the
	 * first if.
	 */
	private void fillBlocks(Boolean isLong){

		// The field's spawner was made with the no-argument constructor, so the controller is
		// handed to it here, before the first spawn.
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
	 * List.add(index, …) inserts and shifts any earlier entries to the right. Because the
	 * empty-slot button goes in at 0 and the five buttons at 1 to 5 in sequence, get(1) to get(5)
	 * in the loop always return the buttons added here. In the locked case, slots 4 and 5 get the
	 * locked variants.
	 */
	private void addLayers(){
		game.toolbarButtons.add(0,game.emptySlotButton);
		game.activeToolbarButtons.add(0,game.emptySlotButton);
		if (game.isMultiTrac() && game.isLevelCompleted("world1", 108)){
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
