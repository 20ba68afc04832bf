package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Builds level one into the shared controller. It sets an 8500 by 720 world, then adds walls, the
 * waste body, terrain, targets and the parallax layers.
 */
public class LevelOneBuilder2 {

	private myGameController game;
	private DirtSpawner dirtSpawner = new DirtSpawner();

	private float startX = 265;
	private float startY = 475;
	private final float wasteHalfWidth = 45;
	private final float wasteHalfHeight = 75;

	
	private float endX;
	private float baseY;
	private float baseOffset;

	// public constructor
	public LevelOneBuilder2(myGameController gameController) {

		this.game = gameController;

		// Left equal to zero
		game.levelMinX = 0;
		// World width
		game.levelMaxX = 8500;

		// Top equal to zero
		game.levelMinY = 0;
		// Bottom
		game.levelMaxY = 720;
		
		// With levelMaxX 8500, endX is 8300. The finish notch, target and container are all
		// placed relative to it.
		endX = game.levelMaxX - 200;
		baseY = 500;
		// Here baseY is 500, so baseOffset is 0 and the notch vertices are not shifted. The same
		// formula gives 140 in level two.
		baseOffset = 500-baseY;

	}

	/**
	 * Builds all sprites, gameObjects, environment and interactive elements.
	 */
	public void buildLevel(){

		// buildGround calls game.prepareLevel, so it must stay first. Anything built before it would
		// be subject to that call.
		game.levelFlag = false;
		buildGround();
		buildWaste();
		buildTerrainAndTargets();
		addLevelSprites();
	}

