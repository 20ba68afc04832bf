// Stand-in for the engine's PhysicsWorld (obfuscated org.andengine.d.a.a.e), written for this project: a real Box2D
// World (32 px to a metre; World loads the Box2D natives itself) and the connectors that move their shapes after
// each step.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.extension.physics.box2d.PhysicsConnectorManager;

public class e implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
	private static final float STEP_SECONDS = 1f / 60;
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 3;

	private final World world;
	private final PhysicsConnectorManager connectors = new PhysicsConnectorManager();

	public e(Vector2 pGravity, boolean pAllowSleep) {
		this.world = new World(pGravity, pAllowSleep);
	}

	/** createBody */
	public Body a(BodyDef pBodyDef) {
		return world.createBody(pBodyDef);
	}

	public Body createBody(BodyDef pBodyDef) {
		return a(pBodyDef);
	}

	/** createJoint */
	public Joint a(JointDef pJointDef) {
		return world.createJoint(pJointDef);
	}

	public Joint createJoint(JointDef pJointDef) {
		return a(pJointDef);
	}

	/** destroyJoint */
	public void a(Joint pJoint) {
		world.destroyJoint(pJoint);
	}

	public void destroyJoint(Joint pJoint) {
		a(pJoint);
	}

	/**
	 * destroyBody. Its connectors go too: libgdx reuses the Body object for a later body, so a connector left
	 * behind would move its shape with that one.
	 */
	public void a(Body pBody) {
		for (Iterator<b> iterator = connectors.iterator(); iterator.hasNext();) {
			if (iterator.next().b() == pBody) {
				iterator.remove();
			}
		}
		world.destroyBody(pBody);
	}

	public void destroyBody(Body pBody) {
		a(pBody);
	}

	/** registerPhysicsConnector */
	public void a(b pPhysicsConnector) {
		connectors.add(pPhysicsConnector);
	}

	public void registerPhysicsConnector(b pPhysicsConnector) {
		a(pPhysicsConnector);
	}

	/** unregisterPhysicsConnector */
	public void b(b pPhysicsConnector) {
		connectors.remove(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(b pPhysicsConnector) {
		b(pPhysicsConnector);
	}

	/** getPhysicsConnectorManager */
	public PhysicsConnectorManager b() {
		return connectors;
	}

	public void clearPhysicsConnectors() {
		connectors.clear();
	}

	public void setContactListener(ContactListener pContactListener) {
		world.setContactListener(pContactListener);
	}

	public void setGravity(Vector2 pGravity) {
		world.setGravity(pGravity);
	}

	public Array<Body> getBodies() {
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		return bodies;
	}

	public Array<Joint> getJoints() {
		Array<Joint> joints = new Array<Joint>();
		world.getJoints(joints);
		return joints;
	}

	public World getWorld() {
		return world;
	}

	/** Steps the world 1/60 s, then moves every connector's shape onto its body. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		world.step(STEP_SECONDS, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (b connector : connectors) {
			connector.moveShape();
		}
	}

	@Override
	public void reset() {
	}
}
