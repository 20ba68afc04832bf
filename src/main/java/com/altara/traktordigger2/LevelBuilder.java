/*
 * Builds one level into the shared game controller: build() sets the bounds to x 0–12000 and y
 * 0–720, then adds boundary bodies, loose debris, terrain polygons with markers and end sprites,
 * pendulums and toolbar buttons, in that order. Every step writes into controller fields and lists
 * instead of returning values. buildTerrain sets endX, baseY and rampHeight, which buildObstacles
 * reads. Markers, dirt and toolbar contents all hinge on the same isMultiTrac plus world1 level
 * 115 check.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelBuilder {

	private DirtSpawner dirtSpawner = new DirtSpawner();
	private myGameController controller;
	private final float timeStep = 1.0f /32.0f;
	private float endX;
	private float baseY;
	private float rampHeight;
	private float deathY = 8805.0f;
	private float spawnY = 75.0f;
	
	public LevelBuilder(myGameController controller ){
		this.controller = controller;
	}
	
	public void build(){
		controller.levelFlag = true;  	// board created
		controller.levelMinX = 0; 		controller.levelMaxX = 12000; 		
		controller.levelMinY = 0;			controller.levelMaxY = 720;
		
		buildGround();
		buildDebris();
		// buildTerrain must run before buildObstacles, because endX, baseY and rampHeight stay 0
		// until it sets them and the last three pendulums are placed from them.
		buildTerrain();
		buildObstacles();
		buildItemBar();
		
	}
	
	private void buildTerrain() { 
		endX = controller.levelMaxX - 200;
		baseY = 400.0f;
		// With levelMaxX 12000, endX is 11800; rampHeight is 500 - 400 = 100.
		rampHeight = 500 - baseY;
		
		//terrain with dips, springs, etc.
		Vector2[] points = {
				new Vector2(100,500),
				new Vector2(500,500),

				//first valley
				new Vector2(600,460),
				new Vector2(700,500),
		
				//spring
				new Vector2(1000,550),
				new Vector2(1100,550),
				new Vector2(1200,510),
				new Vector2(1300,550),
				new Vector2(1500,550),

				new Vector2(2500,450),
				new Vector2(2800,550),
			
				//pendulums start at x=3200
				
				//basin
				new Vector2(3200,550),new Vector2(3200,controller.terrainBottomY),new Vector2(3400,controller.terrainBottomY),new Vector2(3400,550),
				new Vector2(3600,500),

				new Vector2(4000,500),new Vector2(4000,controller.terrainBottomY), new Vector2(4800,controller.terrainBottomY), new Vector2(4800,500), //dragster
				new Vector2(5500,500),new Vector2(5500,controller.terrainBottomY), new Vector2(8250,controller.terrainBottomY),new Vector2(8250,400),//bridge
				new Vector2(8450,400),
				
				new Vector2(9400,300),new Vector2(9400,controller.terrainBottomY),new Vector2(9600,controller.terrainBottomY),new Vector2(9600,425),//spike trap
				new Vector2(9700,425),
				new Vector2(10700,400),
				new Vector2(10800,350),
				new Vector2(11000,550),
				new Vector2(endX-160,550),new Vector2(endX-160,controller.terrainBottomY),new Vector2(endX+50,controller.terrainBottomY),

				//finish line
				new Vector2(endX+50,baseY-40-rampHeight/2),
				new Vector2(controller.levelMaxX,0), 
				new Vector2(controller.levelMaxX,720)
			};
			// The points form one outline walked left to right, and each pit is a drop to
			// controller.terrainBottomY and back, e.g. x 3200 to 3400. The finish point is (11850,
			// 400 - 40 - 100/2 = 310), and the outline ends along x = levelMaxX from y 0 to 720.
			TerrainBuilder terrainBuilder = new TerrainBuilder(controller);
			// Only the main outline's result is kept; the four polygons below are created with
			// true as the second argument and their results are dropped.
			controller.groundTerrain = terrainBuilder.createTerrain(points);
			
			// An eight-point strip 40 units thick, from x 5660 to 7500, inside the pit the main
			// outline cuts between x 5500 and 8250.
			Vector2 []dragBoard = 
					{new Vector2(5660,400),new Vector2(6000,400), new Vector2(6100,450), new Vector2(7500,450),new Vector2(7500,490), new Vector2(6100,490),
					 new Vector2(6000,440),new Vector2(5660,440)};
			terrainBuilder.createTerrain(dragBoard,true);
			
			Vector2 drag1[] = {new Vector2(6100,260),new Vector2(7680,260),new Vector2(7680,300),new Vector2(6100,300)};
			terrainBuilder.createTerrain(drag1, true);

			Vector2 drag2[] = {new Vector2(6500,100),new Vector2(6500,0),new Vector2(7500,0),new Vector2(7500,100)};
			terrainBuilder.createTerrain(drag2,true);

			//drawbridge
			Vector2 bridge[] = {new Vector2(8250,-50),new Vector2(8250,100), new Vector2(8350,200), new Vector2(8450,250), new Vector2(9100,50),new Vector2(9300,-50)};
			terrainBuilder.createTerrain(bridge, true);

			// Same condition as in buildItemBar. When it holds, each marker array gets one slot,
			// both markers go to x -101 to -100, left of levelMinX 0, and dirt is spawned at x 10,
			// 60 and 110.
			if(controller.isMultiTrac() && controller.isLevelCompleted("world1", 115)) {
				controller.redMarkers = new Vector2[1];
				controller.yellowMarkers = new Vector2[1];
				controller.placeColoredMarker(-101, -100, 0, "red"); 	controller.placeColoredMarker(-101, -100, 0, "yellow");

				controller.dirtSpawner.spawnDirtAt(10, 300);
				controller.dirtSpawner.spawnDirtAt(60, 300);
				controller.dirtSpawner.spawnDirtAt(110, 300);
			}else{
				// The third argument is the array slot, so length 3 covers indexes 0 to 2; the
				// last range ends at endX - 300 = 11500.
				controller.redMarkers = new Vector2[3];
				controller.placeColoredMarker(0, 6200, 0, "red"); 	controller.placeColoredMarker(6500, 9600, 1, "red"); 	controller.placeColoredMarker(9800, endX-300, 2, "red");
			}
					
			// target
			controller.targetSprite = new a_2(endX - controller.targetTextureRegion.b()/2.0f, baseY-controller.targetTextureRegion.c(), controller.targetTextureRegion, controller.getVertexBufferObjectManager()); controller.targetSprite.a("target");
			controller.scene.b(controller.targetSprite);   controller.targetSprite.a(200l);
			
			// container
			controller.containerSprite = new a_2(endX -32, baseY-88, controller.containerTextureRegion, controller.getVertexBufferObjectManager());   controller.containerSprite.a("container");
			controller.scene.b(controller.containerSprite);			
	}
	
	private void buildGround() {
		// prepareLevel() is the first call of the whole build sequence.
		controller.prepareLevel();

		// floor
		org.andengine.c.b.c floorShape = new org.andengine.c.b.c(0,controller.levelMaxY+1000,controller.levelMaxX,2, controller.getVertexBufferObjectManager());
		controller.boundaryShapes.add(floorShape);
		//roof
		org.andengine.c.b.c roofShape = new org.andengine.c.b.c(0,0,controller.levelMaxX,2, controller.getVertexBufferObjectManager());
		controller.boundaryShapes.add(roofShape);
		//left wall
		org.andengine.c.b.c wallShape = new org.andengine.c.b.c(0,0,2,720, controller.getVertexBufferObjectManager());
		controller.boundaryShapes.add(wallShape);
	
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		
		// Only the floor body is tagged "ground"; the roof and wall bodies get no user data and
		// are not kept.
		Body floorBody = org.andengine.d.a.a.d.a(controller.physicsWorld, floorShape, BodyDef.BodyType.StaticBody, wallFixtureDef); floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(controller.physicsWorld, roofShape, BodyDef.BodyType.StaticBody,wallFixtureDef);
		org.andengine.d.a.a.d.a(controller.physicsWorld,wallShape,BodyDef.BodyType.StaticBody,wallFixtureDef);

	}

	private void buildDebris() {
		controller.wasteSprite = new org.andengine.c.e.d(450,475,controller.wasteTextureRegion,controller.getVertexBufferObjectManager());
		// Unlike the plywood pieces, the waste body is made through controller.createSpriteBody
		// with its own fixture and is tagged "waste".
		Body wasteBody = controller.createSpriteBody(controller.physicsWorld,controller.wasteSprite, BodyDef.BodyType.DynamicBody,controller.wasteFixtureDef); wasteBody.setUserData("waste");
		controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite,wasteBody,true,true));
		controller.scene.b(controller.wasteSprite);
		
		//plywood
		org.andengine.c.e.d debris = new org.andengine.c.e.d(9700,350,controller.boxTextureRegion,controller.getVertexBufferObjectManager());
		Body debrisBody = org.andengine.d.a.a.d.a(controller.physicsWorld, debris, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(debris,debrisBody,true,true));
		controller.scene.b(debris);
		
		debris = new org.andengine.c.e.d(9725,300,controller.boxTextureRegion,controller.getVertexBufferObjectManager());
		debrisBody = org.andengine.d.a.a.d.a(controller.physicsWorld, debris, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(debris,debrisBody,true,true));
		// setTransform keeps the body at its world centre and only sets the angle: -π/4 here and
		// +π/4 for the next piece, so the two lean opposite ways.
		debrisBody.setTransform(debrisBody.getWorldCenter(),-0.7853982f);
		controller.scene.b(debris);

		debris = new org.andengine.c.e.d(9750,350,controller.boxTextureRegion, controller.getVertexBufferObjectManager());
		debrisBody = org.andengine.d.a.a.d.a(controller.physicsWorld, debris, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(debris,debrisBody,true,true));
		debrisBody.setTransform(debrisBody.getWorldCenter(),0.7853982f);
		controller.scene.b(debris);
	}
	
	private void buildObstacles() {
		Pendulum pendulum = new Pendulum(controller);
		// Positions match terrain corners, e.g. (3200, 550) is the first basin's left rim and
		// (6094, 260) lies beside drag1's corner at (6100, 260).
		pendulum.createPendulum(3200, 550, 9);
		pendulum.createPendulum(4000, 500, 9);
		pendulum.createPendulum(4200, 450, 12);
		pendulum.createPendulum(4400, 450, 12);
		pendulum.createPendulum(4600, 500, 12);

		//bridge
		pendulum.createPendulum(5500,500,9);
		
		//dragster
		pendulum.createPendulum(6094,260,12);
		pendulum.createPendulum(6500,100,9);
		pendulum.createPendulum(7500,100,5);
		pendulum.createPendulum(7680,260,12);
		pendulum.createPendulum(7880,310,12);
		pendulum.createPendulum(8080,360,12);
		pendulum.createPendulum(9402,325,12);//drawbridge 

		// With endX 11800, baseY 400 and rampHeight 100 these give (11640, 550), the vertex before
		// the last pit, then (11620, 324) and (11844, 420).
		pendulum.createPendulum(endX-160,rampHeight+baseY+100-50,9);
		pendulum.createPendulum(endX-180,rampHeight+baseY+100-50-226,12);
		pendulum.createPendulum(endX+50-6,rampHeight+baseY+100-50-130,12);
	}

	private void buildItemBar() {
		// Slot 0 is the empty-slot button in both lists; the loop below starts at 1, so it is
		// never passed to the hud.
		controller.toolbarButtons.add(0,controller.emptySlotButton);		 controller.activeToolbarButtons.add(0,controller.emptySlotButton);
		
		// Must agree with buildTerrain's check. This branch fills slots 2, 4 and 5 with the
		// second, fourth and fifth item sprites, and the other branch uses normalSecondButton and
		// the locked sprites.
		if(controller.isMultiTrac() && controller.isLevelCompleted("world1", 115)) {
			controller.toolbarButtons.add(1,controller.firstItemSprite);	controller.toolbarButtons.add(2,controller.secondItemSprite);	controller.toolbarButtons.add(3,controller.thirdItemSprite);
			controller.toolbarButtons.add(4,controller.fourthItemSprite);	controller.toolbarButtons.add(5,controller.fifthItemSprite);
		}else{
			controller.toolbarButtons.add(1,controller.firstItemSprite);	controller.toolbarButtons.add(2,controller.normalSecondButton);	controller.toolbarButtons.add(3,controller.thirdItemSprite);
			controller.toolbarButtons.add(4,controller.lockedFourthItemSprite);	controller.toolbarButtons.add(5,controller.lockedFifthItemSprite);  
		}
		
		for(int i = 1; i <6; i++){
			controller.hud.b(controller.toolbarButtons.get(i));
			
			controller.hud.a(controller.toolbarButtons.get(i));
			controller.activeToolbarButtons.add(i,controller.toolbarButtons.get(i));
		}
	}
	
}