	private void buildTerrainAndTargets() {

		// All 44 slots are filled, and an unset slot would stay null, so adding or removing a
		// point means resizing the array. The points run left to right along the ground and close
		// on the right edge at levelMaxX.
		Vector2 vertices[] = new Vector2[44];
		
		vertices[0] = new Vector2(0, 500);
		vertices[1] = new Vector2(400, 500);
		vertices[2] = new Vector2(400, 400);
		vertices[3] = new Vector2(420, 400);
		vertices[4] = new Vector2(420, 450);
		vertices[5] = new Vector2(520, 450);
		
		vertices[6] = new Vector2(900, 200);
		vertices[7] = new Vector2(1050, 200);
		vertices[8] = new Vector2(1200, 390);
		// This pit drops to game.terrainBottomY between x 1200 and 1250.
		vertices[9] = new Vector2(1200, game.terrainBottomY);
		vertices[10] = new Vector2(1250, game.terrainBottomY);
		vertices[11] = new Vector2(1250, 410);
		
		vertices[12] = new Vector2(1500, 550);
		vertices[13] = new Vector2(1800, 550);
		vertices[14] = new Vector2(1800, 400);
		vertices[15] = new Vector2(1830, 400);
		vertices[16] = new Vector2(1830, 500);
		vertices[17] = new Vector2(2000, 500);
		
		vertices[18] = new Vector2(2500, 350);
		vertices[19] = new Vector2(2900, 350);
		vertices[20] = new Vector2(3000, 300);
		vertices[21] = new Vector2(3500, 350);
		
		vertices[22] = new Vector2(3800, 400);
		vertices[23] = new Vector2(3900, 350);
		vertices[24] = new Vector2(4200, 400);
		
		vertices[25] = new Vector2(4250, 375);
		vertices[26] = new Vector2(4300, 400);
		vertices[27] = new Vector2(4500, 400);
		vertices[28] = new Vector2(5500, 200);
		vertices[29] = new Vector2(5700, 400);
		
		vertices[30] = new Vector2(5800, 350);
		vertices[31] = new Vector2(5800, 450);
		vertices[32] = new Vector2(6000, 450);
		vertices[33] = new Vector2(6000, 270);
		vertices[34] = new Vector2(6200, 450);
		vertices[35] = new Vector2(6200, 550);
		vertices[36] = new Vector2(8000, 550);
		
		// The finish notch, with endX 8300, runs (8250,550), (8250,450), down to (8300,500), up to
		// (8350,450), then (8350,360). Its lowest point is baseY + baseOffset.
		vertices[37] = new Vector2(endX-50, 550);
		vertices[38] = new Vector2(endX-50, baseY-50+baseOffset);
		vertices[39] = new Vector2(endX, baseY+baseOffset);
		vertices[40] = new Vector2(endX+50, baseY-50+baseOffset);
		vertices[41] = new Vector2(endX+50, baseY-140);
		vertices[42] = new Vector2(game.levelMaxX, 0);
		vertices[43] = new Vector2(game.levelMaxX, 720);

		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		
		// Only the main outline's result is kept in groundTerrain. The rocks and ceiling below are
		// built but not stored.
		game.groundTerrain= terrainBuilder.createTerrain(vertices,false, false, true);

		// Create the first rock
		Vector2 rock1[] = new Vector2[3];
		rock1[0] = new Vector2(1110, 200);
		rock1[1] = new Vector2(1180, 200);
		rock1[2] = new Vector2(1210, 300);
		terrainBuilder.createTerrain(rock1,true, true, true);
		
		Vector2 rock2[] = new Vector2[3];
		rock2[0] = new Vector2(1230, 200);
		rock2[1] = new Vector2(1300, 200);
		rock2[2] = new Vector2(1255, 300);
		terrainBuilder.createTerrain(rock2,true, true, true);
		
		// This shape reaches y = -100, above levelMinY.
		Vector2 rock3[] = new Vector2[8];
		rock3[0] = new Vector2(1310, 300);
		rock3[1] = new Vector2(1350, 200);
		rock3[2] = new Vector2(1550, 200);
		rock3[3] = new Vector2(1650, -100);
		rock3[4] = new Vector2(1900, -100);
		rock3[5] = new Vector2(1800, 200);
		rock3[6] = new Vector2(1450, 450);
		rock3[7] = new Vector2(1400, 450);
		terrainBuilder.createTerrain(rock3,true, true, true);
		
		// A closed shape from x 5560 to 8500. Between x 6270 and 7800 it hangs to y 430 over a
		// floor at 550, leaving a passage 120 high.
		Vector2 ceiling[] = new Vector2[15];
		ceiling[0] = new Vector2(5560, 200);
		ceiling[1] = new Vector2(5680, 320);
		ceiling[2] = new Vector2(5800, 200);
		ceiling[3] = new Vector2(6000, 150);
		ceiling[4] = new Vector2(6100, 170);
		ceiling[5] = new Vector2(6150, 350);
		ceiling[6] = new Vector2(6270, 430);
		ceiling[7] = new Vector2(7800, 430);
		ceiling[8] = new Vector2(8000, 300);
		ceiling[9] = new Vector2(8250, 300);
		ceiling[10] = new Vector2(8350, 360);
		ceiling[11] = new Vector2(8500, 360);
		ceiling[12] = new Vector2(8500, 0);
		ceiling[13] = new Vector2(5700, 0);
		ceiling[14] = new Vector2(5650, 200);
		terrainBuilder.createTerrain(ceiling,true, true, true);
		
		// This must use the same level check as addLevelSprites, so that targets and layers come
		// from the same mode. Both target spans here lie left of x 0.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 206)){
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(-101, -100,0,"red");
			game.placeColoredMarker(-101, -100,0,"yellow");
			game.dirtSpawner.spawnDirtAt(10, 300);
			game.dirtSpawner.spawnDirtAt(60, 300);
			game.dirtSpawner.spawnDirtAt(110, 300);
		} else {
			// Sized to match the slot indices 0 to 2 passed to placeColoredMarker.
			game.yellowMarkers = new Vector2[3];
			game.placeColoredMarker(355, 875,0,"yellow");
			game.placeColoredMarker(1755, 5775,1,"yellow");
			game.placeColoredMarker(5955, 8075,2,"yellow");
		}
		// target
		game.targetSprite = new a_2(endX - game.targetTextureRegion.b() / 2, baseY - game.targetTextureRegion.c(),
				game.targetTextureRegion,game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);
		// container
		game.containerSprite = new a_2(endX - 32, baseY - 88, game.containerTextureRegion,game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);

	}

	private void buildWaste() {

		game.wasteSprite = new org.andengine.c.e.d(150, startY, game.wasteTextureRegion,game.getVertexBufferObjectManager());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite,
					BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
			wasteBody.setUserData("waste");
			game.physicsWorld
					.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody,
							true, true));
			game.scene.b(game.wasteSprite);
	}

	private void buildGround() {

		game.prepareLevel();

		// Ground far below the screen
		org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2,
				game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		// Top
		org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		// left-hand-side
		org.andengine.c.b.c leftSide = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(leftSide);

		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0f,
				0f, 0.5f);

		Body floorBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		// The body tagged "ground" is the rectangle at y = levelMaxY + 1000, which is 1720, not
		// the one at y 0.
		floorBody.setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, leftSide,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

	}

	/**
	 * List.add(index) rejects an index above the list size, so entries 0 to 5 are inserted in
	 * ascending order. Only entries 1 to 5 are attached to hud; entry 0 goes to layers and
	 * activeToolbarButtons only.
	 */
	private void addLevelSprites() {

		// background
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 206)){
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		}
		else {
		game.toolbarButtons.add(1, game.emptySlotButton);
		game.toolbarButtons.add(2, game.secondItemSprite);
		game.toolbarButtons.add(3, game.defaultSlotThreeItem);
		game.toolbarButtons.add(4, game.fourthItemSprite);
		game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}
		// Attach layers 1-5 to the layer scene
		for (int i = 1; i < 6; i++) {
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}
}
