/*
 * Builds a 7000-wide level into a shared myGameController. The constructor writes the level bounds
 * and works out the goal geometry. build() then runs, in a fixed order: the boundary strips, the
 * waste body with its beams and pendulums, a block of dirt, the two terrain outlines with enemies
 * and goal sprites, and the toolbar items. Nearly all the results go into the controller's public
 * fields. The builder itself keeps only the goal values, the dirt grid origin and its own
 * DirtSpawner. Two places repeat the same test of multi-trac mode and completion of world1 level
 * 113 to choose between the richer setup and the default one.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelOneBuilder4 {

	/**
	 * This spawner is separate from game.dirtSpawner. buildGrid gives it the controller through
	 * setGame before its first spawn, but the enemy branch of buildTerrain spawns through the
	 * controller's spawner instead.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();
	private myGameController game;
	
	// Top left
	private float gridX = 205.0f;
	/**
	 * buildGrid steps 20 units per cell from this corner, so with addExtra the block covers x 205
	 * to 345 and y 525 to 585.
	 */
	private float gridY = 525.0f;
	
	/**
	 * Set once in the constructor, after levelMaxX has been written: goalX = 7000 - 200 = 6800.
	 */
	private float goalX;
	private float baseY;
	/**
	 * dropHeight = 500 - 260 = 240. The goal vertices then sit at y 260 + 240 = 500 and y (260 +
	 * 20) - 240 / 2 = 160.
	 */
	private float dropHeight;

	/**
	 * The bounds are written before goalX is derived, because goalX reads levelMaxX. They are also
	 * in place before build() calls buildWorldBounds, which sizes its strips from them.
	 */
	public LevelOneBuilder4(myGameController gameController) {
		this.game = gameController;
		this.game.levelMinX = 0.0f;
		this.game.levelMaxX = 7000.0f;
		this.game.levelMinY = 0.0f;
		this.game.levelMaxY = 720.0f;
		
		this.goalX = this.game.levelMaxX - 200.0f;
		this.baseY = 260.0f;
		this.dropHeight = 500.0f - this.baseY;
	}
	
	public void build() {
		// This builder clears the flag, while LevelTwoBuilder4 sets it to true.
		this.game.levelFlag = false;
		
		// buildWorldBounds runs first and is the step that calls game.prepareLevel, so every later
		// body and sprite is made after that call. addItemSprites comes last and touches only the
		// toolbar lists.
		this.buildWorldBounds();
		this.buildWaste();
		this.buildGrid(true);
		this.buildTerrain();
		this.addItemSprites();
	}
	
	private void buildTerrain() {
		// The vertices run left to right along the ground and close up the right edge at
		// levelMaxX. The pairs at x 2700 and 2900 drop to game.terrainBottomY, which cuts a shaft
		// into the ground. The goal vertices come out as (6850, 500) and (6850, 160).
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
				new Vector2(380.0f, 500.0f),
				new Vector2(380.0f, 600.0f),
				
				// Lip of Hill 2
				new Vector2(640.0f, 600.0f),
				
				// Back of Hill 2
				new Vector2(640.0f, 500.0f),
				
				// Out of Pit 2
				new Vector2(700.0f, 500.0f),
				new Vector2(750.0f, 350.0f),
				new Vector2(800.0f, 350.0f),
				new Vector2(800.0f, 550.0f),
				
				// Flat prior to Pit 3
				new Vector2(1300.0f, 550.0f),
				new Vector2(1300.0f, 350.0f),
				
				// Across Pit 3
				new Vector2(2100.0f, 350.0f),
				
				// Out of Pit 3 to Lip of Hill 3
				new Vector2(2500.0f, 550.0f),
				new Vector2(2700.0f, 550.0f),
				new Vector2(2700.0f, this.game.terrainBottomY),
				new Vector2(2900.0f, this.game.terrainBottomY),
				new Vector2(2900.0f, 550.0f),
				new Vector2(3000.0f, 550.0f),
				
				// Back of Hill 3
				new Vector2(3400.0f, 350.0f),
				
				// Top of Hill 4
				new Vector2(3700.0f, 300.0f),
				
				// Back of Hill 4
				new Vector2(4300.0f, 250.0f),
				
				// Across Pit 4
				new Vector2(4500.0f, 250.0f),
				
				// Hill 5
				new Vector2(5100.0f, 300.0f),
				new Vector2(5400.0f, 350.0f),
				
				// Land at end of Hill 5
				new Vector2(6000.0f, 508.0f),
				
				// Finish Level
				new Vector2(6760.0f, 508.0f),
				new Vector2(6760.0f, 500.0f),
				
				// Goal Platform (Hanger)
				new Vector2(this.goalX + 50.0f, (this.baseY + this.dropHeight)),
				new Vector2(this.goalX + 50.0f, (this.baseY + 20.0f) - (this.dropHeight / 2.0f)),
				
				// Return to top
				new Vector2(this.game.levelMaxX, 0f),
				new Vector2(this.game.levelMaxX, 720f)
			};	
		// Only this first outline's result is stored, as game.groundTerrain.
		TerrainBuilder terrainBuilder = new TerrainBuilder(this.game);
		this.game.groundTerrain = terrainBuilder.createTerrain(outline);
		
		// Overhanging terrain hanging from the top edge
		outline =	new Vector2[] {	new Vector2(1300.0f, 0),
				new Vector2(1300.0f, 220.0f),
				new Vector2(2100.0f, 220.0f),
				new Vector2(2500.0f, 420.0f),
				new Vector2(2700.0f, 320.0f),
				new Vector2(3000.0f, 420.0f),
				new Vector2(3400.0f, 220.0f),
				new Vector2(3700.0f, 170.0f),
				new Vector2(4000.0f, 120.0f),
				new Vector2(4200.0f, 20.0f),
				new Vector2(4400.0f, 20.0f),
				new Vector2(4600.0f, 20.0f),
				new Vector2(4800.0f, 120.0f),
				new Vector2(5100.0f, 170.0f),
				new Vector2(5400.0f, 220.0f),
				new Vector2(6000.0f, 320.0f),
				
				// Jump trampoline
				new Vector2(6500.0f, 320.0f),
				new Vector2(6530.0f, 330.0f),
				new Vector2(6650.0f, 320.0f),
				new Vector2(6650.0f, 300.0f),
				new Vector2(6530.0f, 300.0f),
				new Vector2(6530.0f, 150.0f),
				
				new Vector2(6500.0f, 0f)
			};
		// This outline starts and ends on y 0, so it hangs from the roof. It is built through the
		// two-flag overload, and its result is not kept. Its vertex (4400, 20) is also the anchor
		// of the second pendulum in buildWaste.
		terrainBuilder.createTerrain(outline, true, true);
		
		// Create enemies
		if (this.game.isMultiTrac() && this.game.isLevelCompleted("world1", 113)) {
			// Each array length is one more than the highest index passed to placeColoredMarker below, which
			// is 0 here.
			this.game.redMarkers = new Vector2[1];
			// Yellow markers are created only in this branch.
			this.game.yellowMarkers = new Vector2[1];
			// Both enemies sit at negative x, left of levelMinX 0.
			this.game.placeColoredMarker(-101.0f, -100.0f, 0, "red");
			this.game.placeColoredMarker(-101.0f, -100.0f, 0, "yellow");
			// Three dirt pieces, 50 apart at y 300 (x 10, 60 and 110), appear only when this
			// condition holds.
			this.game.dirtSpawner.spawnDirtAt(10.0f, 300.0f);
			this.game.dirtSpawner.spawnDirtAt(60.0f, 300.0f);
			this.game.dirtSpawner.spawnDirtAt(110.0f, 300.0f);
		} else {
			// Length 2 matches the indexes 0 and 1 passed to placeColoredMarker below.
			this.game.redMarkers = new Vector2[2];
			// Both value pairs, (1300, 2500) and (3000, 5300), fall inside the level width of 0 to
			// 7000.
			this.game.placeColoredMarker(1300.0f, 2500.0f, 0, "red");
			this.game.placeColoredMarker(3000.0f, 5300.0f, 1, "red");
		}
		
		// The x value is goalX less half of the region's b() value, and the y value is baseY less
		// its c() value. Both are measured from the goal point (6800, 260).
		this.game.targetSprite = new a_2(this.goalX - this.game.targetTextureRegion.b() / 2.0f,      
				this.baseY - this.game.targetTextureRegion.c(), 
				this.game.targetTextureRegion, 
				this.game.getVertexBufferObjectManager());
			this.game.targetSprite.a("target");
			this.game.scene.b(this.game.targetSprite);
			this.game.targetSprite.a(200L);
			
			// Fixed offsets from the goal point give (6800 - 32, 260 - 88) = (6768, 172).
			this.game.containerSprite = new a_2(this.goalX - 32.0f,
					this.baseY - 88.0f, 
					this.game.containerTextureRegion, 
					this.game.getVertexBufferObjectManager());
			this.game.containerSprite.a("container");
			this.game.scene.b(this.game.containerSprite);
	}
	
	/**
	 * Three thin static strips are built here: a floor at y 1720 and a roof at y 0, both spanning
	 * x 0 to 7000, and a left wall at x 0 that is 720 tall. The right edge comes from the last two
	 * vertices of the ground outline, which sit at levelMaxX.
	 */
	private void buildWorldBounds() {
		this.game.prepareLevel();
		// Create the bottom boundary far below the level
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0.0f, 
				this.game.levelMaxY + 1000.0f, 
				this.game.levelMaxX, 
				2.0f, 
				this.game.getVertexBufferObjectManager());
		// At y = 720 + 1000 = 1720 this strip lies below the whole level.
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
		// The wall height is a fixed 720 rather than levelMaxY; the two are equal here.
		this.game.boundaryShapes.add(leftWall);

		// This one fixture definition is shared by all three strip bodies.
		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0.0f, 0f, 0.5f);

		final Body floorBody = org.andengine.d.a.a.d.a(this.game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// Only the floor body is tagged. The roof and wall bodies are created without tags, and
		// their references are not kept.
		floorBody.setUserData("ground");

		org.andengine.d.a.a.d.a(this.game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);

		org.andengine.d.a.a.d.a(this.game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}	
	
	/**
	 * The waste starts at (125, 475), above the start platform (x 100 to 200 at y 500). The first
	 * five beams sit at y 500 and x 280, 343, 406, 469 and 530, which is 63 apart and then 61.
	 * Each of them is turned a quarter turn. The two beams near the finish are left unturned.
	 */
	private void buildWaste() {
		// Make the waste
		this.game.wasteSprite = new org.andengine.c.e.d(125.0f, 475.0f, this.game.wasteTextureRegion, this.game.getVertexBufferObjectManager());
		// Only the waste body goes through game.createSpriteBody; the chops use the shared factory.
		final Body wasteBody = this.game.createSpriteBody(this.game.physicsWorld, this.game.wasteSprite, BodyDef.BodyType.DynamicBody, this.game.wasteFixtureDef);
		wasteBody.setUserData("waste");
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(this.game.wasteSprite, wasteBody, true, true));
		this.game.scene.b(this.game.wasteSprite);
		
		// Make the chops
		org.andengine.c.e.d chop1 = new org.andengine.c.e.d(280.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop1Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop1, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop1, chop1Body, true, true));
		// The angle is set to PI / 2 radians (90 degrees), and the body's own world centre is
		// passed back in as the position.
		chop1Body.setTransform(chop1Body.getWorldCenter(), (float)Math.PI / 2.0f);
		this.game.scene.b(chop1);
		
		org.andengine.c.e.d chop2 = new org.andengine.c.e.d(343.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop2Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop2, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop2, chop2Body, true, true));
		chop2Body.setTransform(chop2Body.getWorldCenter(), (float)Math.PI / 2.0f);
		this.game.scene.b(chop2);
		
		org.andengine.c.e.d chop3 = new org.andengine.c.e.d(406.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop3Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop3, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop3, chop3Body, true, true));
		chop3Body.setTransform(chop3Body.getWorldCenter(), (float)Math.PI / 2.0f);
		this.game.scene.b(chop3);
		
		org.andengine.c.e.d chop4 = new org.andengine.c.e.d(469.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop4Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop4, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop4, chop4Body, true, true));
		chop4Body.setTransform(chop4Body.getWorldCenter(), (float)Math.PI / 2.0f);
		this.game.scene.b(chop4);
		
		org.andengine.c.e.d chop5 = new org.andengine.c.e.d(530.0f, 500.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop5Body = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop5, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop5, chop5Body, true, true));
		chop5Body.setTransform(chop5Body.getWorldCenter(), (float)Math.PI / 2.0f);
		this.game.scene.b(chop5);
		
		// Make the chops 2
		chop1 = new org.andengine.c.e.d(6550.0f, 498.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		// This and the next beam reuse the chop1 and chop2 variables, so the first sprites are no
		// longer reachable through them after this point.
		final Body chop1Body2 = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop1, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop1, chop1Body2, true, true));
		this.game.scene.b(chop1);
		
		chop2 = new org.andengine.c.e.d(6640.0f, 490.0f, this.game.beamTextureRegion, this.game.getVertexBufferObjectManager());
		final Body chop2Body2 = org.andengine.d.a.a.d.a(this.game.physicsWorld, chop2, BodyDef.BodyType.DynamicBody, this.game.beamFixtureDef);
		this.game.physicsWorld.a(new org.andengine.d.a.a.b(chop2, chop2Body2, true, true));
		this.game.scene.b(chop2);
		
		// Make the chops on the rope
		Pendulum pendulum = new Pendulum(this.game);
		// The anchor (2700, 550) is the ground-outline vertex at the top of the shaft. The second
		// anchor, (4400, 20), lies on the overhang outline.
		pendulum.createPendulum(2700.0f, 550.0f, 12.0f);
		pendulum.createPendulum(4400.0f, 20.0f, 5.0f);			
	}	
	
	/**
	 * The block has four rows at y offsets 0, 20, 40 and 60. Each row gets four cells, plus four
	 * more when addExtra is true, for 16 or 32 pieces in total. build() passes true, so it makes
	 * 32.
	 */
	private void buildGrid(Boolean addExtra) {
		// Load the grid of dirt
		this.dirtSpawner.setGame(this.game);
		
		// setGame has just been called on this spawner, so every spawn below goes through the
		// controller it was given.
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
	
	private void addItemSprites() {
		// Index 0 is filled in both lists before the loop, which starts at 1. Both lists therefore
		// hold the empty slot ahead of the five items.
		this.game.toolbarButtons.add(0, this.game.emptySlotButton);      
		this.game.activeToolbarButtons.add(0, this.game.emptySlotButton);

		// This is the same test as in buildTerrain. When it holds, slots 4 and 5 get the unlocked
		// fourth and fifth sprites. Otherwise they get the locked versions. Slots 1 to 3 are the
		// same either way.
		if (this.game.isMultiTrac() && this.game.isLevelCompleted("world1", 113)){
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
