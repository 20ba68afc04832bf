/*
 * Builds a 4500-wide level into the shared controller, following the same path as the first
 * builder. build() writes the bounds and sets levelFlag to true. It then creates the boundary
 * strips, the waste body and three tilted beams, the dirt block, the terrain with its goal
 * geometry and enemy, the two signs, and the toolbar. The goal values live in builder fields and
 * are assigned partway through building. That is why buildTerrain has to run before buildSigns.
 * The richer enemy setup and the unlocked toolbar both depend on multi-trac mode and completion of
 * world1 level 114.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds the bonus level two. It follows the same steps as LevelOneBuilder4 plus signs, but the
 * bounds and goal values are assigned inside buildTerrain instead of the constructor.
 */
public class LevelTwoBuilder4 {

	/**
	 * This is this builder's own spawner, which buildGrid connects to the controller. The enemy
	 * branch in buildTerrain uses game.dirtSpawner instead.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private myGameController game;
	private float goalX;
	private float baseY;
	/**
	 * The field is final, so the constructor has to assign it. It gets 0.03125 (1/32).
	 */
	private final float metersPerPixel;
	
	// Top left
	private float gridX = 205.0f;
	/**
	 * With addExtra, the dirt block covers x 205 to 345 and y 525 to 585, the same as in the first
	 * level.
	 */
	private float gridY = 525.0f;
	private float dropHeight;

	/**
	 * Only the controller reference and metersPerPixel are set here. Bounds and levelFlag are
	 * written by build().
	 */
	public LevelTwoBuilder4(myGameController gameController) {
		// goalX, baseY and dropHeight stay 0 until buildTerrain assigns them.
		this.metersPerPixel = 0.03125f;
		this.game = gameController;
	}
	
	/**
	 * buildSigns places the goal sign from goalX, which is 0 until buildTerrain runs, so buildTerrain must
	 * come first.
	 */
	public void build() {
		// The first builder clears this flag, and this one sets it.
		this.game.levelFlag = true;
		// The bounds go in before any building step, because buildWorldBounds sizes its strips
		// from them and buildTerrain derives goalX from levelMaxX.
		this.game.levelMinX = 0.0f;
		this.game.levelMaxX = 4500.0f;
		this.game.levelMinY = 0.0f;
		this.game.levelMaxY = 720.0f;
		
		this.buildWorldBounds();
		this.buildWaste();
		this.buildGrid(true);
		this.buildTerrain();
		this.buildSigns();
		this.addItemSprites();
	}
	
