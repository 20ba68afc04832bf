/*
 * Builds a pendulum in the physics world: a kinematic anchor at the given point, a dynamic middle
 * body hinged to it by a revolute joint, and a weight body welded to the middle so the two swing
 * as one. The preset argument only changes where the weight sprite starts relative to the middle
 * and, for 12 and 5, its starting angle. Every body and sprite goes to the controller's physics
 * world and scene, and none of them is kept on the instance.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

public class Pendulum {

	/**
	 * Class Constants
	 */
	private final float scale		= 1/32f;

	/**
	 * Class Variables
	 */
	private myGameController controller;
	private float width;
	private float height;

	/**
	 * Constructor
	 * 
	 * @param 	controller	myGameController			- The game controller
	 */
	public Pendulum(myGameController controller) {
		this.controller	= controller;
		this.width		= 40*32.0f;
		this.height		= 720.0f;
	}

	/**
	 * Creates a hanging pendulum with a swinging mass
	 * 
	 * @param 	x					float				- Top x-coord of pendulum
	 * @param 	y					float				- Top y-coord of pendulum
	 * @param 	preset				float				- Placement preset of the mass (9, 12 or 5; any other value uses the default placement)
	 */
	public void createPendulum(float x, float y, float preset) {
		BodyDef bd = new BodyDef();
		FixtureDef fd = new FixtureDef();

		// Kinematic, so gravity does not pull the anchor down and it holds the pivot in place.
		bd.type = BodyDef.BodyType.KinematicBody;
		bd.position.x = x * scale;
		bd.position.y = y * scale;
		Body pendulumTop = controller.physicsWorld.a(bd);

		fd.density = 0.01f;
		fd.friction = 0.1f;

		PolygonShape swingTop = new PolygonShape();
		swingTop.set(new Vector2[] {new Vector2(-0.01f,0), new Vector2(-0.01f,-0.01f), new Vector2(0.01f,-0.01f), new Vector2(0.01f,0)});
		fd.shape = swingTop;
		pendulumTop.createFixture(fd);
		swingTop.dispose();

		// Fresh definitions, so none of the anchor's settings carry over to the swinging bodies.
		bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.x = x * scale;
		bd.position.y = y * scale;

		fd = new FixtureDef();
		fd.density = 0.01f;
		fd.friction = 0.1f;
		
		Body swing = controller.physicsWorld.a(bd);
		
		// The position is divided by scale again to undo the conversion, e.g. 10 back to 320, so
		// the middle starts exactly at the anchor point.
		Body swingMiddle = org.andengine.d.a.a.d.a(controller.physicsWorld, bd.position.x / scale, bd.position.y / scale, 14 , bd.type, fd);
		
		RevoluteJointDef jd = new RevoluteJointDef();
		// Because the middle starts at the anchor's position, hinging at the middle's centre puts
		// the pivot on the anchor, and the middle rotates about it.
		jd.initialize(swingMiddle, pendulumTop, swingMiddle.getWorldCenter());
		controller.physicsWorld.a(jd);
		
		Vector2 swingMiddlePos = swingMiddle.getWorldCenter();

		final org.andengine.c.e.d swingMiddleFace = new org.andengine.c.e.d(swingMiddlePos.x, swingMiddlePos.y, controller.pendulumJointTextureRegion, controller.m());

		controller.physicsWorld.a(new org.andengine.d.a.a.b(swingMiddleFace, swingMiddle, true, true));
		controller.scene.b(swingMiddleFace);
		
		// preset is compared exactly as a float, so only 9, 12 and 5 pick a preset. Any other value,
		// such as 9.5, takes the default branch.
		if (preset == 9) {
			// Each branch reads the middle's centre, divides it by scale and offsets the weight
			// sprite from that point: with the middle at (10, 5) the point is (320, 160), and the
			// default branch places the sprite at (320, 152).
			swingMiddlePos = swingMiddle.getWorldCenter();

			// Shifted left by the full value of pendulumWeightTextureRegion.b(), where preset 12
			// shifts by half of it.
			final org.andengine.c.e.d swingFace = new org.andengine.c.e.d(swingMiddlePos.x / scale - controller.pendulumWeightTextureRegion.b(), swingMiddlePos.y / scale - 8, controller.pendulumWeightTextureRegion, controller.m());
			swing = org.andengine.d.a.a.d.a(controller.physicsWorld, swingFace, BodyDef.BodyType.DynamicBody, controller.pendulumFixtureDef);

			WeldJointDef weldDef = new WeldJointDef();
			// The weld joins the weight to the middle at the middle's centre, so the weight keeps
			// its offset and angle and turns with the hinge.
			weldDef.initialize(swingMiddle, swing, swingMiddle.getWorldCenter());
			controller.physicsWorld.a(weldDef);

			controller.physicsWorld.a(new org.andengine.d.a.a.b(swingFace, swing, true, true));
			controller.scene.b(swingFace);
		} else if (preset == 12) {
			swingMiddlePos = swingMiddle.getWorldCenter();

			final org.andengine.c.e.d swingFace = new org.andengine.c.e.d(swingMiddlePos.x / scale - controller.pendulumWeightTextureRegion.b()/2, swingMiddlePos.y / scale - 8 - controller.pendulumWeightTextureRegion.b()/2, controller.pendulumWeightTextureRegion, controller.m());
			swing = org.andengine.d.a.a.d.a(controller.physicsWorld, swingFace, BodyDef.BodyType.DynamicBody, controller.pendulumFixtureDef);
			// Turned a quarter turn (pi/2) after creation; setTransform is given the world centre
			// as the new position.
			swing.setTransform(swing.getWorldCenter(), (float) Math.PI*1/2);

			WeldJointDef weldDef = new WeldJointDef();
			weldDef.initialize(swingMiddle, swing, swingMiddle.getWorldCenter());
			controller.physicsWorld.a(weldDef);

			controller.physicsWorld.a(new org.andengine.d.a.a.b(swingFace, swing, true, true));
			controller.scene.b(swingFace);
		} else if (preset == 5) {
			swingMiddlePos = swingMiddle.getWorldCenter();

			// Fixed shifts of 30 to the left and 26 on y, plus half of
			// pendulumWeightTextureRegion.b() on y, then an eighth of a turn (pi/4) below; with
			// the example centre, x comes out as 290.
			final org.andengine.c.e.d swingFace = new org.andengine.c.e.d(swingMiddlePos.x / scale - 30, swingMiddlePos.y / scale - 8 + controller.pendulumWeightTextureRegion.b()/2 - 26, controller.pendulumWeightTextureRegion, controller.m());
			swing = org.andengine.d.a.a.d.a(controller.physicsWorld, swingFace, BodyDef.BodyType.DynamicBody, controller.pendulumFixtureDef);
			swing.setTransform(swing.getWorldCenter(), (float) Math.PI*0.25f);

			WeldJointDef weldDef = new WeldJointDef();
			weldDef.initialize(swingMiddle, swing, swingMiddle.getWorldCenter());
			controller.physicsWorld.a(weldDef);

			controller.physicsWorld.a(new org.andengine.d.a.a.b(swingFace, swing, true, true));
			controller.scene.b(swingFace);
		} else {
			swingMiddlePos = swingMiddle.getWorldCenter();

			// Default placement: no horizontal shift and no rotation, only the shift of 8 on y
			// that every branch uses.
			final org.andengine.c.e.d swingFace = new org.andengine.c.e.d(swingMiddlePos.x / scale, swingMiddlePos.y / scale - 8, controller.pendulumWeightTextureRegion, controller.m());
			swing = org.andengine.d.a.a.d.a(controller.physicsWorld, swingFace, BodyDef.BodyType.DynamicBody, controller.pendulumFixtureDef);

			WeldJointDef weldDef = new WeldJointDef();
			weldDef.initialize(swingMiddle, swing, swingMiddle.getWorldCenter());
			controller.physicsWorld.a(weldDef);

			controller.physicsWorld.a(new org.andengine.d.a.a.b(swingFace, swing, true, true));
			controller.scene.b(swingFace);
		}

	}
}
