/*
 * Builds a tracked dozer in a Box2D world for a game controller, and rebuilds its shovel when the
 * dozer turns round. assemble(true) runs the full chain: chassis, right wheel, left wheel, chassis
 * overlay, a closed loop of track segments, and a raised shovel hinged to the chassis. Each step
 * reads positions and bodies left by the one before, mostly through the shared bodyDef and
 * fixtureDef and the body fields. Results are published on the controller, and later steps and
 * resetController read them back. scheduleDismantle hands the controller a Runnable that drops the
 * old shovel, flips facingLeft and calls assemble(false) to add a new shovel on the other side.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.c.e.a_2;

/**
 * One instance holds the build state of one dozer, so its methods are not independent: bodyDef,
 * fixtureDef and the body fields carry values from one call to the next.
 */
public class DozerBuilder {
    /**
     * Results are stored on this controller and read back from it; for example createShovel reads
     * the wheels from the controller rather than from the fields here.
     */
    private myGameController controller;

    /**
     * Metres per pixel. Pixel positions are multiplied by it (320 px becomes 10 m), and metre
     * positions are divided by it before each call to org.andengine.d.a.a.d.a (11.2 m is passed as
     * 358.4).
     */
    private final float pixelToMeterRatio = 1 / 32f;
    /**
     * Shared and never reset: each create method moves the position from where the previous one
     * left it, so createRightWheel offsets from the chassis origin and createLeftWheel offsets
     * from the right wheel.
     */
    private BodyDef bodyDef = new BodyDef();
    /**
     * After assemble(true), chassisBody and controller.vehicleBody are the same body; the wheel
     * joints and the track closing steps use chassisBody, while the shovel hinge uses vehicleBody.
     */
    private Body chassisBody;
    private Body rightWheelBody;
    private Body leftWheelBody;
    private Body shovelBody;
    /**
     * Track run ends: A and C keep the first links of the two runs, while B and D hold the current
     * end links and advance as createTrackSegment chains each segment.
     */
    private Body trackBodyA;
    private Body trackBodyB;
    private Body trackBodyC;
    private Body trackBodyD;

    /**
     * Each of these keeps only the last object built for its part; the track ones are overwritten
     * by every segment.
     */
    private org.andengine.c.e.d rightWheelSprite;
    private org.andengine.c.e.d leftWheelSprite;
    private org.andengine.c.e.d shovelSprite;
    private org.andengine.c.e.d trackSpriteMid;
    private org.andengine.c.e.d trackSpriteA;
    private org.andengine.c.e.d trackSpriteB;

    /**
     * Shared by the chassis, wheels and shovel, so density and friction set in one method stay for
     * the next. The left wheel inherits friction 1 from createRightWheel, and the chassis, built
     * first, keeps the FixtureDef default friction.
     */
    private FixtureDef fixtureDef = new FixtureDef();
    /**
     * Kept apart from fixtureDef so the track links always get density .1 and friction 1, whatever
     * the wheels or shovel set.
     */
    private FixtureDef trackFixtureDef = new FixtureDef();
    /**
     * Added to every local vertex; at 0 each shape is centred on its body's origin.
     */
    private float baseOffset = 0;
    /**
     * Half sizes of the chassis box in metres, giving 2.4 m by 0.6 m; halfWidth also places each
     * wheel 1.2 m to either side of the chassis origin.
     */
    final float halfHeight = .3f;
    final float halfWidth = 1.2f;
    /**
     * Radius passed to org.andengine.d.a.a.d.a for both round links of each track segment, in the
     * same units as wheelRadius.
     */
    final float trackRadius = 4f;
    /**
     * Used as pixels: wherever it meets metre values it is multiplied by pixelToMeterRatio, so 14
     * gives 0.4375 m. The shovel's half height is twice that, 0.875 m.
     */
    float wheelRadius = 14;
    private float startX;
    private float startY;
    /**
     * Chassis angle in radians, captured by scheduleDismantle. createShovel(false) subtracts it
     * from the shovel's y, so a chassis tipped by 0.2 rad gives a new shovel 0.2 m lower in y than
     * a raised one.
     */
    float savedAngle = 0f;
    /**
     * Boxed Boolean: each if on it unboxes, so a null passed to the four-argument constructor
     * throws NullPointerException at the first branch that reads it.
     */
    Boolean facingLeft = false;

    /**
     * Leaves startX and startY at 0 and facingLeft false, so createChassis would put the chassis
     * origin at (0, -1) m.
     */
    public DozerBuilder(myGameController ctrl) {
        controller = ctrl;
    }
    /**
     * x and y are in pixels; flip chooses the side the shovel starts on and which chassis sprite
     * toggleSprites enables.
     */
    public DozerBuilder(myGameController ctrl, float x, float y, Boolean flip) {
        controller = ctrl;
        startX = x;
        startY = y;
        facingLeft = flip;
    }

