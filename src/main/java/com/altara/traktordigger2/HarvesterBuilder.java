/*
 * Builds a harvester vehicle in the controller's physics world and hands every part back by
 * writing it into controller fields. A kinematic chassis anchors a welded four-piece dynamic top
 * and two welded sensor bodies. A dynamic shovel is hinged to the chassis by a limited motor
 * joint, and three motor-jointed wheels and three small wheels are hinged to the shovel, with a
 * sprite made for each part. One BodyDef and one FixtureDef are reused throughout, and each step
 * moves the shared position from where the previous step left it, so the create methods depend on
 * build()'s call order. activate() only repoints the controller's active-vehicle fields at what
 * build() stored.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.c.e.a_2;

public class HarvesterBuilder {
	private myGameController controller;
	/**
	 * Meters per pixel, so 32 pixels make one meter: a spawnX of 320 becomes 10 m, and dividing a
	 * meter value by this multiplies it by 32 (10.5 m becomes 336).
	 */
	private final float pixelToMeter = 1f/32f;
	/**
	 * Shared by every create method: its type and position carry over from one step to the next,
	 * so each part is placed relative to where the previous step left the position.
	 */
	private BodyDef bodyDef = new BodyDef();
	/**
	 * Also shared: density, friction, groupIndex and isSensor set in one step stay in force for
	 * later fixtures until overwritten.
	 */
	private FixtureDef fixtureDef = new FixtureDef();
	private Body chassisBody,shovelBody;
	private org.andengine.c.e.d chassisSprite, shovelSprite;
	/**
	 * Added to both x and y of every polygon vertex, so a nonzero value shifts all shapes
	 * diagonally by the same amount.
	 */
	private float centerOffset = 0;
	/**
	 * createTinyWheels overwrites this with 2, so after build() the field no longer holds 4.
	 */
	private float wheelRadius = 4;
	/**
	 * Lifts the shovel's lower bar from the shovel origin, and with the 0.15 subtraction lifts the
	 * tiny wheels 0.35 above the main wheels.
	 */
	private float axleHeight = 0.5f;
	/**
	 * Distance in y between the top body's position and each sensor; createChassis subtracts it to
	 * place a sensor and adds it back to restore the position.
	 */
	private float suspensionDrop = 1.24f;
	/**
	 * Spawn point in pixels; left at 0 by the one-argument constructor.
	 */
	private float spawnX,spawnY;
	
	public HarvesterBuilder(myGameController controller) {
		this.controller = controller;
	}
	
	public HarvesterBuilder(myGameController controller, float spawnX, float spawnY) {
		this.controller = controller;
		this.spawnX = spawnX;
		this.spawnY = spawnY;
	}
	
	/**
	 * Points the controller's active fields at the harvester's chassis, shovel and chassis sprite
	 * that build() stored; third and fourth bodies are cleared because this vehicle fills only
	 * main and tool.
	 */
	public void activate(){
		controller.activeThirdBody = null;
		controller.activeFourthBody = null;
		controller.activeMainBody = controller.harvesterChassisBody;
		controller.activeToolBody = controller.harvesterShovelBody;
		controller.activeVehicleSprite = controller.harvesterChassisSprite;
		controller.camera.a(controller.activeVehicleSprite);
		controller.activeVehicleName = "Harvester";
	}
	
	/**
	 * createChassis stores chassisBody and leaves the shared position at the top body's spot.
	 * createShovel needs chassisBody for its hinge and moves up from that position, and both wheel
	 * methods joint to shovelBody and step from the shovel's position. The chassis is written into
	 * the controller before createMainSprite reads it back.
	 */
	public void build() {
		controller.harvesterChassisBody = createChassis();
		controller.harvesterShovelBody = createShovel();
		createWheels();
		createTinyWheels();
		createChassisSprite();
		createMainSprite();
	}
	
	/**
	 * Position trace with the chassis at (X,Y): top at (X,Y−0.2), left sensor at (X−1,Y−1.44),
	 * right sensor at (X+1,Y−1.44); on return the position is back at (X,Y−0.2).
	 */
	public Body createChassis() {
		// Kinematic, so Box2D moves it only by its set velocity, never by forces or contacts; the
		// parts welded to it follow.
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		bodyDef.position.x = spawnX * pixelToMeter; 
		bodyDef.position.y = spawnY * pixelToMeter;
		// Kept in a field because createShovel and createChassisSprite read it later.
		chassisBody = controller.physicsWorld.a(bodyDef);
		fixtureDef.density=1f;
		// Box2D rule: fixtures sharing a negative group index never collide with each other. This
		// value is never reset, so the top, sensors and shovel bars built later from this def pass
		// through the chassis and one another.
		fixtureDef.filter.groupIndex=-1;
		PolygonShape ps = new PolygonShape();
		ps.set(new Vector2[] { new Vector2(+0 + centerOffset-.01f, +0 + centerOffset),
				new Vector2(+0 + centerOffset-.01f, -.01f + centerOffset),
				new Vector2(+.01f + centerOffset, -.01f + centerOffset),
				new Vector2(+.01f + centerOffset, +0 + centerOffset) });
		fixtureDef.shape = ps;
		chassisBody.createFixture(fixtureDef);
		// Disposed right after createFixture because Box2D copies the shape into the fixture; the
		// variable is then reassigned for the next piece.
		ps.dispose();

		//Add top Body
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// The top body sits 0.2 below the chassis in y, while its four pieces span local y from
		// −0.2 to 1.0.
		bodyDef.position.y -= .2f;
		controller.harvesterTopBody = controller.physicsWorld.a(bodyDef);
		
		//TOP
		ps = new PolygonShape();
		// The hull is split into four convex pieces (top, left, right, bottom) that all meet at
		// the vertex (0, 0.4), since a Box2D polygon must be convex.
		ps.set(new Vector2[] { new Vector2(+0 + centerOffset, .4f + centerOffset),
				new Vector2(-.55f + centerOffset, -.05f + centerOffset),
				new Vector2(-.3f + centerOffset, -.2f + centerOffset),
				new Vector2(+.3f + centerOffset, -.2f + centerOffset),
				new Vector2(+.55f + centerOffset, -.05f + centerOffset)
				});
		fixtureDef.shape = ps;
		Fixture f = controller.harvesterTopBody.createFixture(fixtureDef);
		ps.dispose();
		f.setUserData("HarvesterTop");
		
		//LEFT
		ps = new PolygonShape();
		ps.set(new Vector2[] { new Vector2(-.8f  + centerOffset, .7f  + centerOffset),
				new Vector2(-.8f + centerOffset, +.1f + centerOffset),
				new Vector2(-.55f + centerOffset, -.05f + centerOffset),
				new Vector2(+0 + centerOffset, +.4f + centerOffset),
				new Vector2(-.55f + centerOffset, +.85f + centerOffset)
				});
		fixtureDef.shape = ps;
		f = controller.harvesterTopBody.createFixture(fixtureDef);
		ps.dispose();
		f.setUserData("HarvesterLeft");
		
		//RIGHT
		ps = new PolygonShape();
		ps.set(new Vector2[] { new Vector2(+.55f + centerOffset, +.85f + centerOffset),
				new Vector2(+0  + centerOffset, +.4f  + centerOffset),
				new Vector2(+.55f + centerOffset, -.05f + centerOffset),
				new Vector2(+.8f + centerOffset, +.1f + centerOffset),
				new Vector2(+.8f + centerOffset, +.7f + centerOffset)
				});
		fixtureDef.shape = ps;
		f = controller.harvesterTopBody.createFixture(fixtureDef);
		ps.dispose();
		f.setUserData("HarvesterRight");
		
		//BOTTOM
		ps = new PolygonShape();
		ps.set(new Vector2[] { new Vector2(-.3f + centerOffset, +1f + centerOffset),
				new Vector2(-.55f + centerOffset, +.85f + centerOffset),
				new Vector2(+0 + centerOffset, +.4f + centerOffset),
				new Vector2(+.55f + centerOffset, +.85f + centerOffset),
				new Vector2(+.3f + centerOffset, +1f + centerOffset)
				});
		fixtureDef.shape = ps;
		f = controller.harvesterTopBody.createFixture(fixtureDef);
		ps.dispose();
		f.setUserData("HarvesterBottom");
		
		
		//Couple top to chassis
		WeldJointDef topWeldDef = new WeldJointDef();
		// Welding at the chassis center fixes the top's pose relative to the chassis as it stands
		// now, including the 0.2 offset.
		topWeldDef.initialize(chassisBody, controller.harvesterTopBody, chassisBody.getWorldCenter());
		controller.physicsWorld.a(topWeldDef);
		
		//Add line body for left sensor with a weld joint to chassis
		bodyDef.position.y -= suspensionDrop;
		bodyDef.position.x -= 1f;
		Body leftSensorBody =  controller.physicsWorld.a(bodyDef);
		ps = new PolygonShape();
		ps.set(new Vector2[] { new Vector2(+0 + centerOffset-.01f, +0 + centerOffset),
				new Vector2(+0 + centerOffset-.01f, -.01f + centerOffset),
				new Vector2(+.01f + centerOffset, -.01f + centerOffset),
				new Vector2(+.01f + centerOffset, +0 + centerOffset) });
		fixtureDef.shape = ps;
		// Set before createFixture so this fixture only reports overlaps and gets no collision
		// response; the flag stays true until the reset near the end of this method.
		fixtureDef.isSensor = true;
		f=leftSensorBody.createFixture(fixtureDef);
		ps.dispose();
		f.setUserData("SensorLeft");
	    Vector2 leftSensorCentre = leftSensorBody.getWorldCenter();
	    org.andengine.c.e.d leftSensorSprite = new org.andengine.c.e.d(leftSensorCentre.x,leftSensorCentre.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(leftSensorSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(leftSensorSprite, leftSensorBody, true, true));
	    controller.scene.b(leftSensorSprite);
	    controller.harvesterLeftSensorSprite = leftSensorSprite;
	    
        WeldJointDef leftSensorWeldDef = new WeldJointDef();
        // The weld makes the sensor move rigidly with the kinematic chassis.
        leftSensorWeldDef.initialize(leftSensorBody, chassisBody, leftSensorBody.getWorldCenter());
 		controller.physicsWorld.a(leftSensorWeldDef);

		//Add line body for right sensor with a weld joint to chassis
		bodyDef.position.x += 1f;
		bodyDef.position.y += suspensionDrop;
		
		bodyDef.position.x += 1f;
		bodyDef.position.y -= suspensionDrop;
		Body rightSensorBody =  controller.physicsWorld.a(bodyDef);
		ps = new PolygonShape();
		ps.set(new Vector2[] { new Vector2(+0 + centerOffset-.01f, +0 + centerOffset),
				new Vector2(+0 + centerOffset-.01f, -.01f + centerOffset),
				new Vector2(+.01f + centerOffset, -.01f + centerOffset),
				new Vector2(+.01f + centerOffset, +0 + centerOffset) });
		fixtureDef.shape = ps;
		fixtureDef.isSensor = true;
		f=rightSensorBody.createFixture(fixtureDef);
		ps.dispose();
		f.setUserData("SensorRight");
	    Vector2 rightSensorCentre = rightSensorBody.getWorldCenter();
	    org.andengine.c.e.d rightSensorSprite = new org.andengine.c.e.d(rightSensorCentre.x,rightSensorCentre.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(rightSensorSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(rightSensorSprite, rightSensorBody, true, true));
	    controller.scene.b(rightSensorSprite);
	    controller.harvesterRightSensorSprite = rightSensorSprite;

	    WeldJointDef rightSensorWeldDef = new WeldJointDef();
	    rightSensorWeldDef.initialize(rightSensorBody, chassisBody, rightSensorBody.getWorldCenter());
 		controller.physicsWorld.a(rightSensorWeldDef);

	    // Restores (X, Y−0.2) for createShovel, and clears isSensor so later fixtures built from
	    // this def are solid.
	    bodyDef.position.x -= 1f;
	    bodyDef.position.y += suspensionDrop;
		fixtureDef.isSensor = false;
		// The chassis body itself carries this tag, while the top's pieces and the sensors are
		// tagged per fixture.
		chassisBody.setUserData("harvesterBody");
		return chassisBody;
	}
	
	/**
	 * Starting from (X, Y−0.2), the shovel body lands at (X, Y+1.0). Its two 2.4-wide, 0.02-thick
	 * bars lie at local y 0.06 and 0.5, and the wheels created next are hinged to this body, not
	 * to the chassis.
	 */
	public Body createShovel() {
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.y+=1.2f;
		shovelBody = controller.physicsWorld.a(bodyDef);
		// groupIndex −1 from createChassis is still set, so these bars never collide with the
		// chassis or top.
		fixtureDef.density = 1;
		fixtureDef.friction = 0.1f;
		PolygonShape shovelTopSide = new PolygonShape();
		shovelTopSide.set(new Vector2[] {
			new Vector2(+0 + centerOffset-1.2f, +.01f + centerOffset+.06f),
			new Vector2(+0 + centerOffset-1.2f, -.01f + centerOffset+.06f),
			new Vector2(+1.2f + centerOffset, -.01f + centerOffset+.06f),
			new Vector2(+1.2f + centerOffset, +.01f + centerOffset+.06f)
		});
		fixtureDef.shape = shovelTopSide;
		shovelBody.createFixture(fixtureDef);
		shovelTopSide.dispose();
		
		PolygonShape shovelBottomSide = new PolygonShape();
		shovelBottomSide.set(new Vector2[] {
				new Vector2(+0 + centerOffset-1.2f, +.01f + centerOffset+axleHeight),
				new Vector2(+0 + centerOffset-1.2f, -.01f + centerOffset+axleHeight),
				new Vector2(+1.2f + centerOffset, -.01f + centerOffset+axleHeight),
				new Vector2(+1.2f + centerOffset, +.01f + centerOffset+axleHeight)
			});
		fixtureDef.shape = shovelBottomSide;
		shovelBody.createFixture(fixtureDef);
		shovelBottomSide.dispose();
	    
	    Vector2 centre = shovelBody.getWorldCenter();
	    shovelSprite = new org.andengine.c.e.d(centre.x,centre.y,controller.harvesterShovelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(shovelSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(shovelSprite, shovelBody, true, true));
	    controller.scene.b(shovelSprite);

	    RevoluteJointDef rjd = new RevoluteJointDef();
		// initialize derives localAnchorB and the reference angle from the chassis center (the
		// kinematic chassis's local anchor there is its origin). Overwriting localAnchorA
		// afterwards moves the chassis-side anchor 0.01 up in chassis local y, so the solver pulls
		// the shovel about 0.01 until the two anchors meet.
		rjd.initialize(chassisBody,shovelBody,chassisBody.getWorldCenter());
		rjd.localAnchorA.set(0,+.01f);
        // With speed 0 and torque capped at 100, the motor holds the shovel's angle against loads
        // up to that torque; a different motorSpeed set on the stored joint turns it.
        rjd.enableMotor = true;
        rjd.motorSpeed = 0;
        rjd.maxMotorTorque = 100;
        // Both bounds pass through the same helper and bound rotation relative to the angle at
        // creation.
        rjd.enableLimit = true;
        rjd.lowerAngle = org.andengine.e.g.a.b(-90);
        rjd.upperAngle = org.andengine.e.g.a.b(90);
        // The returned joint is cast to RevoluteJoint so its motor can be reached through the
        // controller.
        controller.harvesterShovelJoint = (RevoluteJoint) controller.physicsWorld.a(rjd);
        shovelBody.setUserData("HarvesterShovel");
        controller.harvesterShovelSprite = shovelSprite;
        return shovelBody;
	}

	/**
	 * The shared position arrives at (X, Y+1.0) and is moved by (−0.6, +0.125), so the three
	 * wheels sit at x X−0.6, X and X+0.6, all at Y+1.125. Each position is multiplied by 32
	 * through the pixelToMeter division before the call that returns the wheel body.
	 */
	public void createWheels() {
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x-=0.6f;
		bodyDef.position.y+=0.125f;
		fixtureDef.density = 1f;
		// Friction 1 stays set in fixtureDef and carries over to the tiny wheels.
		fixtureDef.friction = 1f;
		//Left
		Body wheelBody = org.andengine.d.a.a.d.a(controller.physicsWorld,bodyDef.position.x/pixelToMeter,bodyDef.position.y/pixelToMeter, wheelRadius, bodyDef.type, fixtureDef);
		RevoluteJointDef rjd = new RevoluteJointDef();
		// Each wheel hinges on the shovel at its own center, so it spins about its own axis while
		// riding on the shovel.
		rjd.initialize(wheelBody,shovelBody,wheelBody.getWorldCenter());
        // Zero speed with a 20 torque cap makes the motor resist wheel spin up to that torque; the
        // joint itself is not kept anywhere.
        rjd.enableMotor = true;
        rjd.motorSpeed = 0;
        rjd.maxMotorTorque = 20f;
        controller.physicsWorld.a(rjd);
        Vector2 wheelCentre = wheelBody.getWorldCenter();
	    org.andengine.c.e.d wheelSprite = new org.andengine.c.e.d(wheelCentre.x,wheelCentre.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(wheelSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(wheelSprite, wheelBody, true, true));
	    controller.scene.b(wheelSprite);
	    
	    controller.harvesterLeftWheelSprite = wheelSprite;
	    controller.harvesterLeftWheelBody = wheelBody;
	
	    //Middle
	    bodyDef.position.x+=0.6f;
	    Body wheelBody2 = org.andengine.d.a.a.d.a(controller.physicsWorld,bodyDef.position.x/pixelToMeter,bodyDef.position.y/pixelToMeter, wheelRadius, bodyDef.type, fixtureDef);
	    RevoluteJointDef rjd2 = new RevoluteJointDef();
	    rjd2.initialize(wheelBody2,shovelBody,wheelBody2.getWorldCenter());
	    rjd2.enableMotor = true;
	    rjd2.motorSpeed = 0;
        rjd2.maxMotorTorque = 20f;
        controller.physicsWorld.a(rjd2);
        Vector2 wheelCentre2 = wheelBody2.getWorldCenter();
	    org.andengine.c.e.d wheelSprite2 = new org.andengine.c.e.d(wheelCentre2.x,wheelCentre2.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(wheelSprite2);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(wheelSprite2, wheelBody2, true, true));
	    controller.scene.b(wheelSprite2);
		controller.harvesterMiddleWheelSprite = wheelSprite2;
	    // Only the middle and right wheel bodies get this tag; the left one gets no user data.
	    wheelBody2.setUserData("HarvesterWheel");
	    controller.harvesterMiddleWheelBody = wheelBody2;
	    
	    //Right
	    bodyDef.position.x+=0.6f;
	    Body wheelBody3 = org.andengine.d.a.a.d.a(controller.physicsWorld,bodyDef.position.x/pixelToMeter,bodyDef.position.y/pixelToMeter, wheelRadius, bodyDef.type, fixtureDef);
	    RevoluteJointDef rjd3 = new RevoluteJointDef();
	    rjd3.initialize(wheelBody3,shovelBody,wheelBody3.getWorldCenter());
	    rjd3.enableMotor = true;
	    rjd3.motorSpeed = 0;
        rjd3.maxMotorTorque = 20f;
        controller.physicsWorld.a(rjd3);

        Vector2 wheelCentre3 = wheelBody3.getWorldCenter();
	    controller.harvesterRightWheelSprite = new org.andengine.c.e.d(wheelCentre3.x,wheelCentre3.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(controller.harvesterRightWheelSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.harvesterRightWheelSprite, wheelBody3, true, true));
	    controller.scene.b(controller.harvesterRightWheelSprite);
	    controller.harvesterMiddleWheelSprite = controller.harvesterRightWheelSprite;
	    wheelBody3.setUserData("HarvesterWheel");
	    controller.harvesterRightWheelBody = wheelBody3;
	}

	/**
	 * Light (density 0.1) wheels at the same x values as the main wheels: from (X+0.6, Y+1.125), y
	 * becomes 1.125+0.5−0.15 = Y+1.475, and x steps X−0.6, X, X+0.6.
	 */
	private void createTinyWheels(){
	    //Create Wheels
	    fixtureDef.density = 0.1f;
	    // Changes the field for good, so any later read of wheelRadius on this builder sees 2.
	    wheelRadius=2;
		//Tiny Wheel A
		bodyDef.position.y = bodyDef.position.y + axleHeight - 0.15f;
		bodyDef.position.x-=1.2f;
		
		Body tinyWheel;
		tinyWheel = org.andengine.d.a.a.d.a(controller.physicsWorld, bodyDef.position.x/pixelToMeter, bodyDef.position.y/pixelToMeter, wheelRadius, bodyDef.type, fixtureDef);
		tinyWheel.setUserData("tinywheels");
		Vector2 tinyWheelCentre = tinyWheel.getWorldCenter();
	    org.andengine.c.e.d tinyWheelSprite = new org.andengine.c.e.d(tinyWheelCentre.x,tinyWheelCentre.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(tinyWheelSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(tinyWheelSprite, tinyWheel, true, true));
	    controller.scene.b(tinyWheelSprite);
	    
		RevoluteJointDef rjd = new RevoluteJointDef();
	
		rjd.initialize(tinyWheel,shovelBody,tinyWheel.getWorldCenter());
	        // motorSpeed and maxMotorTorque keep Box2D's default of 0, so the motor applies no
	        // torque and these wheels turn freely.
	        rjd.enableMotor = true;

		controller.physicsWorld.a(rjd);
		controller.harvesterLeftTinyWheelBody = tinyWheel;
		
	    //Middle Tiny Wheel
	    bodyDef.position.x+=0.6f;
	    Body tinyWheel2;
		tinyWheel2 = org.andengine.d.a.a.d.a(controller.physicsWorld, bodyDef.position.x/pixelToMeter, bodyDef.position.y/pixelToMeter, wheelRadius, bodyDef.type, fixtureDef);
		tinyWheel2.setUserData("tinywheels");
		Vector2 tinyWheelCentre2 = tinyWheel2.getWorldCenter();
	    org.andengine.c.e.d tinyWheelSprite2 = new org.andengine.c.e.d(tinyWheelCentre2.x,tinyWheelCentre2.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(tinyWheelSprite2);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(tinyWheelSprite2, tinyWheel2, true, true));
	    controller.scene.b(tinyWheelSprite2);

	    RevoluteJointDef rjd2 = new RevoluteJointDef();
		rjd2.initialize(tinyWheel2,shovelBody,tinyWheel2.getWorldCenter());
	        rjd2.enableMotor = true;
		controller.physicsWorld.a(rjd2);
		controller.harvesterMiddleTinyWheelBody = tinyWheel2;

	    //Right Tiny Wheel
	    bodyDef.position.x+=0.6f;
	    Body tinyWheel3;
		tinyWheel3 = org.andengine.d.a.a.d.a(controller.physicsWorld, bodyDef.position.x/pixelToMeter, bodyDef.position.y/pixelToMeter, wheelRadius, bodyDef.type, fixtureDef);
		tinyWheel3.setUserData("tinywheels");
		Vector2 tinyWheelCentre3 = tinyWheel3.getWorldCenter();
	    org.andengine.c.e.d tinyWheelSprite3 = new org.andengine.c.e.d(tinyWheelCentre3.x,tinyWheelCentre3.y,controller.wheelTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(tinyWheelSprite3);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(tinyWheelSprite3, tinyWheel3, true, true));
	    controller.scene.b(tinyWheelSprite3);


	    RevoluteJointDef rjd3 = new RevoluteJointDef();
		
		rjd3.initialize(tinyWheel3,shovelBody,tinyWheel3.getWorldCenter());
	        rjd3.enableMotor = true;
		controller.physicsWorld.a(rjd3);
		controller.harvesterRightTinyWheelBody = tinyWheel3;
		controller.lastTinyWheelBody = tinyWheel3;
	}

	/**
	 * Runs after the wheel methods, so this sprite enters vehicleSprites after the wheel and
	 * tiny-wheel sprites.
	 */
	private void createChassisSprite(){
    	Vector2 centre = chassisBody.getWorldCenter();
	    chassisSprite = new org.andengine.c.e.d(centre.x,centre.y,controller.harvesterTextureRegion,controller.getVertexBufferObjectManager());
	    controller.vehicleSprites.add(chassisSprite);
	    controller.physicsWorld.a(new org.andengine.d.a.a.b(chassisSprite, chassisBody, true, true));
	    controller.scene.b(chassisSprite);
	    controller.harvesterChassisSprite=chassisSprite;
    }
	
    /**
     * Paired with controller.harvesterChassisBody rather than the builder's field, so build() must
     * have stored the chassis on the controller first; the sprite starts at (0,0).
     */
    private void createMainSprite() {
    	controller.harvesterOverlaySprite = new a_2(0,0,controller.harvesterOverlayTextureRegion,controller.getVertexBufferObjectManager());
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.harvesterOverlaySprite, controller.harvesterChassisBody, true, true));
        controller.scene.b(controller.harvesterOverlaySprite);
        controller.harvesterOverlaySprite.a(false);
    }
}
