/*
 * Builds a crane out of physics bodies and sprites for the game controller and makes it the active
 * vehicle. init must run before activate: it creates a kinematic base with a dynamic hull welded
 * to it, then two dynamic shovels hinged to the base, then the arm sprite. Every body and sprite
 * is stored in controller fields, and activate later copies them into the active-vehicle fields.
 * The three create methods share one BodyDef and one FixtureDef, so each shovel's position is an
 * offset from the position the previous call left in bd, and the layout only comes out as built
 * when they run in init's order.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.c.e.a_2;

public class CraneState {
	/**
	 * Class Constants
	 */
	private final float	scale	= 1/32.0f;
	private final float size	= 1.5f;

	/**
	 * Class Variables
	 */
	private float originX;
	private float originY;
	private Body leftShovelBody;
	private Body rightShovelBody;
	private Body baseBody;
	private org.andengine.c.e.d leftShovelSprite;
	private org.andengine.c.e.d rightShovelSprite;
	private org.andengine.c.e.d baseSprite;
	private myGameController controller;
	/**
	 * Shared by all three create methods, and type and position carry over between calls, so each
	 * method changes only the values it needs.
	 */
	private BodyDef	bd = new BodyDef();
	private FixtureDef fd = new FixtureDef();
	/**
	 * Stays 0, so every vertex below equals its literal coordinate, and offset * 1.5f is 0 as
	 * well.
	 */
	private float offset = 0;
	
	/**
	 * originX and originY keep their default of 0 here, so the crane is built at the world origin.
	 */
	public CraneState(myGameController controller) {
		this.controller = controller;
	}
	
	public CraneState(myGameController controller, float x, float y) {
		this.controller = controller;
		this.originX = x;
		this.originY = y;
	}
	/**
	 * Needs init to have run first, since it copies the crane bodies and base sprite that init
	 * stored on the controller; the crane has no extra body, so activeExtraBody is cleared.
	 */
	public void activate()
	{
		controller.activeLeftArm = controller.craneLeftShovelBody;
		controller.activeRightArm = controller.craneRightShovelBody;
		controller.activeMainBody = controller.craneBaseBody;
		controller.activeExtraBody = null;
		controller.activeVehicleSprite = controller.craneBodySprite;
		controller.camera.a(controller.activeVehicleSprite);
	    controller.activeVehicleName = "Crane";
		
	}
	public void init()
	{
		// Order matters: the shovel methods read baseBody and the bd position left by the previous
		// call, and attachArmSprite reads controller.craneBaseBody, which this line sets.
		controller.craneBaseBody = createBaseBody();
		controller.craneLeftShovelBody = createLeftShovel();
		controller.craneRightShovelBody = createRightShovel();
		attachArmSprite();
	}
	public Body createBaseBody()
	{

		// Kinematic, so gravity and contacts do not move it; its only fixture is a 0.02 by 0.01
		// box.
		bd.type = BodyDef.BodyType.KinematicBody;
		// Move body and faces to proper world coordinates.
		bd.position.x = originX * scale;
		bd.position.y = originY * scale;

		baseBody = controller.physicsWorld.a(bd);

		fd.density = 1.0f;
		fd.friction = 10f;

		PolygonShape shape = new PolygonShape();
		shape.set(new Vector2[] {new Vector2(offset - 0.01f,offset), new Vector2(offset - 0.01f,offset - 0.01f), new Vector2(offset + 0.01f,offset - 0.01f), new Vector2(offset + 0.01f,offset)});

		fd.shape = shape;
		baseBody.createFixture(fd);
		// createFixture keeps its own copy of the shape, so the native shape can be disposed right
		// after; every later shape follows the same create, attach, dispose order.
		shape.dispose();
		
		// Only type and y change in the shared bd, so the hull sits 0.2 units below the base at
		// the same x, e.g. at (10, 1.8) for the example origin.
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.y = bd.position.y - 0.2f;
		controller.craneBody = controller.physicsWorld.a(bd); // Crane Body
		
		shape = new PolygonShape();
		// The four hull pentagons all share the vertex (0, 0.4) and meet edge to edge around it:
		// this one spans y -0.2 to 0.4, the left and right ones span x -0.8 to 0 and 0 to 0.8, and
		// the one tagged CraneBottom spans y 0.4 to 1.0.
		shape.set(new Vector2[] {new Vector2(offset - 0f,offset + 0.4f),
				new Vector2(offset - 0.55f,offset - 0.05f),
				new Vector2(offset - 0.3f,offset - 0.2f),
				new Vector2(offset + 0.3f,offset - 0.2f),
				new Vector2(offset + 0.55f,offset - 0.05f)
		});
		fd.shape = shape;
		// fd still holds density 1 and friction 10 from above, so every hull piece gets the same
		// material.
		Fixture craneBodyTopFixture = controller.craneBody.createFixture(fd);
		shape.dispose();
		// Each hull fixture gets its own string tag, so code that holds only a Fixture can tell
		// which piece it is.
		craneBodyTopFixture.setUserData("CraneTop");

		shape = new PolygonShape();
		shape.set(new Vector2[] {new Vector2(offset - 0.8f,offset + 0.7f),
				new Vector2(offset - 0.8f,offset + 0.1f),
				new Vector2(offset - 0.55f,offset - 0.05f),
				new Vector2(offset - 0f,offset + 0.4f),
				new Vector2(offset - 0.55f,offset + 0.85f),
		});
		fd.shape = shape;
		Fixture craneBodyLeftFixture = controller.craneBody.createFixture(fd);
		shape.dispose();
		craneBodyLeftFixture.setUserData("CraneLeft");
		
		shape = new PolygonShape();
		shape.set(new Vector2[] {new Vector2(offset + 0.55f,offset + 0.85f),
				new Vector2(offset + 0f,offset + 0.4f),
				new Vector2(offset + 0.55f,offset - 0.05f),
				new Vector2(offset + 0.8f,offset + 0.1f),
				new Vector2(offset + 0.8f,offset + 0.7f),
		});
		fd.shape = shape;
		Fixture craneBodyRightFixture = controller.craneBody.createFixture(fd);
		shape.dispose();
		craneBodyRightFixture.setUserData("CraneRight");
		
		shape = new PolygonShape();
		shape.set(new Vector2[] {new Vector2(offset - 0.3f,offset + 1.0f),
				new Vector2(offset - 0.55f,offset + 0.85f),
				new Vector2(offset + 0f,offset + 0.4f),
				new Vector2(offset + 0.55f,offset + 0.85f),
				new Vector2(offset + 0.3f,offset + 1.0f),
		});
		fd.shape = shape;
		Fixture craneBodyBottomFixture = controller.craneBody.createFixture(fd);
		shape.dispose();
		craneBodyBottomFixture.setUserData("CraneBottom");
		

		WeldJointDef jointDef = new WeldJointDef();
		// The weld is anchored at the base's centre, so the dynamic hull is held rigidly to the
		// kinematic base and moves with it.
		jointDef.initialize(baseBody, controller.craneBody, baseBody.getWorldCenter());

		controller.physicsWorld.a(jointDef);
		
		// The tag goes on the base body, not on the hull body.
		baseBody.setUserData("craneBody");
		

		return baseBody;
		
	}

	public Body createLeftShovel()
	{
		
		// Continues from the hull position left in bd: with the example origin the hull was at
		// (10, 1.8), so this shovel lands at (9.484375, 3.6000001).
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.y = bd.position.y + 1.8000001f;
		bd.position.x = bd.position.x - 0.515625f;

		leftShovelBody = controller.physicsWorld.a(bd); 
		

		// Create shovel arms with correct density and friction
		fd.density = 1.0f;
		fd.friction = 10f;

		PolygonShape shape = new PolygonShape();
		// A 0.12 by 1.5 bar centred on the body.
		shape.set(new Vector2[] {new Vector2(offset + 0.06f,offset - 0.75f), new Vector2(offset + 0.06f,offset + 0.75f), new Vector2(offset - 0.06f,offset + 0.75f), new Vector2(offset - 0.06f,offset - 0.75f)});

		fd.shape = shape;
		leftShovelBody.createFixture(fd);
		shape.dispose();


		PolygonShape shovelHead = new PolygonShape();
		// The head extends right from the bar's upper end, spanning x 0 to 1.05 and y 0.45 to
		// 0.75; the right shovel's head mirrors it to the left.
		shovelHead.set(new Vector2[] {new Vector2(offset * 1.5f,offset + 0.45000002f), new Vector2(offset + 1.05f,offset + 0.6f), new Vector2(offset + 1.05f,offset + 0.75f), new Vector2(offset * 1.5f,offset + 0.75f)});

		fd.shape = shovelHead;
		leftShovelBody.createFixture(fd);
		shovelHead.dispose();

		Vector2 leftShovelPosition = leftShovelBody.getWorldCenter();

		leftShovelSprite = new org.andengine.c.e.d(leftShovelPosition.x, leftShovelPosition.y, controller.craneLeftShovelTextureRegion, controller.m());

		controller.craneSprites.add(leftShovelSprite);

		controller.physicsWorld.a(new org.andengine.d.a.a.b(leftShovelSprite, leftShovelBody, true, true));
		controller.scene.b(leftShovelSprite);

		controller.craneLeftShovelSprite = leftShovelSprite;
		

		RevoluteJointDef shovelJoint = new RevoluteJointDef();

		// initialize computes both local anchors from the base centre; localAnchorA is then moved
		// 0.015 up on the base, while localAnchorB keeps the point computed from the base centre.
		shovelJoint.initialize(baseBody, leftShovelBody, baseBody.getWorldCenter());
		shovelJoint.localAnchorA.set(0f, 0.015f);

		shovelJoint.enableMotor = true;
		// With a max torque of zero the motor exerts no torque, so the shovel swings freely within
		// the limits until speed and torque are raised.
		shovelJoint.motorSpeed = 0f;
		shovelJoint.maxMotorTorque = 0f;
		
		shovelJoint.enableLimit = true;
		shovelJoint.lowerAngle = org.andengine.e.g.a.b(-45);
		shovelJoint.upperAngle = org.andengine.e.g.a.b(45);

		controller.physicsWorld.a(shovelJoint);
		
		// Both shovels get the same tag.
		leftShovelBody.setUserData("CraneInnerShovel");
		
		// Only the left shovel gets a starting rotation, and its position is kept as it is.
		leftShovelBody.setTransform(leftShovelBody.getPosition(), org.andengine.e.g.a.b(30));
		
		return leftShovelBody;
		
	}
	public Body createRightShovel()
	{
		// Only x changes, so the right shovel sits 1.05 to the right of the left one at the same
		// height and keeps the DynamicBody type still in bd; with the example origin it lands at
		// (10.534375, 3.6000001).
		bd.position.x = bd.position.x + 1.05f;
		rightShovelBody = controller.physicsWorld.a(bd); 
		
		fd.density = 1.0f;
		fd.friction = 10f;

		PolygonShape shape = new PolygonShape();
		shape.set(new Vector2[] {new Vector2(offset + 0.06f,offset - 0.75f), new Vector2(offset + 0.06f,offset + 0.75f), new Vector2(offset - 0.06f,offset + 0.75f), new Vector2(offset - 0.06f,offset - 0.75f)});

		fd.shape = shape;
		rightShovelBody.createFixture(fd);
		shape.dispose();

		PolygonShape shovelHeadRight = new PolygonShape();
		shovelHeadRight.set(new Vector2[] {new Vector2(offset * 1.5f,offset + 0.45000002f), new Vector2(offset * 1.5f,offset + 0.75f), new Vector2(offset - 1.05f,offset + 0.75f), new Vector2(offset - 1.05f,offset + 0.6f)});

		fd.shape = shovelHeadRight;
		rightShovelBody.createFixture(fd);
		shovelHeadRight.dispose();

		Vector2 rightShovelPosition = rightShovelBody.getWorldCenter();
		rightShovelSprite = new org.andengine.c.e.d(rightShovelPosition.x, rightShovelPosition.y, controller.craneRightShovelTextureRegion, controller.m());

		controller.craneSprites.add(rightShovelSprite);
		controller.physicsWorld.a(new org.andengine.d.a.a.b(rightShovelSprite, rightShovelBody, true, true));
		controller.scene.b(rightShovelSprite);

		controller.craneRightShovelSprite = rightShovelSprite;
		

		RevoluteJointDef shovelJointRight = new RevoluteJointDef();
		shovelJointRight.initialize(baseBody, rightShovelBody, baseBody.getWorldCenter());
		shovelJointRight.localAnchorA.set(0f, 0.015f);

		shovelJointRight.enableMotor = true;
		shovelJointRight.motorSpeed = 0f;
		shovelJointRight.maxMotorTorque = 0f;

		shovelJointRight.enableLimit = true;
		
		shovelJointRight.lowerAngle = org.andengine.e.g.a.b(-45);
		shovelJointRight.upperAngle = org.andengine.e.g.a.b(45);
		

		controller.physicsWorld.a(shovelJointRight);
		rightShovelBody.setUserData("CraneInnerShovel");
		
		// The base sprite is attached here, so it exists only once the right shovel has been
		// built.
		this.attachBaseSprite();
		return rightShovelBody;
		
	}
	/**
	 * Places a sprite at the base's world centre using the crane body texture and stores it as
	 * controller.craneBodySprite, which activate later uses as the active vehicle sprite.
	 */
	private void attachBaseSprite()
	{
		
		Vector2 basePosition = baseBody.getWorldCenter();
		baseSprite = new org.andengine.c.e.d(basePosition.x, basePosition.y, controller.craneBodyTextureRegion, controller.m());

		controller.craneSprites.add(baseSprite);
		baseSprite.a("mCraneBodySprite");
		controller.physicsWorld.a(new org.andengine.d.a.a.b(baseSprite, baseBody, true, true));
		controller.scene.b(baseSprite);

		controller.craneBodySprite = baseSprite;
		
		
	}
	
	/**
	 * Reads controller.craneBaseBody, which init sets before calling this, and pairs the arm
	 * sprite with that base body rather than with a body of its own.
	 */
	private void attachArmSprite()
	{

		controller.craneArmSprite = new a_2(0, 0, controller.craneArmTextureRegion, controller.m());


		controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.craneArmSprite, controller.craneBaseBody, true, true));
		controller.scene.b(controller.craneArmSprite);
		controller.craneArmSprite.a(false);

	}
	

}