	/**
	 * Goal values come first because the vertices and the enemy below read them. Here
	 * goalX = 4500 - 200 = 4300 and dropHeight = 500 - 300 = 200.
	 */
	private void buildTerrain() {
		this.goalX = this.game.levelMaxX - 200.0f;
		this.baseY = 300.0f;
		this.dropHeight = 500.0f - this.baseY;
		
		// Two spans drop to game.terrainBottomY, at x 550 to 800 and 3000 to 3300. With goalX
		// 4300, baseY 300 and dropHeight 200, the goal stretch runs through (4100, 500), (4150,
		// 450), (4300, 500), (4350, 450), (4350, 208) and on to (4430, 100). The outline closes at
		// x 4500, going from y 0 to cameraHeight.
		Vector2[] outline = 
		{
			// Start platform
			new Vector2(100.0f, 500.0f),
			new Vector2(200.0f, 500.0f),
			new Vector2(200.0f, 600.0f),
			
			// Lip of Hill 1
			new Vector2(360.0f, 600.0f),
						
			// Back of Hill 1
			new Vector2(360.0f, 500.0f),
			
			// Out of Pit 1
			new Vector2(500.0f, 500.0f),
			new Vector2(500.0f, 350.0f),
			
			// Out of pit 1 (would Lip of Hill 2)
			new Vector2(540.0f, 350.0f),
			new Vector2(540.0f, 400.0f),
			new Vector2(502.0f, 448.0f),
			new Vector2(560.0f, 420.0f),
			new Vector2(570.0f, 425.0f),
			new Vector2(550.0f, this.game.terrainBottomY),
			
			// Out of Pit 2
			new Vector2(800.0f, this.game.terrainBottomY),
			new Vector2(800.0f, 300.0f),
			
			// Flat prior to Pit 3
			new Vector2(2000.0f, 500.0f),
			new Vector2(2200.0f, 500.0f),
			
			// Across Pit 3
			new Vector2(3000.0f, 300.0f),
			new Vector2(3000.0f, this.game.terrainBottomY),
			new Vector2(3300.0f, this.game.terrainBottomY),
			new Vector2(3300.0f, 500.0f),
			
			
			new Vector2(goalX - 200.0f, 500.0f),
			// Goal Platform (Hanger)
			new Vector2(this.goalX - 150.0f, (this.baseY - 50.0f) + this.dropHeight),
			new Vector2(this.goalX       , (this.baseY) + this.dropHeight),
			new Vector2(this.goalX + 50.0f, (this.baseY - 50.0f) + this.dropHeight),
			new Vector2(this.goalX + 20.0f, 345.0f),
			new Vector2(this.goalX + 30.0f, 340.0f),
			new Vector2(this.goalX + 88.0f, 368.0f),
			new Vector2(this.goalX + 50.0f, 320.0f),
			new Vector2(this.goalX + 50.0f, (this.baseY + 8.0f) - (dropHeight / 2.0f)),
			new Vector2(this.goalX + 140.0f, (this.baseY - 10.0f) - (dropHeight / 2.0f)),
			new Vector2(this.goalX + 120.0f, (this.baseY - 50.0f) - (dropHeight / 2.0f)),
			new Vector2(this.goalX + 130.0f, (this.baseY - 100.0f) - (dropHeight / 2.0f)),
			
			// Return to top
			new Vector2(this.game.levelMaxX, 0f),
			new Vector2(this.game.levelMaxX, this.game.cameraHeight)
		};
			
		TerrainBuilder terrainBuilder = new TerrainBuilder(this.game);
		// Only the ground outline is built here, with no overhang, and its result is stored as
		// game.groundTerrain.
		this.game.groundTerrain = terrainBuilder.createTerrain(outline);
		
		// Create enemies
		if (this.game.isMultiTrac() && this.game.isLevelCompleted("world1", 114)){
			// These arrays have length 1 to match index 0, which is the only index used below.
			this.game.redMarkers = new Vector2[1];
			this.game.yellowMarkers = new Vector2[1];
			this.game.placeColoredMarker(-101.0f, -100.0f, 0, "red");
			this.game.placeColoredMarker(-101.0f, -100.0f, 0, "yellow");
			// Three dirt pieces, at x 10, 60 and 110 with y 300, are added only when the condition
			// holds.
			this.game.dirtSpawner.spawnDirtAt(10.0f, 300.0f);
			this.game.dirtSpawner.spawnDirtAt(60.0f, 300.0f);
			this.game.dirtSpawner.spawnDirtAt(110.0f, 300.0f);
		} else {
			// A single red marker at index 0, so length 1. Its second value is goalX - 300 = 4000.
			this.game.redMarkers = new Vector2[1];
			this.game.placeColoredMarker(750.0f, goalX - 300, 0, "red");
		}
		
		// The target is placed relative to the goal point (4300, 300). Its x subtracts half of the
		// region's b() value, and its y subtracts the region's c() value.
		this.game.targetSprite = new a_2(this.goalX - this.game.targetTextureRegion.b() / 2.0f,      
				this.baseY - this.game.targetTextureRegion.c(), 
				this.game.targetTextureRegion, 
				this.game.getVertexBufferObjectManager());
			this.game.targetSprite.a("target");
			this.game.scene.b(this.game.targetSprite);
			this.game.targetSprite.a(200L);
			
			// The container comes out at (4300 - 32, 300 - 88) = (4268, 212).
			this.game.containerSprite = new a_2(this.goalX - 32.0f,
					this.baseY - 88.0f, 
					this.game.containerTextureRegion, 
					this.game.getVertexBufferObjectManager());
			this.game.containerSprite.a("container");
			this.game.scene.b(this.game.containerSprite);
	}

