// Stand-in for the engine's PhysicsConnector (obfuscated org.andengine.d.a.a.b), written for this project: ties a
// shape to a body; the PhysicsWorld moves the shape after each step.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b {
	private final org.andengine.c.d.a shape;
	private final Body body;
	private final boolean updatePosition;
	private final boolean updateRotation;

	public b(org.andengine.c.d.a pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		this.shape = pShape;
		this.body = pBody;
		this.updatePosition = pUpdatePosition;
		this.updateRotation = pUpdateRotation;
	}

	/** getBody */
	public Body b() {
		return body;
	}

	public org.andengine.c.d.a getShape() {
		return shape;
	}

	/** Centres the shape on the body (32 px to a metre) and turns it to the body's angle. */
	void moveShape() {
		if (updatePosition) {
			Vector2 position = body.getPosition();
			shape.setPosition(position.x * e.PIXEL_TO_METER_RATIO_DEFAULT - shape.e() / 2,
					position.y * e.PIXEL_TO_METER_RATIO_DEFAULT - shape.f() / 2);
		}
		if (updateRotation) {
			shape.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
