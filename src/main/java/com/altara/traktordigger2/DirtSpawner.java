/*
 * Builds a cluster of four hexagonal physics bodies at a pixel position and pairs each body with a
 * dirtRegion sprite added to game.scene. spawnDirt reuses one BodyDef and one FixtureDef held in
 * fields. Between pieces it only overwrites the position coordinates that change, so the pieces
 * must be created in the order written. setGame has to be called before any spawn, because every
 * step reads from game. Each fixture gets a string tag chosen from the body type.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.c.e.a_2;

public class DirtSpawner {
	private myGameController game;
	/**
	 * Multiplying by this divides pixel values by 32 to get physics units; for example positionX
	 * 1005 becomes 31.40625.
	 */
	private final float scale = 1/32f;
	
	/**
	 * Shared across calls and pieces. Type, density, friction and restitution are reset at the
	 * start of every spawnDirt, but the position keeps whatever the previous piece or call left
	 * unless it is overwritten.
	 */
	private BodyDef bodyDef;
	private FixtureDef fixtureDef;
	
	/**
	 * Added to both coordinates of every vertex, which would shift each hexagon away from its body
	 * origin; it starts at 0 and nothing here changes it, so the hexagons stay centred on their
	 * bodies.
	 */
	private float offset = 0f;
	
	public DirtSpawner () {
		
		bodyDef = new BodyDef();
		fixtureDef = new FixtureDef();
		
	}
	
	/**
	 * Must run before spawnDirtAt or spawnDirt, because game starts null and every spawn
	 * dereferences it.
	 */
	public void setGame (myGameController game) {
		this.game = game;
	}
	
	// Spawns a dynamic cluster of four hexagonal dirt pieces at the given pixel position
	public void spawnDirtAt (float positionX, float positionY) {
		spawnDirt(BodyDef.BodyType.DynamicBody, positionX, positionY);
	}
	
	/**
	 * Pieces land on a 2x2 grid 10 pixels apart: large at (x, y), small at (x+10, y), small at (x,
	 * y+10) and large at (x+10, y+10). Small piece 1 and large piece 2 set only x and inherit y
	 * from the piece before them, so reordering the blocks moves those pieces.
	 */
	public void spawnDirt (BodyDef.BodyType type, float positionX, float positionY) {
		Body body;
		PolygonShape shape;
		Fixture f;
		
		// type is only set here. Any type other than DynamicBody, static included, ends up tagged
		// dirtKinematic below.
		bodyDef.type = type;
		
		fixtureDef.density = 0.1f;
		fixtureDef.friction = 1f;
		fixtureDef.restitution = 0f;
		

		/*********** LARGE PIECE 1 **************/
		bodyDef.position.x = positionX * scale;
		bodyDef.position.y = positionY * scale;
		body = game.physicsWorld.a(bodyDef);

		shape = new PolygonShape();
		// The six vertices reach 6 pixels from the centre in each direction, 12 pixels across,
		// which is 0.375 physics units; the small pieces use the same outline at half size.
		shape.set(new Vector2[] {
				new Vector2( -0+offset, 6*scale+offset)  ,new Vector2( -6*scale+offset, 2*scale+offset),
				new Vector2( -6*scale+offset,-2*scale+offset)  ,new Vector2( -0+offset, -6*scale+offset),
				new Vector2(  6*scale+offset,-2*scale+offset)  ,new Vector2( 6*scale+offset, 2*scale+offset)
		});
		
		fixtureDef.shape = shape;
		f = body.createFixture(fixtureDef);
		// createFixture copies the shape into the fixture, so the native shape can be freed here;
		// it must not be disposed before createFixture.
		shape.dispose();
		
		a_2 pieceSprite;
		
		pieceSprite = new a_2 (0, 0, game.dirtRegion, game.getVertexBufferObjectManager());
		game.physicsWorld.a(new org.andengine.d.a.a.b(pieceSprite, body, true, true));
		game.scene.b(pieceSprite);
		// The body's user data holds the sprite made for it, while the fixture below holds the
		// dirt tag string.
		body.setUserData(pieceSprite);
		
		if (type.equals(BodyDef.BodyType.DynamicBody))
			f.setUserData("dirtDynamic");
		else
			f.setUserData("dirtKinematic");

		/*********** SMALL PIECE 1 **************/
		bodyDef.position.x = (positionX+10) * scale;
		body = game.physicsWorld.a(bodyDef);

		shape = new PolygonShape();
		shape.set(new Vector2[] {
				new Vector2( -0+offset, 3*scale+offset)  ,new Vector2( -3*scale+offset, 1*scale+offset),
				new Vector2( -3*scale+offset,-1*scale+offset)  ,new Vector2( -0+offset, -3*scale+offset),
				new Vector2(  3*scale+offset,-1*scale+offset)  ,new Vector2( 3*scale+offset, 1*scale+offset)
		});
		
		fixtureDef.shape = shape;
		f = body.createFixture(fixtureDef);
		shape.dispose();

		pieceSprite = new a_2 (0, 0, game.dirtRegion, game.getVertexBufferObjectManager());
		game.physicsWorld.a(new org.andengine.d.a.a.b(pieceSprite, body, true, true));
		game.scene.b(pieceSprite);
		body.setUserData(pieceSprite);
		
		if (type.equals(BodyDef.BodyType.DynamicBody))
			f.setUserData("dirtDynamic");
		else
			f.setUserData("dirtKinematic");

		/*************** SMALL PIECE 2 ************************/
		bodyDef.position.x = positionX * scale;
		// Both coordinates are set here, so this piece does not depend on the y left by small
		// piece 1; large piece 2 then reuses this y+10.
		bodyDef.position.y = (positionY+10) * scale;
		body = game.physicsWorld.a(bodyDef);

		shape = new PolygonShape();
		shape.set(new Vector2[] {
				new Vector2( -0+offset, 3*scale +offset)    , new Vector2( -3*scale+offset, 1*scale+offset),
				new Vector2( -3*scale+offset, -1*scale+offset)    , new Vector2( -0+offset, -3*scale+offset),
				new Vector2(  3*scale +offset, -1*scale+offset)    , new Vector2( 3*scale+offset, 1*scale+offset)
		});
		
		fixtureDef.shape = shape;
		f = body.createFixture(fixtureDef);
		shape.dispose();
		
		a_2 pieceSprite2 = new a_2 (0, 0, game.dirtRegion, game.getVertexBufferObjectManager());
		game.physicsWorld.a(new org.andengine.d.a.a.b(pieceSprite2, body, true, true));
		game.scene.b(pieceSprite2);
		body.setUserData(pieceSprite2);
		
		if (type.equals(BodyDef.BodyType.DynamicBody))
			f.setUserData("dirtDynamic");
		else
			f.setUserData("dirtKinematic");

		/*************** LARGE PIECE 2 ************************/
		bodyDef.position.x = (positionX+10) * scale;
		body = game.physicsWorld.a(bodyDef);

		shape = new PolygonShape();
		shape.set(new Vector2[] {
				new Vector2( -0+offset, 6*scale+offset)  ,new Vector2( -6*scale+offset, 2*scale+offset),
				new Vector2( -6*scale+offset,-2*scale+offset)  ,new Vector2( -0+offset, -6*scale+offset),
				new Vector2(  6*scale+offset,-2*scale+offset)  ,new Vector2( 6*scale+offset, 2*scale+offset)
		});
		
		fixtureDef.shape = shape;
		f = body.createFixture(fixtureDef);
		shape.dispose();

		a_2 pieceSprite3 = new a_2 (0, 0, game.dirtRegion, game.getVertexBufferObjectManager());
		game.physicsWorld.a(new org.andengine.d.a.a.b(pieceSprite3, body, true, true));
		game.scene.b(pieceSprite3);
		body.setUserData(pieceSprite3);
		
		if (type.equals(BodyDef.BodyType.DynamicBody))
			f.setUserData("dirtDynamic");
		else
			f.setUserData("dirtKinematic");
	}


}
