// Stand-in for the engine's PhysicsFactory (obfuscated org.andengine.d.a.a.d), written for this project: fixture
// defs, and box or circle bodies made from a shape (centred on the shape's centre, at its rotation) or from a
// centre and radius in pixels; 32 px to a metre.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class d {
	/** createFixtureDef(density, elasticity, friction) */
	public static FixtureDef a(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** createBoxBody: the shape's bounds. */
	public static Body a(e pPhysicsWorld, org.andengine.c.d.a pShape, BodyType pBodyType, FixtureDef pFixtureDef) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.e() / 2 / e.PIXEL_TO_METER_RATIO_DEFAULT, pShape.f() / 2 / e.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, box, pBodyType, pFixtureDef);
	}

	/** createCircleBody: radius half the shape's width. */
	public static Body b(e pPhysicsWorld, org.andengine.c.d.a pShape, BodyType pBodyType, FixtureDef pFixtureDef) {
		CircleShape circle = new CircleShape();
		circle.setRadius(pShape.e() / 2 / e.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, circle, pBodyType, pFixtureDef);
	}

	/** createCircleBody(world, centre x, centre y, radius, ...), all in pixels. */
	public static Body a(e pPhysicsWorld, float pCenterX, float pCenterY, float pRadius, BodyType pBodyType,
			FixtureDef pFixtureDef) {
		CircleShape circle = new CircleShape();
		circle.setRadius(pRadius / e.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, 0, circle, pBodyType, pFixtureDef);
	}

	private static Body createBody(e pPhysicsWorld, org.andengine.c.d.a pShape, Shape pBodyShape,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		return createBody(pPhysicsWorld, pShape.e_() + pShape.e() / 2, pShape.o() + pShape.f() / 2,
				pShape.getRotation() * MathUtils.degreesToRadians, pBodyShape, pBodyType, pFixtureDef);
	}

	private static Body createBody(e pPhysicsWorld, float pCenterX, float pCenterY, float pAngle, Shape pBodyShape,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / e.PIXEL_TO_METER_RATIO_DEFAULT, pCenterY / e.PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = pAngle;
		Body body = pPhysicsWorld.a(bodyDef);
		pFixtureDef.shape = pBodyShape;
		body.createFixture(pFixtureDef);
		pBodyShape.dispose();
		return body;
	}
}
