/*
 * Assembles an excavator from Box2D bodies in the game's physics world and drives it by setting
 * body velocities. build runs a fixed order: three small marker bodies welded to one chassis, an
 * attachment sprite bound to the third marker, a base group (two bodies tagged DozerTracks, a
 * rotation body, the base and a floor), and finally a revolute joint from the left marker to the
 * second tracks body. Every body, sprite and the arm joint is stored on the shared game
 * controller, which activate, startMoving and stop read back. One bodyDef and one fixtureDef are
 * reused by every step, so type, sensor, density and friction values left by one step carry into
 * the next unless reset.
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

public class ExcavatorBuilder {

	/**
	 * Shared by every creation step and never reset as a whole; each step overwrites only the
	 * fields it needs.
	 */
	private BodyDef bodyDef = new BodyDef();
	private FixtureDef fixtureDef = new FixtureDef();
	private final float sizeFactor = 4f;
	private final float depthOffset = 3f;
	/**
	 * Added to every local vertex coordinate; at 0 it leaves each shape exactly where its literals
	 * place it.
	 */
	private float originOffset = 0f;
	private Body body;
	private Body chassis;
	private Body base;
	private myGameController game;
	/**
	 * Start corner in pixels; multiplied by scale wherever a body is placed.
	 */
	private float startX, startY;
	// Pixels to meters
	private final float scale = 0.03125f;
	
	/**
	 * Leaves startX and startY at 0, so build places the excavator at the world origin.
	 */
	public ExcavatorBuilder(myGameController game) {
		this.game = game;
	}
	
	public ExcavatorBuilder(myGameController game, float x, float y) {
		this.game = game;
		// The 96 pixel shift (3 m at this scale) moves the start corner down and left of the given
		// point; for x = 320, startX is 224.
		startX = x - 96f;
		startY = y - 96f;
	}	
	
	/**
	 * Points the game's active-vehicle references at the excavator; build must run first, since
	 * every value read here is stored by it.
	 */
	public void activate() {
		game.activeMainBody = game.excavatorChassis;
		game.activeSecondaryBody = null;
		game.activeChassis = game.excavatorChassis;
		
		// createPart sets useLeftBody to true on each call, so right after build the left marker
		// is the drive body.
		if (game.useLeftBody) {
			game.activeDriveBody = game.excavatorLeftBody;
		} else {
			game.activeDriveBody = game.excavatorRightBody;
		}
		
		game.activeVehicleSprite = game.excavatorSprite;
		game.camera.a(game.activeVehicleSprite);
		game.activeVehicleName = "Excavator";
	}
	
	/**
	 * Order matters: parts 2 and 3 weld to the chassis made by part 1, createAttachment needs the
	 * center body from part 3, and createArmJoint needs the left body and the second tracks body
	 * from createBase.
	 */
	public void build() {
		createPart(1);
		createPart(2);
		createPart(3);
		createAttachment();
		createBase();
		createArmJoint();
		
	}
	
	/**
	 * Creates one kinematic or dynamic marker body and welds it to the chassis; part 1 also builds
	 * the chassis itself. Any other part number still makes a kinematic marker and welds it, but
	 * stores it nowhere.
	 */
	public void createPart(int partNumber) {
		
		game.useLeftBody = true;
		
		bodyDef.position.set(startX * scale, startY * scale);
		
		// Offsets in meters from the start corner: part 2 sits 1.6 m along x, at the chassis's
		// right edge, and part 3 sits at (0.8, 1.07).
		if (partNumber == 2) {
			bodyDef.position.set(startX * scale + 1.6f, startY * scale);
		} else if (partNumber == 3) {
			bodyDef.position.set(startX * scale + 0.8f, startY * scale + 1.07f);
		}
	
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		
		if (partNumber == 2) {
			bodyDef.type = BodyDef.BodyType.DynamicBody;
		} else if (partNumber == 3) {
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			// isSensor stays true after this call; part 1 resets it only when it builds the
			// chassis.
			fixtureDef.isSensor = true;
		}
		
		body = game.physicsWorld.a(bodyDef);
	
		fixtureDef.density = 1f;
		fixtureDef.friction = 10f;
		
		PolygonShape pos = new PolygonShape();
		// A 0.02 m square centered on the body origin, so the marker has mass but almost no
		// collision area.
		pos.set(new Vector2[]{new Vector2(originOffset-0.01f,originOffset+0.01f), new Vector2(originOffset-0.01f,originOffset-0.01f), new Vector2(originOffset+0.01f,originOffset-0.01f), new Vector2(originOffset+0.01f,originOffset+0.01f)});
		fixtureDef.shape = pos;		
		
		body.createFixture(fixtureDef);
		pos.dispose();
		
		
		// From here bodyDef is dynamic; the next physicsWorld.a call on it, in this method or a
		// later one, gets a dynamic body unless the type is changed again.
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Only part 1 creates the chassis; parts 2 and 3 reuse the chassis field it set, so
		// calling them first would weld to null.
		if (partNumber == 1) {
			// Create chassis
			chassis = game.physicsWorld.a(bodyDef);
			fixtureDef.isSensor = false;
			
			PolygonShape leftSide = new PolygonShape();
			// The six fixtures together span x from -0.1 to 1.7 m and y from 0 to 1.5 m in chassis
			// space, each a convex piece of the outline.
			leftSide.set(new Vector2[]{new Vector2(originOffset+0.1f+0, originOffset-0f+0),new Vector2(originOffset+0f+0,originOffset+ 0.6f+0), new Vector2(originOffset-0.1f+0,originOffset+ 0.6f+0)});
			fixtureDef.shape = leftSide;
			
			Fixture fix1 = chassis.createFixture(fixtureDef);
			leftSide.dispose();
			// User data strings split the chassis fixtures into left, bottom and right groups that
			// other code can tell apart by fixture.
			fix1.setUserData("ExcavatorLeft");
			
			PolygonShape topL = new PolygonShape();
			topL.set(new Vector2[]{new Vector2(originOffset+0f+0,originOffset+ 0.6f+0), new Vector2(originOffset+0.2f+0,originOffset+ 1.2f+0), new Vector2(originOffset-0f+0,originOffset+ 1.2f+0), new Vector2(originOffset-0.1f+0,originOffset+ 0.6f+0)});
			fixtureDef.shape = topL;
			Fixture fix2 = chassis.createFixture(fixtureDef);
			topL.dispose();
			fix2.setUserData("ExcavatorLeft");
			
			PolygonShape bucket = new PolygonShape();
			bucket.set(new Vector2[]{new Vector2(originOffset+0.8f+0,originOffset+ 1.4f+0), new Vector2(originOffset+0.8f+0,originOffset+ 1.5f+0), new Vector2(originOffset+0.1f+0,originOffset+ 1.4f+0), new Vector2(originOffset+0f+0,originOffset+ 1.2f+0)});
			fixtureDef.shape = bucket;
			Fixture fix3 = chassis.createFixture(fixtureDef);
			bucket.dispose();
			fix3.setUserData("ExcavatorBottom");
			
			PolygonShape bucket2 = new PolygonShape();
			bucket2.set(new Vector2[]{new Vector2(originOffset+1.6f+0,originOffset+ 1.2f+0), new Vector2(originOffset+1.5f+0,originOffset+ 1.4f+0), new Vector2(originOffset+0.8f+0,originOffset+ 1.5f+0), new Vector2(originOffset+0.8f+0,originOffset+ 1.4f+0)});
			fixtureDef.shape = bucket2;
			Fixture fix4 = chassis.createFixture(fixtureDef);
			bucket2.dispose();
			fix4.setUserData("ExcavatorBottom");
			
			PolygonShape topR = new PolygonShape();
			topR.set(new Vector2[]{new Vector2(originOffset+1.7f+0,originOffset+ 0.6f+0), new Vector2(originOffset+1.6f+0,originOffset+ 0.6f+0), new Vector2(originOffset+1.5f+0,originOffset+ 0.0f+0)});
			fixtureDef.shape = topR;
			Fixture fix5 = chassis.createFixture(fixtureDef);
			topR.dispose();
			fix5.setUserData("ExcavatorRight");
			
			PolygonShape rightSide = new PolygonShape();
			rightSide.set(new Vector2[]{new Vector2(originOffset+1.6f+0,originOffset+ 0.6f+0), new Vector2(originOffset+1.7f+0,originOffset+ 0.6f+0), new Vector2(originOffset+1.6f+0, originOffset+1.2f+0), new Vector2(originOffset+1.4f+0, originOffset+1.2f+0)});
			fixtureDef.shape = rightSide;
			Fixture fix6 = chassis.createFixture(fixtureDef); 
			rightSide.dispose();
			fix6.setUserData("ExcavatorRight");
			
			// The sprite is created at the chassis's world center, which is in meters, and bound
			// to the chassis through a new org.andengine.d.a.a.b with both flags true.
			Vector2 centre = chassis.getWorldCenter();
			org.andengine.c.e.d chassisSprite = new org.andengine.c.e.d(centre.x, centre.y, game.excavatorTextureRegion, game.getVertexBufferObjectManager());
			game.vehicleSprites.add(chassisSprite);
			game.physicsWorld.a(new org.andengine.d.a.a.b(chassisSprite, chassis, true, true));
			game.scene.b(chassisSprite);
			game.excavatorSprite = chassisSprite;
			game.excavatorChassis = chassis;

		}
		
		WeldJointDef wjd = new WeldJointDef();
		// Welding at the marker's own center keeps its current offset from the chassis: for part 2
		// that is 1.6 m along x.
		wjd.initialize(body, chassis, body.getWorldCenter());
		
		game.physicsWorld.a(wjd);		
		
		body.setUserData("ExcavatorBody");
		if (partNumber == 1) {
			game.excavatorLeftBody = body;
		} else if (partNumber == 2) {
			game.excavatorRightBody = body;
		} else if (partNumber == 3) {
			game.excavatorCenterBody = body;
		}
	}
	
	/**
	 * Builds the lower group of bodies: a joint body, two DozerTracks bodies joined by a limited
	 * revolute joint, a kinematic rotation body welded to the kinematic base, and a dynamic floor
	 * welded on top of the base.
	 */
	public void createBase() {
			
		//Create base
		float x, y, x2, y2;
		
		
		// For a start corner at (7, 7) m this gives x = 9.4 and y = 7.7; x2 and y2 then sit 0.2 m
		// right and 0.45 m above that.
		bodyDef.position.set(startX * scale + 2.4f, startY * scale + 0.7f);
		
		x = bodyDef.position.x;
		y = bodyDef.position.y;
		x2 = x + 0.2f;
		y2 = y + 0.45f;
		
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		fixtureDef.isSensor = true;
		fixtureDef.density = 0.01f;
		fixtureDef.friction = 0f;
		bodyDef.position.set(bodyDef.position.x, y);
		// This helper takes pixel coordinates, so the meter position is divided by scale to undo
		// the earlier multiplication.
		Body dozerJointBody = org.andengine.d.a.a.d.a(game.physicsWorld, bodyDef.position.x / scale, bodyDef.position.y / scale, 2f, bodyDef.type, fixtureDef);		
		// The tracks body origin is 8 m below y; its fixture spans local y from 4.0625 to 7.9375,
		// so in world space the shape ends 0.0625 m below y.
		bodyDef.position.set(bodyDef.position.x, y-8f);
		Body dozerTracksBody = game.physicsWorld.a(bodyDef);
				
		PolygonShape tracksShape = new PolygonShape();
		tracksShape.set(new Vector2[]{new Vector2(originOffset-0.0625f,originOffset+ 8f-0.0625f),new Vector2(originOffset-0.0625f,originOffset+ 8f/2+0.0625f), new Vector2(originOffset+0.0625f,originOffset+ 8f/2+0.0625f), new Vector2(originOffset+0.0625f,originOffset+ 8f-0.0625f)});
		fixtureDef.shape = tracksShape;
		dozerTracksBody.createFixture(fixtureDef);
		dozerTracksBody.setUserData("DozerTracks");
		tracksShape.dispose();						
		Vector2 centre = dozerTracksBody.getWorldCenter();
		
		game.dozerTracksSprite = new org.andengine.c.e.d(centre.x, centre.y, game.dozerTracksTextureRegion, game.getVertexBufferObjectManager());		
		game.vehicleSprites.add(game.dozerTracksSprite);
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.dozerTracksSprite, dozerTracksBody, true, true));
		game.scene.b(game.dozerTracksSprite);
		
		game.dozerTracksHiddenSprite = new org.andengine.c.e.d(centre.x, centre.y, game.dozerTracksHiddenTextureRegion, game.getVertexBufferObjectManager());
		game.hiddenVehicleSprites.add(game.dozerTracksHiddenSprite);
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.dozerTracksHiddenSprite, dozerTracksBody, true, true));
		game.scene.b(game.dozerTracksHiddenSprite);
		
		game.dozerTracksHiddenSprite.a(false);
		
		// Welds the joint body to the first tracks body at the joint body's center, so the two
		// move as one.
		WeldJointDef wjd = new WeldJointDef();
		wjd.initialize(dozerJointBody, dozerTracksBody, dozerJointBody.getWorldCenter());
		
		game.physicsWorld.a(wjd);
		
		fixtureDef.isSensor = false;
		// The second tracks body sits 6 m below y, with its shape covering local y from 3.0625 to
		// 5.9375.
		bodyDef.position.set(bodyDef.position.x, y-6f);
		Body dozerTracksBody2 = game.physicsWorld.a(bodyDef);
		
		PolygonShape tracks2Shape = new PolygonShape();
		tracks2Shape.set(new Vector2[]{new Vector2(originOffset-0.0625f,originOffset+ 6f-0.0625f),new Vector2(originOffset-0.0625f,originOffset+ 6f/2+0.0625f), new Vector2(originOffset+0.0625f,originOffset+ 6f/2+0.0625f), new Vector2(originOffset+0.0625f,originOffset+ 6f-0.0625f)});
		fixtureDef.shape = tracks2Shape;
		dozerTracksBody2.createFixture(fixtureDef);
		dozerTracksBody2.setUserData("DozerTracks");
		tracks2Shape.dispose();
		centre = dozerTracksBody2.getWorldCenter();
		
		game.dozerTracks2Sprite = new org.andengine.c.e.d(centre.x, centre.y, game.dozerTracks2TextureRegion, game.getVertexBufferObjectManager());		
		game.vehicleSprites.add(game.dozerTracks2Sprite);
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.dozerTracks2Sprite, dozerTracksBody2, true, true));
		game.scene.b(game.dozerTracks2Sprite);
		
		game.dozerTracks2HiddenSprite = new org.andengine.c.e.d(centre.x, centre.y, game.dozerTracks2HiddenTextureRegion, game.getVertexBufferObjectManager());
		game.hiddenVehicleSprites.add(game.dozerTracks2HiddenSprite);
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.dozerTracks2HiddenSprite, dozerTracksBody2, true, true));
		game.scene.b(game.dozerTracks2HiddenSprite);
		
		game.dozerTracks2HiddenSprite.a(false);
		
		RevoluteJointDef rjd = new RevoluteJointDef();
		rjd.initialize(dozerTracksBody2, dozerTracksBody, dozerTracksBody2.getWorldCenter());
		// These anchors replace the ones initialize set: local (0, 3) on the second body is 3 m
		// below y and local (0, 4) on the first is 4 m below y, so the two points start 1 m apart.
		rjd.localAnchorA.set(0.0f, 3.0f);
		rjd.localAnchorB.set(0f, 4f);
		
        // With maxMotorTorque at 0 the motor can apply no torque, so the joint turns freely within
        // its limit.
        rjd.enableMotor = true;
        rjd.motorSpeed = 0f;
        rjd.maxMotorTorque = 0f;
            
		rjd.enableLimit = true;
		// The limits are passed through org.andengine.e.g.a.b from the values -170 and -10.
		rjd.lowerAngle = org.andengine.e.g.a.b(-170f);
		rjd.upperAngle = org.andengine.e.g.a.b(-10f);
		
		game.physicsWorld.a(rjd);
		
		fixtureDef.isSensor = true;
		bodyDef.position.set(x2, y2);
		// bodyDef stays at (x2, y2) and kinematic for both the rotation body and the base, so they
		// share a position and move only by set velocity.
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		Body excavatorRot = game.physicsWorld.a(bodyDef);
		
		PolygonShape pos2 = new PolygonShape();
		// A 0.01 m square with one corner at the body origin, not centered like the markers in
		// createPart.
		pos2.set(new Vector2[]{new Vector2(originOffset-0.0f,originOffset+0.01f), new Vector2(originOffset-0.0f,originOffset-0.0f), new Vector2(originOffset+0.01f,originOffset-0.0f), new Vector2(originOffset+0.01f,originOffset+0.01f)});
		fixtureDef.shape = pos2;
			
		excavatorRot.createFixture(fixtureDef);
		pos2.dispose();
		
		

		bodyDef.type = BodyDef.BodyType.KinematicBody;
		fixtureDef.isSensor = false;
		base = game.physicsWorld.a(bodyDef);
		
		PolygonShape baseRectangle = new PolygonShape();
		
		x = 2f;
		y = 2f;

		// With x and y reused as half-width 2 and height 2, the base is 4 m wide and rises from
		// its origin to 2 m.
		baseRectangle.set(new Vector2[]{new Vector2(originOffset-x,originOffset+ y), new Vector2(originOffset-x,originOffset+ 0), new Vector2(originOffset+x,originOffset+ 0), new Vector2(originOffset+x,originOffset+ y)});
		fixtureDef.shape = baseRectangle;
		base.createFixture(fixtureDef);
		baseRectangle.dispose();
		base.setUserData("ExcavatorBase");
		centre = base.getWorldCenter();
		
		game.excavatorBaseSprite = new org.andengine.c.e.d(centre.x,centre.y,game.excavatorBaseTextureRegion,game.getVertexBufferObjectManager());
		game.vehicleSprites.add(game.excavatorBaseSprite);
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.excavatorBaseSprite,base,true,true));
		game.scene.b(game.excavatorBaseSprite);
		
		game.excavatorBaseHiddenSprite = new org.andengine.c.e.d(centre.x,centre.y,game.excavatorBaseHiddenTextureRegion,game.getVertexBufferObjectManager());
		game.hiddenVehicleSprites.add(game.excavatorBaseHiddenSprite);
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.excavatorBaseHiddenSprite,base,true,true));
		game.scene.b(game.excavatorBaseHiddenSprite);
		
		game.excavatorBaseHiddenSprite.a(false);

		wjd = new WeldJointDef();
		wjd.initialize(excavatorRot, base, excavatorRot.getWorldCenter());
		
		game.physicsWorld.a(wjd);
		
		// The floor reuses the base's position, so its local y from 2 to 2.1 lays a 2 m wide strip
		// on the base's top edge.
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		fixtureDef.isSensor = false;
		Body bodyFloor = game.physicsWorld.a(bodyDef);
		
		PolygonShape floor = new PolygonShape();
		x = 1f;
		y = 2.1f;
		floor.set(new Vector2[]{new Vector2(originOffset-x,originOffset+ y), new Vector2(originOffset-x,originOffset+ 2), new Vector2(originOffset+x,originOffset+ 2), new Vector2(originOffset+x,originOffset+ y)});
		fixtureDef.shape = floor;
		bodyFloor.createFixture(fixtureDef);
		floor.dispose();
		bodyFloor.setUserData("ExcavatorFloor");
		
		wjd = new WeldJointDef();
		wjd.initialize(base, bodyFloor, base.getWorldCenter());
		
		game.physicsWorld.a(wjd);
        
        RevoluteJointDef rjd2 = new RevoluteJointDef();
        // Pins the rotation body to the first tracks body; local (-0.05, 8) on the tracks body is
        // the height of y, 0.05 m left of its axis.
        rjd2.initialize(excavatorRot, dozerTracksBody, excavatorRot.getWorldCenter());
        rjd2.localAnchorB.set(-0.05f, 8f);
		
		game.physicsWorld.a(rjd2);
        
        game.dozerTracksBody = dozerTracksBody;
        game.dozerTracksBody2 = dozerTracksBody2;
        game.dozerJointBody = dozerJointBody;
        game.excavatorRotationBody = excavatorRot;
        game.excavatorBase = base;
        game.excavatorFloor = bodyFloor;
		
	}
	
	/**
	 * Joins the left marker to the second tracks body at local (0, 6), which is at height y in
	 * world space, and keeps the joint on the game as armJoint.
	 */
	private void createArmJoint() {
		RevoluteJointDef rjd = new RevoluteJointDef();
		rjd.initialize(game.excavatorLeftBody, game.dozerTracksBody2, game.excavatorLeftBody.getWorldCenter());
		rjd.localAnchorB.set(0.0f, 6f);
		game.armJoint = game.physicsWorld.a(rjd);

		if (game.useLeftBody) {
			// The downward velocity of 1 is applied to whichever body useLeftBody selects.
			game.excavatorLeftBody.setLinearVelocity(0, -1);
		} else {
			game.excavatorRightBody.setLinearVelocity(0, -1);
		}
	}
	
	/**
	 * The attachment sprite starts at (0, 0) and is bound to the center marker, so it follows that
	 * body once the physics world is stepped.
	 */
	private void createAttachment() {
		game.attachmentSprite = new a_2(0, 0, game.attachmentTextureRegion, game.getVertexBufferObjectManager());
		game.physicsWorld.a(new org.andengine.d.a.a.b(game.attachmentSprite, game.excavatorCenterBody, true, true));
		game.scene.b(game.attachmentSprite);
		game.attachmentSprite.a(false);

	}
	
	/**
	 * Moves the drive body, rotation body and base together at 4 m/s along y; the latter two are
	 * kinematic, so this velocity alone moves them.
	 */
	public void startMoving() {
		if (game.useLeftBody) {
			game.excavatorLeftBody.setLinearVelocity(0, 4);
		} else {
			game.excavatorRightBody.setLinearVelocity(0, 4);
		}
		game.excavatorRotationBody.setLinearVelocity(0, 4);
		game.excavatorBase.setLinearVelocity(0, 4);
	}

	/**
	 * Zeroes the same three velocities startMoving set, then calls onStopped.
	 */
	public void stop() {
		if (game.useLeftBody) {
			game.excavatorLeftBody.setLinearVelocity(0, 0);
		} else {
			game.excavatorRightBody.setLinearVelocity(0, 0);
		}
		game.excavatorRotationBody.setLinearVelocity(0, 0);
		game.excavatorBase.setLinearVelocity(0, 0);
		onStopped();
	}	
	
	/**
	 * Empty here; a subclass can override it to act after the three velocities are zeroed.
	 */
	public void onStopped() {}
}