	/**
	 * Reads the bounds that build() sets first.
	 */
	private void buildWorldBounds() {
		// The floor sits at y 720 + 1000 = 1720, and the roof at y 0, both 4500 wide. The left
		// wall is a fixed 720 tall, which equals levelMaxY here.
		this.game.prepareLevel();
		// Create the bottom boundary far below the level
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0.0f, 
				this.game.levelMaxY + 1000.0f,
				this.game.levelMaxX, 
				2.0f, 
				this.game.getVertexBufferObjectManager());
		this.game.boundaryShapes.add(floor);
		// Create the top boundary
		org.andengine.c.b.c roof = new org.andengine.c.b.c(0.0f, 
				0.0f, 
				this.game.levelMaxX, 
				2.0f, 
				this.game.getVertexBufferObjectManager());
		this.game.boundaryShapes.add(roof);
		// Create left wall
		org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0.0f, 
				0.0f, 
				2.0f, 
				720.0f, 
				this.game.getVertexBufferObjectManager());
		this.game.boundaryShapes.add(leftWall);

		// This one fixture definition is shared by all three static strip bodies.
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0.0f, 0f, 0.5f);

		final Body floorBody = org.andengine.d.a.a.d.a(this.game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// The "ground" tag goes on the lower strip at levelMaxY + 1000.
		floorBody.setUserData("ground");

		org.andengine.d.a.a.d.a(this.game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);

		org.andengine.d.a.a.d.a(this.game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);

	}	
	
	/**
	 * The waste starts at (125, 475), the same spot as in the first level.
	 */
	private void buildWaste() {
		// Make the waste
		this.game.wasteSprite = new org.andengine.c.e.d(125.0f, 475.0f, this.game.wasteTextureRegion, this.game.getVertexBufferObjectManager());
		final Body wasteBody = this.game.createSpriteBody(this.game.physicsWorld, this.game.wasteSprite, BodyDef.BodyType.DynamicBody, this.game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(this.game.wasteSprite, wasteBody, true, true));
		this.game.scene.b(this.game.wasteSprite);
		
		// Make the chops
		org.andengine.c.e.d chop1 = new org.andengine.c.e.d(100.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop1Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop1, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop1, chop1Body, true, true));
		// Each of the three beams gets the angle 1.553343 radians, about 89 degrees, set at its
		// world centre.
		chop1Body.setTransform(chop1Body.getWorldCenter(), 1.553343f);
		this.game.scene.b(chop1);
		
		org.andengine.c.e.d chop2 = new org.andengine.c.e.d(250.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop2Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop2, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop2, chop2Body, true, true));
		chop2Body.setTransform(chop2Body.getWorldCenter(), 1.553343f);
		this.game.scene.b(chop2);

		// This beam sits at (4200, 300), 100 units left of goalX.
		org.andengine.c.e.d chop3 = new org.andengine.c.e.d(4200.0f, 300.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop3Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop3, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop3, chop3Body, true, true));
		chop3Body.setTransform(chop3Body.getWorldCenter(), 1.553343f);
		this.game.scene.b(chop3);		
	}	
	
	/**
	 * The layout is identical to the first level's grid. build() passes true, so it spawns 32
	 * pieces in four rows of eight, 20 units apart.
	 */
	private void buildGrid(Boolean addExtra) {

		// Load the grid of dirt
		this.dirtSpawner.setGame(this.game);
		
		this.dirtSpawner.spawnDirtAt(this.gridX + 0.0f, this.gridY + 0.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 20.0f, this.gridY + 0.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 40.0f, this.gridY + 0.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 60.0f, this.gridY + 0.0f);
		if (addExtra) {
			this.dirtSpawner.spawnDirtAt(this.gridX + 80.0f, this.gridY + 0.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 100.0f, this.gridY + 0.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 120.0f, this.gridY + 0.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 140.0f, this.gridY + 0.0f);
		}
		this.dirtSpawner.spawnDirtAt(this.gridX + 0.0f, this.gridY + 20.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 20.0f, this.gridY + 20.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 40.0f, this.gridY + 20.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 60.0f, this.gridY + 20.0f);
		if (addExtra) {
			this.dirtSpawner.spawnDirtAt(this.gridX + 80.0f, this.gridY + 20.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 100.0f, this.gridY + 20.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 120.0f, this.gridY + 20.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 140.0f, this.gridY + 20.0f);
		}
		this.dirtSpawner.spawnDirtAt(this.gridX + 0.0f, this.gridY + 40.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 20.0f, this.gridY + 40.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 40.0f, this.gridY + 40.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 60.0f, this.gridY + 40.0f);
		if (addExtra) {
			this.dirtSpawner.spawnDirtAt(this.gridX + 80.0f, this.gridY + 40.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 100.0f, this.gridY + 40.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 120.0f, this.gridY + 40.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 140.0f, this.gridY + 40.0f);
		}
		this.dirtSpawner.spawnDirtAt(this.gridX + 0.0f, this.gridY + 60.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 20.0f, this.gridY + 60.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 40.0f, this.gridY + 60.0f);
		this.dirtSpawner.spawnDirtAt(this.gridX + 60.0f, this.gridY + 60.0f);
		if (addExtra) {
			this.dirtSpawner.spawnDirtAt(this.gridX + 80.0f, this.gridY + 60.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 100.0f, this.gridY + 60.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 120.0f, this.gridY + 60.0f);
			this.dirtSpawner.spawnDirtAt(this.gridX + 140.0f, this.gridY + 60.0f);
		}		
	}
	
	private void buildSigns() {
		// The start sign's x of 502 matches the outline vertex (502, 448).
		org.andengine.c.e.d sign1 = new org.andengine.c.e.d(502.0f, 394.0f, this.game.startSignTextureRegion, this.game.getVertexBufferObjectManager());
		this.game.scene.b(sign1);
		
		// goalX + 30 = 4330, which is valid only after buildTerrain has run.
		org.andengine.c.e.d sign2 = new org.andengine.c.e.d(goalX + 30.0f, 314.0f, this.game.goalSignTextureRegion, this.game.getVertexBufferObjectManager());
		this.game.scene.b(sign2);
	}
	
	private void addItemSprites() {
		// Slot 0 gets the empty button in both lists before the loop fills slots 1 to 5.
		this.game.toolbarButtons.add(0, this.game.emptySlotButton);      
		this.game.activeToolbarButtons.add(0, this.game.emptySlotButton);

		// This checks level 114, as buildTerrain in this file does. When the test fails, slots 4
		// and 5 get the locked sprites.
		if (this.game.isMultiTrac() && this.game.isLevelCompleted("world1", 114)){
			this.game.toolbarButtons.add(1, this.game.firstItemSprite);
			this.game.toolbarButtons.add(2, this.game.secondItemSprite);
			this.game.toolbarButtons.add(3, this.game.thirdItemSprite);
			this.game.toolbarButtons.add(4, this.game.fourthItemSprite);
			this.game.toolbarButtons.add(5, this.game.fifthItemSprite);
		} else {
			this.game.toolbarButtons.add(1, this.game.firstItemSprite);
			this.game.toolbarButtons.add(2, this.game.secondItemSprite);
			this.game.toolbarButtons.add(3, this.game.thirdItemSprite);
			this.game.toolbarButtons.add(4, this.game.lockedFourthItemSprite);
			this.game.toolbarButtons.add(5, this.game.lockedFifthItemSprite);
		}
				
		// Attach the item sprites to the HUD and register them as touch areas
		for (int i=1; i<6; i++) {
			this.game.hud.b(this.game.toolbarButtons.get(i));
			this.game.hud.a(this.game.toolbarButtons.get(i));
			this.game.activeToolbarButtons.add(i, this.game.toolbarButtons.get(i));
		}
	}
}
