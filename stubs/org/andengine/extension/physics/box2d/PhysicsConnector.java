// Stand-in for the engine's PhysicsConnector under its plain name, written for this project: TruckBuilder's name
// for org.andengine.d.a.a.b.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector extends org.andengine.d.a.a.b {
	public PhysicsConnector(org.andengine.c.d.a pShape, Body pBody, boolean pUpdatePosition,
			boolean pUpdateRotation) {
		super(pShape, pBody, pUpdatePosition, pUpdateRotation);
	}
}
