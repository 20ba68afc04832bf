// Stand-in for the engine's PhysicsFactory under its plain name, written for this project: TruckBuilder's name for
// org.andengine.d.a.a.d.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsFactory {
	/** A circle of radius pRadius centred on (pCenterX, pCenterY), all in pixels. */
	public static Body createCircleBody(org.andengine.d.a.a.e pPhysicsWorld, float pCenterX, float pCenterY,
			float pRadius, BodyType pBodyType, FixtureDef pFixtureDef) {
		return org.andengine.d.a.a.d.a(pPhysicsWorld, pCenterX, pCenterY, pRadius, pBodyType, pFixtureDef);
	}
}