    /**
     * Points the controller's active fields at this dozer's parts and clears the secondary tool
     * slot. Run it only after assemble, because it reads dozerShovel, both wheels and
     * dozerRightWheelSprite from the controller.
     */
    public void resetController() {
        controller.activeToolBody = controller.dozerShovel;
        controller.activeSecondaryToolBody = null;
        controller.activeRightWheel = controller.dozerRightWheel;
        controller.activeLeftWheel = controller.dozerLeftWheel;
        controller.activeVehicleSprite = controller.dozerRightWheelSprite;
        // The object handed on here is the right wheel's, stored in createRightWheel, not the
        // chassis sprite.
        controller.camera.a(controller.activeVehicleSprite);
        controller.activeVehicleName = "Dozer";
    }

    /**
     * With first true, builds the whole vehicle; with false, builds only a new shovel hinged to
     * the existing controller.vehicleBody. Order matters in the first branch. The wheels read the
     * bodyDef position the chassis left and join chassisBody. createVehicleSprite reads
     * controller.vehicleBody. createTracks needs leftWheelBody and chassisBody. createRaisedShovel
     * reads both wheels from the controller.
     */
    public void assemble(Boolean first) {
        if (first) {
            controller.vehicleBody = this.createChassis();
            controller.dozerRightWheel = this.createRightWheel();
            controller.dozerLeftWheel = this.createLeftWheel();
            createVehicleSprite();
            controller.vehicleFacingLeft = facingLeft;
            this.createTracks();
            controller.dozerShovel = this.createRaisedShovel();
            // attachShovel reads the shovelBody field that createRaisedShovel has just set.
            this.attachShovel(facingLeft);

        } else {
            // Placed from the wheels already on the controller and lowered by savedAngle. This
            // overwrites dozerShovel and dozerShovelSprite, so the old shovel has to be dealt with
            // first.
            controller.dozerShovel = this.createShovel(false);
            this.createHingeJoint(facingLeft, controller.vehicleBody, controller.dozerShovel);
        }

        // Both branches end here. Making the chassis dynamic and awake again undoes the kinematic,
        // asleep state that scheduleDismantle sets before it calls assemble(false).
        toggleSprites();
        controller.vehicleBody.setType(BodyType.DynamicBody);
        controller.vehicleBody.setAwake(true);


    }

    /**
     * Builds the chassis from startX/startY converted to metres and shifted 1 m in y: a start of
     * (320, 160) px gives an origin of (10, 4) m. It carries two fixtures and two sprites tied to
     * it, and leaves bodyDef.position at the chassis origin for createRightWheel.
     */
    public Body createChassis() {
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.x = startX * pixelToMeterRatio;
        bodyDef.position.y = startY* pixelToMeterRatio;
        bodyDef.position.y = bodyDef.position.y - 1f;
        chassisBody = controller.physicsWorld.a(bodyDef);

        // Both chassis fixtures use this density.
        fixtureDef.density = .1f;

        PolygonShape chassisPoly = new PolygonShape();
        chassisPoly.set(new Vector2[]{new Vector2(baseOffset -halfWidth, baseOffset + halfHeight),
                new Vector2(baseOffset -halfWidth, baseOffset-halfHeight),
                new Vector2(baseOffset +halfWidth, baseOffset - halfHeight),
                new Vector2(baseOffset +halfWidth, baseOffset + halfHeight)});

        fixtureDef.shape = chassisPoly;
        chassisBody.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the PolygonShape can be disposed at once;
        // every shape in this class is disposed right after its last createFixture.
        chassisPoly.dispose();


        // Vertices span x -1.2 to 1.2 and y -1.65 to -0.9. The half below x 0 reaches y -1.65,
        // that is (1.2 - .75) + 1.2 from the origin, and the other half reaches only -1.2.
        PolygonShape topCabinPoly = new PolygonShape();
        topCabinPoly.set(new Vector2[]{new Vector2(baseOffset -halfWidth, baseOffset + halfHeight - halfWidth),
                new Vector2(baseOffset -halfWidth, baseOffset - (halfWidth - .75f) - halfWidth),
                new Vector2(baseOffset , baseOffset - (halfWidth - .75f) - halfWidth),
                new Vector2(baseOffset , baseOffset- halfWidth),
                new Vector2(baseOffset  +halfWidth, baseOffset -halfWidth),
                new Vector2(baseOffset +halfWidth,baseOffset + halfHeight - halfWidth)});

        fixtureDef.shape = topCabinPoly;
        chassisBody.createFixture(fixtureDef);
        topCabinPoly.dispose();

        // This is the world centre of mass, not the origin: with both fixtures at the same density
        // it lies off the origin toward the second outline, and both sprites start there.
        Vector2 bodyPos = chassisBody.getWorldCenter();
        // Two sprites follow the same chassis body. The reverse one is passed false at the end,
        // and toggleSprites later decides between them.
        controller.dozerSprite = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTextureRegion, controller.m());
        controller.vehicleSprites.add(controller.dozerSprite);
        org.andengine.d.a.a.b playerPhysicsConnector =
                new org.andengine.d.a.a.b(controller.dozerSprite, chassisBody, true, true);
        controller.physicsWorld.a(playerPhysicsConnector);
        controller.scene.b(controller.dozerSprite);

