/*
 * Turns a list of pixel points into a static physics chain tagged "ground" and draws it as two
 * filled polygons, a face and a grass top, in game.scene. The overloads fill each missing flag
 * with false and all end in the four-argument createTerrain. Points are divided by 32 for the
 * chain and multiplied back by 32 for drawing; since 32 is a power of two, this round trip gives
 * back the original pixel values. With game.debugMode on, each point is also labelled with its
 * coordinates.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class TerrainBuilder {
	private myGameController game;
	/**
	 * The same 1/32 factor as DirtSpawner; the drawing code multiplies by the literal 32f, so the
	 * two must change together.
	 */
	private final float scale = 1/32f;
	
	// Input - a set of points, from which terrain is build
	private float levelWidth, levelHeight;

	public TerrainBuilder (myGameController game) {
		this.game = game;
		
		// levelWidth sets the x of the added bottom-right corner and is fixed at 1280 whatever the
		// level's own width; levelHeight is not read in this class.
		levelWidth = 1280;
		levelHeight = 720;
	}
	
	public Body createTerrain (Vector2[] point) {
		return createTerrain(point, false);
	}
	public Body createTerrain (Vector2[] point, boolean doNotAddSideBorders) {
		return createTerrain(point, doNotAddSideBorders, false);
	}
	public Body createTerrain (Vector2[] point, boolean doNotAddSideBorders, boolean noTopAdjust) {
		return createTerrain(point, doNotAddSideBorders, noTopAdjust, false);
	}
	public Body createTerrain (Vector2[] point, boolean doNotAddSideBorders, boolean noTopAdjust, boolean alternateTop) {
		
		ChainShape groundChain = new ChainShape();

		Vector2[] groundPoints;
		
		// Without borders the chain uses the points as given. Otherwise two points at
		// game.terrainBottomY are added, at x 0 before the first point and at levelWidth after the
		// last, so a 7-point input becomes 9 points.
		if (doNotAddSideBorders) {
			groundPoints = new Vector2[point.length];
			
			for (int i = 0; i < point.length; i++) {
				groundPoints[i] = new Vector2(point[i].x * scale,
						point[i].y * scale);
			}
		}
		else {
			groundPoints = new Vector2[point.length + 2];

			// Add initial bottom left
			groundPoints[0] = new Vector2(0, game.terrainBottomY * scale);

			for (int i = 0; i < point.length; i++) {
				groundPoints[i+1] = new Vector2(point[i].x * scale,
						point[i].y * scale);
			}

			// Add final bottom right
			groundPoints[groundPoints.length - 1] = new Vector2(levelWidth * scale, game.terrainBottomY * scale);
		}

		// An open chain: the last point is not joined back to the first.
		groundChain.createChain(groundPoints);
		FixtureDef groundFixtureDef = new FixtureDef();
		BodyDef terrainDef = new BodyDef();
		
		terrainDef.type = BodyDef.BodyType.StaticBody;
		Body terrain = game.physicsWorld.a(terrainDef);
		groundFixtureDef.shape = groundChain;
		terrain.createFixture(groundFixtureDef);
		// The fixture keeps its own copy of the chain, so disposing the shape after createFixture
		// is allowed.
		groundChain.dispose();
		terrain.setUserData("ground");
		
		
		float[] pX = new float[groundPoints.length];
		float[] pY = new float[groundPoints.length];
		
		// Convert to pixels
		for (int i = 0; i < groundPoints.length; i++) {
			pX[i] = groundPoints[i].x * 32f;
			pY[i] = groundPoints[i].y * 32f;
		}
		
		org.andengine.c.b.e drawTerrainFace;

		// Both cases use the same fill
		if (!alternateTop)
			drawTerrainFace = new org.andengine.c.b.e (0, 0, pX, pY, game.terrainFill, game.getVertexBufferObjectManager());
		else 
			drawTerrainFace = new org.andengine.c.b.e (0, 0, pX, pY, game.terrainFill, game.getVertexBufferObjectManager());
		
		game.scene.b(drawTerrainFace);
		
		// Add grass
		float[] gX = new float[groundPoints.length];
		float[] gY = new float[groundPoints.length];
		
		// Grass
		final float grassHeight = 36f;
		
		// Convert to pixels; points other than horizontal turning points are shifted by the grass height
		for (int i = 0; i < groundPoints.length; i++) {
			// A point keeps its y only if it lies strictly left of both neighbours or strictly
			// right of both; every other point, the first and last included, is shifted by 36
			// unless noTopAdjust is set. Because the tests are strict, points on vertical edges
			// never qualify: in LevelBuilder4's terrain, (0,720) has a neighbour at x 0 and
			// (1300,0) one at x 1300, so every point there is shifted.
			if (i>0 && i<groundPoints.length - 1 && groundPoints[i].x < groundPoints[i-1].x && groundPoints[i].x < groundPoints[i+1].x) {
				gX[i] = groundPoints[i].x * 32f;
				gY[i] = groundPoints[i].y * 32f;
			}
			else if (i>0 && i<groundPoints.length - 1 && groundPoints[i].x > groundPoints[i-1].x && groundPoints[i+1].x < groundPoints[i].x) {
				gX[i] = groundPoints[i].x * 32f;
				gY[i] = groundPoints[i].y * 32f;
			}
			else {
				gX[i] = groundPoints[i].x * 32f;
				if (!noTopAdjust)
					gY[i] = groundPoints[i].y * 32f + grassHeight;
				else
					gY[i] = groundPoints[i].y * 32f;
			}
		}
		
		org.andengine.c.b.e drawTerrainTop;
		
		// alternateTop only chooses the grass texture; the face fill is the same either
		// way.
		if (!alternateTop)
			drawTerrainTop = new org.andengine.c.b.e (0, 0, gX, gY, game.terrainTop, game.getVertexBufferObjectManager());
		else 
			drawTerrainTop = new org.andengine.c.b.e (0, 0, gX, gY, game.terrainTopAlt, game.getVertexBufferObjectManager());
		
		game.scene.b(drawTerrainTop);
		

		// Labels use the face coordinates pX and pY, not the shifted grass ones.
		if (game.debugMode) {
			drawPointLabels (pX, pY);
		}
		
		return terrain;
	}
	
	private void drawPointLabels (float pX[], float pY[]) {
		// previousY starts at 0, so a first point at y 0 also gets the 15-pixel shift.
		float previousY = 0;
		
		for (int i=0; i<pX.length; i++) {
			org.andengine.c.f.b_2 txt;
			// Only the point just before is compared. When it has the same y, this label is placed
			// 15 pixels further in y.
			if (pY[i] == previousY)
				txt = new org.andengine.c.f.b_2(pX[i], 
						pY[i] + 15, 
						game.labelFont, 
						"(xxxx.0,yyyy.0)", 
						"(xxxx.0,yyyy.0)".length(), 
						game.getVertexBufferObjectManager());
			else
				txt = new org.andengine.c.f.b_2(pX[i], 
						pY[i], 
						game.labelFont, 
						"(xxxx.0,yyyy.0)", 
						"(xxxx.0,yyyy.0)".length(), 
						game.getVertexBufferObjectManager());

			// The int cast truncates toward zero, so a point at 1100.0, 500.0 reads (1100,500).
			txt.a("(" + (int)pX[i] + "," + (int)pY[i] + ")");

			game.scene.b(txt);
			// Stores the point's own y, not the shifted label y, so the comparison always uses
			// point heights.
			previousY = pY[i];
			
			txt.B();
		}
	}
}
