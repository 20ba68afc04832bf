/*
 * Builds a truck with a tipping bed in a Box2D world. The parts are a cab body, a bed body hinged
 * to it with a limited revolute joint, two axle bodies held to the bed by prismatic joints, and
 * two circle wheels pinned to the axles by revolute joints; each part's scene object follows its
 * body through a PhysicsConnector. assemble runs the steps in a fixed order, because each step
 * reads bodies, or values left in the shared BodyDef and FixtureDef, by the step before. Built
 * parts are written into myGameController fields, which resetToTruck then points the
 * active-vehicle references at. resetTruck, weldBed and unweldBed queue their world changes with
 * runOnUpdateThread and set game.updatingBodies while they run.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.c.e.a_2;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class TruckBuilder {

	/**
	 * Metres per pixel (1/32, so 32 pixels make a metre). createCab multiplies pixel start values
	 * by it; the wheel methods divide metre values by it to get pixels, e.g. 320 px becomes 10 m.
	 */
	final private float pixelRatio = 0.03125f;
	
	/**
	 * Replaced on every build; assemble reads the hinge and wheel ones back through the getters,
	 * and createBed also stores truckSprite in game.truckSprite.
	 */
	private org.andengine.c.e.d truckSprite, hingeSprite, frontWheelSprite, rearWheelSprite;

	private final float initialOffset = 0;
	private final float maxSpeed = 1.5f;
	/**
	 * Picks the mirrored geometry, textures and hinge limits in every create method; assemble
	 * copies it into game.facingLeft.
	 */
	private Boolean facingLeft = false;

	/**
	 * Every create method reuses these two objects and sets only some of their fields, so
	 * position, friction and restitution carry from one call into the next.
	 */
	private BodyDef bodyDef = new BodyDef();
	private FixtureDef fixtureDef = new FixtureDef();

	/**
	 * Bodies from the most recent build: createBedFromCab needs cab, the wheel methods need
	 * frontAxle and rearAxle, and createBedHinge needs bed and cab.
	 */
	private Body cab, bed, frontAxle, rearAxle, frontWheel, rearWheel;

	//bed hinge
	private RevoluteJointDef hingeDef;
	private Joint hingeJoint;
	//Make the truck not collide against itself.
	private final float groupFilter = -1;
	//Helper angle
	private final float sixtyDegrees = (float) Math.PI / 3;
	/**
	 * cos60 is 0.5 and sin60 is about 0.866; these feed the axle box centres, the prismatic axes
	 * and the wheel offsets.
	 */
	private final float cos60 = (float) Math.cos(Math.PI / 3);
	private final float sin60 = (float) Math.sin(Math.PI / 3);
	private final float cosMinus60 = (float) Math.cos(-Math.PI / 3);
	private final float sinMinus60 = (float) Math.sin(-Math.PI / 3);
	/**
	 * The bed body sits half of this from the cab centre and its side box is this wide, so the
	 * right-facing bed's local x of -1.8 lands at the cab centre's x minus 0.9.
	 */
	private final float bedLength = 1.8000001f;
	private final float axleOffset = 0.1f;

	/**
	 * Used only for the bed floor fixture, lighter than the 0.1 of the bed sides.
	 */
	private final float bedDensity = 0.035f;

	private final float defaultDensity = 0.1f;
	private final float defaultFriction = 0.1f;
	/**
	 * Half width of the strut and axle boxes.
	 */
	private final float wheelHalfWidth = 0.6f;
	private final float bedRearOffset = 0.2f;
	/**
	 * Half of this is the strut and axle half-height; it is also an x vertex of the bed floor and
	 * part of the axle box centres.
	 */
	private final float bedRearDrop = 0.45000002f;

	private final float zeroOffsetX = 0f;
	private final float zeroOffsetY = 0f;

	private final float bodyDensity = 0.9f;
	/**
	 * Density of the struts and both axle boxes.
	 */
	private final float heavyDensity = bodyDensity;

	//Front and rear motors...
	private final float frontMotorForce = 27f;
	private final float rearMotorForce = 18f;
	/**
	 * Set on the bed-to-axle prismatic joints, front and rear respectively.
	 */
	private final float frontMotorSpeed = -270f;
	private final float rearMotorSpeed = -180f;

	/**
	 * Supplies the world, scene and textures, and receives every part built here.
	 */
	private myGameController game;

	private float startX, startY;

	/**
	 * Sets only game; bodyDef and fixtureDef keep their defaults and the start point stays at 0,0.
	 */
	public TruckBuilder(myGameController g) {
		this.game = g;
	}

	/**
	 * The start x is moved 32 px (one metre) left: x = 400 gives startX 368, so the cab centre is
	 * at 11.5 m. Restitution is also given the 0.1 friction value, and group index -1 goes on
	 * every fixture built from this def.
	 */
	public TruckBuilder(myGameController g, float x, float y, Boolean left) {
		this.game = g;
		startX = x-32;
		startY = y;
		facingLeft = left;

		bodyDef.type = BodyDef.BodyType.DynamicBody;
		fixtureDef.density = defaultDensity;
		fixtureDef.friction = defaultFriction;
		fixtureDef.restitution = defaultFriction;
		fixtureDef.filter.groupIndex = (short) groupFilter;
	}

	/**
	 * Points game's active cab, bed and sprite at the truck parts and clears the part references,
	 * so code using the active fields acts on the truck. Needs assemble to have run first, since
	 * it reads game.frontWheel and game.rearWheel.
	 */
	public void resetToTruck() {
		//reset
		game.activeCab = game.truckCab;
		game.activeCabPart = null;
		game.activeBed = game.truckBed;
		game.activeBedPart = null;
		game.activeVehicleSprite = game.truckSprite;

		// game.truckSprite follows the bed body, so the camera tracks the bed.
		game.camera.setChaseEntity(game.activeVehicleSprite);


		game.frontWheel.setFixedRotation(false);
		// Undoes the damping of 1000 that assemble puts on the front wheel.
		game.frontWheel.setLinearDamping(1f);		
		game.rearWheel.setFixedRotation(false);
		game.rearWheel.setLinearDamping(1f);



		game.activeVehicleName = "Truck";

	}

	/**
	 * Assemble all the component parts of the truck into a whole,
	 * and attach it to everything.
	 */
	public void assemble(Boolean left) {

		// Here left only chooses whether to build a new cab; direction comes from the facingLeft
		// field. true builds cab, bed and hinge from scratch; false reuses game.truckCab, which
		// must already exist, as resetTruck does.
		if (left) {
			game.truckCab = createCab();
			game.truckBed = createBedFromCab(facingLeft);
			createBedHinge(facingLeft);
		} else {
			game.truckBed = createBed(facingLeft, game.truckCab.getWorldCenter().x, game.truckCab.getWorldCenter().y);
			createHinge(facingLeft, game.truckBed, game.truckCab);
		}


		// Wheels come after the bed because they read frontAxle and rearAxle from createBed; front
		// comes before rear because the rear wheel reuses the front wheel's y.
		game.frontWheel = createFrontWheel(facingLeft);
		// resetToTruck later lowers it to 1.
		game.frontWheel.setLinearDamping(1000f);
		
		
		game.rearWheel = createRearWheel(facingLeft);

		game.hingeSprite = this.getHingeSprite();
		game.frontWheelSprite = this.getFrontWheelSprite();
		game.rearWheelSprite = this.getRearWheelSprite();
		game.frontAxle = this.getFrontAxle();
		game.rearAxle = this.getRearAxle();

		// Reverses the kinematic, asleep state that resetTruck puts the cab in before rebuilding.
		game.truckCab.setType(BodyDef.BodyType.DynamicBody);
		game.truckCab.setAwake(true);

		// Box2D destroys a body's joints with it, so after resetTruck removes the bed any stored
		// weld joint is gone; clearing stops unweldBed from reaching it.
		game.weldJoints.clear();
		game.facingLeft = facingLeft;
		
		// Must follow the game.truckBed assignment above, which the connector binds to.
		attachBedSprite();
	}

	/**
	 * These getters return objects from the last build and are null before one.
	 */
	public org.andengine.c.e.d getHingeSprite() {
		return hingeSprite;
	}

	public org.andengine.c.e.d getFrontWheelSprite() {
		return frontWheelSprite;
	}
	public org.andengine.c.e.d getRearWheelSprite() {
		return rearWheelSprite;
	}

	public Body getFrontAxle() {
		return frontAxle;
	}
	public Body getRearAxle() {
		return rearAxle;
	}


	/**
	 * Build the truck cab by creating the body and attaching fixture parts to it.
	 */
	public Body createCab() {
		// Pixels to metres for the Box2D body position.
		bodyDef.position.x = startX * pixelRatio;
		bodyDef.position.y = startY * pixelRatio;
		cab = game.physicsWorld.createBody(bodyDef);

		// The three fixtures mirror each other in x and share a density, so the centre of mass
		// lies at the body origin's x; createBed and createHinge rely on that.
		fixtureDef.density = defaultDensity;
		PolygonShape cabBack = new PolygonShape();
		cabBack.set(new Vector2[] {
				new Vector2(-0.90000004f, 0.19999999f),
				new Vector2(-1.5f, -0.90000004f),
				new Vector2(-1.3499999f, -0.90000004f),
				new Vector2(-0.75f, 0.19999999f)
				
				});
		fixtureDef.shape = cabBack;
		cab.createFixture(fixtureDef);
		cabBack.dispose();

		PolygonShape carFloor = new PolygonShape();
		// A 1.8 by 0.2 slab just above the origin; its rear top corner (-0.9, 0.2) is the cab's
		// hinge anchor.
		carFloor.set(new Vector2[] {
				new Vector2(-0.90000004f, -1.4901161e-08f),
				new Vector2(0.90000004f, -1.4901161e-08f),
				new Vector2(0.90000004f, 0.19999999f),
				new Vector2(-0.90000004f, 0.19999999f)
				
				});

		fixtureDef.shape = carFloor;
		cab.createFixture(fixtureDef);
		carFloor.dispose();

		PolygonShape cabFront = new PolygonShape();
		cabFront.set(new Vector2[] {
				new Vector2(0.75f, 0.19999999f),
				new Vector2(1.3499999f, -0.90000004f),
				new Vector2(1.5f, -0.90000004f),
				new Vector2(0.90000004f, 0.19999999f)
				
				});

		fixtureDef.shape = cabFront;
		cab.createFixture(fixtureDef);
		cabFront.dispose();

		return cab;
	}

	/**
	 * Requires createCab to have run on this builder.
	 */
	public Body createBedFromCab(Boolean left) {
		return(createBed(left, cab.getWorldCenter().x, cab.getWorldCenter().y));
	}
	/**
	 * Places the bed 0.9 m to the side of the parent's centre and 0.4 m above it, with no
	 * rotation: a right-facing cab centred at (10, 5) puts the bed origin at (10.9, 5.4). The
	 * parent must be upright for the hinge anchors to meet, which resetTruck ensures.
	 */
	public Body createBed(Boolean left, float parentX, float parentY) {
		if (left == false) {
			bodyDef.position.x = parentX +(bedLength/2);
		} else {
			bodyDef.position.x = parentX -(bedLength/2);
		}
		bodyDef.position.y = parentY + 0.4f;

			bed = game.physicsWorld.createBody(bodyDef);

		fixtureDef.density = defaultDensity;
		fixtureDef.friction = defaultFriction;
		fixtureDef.restitution = defaultFriction;
		PolygonShape bedSides = new PolygonShape();
		// Right-facing side box spans local x -1.8 to 0 and y -0.25 to 0.75; the left-facing one
		// spans 0 to 1.8.
		if (left == false) {
			bedSides.set(new Vector2[] {
					new Vector2(-bedLength, 3f/4),
					new Vector2(-bedLength, -1f/4),
					new Vector2(0, -1f/4),
					new Vector2(0, 3f/4)
					
					});
		} else {
			bedSides.set(new Vector2[] {
					new Vector2(0, 3f/4),
					new Vector2(0, -1f/4),
					new Vector2(bedLength, -1f/4),
					new Vector2(bedLength, 3f/4)
					
					});
		}
		fixtureDef.shape = bedSides;
		bed.createFixture(fixtureDef);
		bedSides.dispose();

		fixtureDef.density = bedDensity;
		PolygonShape bedFloor = new PolygonShape();
		// The floor polygon runs from the origin to 1.8 m the other way and drops to y -1.05;
		// left-facing flips x.
		if (left == false) {
			bedFloor.set(new Vector2[] {
					new Vector2(0, 3f/4),
					new Vector2(0, -1f/4),
					new Vector2(bedRearDrop, -1.05f),
					new Vector2(bedLength, -1.05f),
					new Vector2(bedLength, 3f/4)
					
					});
		} else {
			bedFloor.set(new Vector2[] {
					new Vector2(-bedLength, 3f/4),
					new Vector2(-bedLength, -1.05f),
					new Vector2(-bedRearDrop, -1.05f),
					new Vector2(0, -1f/4),
					new Vector2(0, 3f/4)
					
					});
		}

		fixtureDef.shape = bedFloor;
		bed.createFixture(fixtureDef);
		bedFloor.dispose();

		fixtureDef.density = heavyDensity;
		// Each strut is a 1.2 by 0.45 box, given a centre and angle per side.
		PolygonShape bedWheelHousingBackStruts = new PolygonShape();
		if (left == false) {
			bedWheelHousingBackStruts.setAsBox(wheelHalfWidth,bedRearDrop/2,new Vector2(-0.100000024f,-0.050000012f),-0.5471976f);
		} else {
			bedWheelHousingBackStruts.setAsBox(wheelHalfWidth,bedRearDrop/2,new Vector2(0.100000024f,-0.050000012f),-2.6415927f);
		}
		fixtureDef.shape = bedWheelHousingBackStruts;
		bed.createFixture(fixtureDef);
		bedWheelHousingBackStruts.dispose();

		fixtureDef.density = heavyDensity;
		PolygonShape bedWheelHousingFrontStruts = new PolygonShape();
		if (left == false) bedWheelHousingFrontStruts.setAsBox(wheelHalfWidth,bedRearDrop/2,new Vector2(0.8f,-bedRearDrop),1.2471976f);
		else bedWheelHousingFrontStruts.setAsBox(wheelHalfWidth,bedRearDrop/2,new Vector2(-0.8f,-bedRearDrop),-1.3707963f);
		fixtureDef.shape = bedWheelHousingFrontStruts;
		bed.createFixture(fixtureDef);
		bedWheelHousingFrontStruts.dispose();

		fixtureDef.density = heavyDensity;
		// Created from the unchanged bodyDef, so both axles share the bed's origin and their box
		// centres are offsets from it. Right-facing front centre: x = -0.6 - 0.05 + 0.1 = -0.55, y
		// = -(0.45 - 0.7 × 0.866) + 0.05 ≈ 0.206.
		frontAxle = game.physicsWorld.createBody(bodyDef);

		PolygonShape frontAxleBox = new PolygonShape();
		if (left == false) frontAxleBox.setAsBox(wheelHalfWidth,0.15f,new Vector2((-wheelHalfWidth-axleOffset*cos60+axleOffset),(bedRearDrop-0.7f*sin60)*-1+0.05f),-0.5471976f);
		else frontAxleBox.setAsBox(wheelHalfWidth,0.15f,new Vector2((-wheelHalfWidth-axleOffset*cos60+axleOffset)*-1,(bedRearDrop-0.7f*sin60)*-1+0.05f),-2.6415927f);
		fixtureDef.shape = frontAxleBox;
		frontAxle.createFixture(fixtureDef);
		frontAxleBox.dispose();

		fixtureDef.density = heavyDensity;
		rearAxle = game.physicsWorld.createBody(bodyDef);

		PolygonShape rearAxleBox = new PolygonShape();
		// Right-facing rear centre: x = 0.8 × 0.5 + 0.6 - 0.05 = 0.95, y = -(0.45 - 0.6 × 0.866) ≈
		// 0.070; left-facing negates x.
		if (left == false) rearAxleBox.setAsBox(wheelHalfWidth,0.15f,new Vector2(0.8f*cosMinus60+wheelHalfWidth-0.05f,(bedRearDrop+(wheelHalfWidth)*sinMinus60)*-1),1.2471976f);
		else rearAxleBox.setAsBox(wheelHalfWidth,0.15f,new Vector2((0.8f*cosMinus60+wheelHalfWidth-0.05f)*-1,((bedRearDrop+(wheelHalfWidth)*sinMinus60))*-1),-1.3707963f);
		fixtureDef.shape = rearAxleBox;
		rearAxle.createFixture(fixtureDef);
		rearAxleBox.dispose();


		PrismaticJointDef bedToFrontAxleJoint = new PrismaticJointDef();
		// Anchored at the axle's centre with axis (±0.5, -0.366); lower and upper limits of 0 hold
		// the axle at its starting place along that axis.
		if (left == false) bedToFrontAxleJoint.initialize(bed, frontAxle, frontAxle.getWorldCenter(), new Vector2(cos60, -1*sin60+0.5f));
		else bedToFrontAxleJoint.initialize(bed, frontAxle, frontAxle.getWorldCenter(), new Vector2(-cos60, -1*sin60+0.5f));
		bedToFrontAxleJoint.enableLimit = true;
		bedToFrontAxleJoint.lowerTranslation = 0;
		bedToFrontAxleJoint.upperTranslation = 0;
		bedToFrontAxleJoint.enableMotor = true;
		bedToFrontAxleJoint.motorSpeed = frontMotorSpeed;
		bedToFrontAxleJoint.maxMotorForce = frontMotorForce;
		game.physicsWorld.createJoint(bedToFrontAxleJoint);

		PrismaticJointDef bedToRearAxleJoint = new PrismaticJointDef();
		// Rear axis is (∓0.5, -0.866), with speed -180 and force 18.
		if (left == false) bedToRearAxleJoint.initialize(bed, rearAxle, rearAxle.getWorldCenter(), new Vector2(-cos60, -1*sin60));
		else bedToRearAxleJoint.initialize(bed, rearAxle, rearAxle.getWorldCenter(), new Vector2(cos60, -1*sin60));
		bedToRearAxleJoint.enableLimit = true;
		bedToRearAxleJoint.lowerTranslation = 0;
		bedToRearAxleJoint.upperTranslation = 0;
		bedToRearAxleJoint.enableMotor = true;
		bedToRearAxleJoint.motorSpeed = rearMotorSpeed;
		bedToRearAxleJoint.maxMotorForce = rearMotorForce;
		game.physicsWorld.createJoint(bedToRearAxleJoint);


		Vector2 worldCentre = bed.getWorldCenter();

		// Created at the bed's centre with the right- or left-facing texture; the connector below
		// updates its position and rotation from the bed.
		if (left == false) truckSprite = new org.andengine.c.e.d(worldCentre.x,worldCentre.y, game.truckTextureRegion, game.getVertexBufferObjectManager());
		else truckSprite = new org.andengine.c.e.d(worldCentre.x,worldCentre.y, game.truckLeftTextureRegion, game.getVertexBufferObjectManager());
		truckSprite.a("mTruckSprite");
		game.vehicleSprites.add(truckSprite);

		game.physicsWorld.registerPhysicsConnector(new PhysicsConnector(truckSprite, bed, true, true));		
		game.scene.attachChild(truckSprite);
		game.truckSprite = truckSprite;

		return bed;
	}

	public Body createFrontWheel(Boolean left) {
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Right-facing x = axle x - 0.4 - 0.046875 - 0.15 = axle x - 0.596875 m, about 19.1 px to
		// the left once divided by the ratio; y = axle y + 0.13 + 0.046875 + 0.2598 ≈ axle y +
		// 0.437 m.
		if (left == false) bodyDef.position.x = (frontAxle.getWorldCenter().x-0.4f-0.046875f-cos60*0.3f)/pixelRatio;
		else bodyDef.position.x = (frontAxle.getWorldCenter().x+0.4f+0.046875f+cos60*0.3f)/pixelRatio;
		bodyDef.position.y = (frontAxle.getWorldCenter().y+0.13f+0.046875f-sin60*0.3f*-1)/pixelRatio;


		frontWheel = game.physicsWorld.createBody(bodyDef);

		fixtureDef.density = defaultDensity;
		// These values stay on the shared fixtureDef. The rear wheel picks them up without setting
		// them; createBed sets the bed's own again.
		fixtureDef.friction = 5f;
		fixtureDef.restitution = 0.2f;
		// PhysicsFactory takes pixel coordinates, hence the division above
		frontWheel = PhysicsFactory.createCircleBody(game.physicsWorld, bodyDef.position.x, bodyDef.position.y, 21f, bodyDef.type, fixtureDef);

		RevoluteJointDef frontWheelRevoluteJoint = new RevoluteJointDef();
		// Pins the wheel to the axle at the wheel's centre; the motor is enabled but no speed or
		// torque is set here.
		frontWheelRevoluteJoint.initialize(frontWheel, frontAxle, frontWheel.getWorldCenter());
		frontWheelRevoluteJoint.enableMotor = true;
		game.physicsWorld.createJoint(frontWheelRevoluteJoint);



		Vector2 worldCentre = frontWheel.getWorldCenter();
		frontWheelSprite = new org.andengine.c.e.d(worldCentre.x,worldCentre.y, game.wheelTextureRegion, game.getVertexBufferObjectManager());
		game.vehicleSprites.add(frontWheelSprite);
		game.physicsWorld.registerPhysicsConnector(new PhysicsConnector(frontWheelSprite, frontWheel, true, true));		
		game.scene.attachChild(frontWheelSprite);
		// Both wheels carry the user data "wheel"; only the front wheel gets angular damping 20.
		frontWheel.setUserData("wheel");
		frontWheel.setAngularDamping(20);
		return frontWheel;
	}

	/**
	 * bodyDef.position.y is not assigned here, so the rear wheel takes the pixel y left by
	 * createFrontWheel, which must run first. Right-facing x = axle x + 0.1 - 0.046875 + 0.15 =
	 * axle x + 0.203125 m (6.5 px); friction 5 and restitution 0.2 also carry over.
	 */
	public Body createRearWheel(Boolean left) {
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		if (left == false) bodyDef.position.x = (rearAxle.getWorldCenter().x+0.1f-0.046875f+0.3f*cosMinus60)/pixelRatio;
		else bodyDef.position.x = (rearAxle.getWorldCenter().x-0.1f+0.046875f-0.3f*cosMinus60)/pixelRatio;


		rearWheel = game.physicsWorld.createBody(bodyDef);


		rearWheel = PhysicsFactory.createCircleBody(game.physicsWorld, bodyDef.position.x, bodyDef.position.y, 21f, bodyDef.type, fixtureDef);

		RevoluteJointDef rearWheelRevoluteJoint = new RevoluteJointDef();
		rearWheelRevoluteJoint.initialize(rearWheel, rearAxle, rearWheel.getWorldCenter());
		rearWheelRevoluteJoint.enableMotor = true;
		game.physicsWorld.createJoint(rearWheelRevoluteJoint);

		Vector2 worldCentre = rearWheel.getWorldCenter();
		rearWheelSprite = new org.andengine.c.e.d(worldCentre.x,worldCentre.y, game.wheelTextureRegion, game.getVertexBufferObjectManager());
		game.vehicleSprites.add(rearWheelSprite);
		game.physicsWorld.registerPhysicsConnector(new PhysicsConnector(rearWheelSprite, rearWheel, true, true));		
		game.scene.attachChild(rearWheelSprite);
		rearWheel.setUserData("wheel");
		return rearWheel;
	}


	/**
	 * Needs bed and cab from this builder's earlier calls.
	 */
	public Joint createBedHinge(Boolean left) {
		return (createHinge(left, bed, cab));
	}
	/**
	 * Create the hinge that connects the tray to the truck. This is really a revolute joint.
	 */
	public Joint createHinge(Boolean left, Body part1, Body part2) {


		hingeDef = new RevoluteJointDef();

		// In Box2D, initialize also records the bodies' angle difference as the reference angle;
		// the anchors it sets are replaced just below.
		hingeDef.initialize(part1, part2, part1.getWorldCenter());

		hingeDef.enableLimit = true;
		if (left == false) { 
			// Right-facing: the bed's corner (-1.8, -0.25) and the cab floor's corner (-0.9, 0.2);
			// with the bed origin 0.9 m right of the cab centre, both sit at the cab's x minus
			// 0.9. The left-facing branch mirrors both x values.
			hingeDef.localAnchorA.set(-1.8000001f,-1f/4);
			hingeDef.localAnchorB.set(-0.90000004f, 0.19999999f);
			hingeDef.lowerAngle = org.andengine.e.g.a.b(-90f);
			hingeDef.upperAngle = org.andengine.e.g.a.b(0f);
		} else {
			hingeDef.localAnchorA.set(1.8000001f,-1f/4);
			hingeDef.localAnchorB.set(0.90000004f, 0.19999999f);
			hingeDef.lowerAngle = org.andengine.e.g.a.b(0f);
			hingeDef.upperAngle = org.andengine.e.g.a.b(90f);
		}

		hingeJoint = game.physicsWorld.createJoint(hingeDef);

		// Placed at part2's centre and driven by part2, which is the cab in both assemble paths.
		Vector2 worldCentre = part2.getWorldCenter();
		if (left == false) hingeSprite = new org.andengine.c.e.d(worldCentre.x,worldCentre.y, game.hingeTextureRegion, game.getVertexBufferObjectManager());
		else hingeSprite = new org.andengine.c.e.d(worldCentre.x,worldCentre.y, game.hingeLeftTextureRegion, game.getVertexBufferObjectManager());

		game.vehicleSprites.add(hingeSprite);


		game.physicsWorld.registerPhysicsConnector(new PhysicsConnector(hingeSprite, part2, true, true));

		game.scene.attachChild(hingeSprite);

		return hingeJoint;
	}

	public void resetTruck() {



		// Queued on the update thread so the bodies are destroyed and rebuilt between physics
		// steps, since Box2D forbids changing the world during a step.
		game.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				game.updatingBodies = true;

				// Kinematic while the truck is rebuilt, so forces don't move the cab; making it
				// upright lets createBed's unrotated offsets line up with the hinge.
				game.activeCab.setType(BodyDef.BodyType.KinematicBody);
				game.activeCab.setAwake(false);
				// The cab is set upright.
				game.activeCab.setTransform(game.activeCab.getPosition(), 0);

				game.scene.detachChild(game.hingeSprite);
				game.scene.detachChild(game.activeVehicleSprite);
				game.scene.detachChild(game.frontWheelSprite);
				game.scene.detachChild(game.rearWheelSprite);
				game.scene.detachChild(game.bedPartSprite);

				// Destroys game.activeBed, so this must be the truck's bed; the cab is kept.
				// Joints on these bodies (hinge, prismatic, revolute, weld) go with them.
				game.physicsWorld.destroyBody(game.activeBed);
				game.physicsWorld.destroyBody(game.frontAxle);
				game.physicsWorld.destroyBody(game.rearAxle);
				game.physicsWorld.destroyBody(game.frontWheel);
				game.physicsWorld.destroyBody(game.rearWheel);
				System.gc();

				// Emptied so assemble refills it with only the new parts; rebuilding stays true
				// while assemble runs.
				game.vehicleSprites.clear();
				game.rebuilding = true;
				// rebuild the bed and wheels on the existing cab
				assemble(false);

				// Repoints the active references at the rebuilt parts and drops the front wheel's
				// damping back to 1.
				resetToTruck();		
				
				game.rebuilding = false;
				game.resetPending = false;
				game.updatingBodies = false;
			}
		});
	}

	/**
	 * Fixes the active bed to the active cab in their current pose, anchored at the bed's centre;
	 * the joint is kept for unweldBed.
	 */
	public void weldBed() {
		game.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				game.updatingBodies = true;
				WeldJointDef weldJointDef = new WeldJointDef();
				weldJointDef.initialize(game.activeBed, game.activeCab, game.activeBed.getWorldCenter());
				Joint weldJoint = game.physicsWorld.createJoint(weldJointDef);
				game.weldJoints.add(weldJoint);
				game.updatingBodies = false;
			}
		});
	}

	/**
	 * Needs a prior weldBed: on an empty list, get(0) throws IndexOutOfBoundsException on the
	 * update thread. Only the first stored joint is destroyed before the list is cleared.
	 */
	public void unweldBed() {
		game.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {


				game.updatingBodies = true;
				game.physicsWorld.destroyJoint(game.weldJoints.get(0));
				game.weldJoints.clear();
				game.updatingBodies = false;
			}
		});
	}
	
	private void attachBedSprite() {
		// Created at 0,0 and bound to game.truckBed by the connector below; resetTruck detaches it
		// through game.bedPartSprite.
		game.bedPartSprite = new a_2(0f,0f,game.bedPartTextureRegion,game.getVertexBufferObjectManager());
		game.physicsWorld.registerPhysicsConnector(
				new PhysicsConnector(game.bedPartSprite,game.truckBed,true,true)
				);	
		
		game.scene.attachChild(game.bedPartSprite);
		game.bedPartSprite.a(false);
	}
}