        controller.dozerReverseSprite = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerReverseTextureRegion, controller.m());
        org.andengine.d.a.a.b playerReverseConnector =
                new org.andengine.d.a.a.b(controller.dozerReverseSprite, chassisBody, true, true);
        controller.physicsWorld.a(playerReverseConnector);
        controller.scene.b(controller.dozerReverseSprite);
        controller.dozerReverseSprite.a(false);



        return chassisBody;
    }

    /**
     * Places the right wheel 1.2 m along x from the chassis origin at the same y, for example
     * (11.2, 4) m, and leaves bodyDef.position there for createLeftWheel. The kept Body is the one
     * returned by org.andengine.d.a.a.d.a, given (358.4, 128) and 14; it is jointed to chassisBody
     * and returned.
     */
    public Body createRightWheel() {
        bodyDef.type = BodyType.DynamicBody;

        bodyDef.position.x = bodyDef.position.x + halfWidth;
        rightWheelBody = controller.physicsWorld.a(bodyDef);

        // These stay in fixtureDef and are reused by createLeftWheel, which sets neither.
        fixtureDef.density = 0.1f;
        fixtureDef.friction = 1f;

        wheelRadius = 14f;

        rightWheelBody = org.andengine.d.a.a.d.a(controller.physicsWorld,
                bodyDef.position.x / pixelToMeterRatio,
                bodyDef.position.y / pixelToMeterRatio,
                wheelRadius, bodyDef.type, fixtureDef);

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // Anchoring at the wheel's own centre makes the joint an axle: the wheel turns about its
        // centre while staying fixed to the chassis.
        revoluteJointDef.initialize(rightWheelBody, chassisBody, rightWheelBody.getWorldCenter());

        // Only the enable flag is set; motorSpeed and maxMotorTorque keep their RevoluteJointDef
        // defaults.
        revoluteJointDef.enableMotor = true;

        controller.physicsWorld.a(revoluteJointDef);


        Vector2 bodyPos = rightWheelBody.getWorldCenter();
        rightWheelSprite = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerWheelTextureRegion,
                controller.m());

        controller.vehicleSprites.add(rightWheelSprite);

        org.andengine.d.a.a.b playerPhysicsConnector =
                new org.andengine.d.a.a.b(rightWheelSprite, rightWheelBody, true, true);
        controller.physicsWorld.a(playerPhysicsConnector);
        controller.scene.b(rightWheelSprite);

        // Only the right wheel's sprite is published on the controller; resetController hands it
        // on as activeVehicleSprite.
        controller.dozerRightWheelSprite = rightWheelSprite;

        return rightWheelBody;
    }

    /**
     * Steps 2.4 m back along x from the right wheel, which puts the left wheel 1.2 m on the other
     * side of the chassis origin (11.2 - 2.4 = 8.8). It must therefore follow createRightWheel on
     * the same builder. The body type, density 0.1 and friction 1 are the values that call left.
     */
    public Body createLeftWheel() {
        bodyDef.position.x = bodyDef.position.x - (halfWidth * 2);
        leftWheelBody = controller.physicsWorld.a(bodyDef);

        wheelRadius = 14f;
        leftWheelBody = org.andengine.d.a.a.d.a(controller.physicsWorld,
                bodyDef.position.x / pixelToMeterRatio,
                bodyDef.position.y / pixelToMeterRatio,
                wheelRadius, bodyDef.type, fixtureDef);

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // Same axle joint as the right wheel, with the motor enabled at default speed and torque.
        revoluteJointDef.initialize(leftWheelBody, chassisBody, leftWheelBody.getWorldCenter());
        revoluteJointDef.enableMotor = true;
        controller.physicsWorld.a(revoluteJointDef);

        Vector2 bodyPos = leftWheelBody.getWorldCenter();
        leftWheelSprite = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerWheelTextureRegion,
                controller.m());
        controller.vehicleSprites.add(leftWheelSprite);

        org.andengine.d.a.a.b playerPhysicsConnector =
                new org.andengine.d.a.a.b(leftWheelSprite, leftWheelBody, true, true);
        controller.physicsWorld.a(playerPhysicsConnector);
        controller.scene.b(leftWheelSprite);
        return leftWheelBody;

    }

    /**
     * Lays a closed loop of 12 track segments around the wheels. The first run starts offset from
     * the left wheel's centre by its radius plus 0.125 m in x and y, and grows from trackBodyB.
     * The second run starts 1.1 m further in y at trackBodyA's x, and grows from trackBodyD. Each
     * run's last call also joins the runs' free ends. The calls must stay in this order, because
     * each reads track fields that earlier calls set.
     */
    private void createTracks() {
        // The count of five includes the first segment, so each loop adds four; with its closing
        // segment each run holds six, spanning 3.6 m at 0.6 m per segment.
        int trackSegments = 5;
        int segment;
        trackFixtureDef.density = .1f;
        trackFixtureDef.friction = 1f;

        // create tracks
        createTrackSegment( leftWheelBody.getWorldCenter().x
                - (wheelRadius * pixelToMeterRatio) - .125f ,
                leftWheelBody.getWorldCenter().y  // originY
                        - (wheelRadius * pixelToMeterRatio) - .125f, 1f);

        // Mid Tracks A
        for (segment = 1; segment < trackSegments; segment++) {
            // Each pass starts the new segment at the previous end link's centre. From the first
            // segment at x 8.2375 (8.8 - 0.4375 - 0.125), the four passes start at 8.8375, 9.4375,
            // 10.0375 and 10.6375.
            createTrackSegment( trackBodyB.getWorldCenter().x , trackBodyB.getWorldCenter().y,  1.1f);
        }

        // trackBodyA is still the very first link, because mode 1.1 only advances trackBodyB. The
        // second run therefore starts at x 8.2375 and 1.1 m (0.6 + 0.5) further in y, at 4.5375 in
        // the example.
        createTrackSegment( trackBodyA.getWorldCenter().x ,
                            trackBodyA.getWorldCenter().y + .6f + .5f, 2f);
        // Mid Tracks D
        for (segment = 1; segment < trackSegments; segment ++) {
            // Same stepping as the first run, chained from trackBodyD.
            createTrackSegment(trackBodyD.getWorldCenter().x, trackBodyD.getWorldCenter().y,  2.1f);
        }

        // Sixth link of the first run. This call also reads trackBodyC, so it must come after the
        // mode 2 call.
        createTrackSegment( trackBodyB.getWorldCenter().x , trackBodyB.getWorldCenter().y,  1.9f);
        // Sixth link of the second run. It comes last because it joins the final trackBodyB, set
        // by the call above, to the new trackBodyD.
        createTrackSegment( trackBodyD.getWorldCenter().x , trackBodyD.getWorldCenter().y,  2.9f);


    }

    /**
     * Builds one segment: two round links 0.6 m apart in x at originY, and a plate midway welded
     * to both, all tagged "DozerTracks". Modes 1 and 2 record the links as a run's start, 1.1 and
     * 2.1 join the segment to the run's end, and 1.9 and 2.9 also close one end of the loop. mode
     * is compared with ==, and the callers pass the same float literals, so the matches are exact.
     * Any other value leaves a welded segment with no sprites, no joints to its neighbours and no
     * fields changed.
     */
    private void createTrackSegment(float originX, float originY, float mode) {
        // Track Chain A

        bodyDef.type = BodyType.DynamicBody;

        bodyDef.position.x = originX ;
        bodyDef.position.y = originY;

        Body trackChainA = org.andengine.d.a.a.d.a(controller.physicsWorld,
                bodyDef.position.x / pixelToMeterRatio,
                bodyDef.position.y / pixelToMeterRatio,
                trackRadius, bodyDef.type, trackFixtureDef);
        trackChainA.setUserData("DozerTracks");

        // Track Chain B
        bodyDef.position.x = originX + .6f;
        Body trackChainB = org.andengine.d.a.a.d.a(controller.physicsWorld,
                bodyDef.position.x / pixelToMeterRatio,
                bodyDef.position.y / pixelToMeterRatio,
                trackRadius, bodyDef.type, trackFixtureDef);

        trackChainB.setUserData("DozerTracks");
        // Mid-Top
        bodyDef.position.x = originX + .3f;
        Body trackMidTop = controller.physicsWorld.a(bodyDef);

        // Half of 0.125 m, so the plate is 0.125 m thick and 0.6 m long, running exactly from one
        // link centre to the other.
        float plateHalfThickness = .125f * .5f;
        PolygonShape midTopPoly = new PolygonShape();
        midTopPoly.set(new Vector2[]{new Vector2(baseOffset - .6f * .5f, baseOffset + plateHalfThickness),
                new Vector2(baseOffset - .6f * .5f, baseOffset - plateHalfThickness),
                new Vector2(baseOffset + .6f * .5f, baseOffset - plateHalfThickness),
                new Vector2(baseOffset + .6f * .5f, baseOffset + plateHalfThickness)});

        trackFixtureDef.shape = midTopPoly;
        trackMidTop.createFixture(trackFixtureDef);
        trackMidTop.setUserData("DozerTracks");

        midTopPoly.dispose();


        // Welding the plate to each link at that link's centre makes the three bodies move as one
        // rigid segment.
        WeldJointDef weldA = new WeldJointDef();
        weldA.initialize(trackChainA, trackMidTop, trackChainA.getWorldCenter());
        controller.physicsWorld.a(weldA);

        WeldJointDef weldB = new WeldJointDef();
        weldB.initialize(trackChainB, trackMidTop, trackChainB.getWorldCenter());
        controller.physicsWorld.a(weldB);

        // First segment of the first run: trackBodyA becomes the run's fixed start and trackBodyB
        // its moving end.
        if (mode == 1f) {
            trackBodyA = trackChainA;
            trackBodyB = trackChainB;

            // Each branch ties three new objects to the plate and both links. The first run uses
            // the track textures and the second run the return textures. The trackSprite fields
            // keep only the latest segment's objects, while vehicleSprites collects all of them.
            Vector2 bodyPos = trackMidTop.getWorldCenter();
            trackSpriteMid = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteMid);


            org.andengine.d.a.a.b midConnector =
                    new org.andengine.d.a.a.b(trackSpriteMid, trackMidTop, true, true);
            controller.physicsWorld.a(midConnector);
            controller.scene.b(trackSpriteMid);

            bodyPos = trackChainA.getWorldCenter();
            trackSpriteA = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteA);

            org.andengine.d.a.a.b aConnector =
                    new org.andengine.d.a.a.b(trackSpriteA, trackChainA, true, true);
            controller.physicsWorld.a(aConnector);
            controller.scene.b(trackSpriteA);

            bodyPos = trackChainB.getWorldCenter();
            trackSpriteB = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteB);

            org.andengine.d.a.a.b bConnector =
                    new org.andengine.d.a.a.b(trackSpriteB, trackChainB, true, true);
            controller.physicsWorld.a(bConnector);
            controller.scene.b(trackSpriteB);

        } else if (mode == 2f) {
            // First segment of the second run: trackBodyC stays its start and trackBodyD becomes
            // its moving end.
            trackBodyC = trackChainA;
            trackBodyD = trackChainB;
            Vector2 bodyPos = trackMidTop.getWorldCenter();
            trackSpriteMid = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteMid);


            org.andengine.d.a.a.b midConnector =
                    new org.andengine.d.a.a.b(trackSpriteMid, trackMidTop, true, true);
            controller.physicsWorld.a(midConnector);
            controller.scene.b(trackSpriteMid);

            bodyPos = trackChainA.getWorldCenter();
            trackSpriteA = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteA);

            org.andengine.d.a.a.b aConnector =
                    new org.andengine.d.a.a.b(trackSpriteA, trackChainA, true, true);
            controller.physicsWorld.a(aConnector);
            controller.scene.b(trackSpriteA);

            bodyPos = trackChainB.getWorldCenter();
            trackSpriteB = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteB);

            org.andengine.d.a.a.b bConnector =
                    new org.andengine.d.a.a.b(trackSpriteB, trackChainB, true, true);
            controller.physicsWorld.a(bConnector);
            controller.scene.b(trackSpriteB);

        }
        else if (mode == 1.1f ) {
            // The new chainA sits on the previous end link's centre. The revolute joint lets
            // neighbouring segments bend there, and the distance joint, whose two anchors
            // coincide, gets a rest length of zero that holds the links together.
            RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.initialize(trackBodyB, trackChainA, trackBodyB.getWorldCenter());
            controller.physicsWorld.a(revoluteJointDef);

            DistanceJointDef stiff = new DistanceJointDef();
            stiff.initialize(trackBodyB, trackChainA, trackBodyB.getWorldCenter(), trackChainA.getWorldCenter());
            controller.physicsWorld.a(stiff);

            // Advances the run's end, so the next call chains from this segment's far link.
            trackBodyB = trackChainB;
            Vector2 bodyPos = trackMidTop.getWorldCenter();
            trackSpriteMid = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteMid);


            org.andengine.d.a.a.b midConnector =
                    new org.andengine.d.a.a.b(trackSpriteMid, trackMidTop, true, true);
            controller.physicsWorld.a(midConnector);
            controller.scene.b(trackSpriteMid);

            bodyPos = trackChainA.getWorldCenter();
            trackSpriteA = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteA);

            org.andengine.d.a.a.b aConnector =
                    new org.andengine.d.a.a.b(trackSpriteA, trackChainA, true, true);
            controller.physicsWorld.a(aConnector);
            controller.scene.b(trackSpriteA);

            bodyPos = trackChainB.getWorldCenter();
            trackSpriteB = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteB);

            org.andengine.d.a.a.b bConnector =
                    new org.andengine.d.a.a.b(trackSpriteB, trackChainB, true, true);
            controller.physicsWorld.a(bConnector);
            controller.scene.b(trackSpriteB);

        }
        else if (mode == 2.1f ) {
            // Same chaining as mode 1.1, applied to the second run's end in trackBodyD.
            RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.initialize(trackBodyD, trackChainA, trackBodyD.getWorldCenter());
            controller.physicsWorld.a(revoluteJointDef);

            DistanceJointDef stiff = new DistanceJointDef();
            stiff.initialize(trackBodyD, trackChainA, trackBodyD.getWorldCenter(), trackChainA.getWorldCenter());
            controller.physicsWorld.a(stiff);

            trackBodyD = trackChainB;

            Vector2 bodyPos = trackMidTop.getWorldCenter();
            trackSpriteMid = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteMid);


            org.andengine.d.a.a.b midConnector =
                    new org.andengine.d.a.a.b(trackSpriteMid, trackMidTop, true, true);
            controller.physicsWorld.a(midConnector);
            controller.scene.b(trackSpriteMid);

            bodyPos = trackChainA.getWorldCenter();
            trackSpriteA = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteA);

            org.andengine.d.a.a.b aConnector =
                    new org.andengine.d.a.a.b(trackSpriteA, trackChainA, true, true);
            controller.physicsWorld.a(aConnector);
            controller.scene.b(trackSpriteA);

            bodyPos = trackChainB.getWorldCenter();
            trackSpriteB = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteB);

            org.andengine.d.a.a.b bConnector =
                    new org.andengine.d.a.a.b(trackSpriteB, trackChainB, true, true);
            controller.physicsWorld.a(bConnector);
            controller.scene.b(trackSpriteB);
        }
        else if (mode == 1.9f ) {
            // Chains the sixth first-run segment as mode 1.1 does, then closes the loop at the
            // runs' starting end.
            RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.initialize(trackBodyB, trackChainA, trackBodyB.getWorldCenter());
            controller.physicsWorld.a(revoluteJointDef);

            DistanceJointDef stiff = new DistanceJointDef();
            stiff.initialize(trackBodyB, trackChainA, trackBodyB.getWorldCenter(), trackChainA.getWorldCenter());
            controller.physicsWorld.a(stiff);

            trackBodyB = trackChainB;
            // Both run starts move to trackBodyA's x at the chassis centre-of-mass height with
            // zero angle, so the first links of the two runs coincide before they are joined. In
            // the example, both move from y 3.4375 and 4.5375 to that height at x 8.2375.
            trackBodyA.setTransform( trackBodyA.getWorldCenter().x, chassisBody.getWorldCenter().y, 0);
            trackBodyC.setTransform( trackBodyA.getWorldCenter().x, chassisBody.getWorldCenter().y, 0);


            // Same zero-length revolute and distance pair as the chaining, here between the first
            // links of the two runs.
            revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.initialize(trackBodyC, trackBodyA, trackBodyC.getWorldCenter());
            controller.physicsWorld.a(revoluteJointDef);

            stiff = new DistanceJointDef();
            stiff.initialize(trackBodyC, trackBodyA, trackBodyC.getWorldCenter(), trackBodyA.getWorldCenter());
            controller.physicsWorld.a(stiff);



            Vector2 bodyPos = trackMidTop.getWorldCenter();
            trackSpriteMid = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteMid);


            org.andengine.d.a.a.b midConnector =
                    new org.andengine.d.a.a.b(trackSpriteMid, trackMidTop, true, true);
            controller.physicsWorld.a(midConnector);
            controller.scene.b(trackSpriteMid);

            bodyPos = trackChainA.getWorldCenter();
            trackSpriteA = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteA);

            org.andengine.d.a.a.b aConnector =
                    new org.andengine.d.a.a.b(trackSpriteA, trackChainA, true, true);
            controller.physicsWorld.a(aConnector);
            controller.scene.b(trackSpriteA);

            bodyPos = trackChainB.getWorldCenter();
            trackSpriteB = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteB);

            org.andengine.d.a.a.b bConnector =
                    new org.andengine.d.a.a.b(trackSpriteB, trackChainB, true, true);
            controller.physicsWorld.a(bConnector);
            controller.scene.b(trackSpriteB);



        }

        else if (mode == 2.9f) {

            // Chains the sixth second-run segment, then closes the loop at the far end, as mode
            // 1.9 does at the start.
            RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.initialize(trackBodyD, trackChainA, trackBodyD.getWorldCenter());
            controller.physicsWorld.a(revoluteJointDef);

            DistanceJointDef stiff = new DistanceJointDef();
            stiff.initialize(trackBodyD, trackChainA, trackBodyD.getWorldCenter(), trackChainA.getWorldCenter());
            controller.physicsWorld.a(stiff);

            trackBodyD = trackChainB;

            // Hard lock
            trackBodyB.setTransform( trackBodyB.getWorldCenter().x, chassisBody.getWorldCenter().y, 0);
            // trackBodyB is the first run's final end from the mode 1.9 call, and trackBodyD is
            // the link just created; in the example both sit at x 11.8375.
            trackBodyD.setTransform( trackBodyB.getWorldCenter().x, chassisBody.getWorldCenter().y, 0);

            // Soft Joint for B
            revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.initialize(trackBodyD, trackBodyB, trackBodyD.getWorldCenter());
            controller.physicsWorld.a(revoluteJointDef);

            stiff = new DistanceJointDef();
            stiff.initialize(trackBodyD, trackBodyB, trackBodyD.getWorldCenter(), trackBodyB.getWorldCenter());
            controller.physicsWorld.a(stiff);



            Vector2 bodyPos = trackMidTop.getWorldCenter();
            trackSpriteMid = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteMid);


            org.andengine.d.a.a.b midConnector =
                    new org.andengine.d.a.a.b(trackSpriteMid, trackMidTop, true, true);
            controller.physicsWorld.a(midConnector);
            controller.scene.b(trackSpriteMid);

            bodyPos = trackChainA.getWorldCenter();
            trackSpriteA = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteA);

            org.andengine.d.a.a.b aConnector =
                    new org.andengine.d.a.a.b(trackSpriteA, trackChainA, true, true);
            controller.physicsWorld.a(aConnector);
            controller.scene.b(trackSpriteA);

            bodyPos = trackChainB.getWorldCenter();
            trackSpriteB = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerTrackReturnLinkTextureRegion,
                    controller.m());

            controller.vehicleSprites.add(trackSpriteB);

            org.andengine.d.a.a.b bConnector =
                    new org.andengine.d.a.a.b(trackSpriteB, trackChainB, true, true);
            controller.physicsWorld.a(bConnector);
            controller.scene.b(trackSpriteB);
        }

    }

    /**
     * createShovel with raise true, used for the first build, so no savedAngle shift applies.
     */
    public Body createRaisedShovel() {
        return this.createShovel(true);   }

    /**
     * Places the shovel 0.875 m (twice 14/32) beyond the right wheel's centre when facing right,
     * for example 11.2 + 0.875 = 12.075, or 0.875 m toward negative x from the left wheel when
     * facing left. The y always comes from the right wheel: its centre minus 0.4375 plus 0.125 (4
     * becomes 3.6875), minus savedAngle when raise is false. Requires both wheels on the
     * controller.
     */
    public Body createShovel(Boolean raise) {
        bodyDef.type = BodyType.DynamicBody;
        if (facingLeft) {
            bodyDef.position.x = controller.dozerLeftWheel.getWorldCenter().x - ((wheelRadius * 2) * pixelToMeterRatio);
        } else {
            bodyDef.position.x = controller.dozerRightWheel.getWorldCenter().x + ((wheelRadius * 2) * pixelToMeterRatio);
        }
        if (raise) {
            bodyDef.position.y = controller.dozerRightWheel.getWorldCenter().y
                    - (wheelRadius * pixelToMeterRatio)
                    + (.125f);
        } else {
            bodyDef.position.y = controller.dozerRightWheel.getWorldCenter().y
                    - (wheelRadius * pixelToMeterRatio)
                    + (.125f) - savedAngle;
        }
        shovelBody = controller.physicsWorld.a(bodyDef);

        // Much lighter than the 0.1 of the chassis and wheels, so the blade adds little mass to
        // the vehicle.
        fixtureDef.density = .001f;

        // Despite its name, this is the blade's half height: the shapes run 0.875 m either side of
        // the body origin in y, 1.75 m in all.
        float shovelHalfHeight = (wheelRadius * 2 *  pixelToMeterRatio);
        float shovelHalfWidth =  .125f;

        PolygonShape shovelPolyA = new PolygonShape();
        PolygonShape shovelPolyB = new PolygonShape();
        PolygonShape shovelPolyC = new PolygonShape();
        PolygonShape shovelPolyS = new PolygonShape();

        // Each facing builds the same four shapes, mirrored in x: a 0.125 m plate along the origin
        // line, a 0.4375 m triangle at each end of it, and a 5 m by 1.75 m box toward the facing
        // side, which becomes the sensor.
        if (facingLeft) {
            shovelPolyA.set(new Vector2[]{
                    new Vector2(baseOffset - (wheelRadius * pixelToMeterRatio), baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight+(wheelRadius * pixelToMeterRatio))
            });

            shovelPolyB.set(new Vector2[]{
                    new Vector2(baseOffset-shovelHalfWidth, baseOffset+shovelHalfHeight),
                    new Vector2(baseOffset-shovelHalfWidth, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset+shovelHalfHeight)
            });

            shovelPolyC.set(new Vector2[]{
                    new Vector2(baseOffset-(wheelRadius * pixelToMeterRatio), baseOffset+shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset+shovelHalfHeight-(wheelRadius * pixelToMeterRatio)),
                    new Vector2(baseOffset, baseOffset+shovelHalfHeight)
            });

            shovelPolyS.set(new Vector2[]{
                    new Vector2(baseOffset - 5f, baseOffset+shovelHalfHeight),
                    new Vector2(baseOffset - 5f, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, shovelHalfHeight+baseOffset)
            });
        }
        else {
            shovelPolyA.set(new Vector2[]{
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset+(wheelRadius * pixelToMeterRatio), baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight+(wheelRadius * pixelToMeterRatio))
            });

            shovelPolyB.set(new Vector2[]{
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset+shovelHalfWidth, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset+shovelHalfWidth, baseOffset+shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset+shovelHalfHeight)
            });

            shovelPolyC.set(new Vector2[]{
                    new Vector2(baseOffset, baseOffset+shovelHalfHeight-(wheelRadius * pixelToMeterRatio)),
                    new Vector2(baseOffset+(wheelRadius * pixelToMeterRatio), baseOffset+shovelHalfHeight),
                    new Vector2(baseOffset, baseOffset+shovelHalfHeight)
            });

            shovelPolyS.set(new Vector2[]{
                    new Vector2(baseOffset, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset + 5f, baseOffset-shovelHalfHeight),
                    new Vector2(baseOffset +5f, baseOffset+shovelHalfHeight),
                    new Vector2(baseOffset, shovelHalfHeight+baseOffset)
            });


        }

        fixtureDef.shape = shovelPolyA;
        shovelBody.createFixture(fixtureDef);
        shovelPolyA.dispose();

        fixtureDef.shape = shovelPolyB;
        shovelBody.createFixture(fixtureDef);
        shovelPolyB.dispose();

        fixtureDef.shape = shovelPolyC;
        shovelBody.createFixture(fixtureDef);
        shovelPolyC.dispose();

        fixtureDef.density = .001f;

        fixtureDef.shape = shovelPolyS;
        Fixture fx = shovelBody.createFixture(fixtureDef);
        // As a sensor, the 5 m box reports contacts without pushing anything; its
        // "DozerShovelSensor" tag tells it apart from the three solid fixtures.
        fx.setSensor(true);
        fx.setUserData("DozerShovelSensor");
        shovelPolyS.dispose();


        // create shovel sprite
        Vector2 bodyPos = shovelBody.getWorldCenter();
        // A left-facing shovel uses the reverse texture, to match its mirrored shapes.
        if (facingLeft) {
            shovelSprite = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerShovelReverseTextureRegion,
                    controller.m());
        }
        else {
            shovelSprite = new org.andengine.c.e.d(bodyPos.x, bodyPos.y, controller.dozerShovelTextureRegion,
                    controller.m());
        }

        org.andengine.d.a.a.b pc =
                new org.andengine.d.a.a.b(shovelSprite, shovelBody,
                        true, true);
        controller.physicsWorld.a(pc);

        controller.scene.b(shovelSprite);

        controller.dozerShovelSprite = shovelSprite;

        controller.vehicleSprites.add(shovelSprite);

        // This body tag is separate from the sensor fixture's tag.
        shovelBody.setUserData("DozerShovel");


        return shovelBody;
    }

    /**
     * Hinges the body last built by createShovel to controller.vehicleBody; left is passed on
     * unchanged.
     */
    public void attachShovel(Boolean left) {
        this.createHingeJoint(left, controller.vehicleBody, shovelBody);
    }


    /**
     * Joins shovel to chassis with a hinge at the chassis centre's x and the shovel centre's y. A
     * motor at speed 0 with at most 5 of torque holds the relative angle until more torque than
     * that acts on it. The limit keeps the angle between the values derived from -45 and 45.
     */
    public void createHingeJoint(Boolean left, Body chassis, Body shovel) {
        Vector2 anchor = new Vector2(chassis.getWorldCenter().x, shovel.getWorldCenter().y);

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        revoluteJointDef.initialize(chassis, shovel, anchor);
        revoluteJointDef.enableMotor = true;
        revoluteJointDef.motorSpeed = 0f;
        revoluteJointDef.maxMotorTorque = 5f;
        revoluteJointDef.enableLimit = true;
        revoluteJointDef.lowerAngle = org.andengine.e.g.a.b(-45f);
        revoluteJointDef.upperAngle = org.andengine.e.g.a.b(45f);
        controller.physicsWorld.a(revoluteJointDef);
    }

    /**
     * Passes true to the chassis sprite for the current facing and false to the other; both follow
     * the same body. It runs at the end of every assemble, so a flip in scheduleDismantle swaps
     * them.
     */
    private void toggleSprites() {
        if (facingLeft) {
            controller.dozerReverseSprite.a(true);
            controller.dozerSprite.a(false);
        }
        else {
            controller.dozerReverseSprite.a(false);
            controller.dozerSprite.a(true);
        }

    }

    /**
     * Reads controller.vehicleBody, so it must come after createChassis. The overlay starts at (0,
     * 0), is tied to that body, and is then passed false, like the reverse sprite.
     */
    private void createVehicleSprite() {

        controller.vehicleOverlaySprite = new a_2(0f, 0f, controller.vehicleOverlayTextureRegion, controller.m());
        org.andengine.d.a.a.b vehiclePhysicsConnector = new org.andengine.d.a.a.b(controller.vehicleOverlaySprite, controller.vehicleBody, true, true);
        controller.physicsWorld.a(vehiclePhysicsConnector);
        controller.scene.b(controller.vehicleOverlaySprite);

        controller.vehicleOverlaySprite.a(false);

    }

    /**
     * Reads the angle at call time, before the Runnable runs, so the new shovel's y offset
     * reflects the chassis tilt at this moment. The Runnable goes to controller.a;
     * vehicleRebuilding is true for the whole rebuild inside it and is cleared at the end.
     */
    public void scheduleDismantle() {
        savedAngle = controller.vehicleBody.getAngle();
        controller.a(new Runnable() {
            @Override
            public void run() {
                controller.vehicleRebuilding = true;
                // The chassis is kinematic and asleep while the shovel is swapped; assemble(false)
                // makes it dynamic and awake again.
                controller.vehicleBody.setType(BodyType.KinematicBody);
                controller.vehicleBody.setAwake(false);

                // Keeps the position and clears the rotation.
                controller.vehicleBody.setTransform(
                        controller.vehicleBody.getPosition(), 0);

                // The old shovel's connector is found by its sprite and handed to the world
                // together with its b(), and the sprite to the scene, before the sprite leaves
                // vehicleSprites. Only after that does assemble(false) overwrite dozerShovel and
                // dozerShovelSprite.
                org.andengine.d.a.a.b shovelConnector = controller.physicsWorld.b().a(controller.dozerShovelSprite);
                controller.physicsWorld.b(shovelConnector);
                controller.physicsWorld.a(shovelConnector.b());
                controller.scene.c(controller.dozerShovelSprite);
                System.gc();
                controller.vehicleSprites.remove(controller.dozerShovelSprite);
                // Turns the dozer round: the new shovel and the chassis sprite take the other side.
                facingLeft = !facingLeft;
                // Builds the new shovel for the flipped side and swaps the chassis sprites through
                // toggleSprites; resetController then repoints activeToolBody at the new shovel.
                assemble(false);
                resetController();
                controller.vehicleFacingLeft = facingLeft;
                // The raising and lowering flags are cleared before vehicleRebuilding, at the very
                // end of the rebuild.
                controller.toolRaising = false;

                controller.toolLowering = false;
                controller.vehicleRebuilding = false;

            }
        });
    }


}
