// Stand-in for the engine's PhysicsConnectorManager, written for this project: the connectors a PhysicsWorld
// moves, in registration order.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<org.andengine.d.a.a.b> {
	/** findPhysicsConnectorByShape: null when the shape has none. */
	public org.andengine.d.a.a.b a(org.andengine.c.d.a pShape) {
		for (org.andengine.d.a.a.b connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
