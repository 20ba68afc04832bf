package com.altara.traktordigger2;

import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONObject;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;

/**
 * The game screen. It opens the level whose key the level menu stored with
 * TraktorDbHelper.setNavigationTo and builds it with that level's builder. The builders, the
 * vehicles and the helpers all work on the members below. The HUD's slot buttons build and
 * activate the vehicles, the two on-screen controls drive the active one and work its tool, and
 * the level is recorded as beaten once the waste is in the container.
 */
public class myGameController extends SimpleBaseGameActivity
		implements org.andengine.c.c.b_2, org.andengine.c.c.c {
	private static final int CAMERA_WIDTH = 1280;
	private static final int CAMERA_HEIGHT = 720;

	// The HUD slot buttons: slot 1 to 5 from left to right along the top of the screen.
	private static final float SLOT_X = 20;
	private static final float SLOT_Y = 20;
	private static final float SLOT_PITCH = 120;

	// A vehicle starts where the ground is level (within LEVEL_TOLERANCE px) and clear under it
	// and for DRIVE_ROOM px ahead of it, looked at every START_STEP px (startPoint).
	private static final float START_STEP = 4;
	private static final float LEVEL_TOLERANCE = 2;
	private static final float DRIVE_ROOM = 120;
	// Dozer and truck wheel speed (rad/s), harvester, crane and excavator speed (m/s), tool
	// speed (rad/s), all while a control is held.
	private static final float WHEEL_SPEED = 10;
	private static final float VEHICLE_SPEED = 3;
	private static final float TOOL_SPEED = 1;

	// Regions are packed row by row into one atlas; no placeholder image is wider than a cell.
	private static final int ATLAS_SIZE = 2048;
	private static final int ATLAS_CELL = 256;

	// Engine objects
	org.andengine.d.a.a.e physicsWorld;
	org.andengine.c.c.e scene;
	HUD hud;
	org.andengine.b.a.b camera;
	org.andengine.opengl.font.Font labelFont;
	DirtSpawner dirtSpawner;

	// Level bounds and geometry. The bounds keep their values from one level to the next,
	// because 16 builders size their walls before they write them.
	float levelMinX = 0;
	float levelMaxX = CAMERA_WIDTH;
	float levelMinY = 0;
	float levelMaxY = CAMERA_HEIGHT;
	final float cameraHeight = CAMERA_HEIGHT;
	final float terrainBottomY = 800;
	boolean levelFlag;

	// Level objects
	org.andengine.c.e.d wasteSprite;
	org.andengine.opengl.c.c.b wasteTextureRegion;
	FixtureDef wasteFixtureDef;
	org.andengine.c.e.a_2 targetSprite;
	org.andengine.opengl.c.c.b targetTextureRegion;
	org.andengine.c.e.a_2 containerSprite;
	org.andengine.opengl.c.c.b containerTextureRegion;
	Body groundTerrain;
	List<org.andengine.c.b.c> boundaryShapes;
	Vector2[] redMarkers = new Vector2[0];
	Vector2[] yellowMarkers = new Vector2[0];
	org.andengine.opengl.c.c.b startSignTextureRegion;
	org.andengine.opengl.c.c.b goalSignTextureRegion;

	// HUD lists and slot buttons
	List<org.andengine.c.e.d> toolbarButtons;
	List<org.andengine.c.e.d> activeToolbarButtons;
	org.andengine.c.e.d emptySlotButton;
	org.andengine.c.e.d firstItemSprite;
	org.andengine.c.e.d secondItemSprite;
	org.andengine.c.e.d normalSecondButton;
	org.andengine.c.e.d thirdItemSprite;
	org.andengine.c.e.d defaultSlotThreeItem;
	org.andengine.c.e.d fourthItemSprite;
	org.andengine.c.e.d lockedFourthItemSprite;
	org.andengine.c.e.d fifthItemSprite;
	org.andengine.c.e.d lockedFifthItemSprite;

	// Level props
	org.andengine.opengl.c.c.b boxTextureRegion;
	org.andengine.opengl.c.c.b circleTextureRegion;
	FixtureDef objectFixtureDef;
	org.andengine.opengl.c.c.b itemTextureRegion;
	FixtureDef itemFixtureDef;
	org.andengine.opengl.c.c.b beamTextureRegion;
	FixtureDef beamFixtureDef;
	org.andengine.opengl.c.c.b boulderTexture;
	FixtureDef boulderFixtureDef;
	org.andengine.opengl.c.c.b rampRegion;
	FixtureDef rampFixtureDef;
	org.andengine.opengl.c.c.b plankRegion;
	FixtureDef plankFixtureDef;
	org.andengine.opengl.c.c.b boxRegion;

	// Shared level classes
	org.andengine.opengl.c.c.b dirtRegion;
	org.andengine.opengl.c.c.b terrainFill;
	org.andengine.opengl.c.c.b terrainTop;
	org.andengine.opengl.c.c.b terrainTopAlt;
	org.andengine.opengl.c.c.b pendulumJointTextureRegion;
	org.andengine.opengl.c.c.b pendulumWeightTextureRegion;
	FixtureDef pendulumFixtureDef;

	// Vehicle images
	org.andengine.opengl.c.c.b craneBodyTextureRegion;
	org.andengine.opengl.c.c.b craneLeftShovelTextureRegion;
	org.andengine.opengl.c.c.b craneRightShovelTextureRegion;
	org.andengine.opengl.c.c.b craneArmTextureRegion;
	org.andengine.opengl.c.c.b questionTextureRegion;
	org.andengine.opengl.c.c.b dozerTextureRegion;
	org.andengine.opengl.c.c.b dozerReverseTextureRegion;
	org.andengine.opengl.c.c.b dozerWheelTextureRegion;
	org.andengine.opengl.c.c.b dozerTrackTextureRegion;
	org.andengine.opengl.c.c.b dozerTrackLinkTextureRegion;
	org.andengine.opengl.c.c.b dozerTrackReturnTextureRegion;
	org.andengine.opengl.c.c.b dozerTrackReturnLinkTextureRegion;
	org.andengine.opengl.c.c.b dozerShovelTextureRegion;
	org.andengine.opengl.c.c.b dozerShovelReverseTextureRegion;
	org.andengine.opengl.c.c.b vehicleOverlayTextureRegion;
	org.andengine.opengl.c.c.b excavatorTextureRegion;
	org.andengine.opengl.c.c.b excavatorBaseTextureRegion;
	org.andengine.opengl.c.c.b excavatorBaseHiddenTextureRegion;
	org.andengine.opengl.c.c.b dozerTracksTextureRegion;
	org.andengine.opengl.c.c.b dozerTracksHiddenTextureRegion;
	org.andengine.opengl.c.c.b dozerTracks2TextureRegion;
	org.andengine.opengl.c.c.b dozerTracks2HiddenTextureRegion;
	org.andengine.opengl.c.c.b attachmentTextureRegion;
	org.andengine.opengl.c.c.b harvesterTextureRegion;
	org.andengine.opengl.c.c.b harvesterShovelTextureRegion;
	org.andengine.opengl.c.c.b harvesterOverlayTextureRegion;
	org.andengine.opengl.c.c.b wheelTextureRegion;
	org.andengine.opengl.c.c.b truckTextureRegion;
	org.andengine.opengl.c.c.b truckLeftTextureRegion;
	org.andengine.opengl.c.c.b hingeTextureRegion;
	org.andengine.opengl.c.c.b hingeLeftTextureRegion;
	org.andengine.opengl.c.c.b bedPartTextureRegion;

	// The active vehicle
	String activeVehicleName;
	org.andengine.c.e.d activeVehicleSprite;
	Body activeMainBody;
	Body activeChassis;
	Body activeToolBody;
	Body activeSecondaryToolBody;
	Body activeSecondaryBody;
	Body activeExtraBody;
	Body activeThirdBody;
	Body activeFourthBody;
	Body activeLeftArm;
	Body activeRightArm;
	Body activeLeftWheel;
	Body activeRightWheel;
	Body activeDriveBody;
	Body activeCab;
	Body activeCabPart;
	Body activeBed;
	Body activeBedPart;
	List<org.andengine.c.e.d> vehicleSprites;
	List<org.andengine.c.e.d> hiddenVehicleSprites;
	List<org.andengine.c.e.d> craneSprites;
	List<Joint> weldJoints;

	// Crane and question state parts
	Body craneBaseBody;
	Body craneBody;
	Body craneLeftShovelBody;
	Body craneRightShovelBody;
	org.andengine.c.e.d craneBodySprite;
	org.andengine.c.e.d craneLeftShovelSprite;
	org.andengine.c.e.d craneRightShovelSprite;
	org.andengine.c.e.a_2 craneArmSprite;
	Body questionBody;
	org.andengine.c.e.d questionSprite;

	// Dozer parts
	Body vehicleBody;
	Body dozerRightWheel;
	Body dozerLeftWheel;
	Body dozerShovel;
	org.andengine.c.e.d dozerSprite;
	org.andengine.c.e.d dozerReverseSprite;
	org.andengine.c.e.d dozerRightWheelSprite;
	org.andengine.c.e.d dozerShovelSprite;
	org.andengine.c.e.a_2 vehicleOverlaySprite;

	// Excavator parts
	Body excavatorChassis;
	Body excavatorLeftBody;
	Body excavatorRightBody;
	Body excavatorCenterBody;
	Body excavatorBase;
	Body excavatorRotationBody;
	Body excavatorFloor;
	Body dozerJointBody;
	Body dozerTracksBody;
	Body dozerTracksBody2;
	Joint armJoint;
	org.andengine.c.e.d excavatorSprite;
	org.andengine.c.e.d excavatorBaseSprite;
	org.andengine.c.e.d excavatorBaseHiddenSprite;
	org.andengine.c.e.d dozerTracksSprite;
	org.andengine.c.e.d dozerTracksHiddenSprite;
	org.andengine.c.e.d dozerTracks2Sprite;
	org.andengine.c.e.d dozerTracks2HiddenSprite;
	org.andengine.c.e.a_2 attachmentSprite;

	// Harvester parts
	Body harvesterChassisBody;
	Body harvesterTopBody;
	Body harvesterShovelBody;
	RevoluteJoint harvesterShovelJoint;
	Body harvesterLeftWheelBody;
	Body harvesterMiddleWheelBody;
	Body harvesterRightWheelBody;
	Body harvesterLeftTinyWheelBody;
	Body harvesterMiddleTinyWheelBody;
	Body harvesterRightTinyWheelBody;
	Body lastTinyWheelBody;
	org.andengine.c.e.d harvesterChassisSprite;
	org.andengine.c.e.d harvesterShovelSprite;
	org.andengine.c.e.d harvesterLeftWheelSprite;
	org.andengine.c.e.d harvesterMiddleWheelSprite;
	org.andengine.c.e.d harvesterRightWheelSprite;
	org.andengine.c.e.d harvesterLeftSensorSprite;
	org.andengine.c.e.d harvesterRightSensorSprite;
	org.andengine.c.e.a_2 harvesterOverlaySprite;

	// Truck parts
	Body truckCab;
	Body truckBed;
	Body frontWheel;
	Body rearWheel;
	Body frontAxle;
	Body rearAxle;
	org.andengine.c.e.d truckSprite;
	org.andengine.c.e.d hingeSprite;
	org.andengine.c.e.d frontWheelSprite;
	org.andengine.c.e.d rearWheelSprite;
	org.andengine.c.e.a_2 bedPartSprite;

	// Trees (TreeManager)
	org.andengine.opengl.c.c.b treeBoardTextureRegion;
	org.andengine.opengl.c.c.b treeBranchTextureRegion;
	org.andengine.opengl.c.c.b treeHammerTextureRegion;
	FixtureDef treeBoardFixtureDef;
	JSONObject treePieceIndex;
	Body treeStumpAnchorBody;
	Body currentTreeBody;
	org.andengine.c.e.d currentTreeSprite;
	Body treeCutReferenceBody;
	Body treeMissRecoilBody;
	boolean treeChopInProgress;
	boolean treeChopMissed;

	// Flags and state
	boolean vehicleFacingLeft;
	boolean facingLeft;
	boolean vehicleRebuilding;
	boolean updatingBodies;
	boolean rebuilding;
	boolean resetPending;
	boolean toolRaising;
	boolean toolLowering;
	boolean useLeftBody;
	boolean debugMode;

	// The level this screen opened, from its key: "world1Level05" is world1 level 105.
	String levelWorld;
	int levelNumber;
	private boolean levelWon;

	// The two on-screen controls: the drive control (left half back, right half forward) and
	// the tool control (upper half toolRaising, lower half toolLowering).
	private org.andengine.opengl.c.c.b setControlTextureRegion;
	org.andengine.c.e.d driveControl;
	org.andengine.c.e.d toolControl;
	private int driveDirection;
	private int lastTool;

	// The vehicles built in this level, each once, on its first activation.
	TruckBuilder truckBuilder;
	DozerBuilder dozerBuilder;
	HarvesterBuilder harvesterBuilder;
	ExcavatorBuilder excavatorBuilder;
	CraneState craneState;
	QuestionState questionState;

	TreeManager treeManager;

	// The all-tractors setting, read once per level so that both checks of a builder agree.
	private boolean multiTrac;

	private org.andengine.opengl.c.a.a.a_2 atlas;
	private int atlasX;
	private int atlasY;

	@Override
	public org.andengine.b.c.b a() {
		camera = new org.andengine.b.a.b(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_FIXED,
				new org.andengine.b.c.a.b(), camera);
	}

	@Override
	public void b() {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		atlas = new org.andengine.opengl.c.a.a.a_2(n(), ATLAS_SIZE, ATLAS_SIZE, org.andengine.opengl.c.f.b);

		wasteTextureRegion = loadRegion("waste");
		targetTextureRegion = loadRegion("target");
		containerTextureRegion = loadRegion("container");
		startSignTextureRegion = loadRegion("startSign");
		goalSignTextureRegion = loadRegion("goalSign");
		boxTextureRegion = loadRegion("box");
		circleTextureRegion = loadRegion("circle");
		itemTextureRegion = loadRegion("item");
		beamTextureRegion = loadRegion("beam");
		boulderTexture = loadRegion("boulder");
		rampRegion = loadRegion("ramp");
		plankRegion = loadRegion("plank");
		boxRegion = loadRegion("garbageBox");
		dirtRegion = loadRegion("dirt");
		terrainFill = loadRegion("terrainFill");
		terrainTop = loadRegion("terrainTop");
		terrainTopAlt = loadRegion("terrainTopAlt");
		pendulumJointTextureRegion = loadRegion("pendulumJoint");
		pendulumWeightTextureRegion = loadRegion("pendulumWeight");
		treeBoardTextureRegion = loadRegion("treeBoard");
		treeBranchTextureRegion = loadRegion("treeBranch");
		treeHammerTextureRegion = loadRegion("treeHammer");

		craneBodyTextureRegion = loadRegion("craneBody");
		craneLeftShovelTextureRegion = loadRegion("craneLeftShovel");
		craneRightShovelTextureRegion = loadRegion("craneRightShovel");
		craneArmTextureRegion = loadRegion("craneArm");
		questionTextureRegion = loadRegion("question");
		dozerTextureRegion = loadRegion("dozer");
		dozerReverseTextureRegion = loadRegion("dozerReverse");
		dozerWheelTextureRegion = loadRegion("dozerWheel");
		dozerTrackTextureRegion = loadRegion("dozerTrack");
		dozerTrackLinkTextureRegion = loadRegion("dozerTrackLink");
		dozerTrackReturnTextureRegion = loadRegion("dozerTrackReturn");
		dozerTrackReturnLinkTextureRegion = loadRegion("dozerTrackReturnLink");
		dozerShovelTextureRegion = loadRegion("dozerShovel");
		dozerShovelReverseTextureRegion = loadRegion("dozerShovelReverse");
		vehicleOverlayTextureRegion = loadRegion("vehicleOverlay");
		excavatorTextureRegion = loadRegion("excavator");
		excavatorBaseTextureRegion = loadRegion("excavatorBase");
		excavatorBaseHiddenTextureRegion = loadRegion("excavatorBaseHidden");
		dozerTracksTextureRegion = loadRegion("dozerTracks");
		dozerTracksHiddenTextureRegion = loadRegion("dozerTracksHidden");
		dozerTracks2TextureRegion = loadRegion("dozerTracks2");
		dozerTracks2HiddenTextureRegion = loadRegion("dozerTracks2Hidden");
		attachmentTextureRegion = loadRegion("attachment");
		harvesterTextureRegion = loadRegion("harvester");
		harvesterShovelTextureRegion = loadRegion("harvesterShovel");
		harvesterOverlayTextureRegion = loadRegion("harvesterOverlay");
		wheelTextureRegion = loadRegion("wheel");
		truckTextureRegion = loadRegion("truck");
		truckLeftTextureRegion = loadRegion("truckLeft");
		hingeTextureRegion = loadRegion("hinge");
		hingeLeftTextureRegion = loadRegion("hingeLeft");
		bedPartTextureRegion = loadRegion("bedPart");
		setControlTextureRegion = loadRegion("setControl");

		// The slot buttons stay for the life of the screen; each level attaches its five.
		org.andengine.opengl.c.c.b lockedSlot = loadRegion("slotLocked");
		emptySlotButton = slotButton(1, loadRegion("slotEmpty"));
		firstItemSprite = slotButton(1, loadRegion("slot1"));
		secondItemSprite = slotButton(2, loadRegion("slot2"));
		normalSecondButton = slotButton(2, lockedSlot);
		thirdItemSprite = slotButton(3, loadRegion("slot3"));
		defaultSlotThreeItem = slotButton(3, lockedSlot);
		fourthItemSprite = slotButton(4, loadRegion("slot4"));
		lockedFourthItemSprite = slotButton(4, lockedSlot);
		fifthItemSprite = slotButton(5, loadRegion("slot5"));
		lockedFifthItemSprite = slotButton(5, lockedSlot);

		atlas.f();

		// density, elasticity, friction
		wasteFixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0.5f);
		objectFixtureDef = org.andengine.d.a.a.d.a(1f, 0.1f, 0.5f);
		itemFixtureDef = org.andengine.d.a.a.d.a(0.5f, 0f, 0.5f);
		beamFixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0.6f);
		boulderFixtureDef = org.andengine.d.a.a.d.a(3f, 0f, 0.8f);
		rampFixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0.8f);
		plankFixtureDef = org.andengine.d.a.a.d.a(0.5f, 0.1f, 0.5f);
		pendulumFixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0.3f);
		treeBoardFixtureDef = org.andengine.d.a.a.d.a(0.5f, 0f, 0.8f);

		labelFont = new org.andengine.opengl.font.Font();
	}

	/**
	 * Loads gfx/<name>.png into the next free cell of the atlas.
	 */
	private org.andengine.opengl.c.c.b loadRegion(String name) {
		if (atlasX + ATLAS_CELL > ATLAS_SIZE) {
			atlasX = 0;
			atlasY += ATLAS_CELL;
		}
		org.andengine.opengl.c.c.b region = org.andengine.opengl.c.a.a.b.a(atlas, this, name + ".png", atlasX, atlasY);
		atlasX += ATLAS_CELL;
		return region;
	}

	private org.andengine.c.e.d slotButton(int slot, org.andengine.opengl.c.c.b region) {
		return new org.andengine.c.e.d(SLOT_X + (slot - 1) * SLOT_PITCH, SLOT_Y, region, m());
	}

	@Override
	public org.andengine.c.c.e c() {
		scene = new org.andengine.c.c.e();
		hud = new HUD();
		camera.setHUD(hud);

		// y grows downwards, so gravity points to +y.
		physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, 9.80665f), false);
		scene.a(physicsWorld);

		boundaryShapes = new ArrayList<org.andengine.c.b.c>();
		toolbarButtons = new ArrayList<org.andengine.c.e.d>();
		activeToolbarButtons = new ArrayList<org.andengine.c.e.d>();
		vehicleSprites = new ArrayList<org.andengine.c.e.d>();
		hiddenVehicleSprites = new ArrayList<org.andengine.c.e.d>();
		craneSprites = new ArrayList<org.andengine.c.e.d>();
		weldJoints = new ArrayList<Joint>();

		dirtSpawner = new DirtSpawner();
		dirtSpawner.setGame(this);
		treePieceIndex = new JSONObject();
		treeManager = new TreeManager(this);

		TraktorDbHelper dbHelper = new TraktorDbHelper(this);
		String levelKey = dbHelper.getNavigationTo();
		multiTrac = "true".equals(dbHelper.getMultiTrac());
		dbHelper.close();

		buildLevel(levelKey);
		treeStumpAnchorBody = groundTerrain;
		levelWorld = levelKey.substring(0, "world1".length());
		levelNumber = Integer.parseInt(levelKey.substring(5, 6)) * 100 + Integer.parseInt(levelKey.substring("world1Level".length()));

		camera.setBounds(levelMinX, levelMinY, levelMaxX, levelMaxY);
		camera.setBoundsEnabled(true);

		createControls();
		hud.a((org.andengine.c.c.b_2) this);
		hud.a((org.andengine.c.c.c) this);
		physicsWorld.setContactListener(contactListener);
		dj.a(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				driveActiveVehicle();
				checkWin();
			}

			@Override
			public void reset() {
			}
		});

		return scene;
	}

	/**
	 * The two controls where mySetControls saved them; a stored value of 0 or less gives the
	 * default that mySetControls computes: x1 0, both y at the bottom edge, x2 at the right edge.
	 */
	private void createControls() {
		TraktorDbHelper dbHelper = new TraktorDbHelper(this);
		Cursor controls = dbHelper.getControls();
		controls.moveToPosition(0);
		float x1 = controls.getFloat(1) > 0 ? controls.getFloat(1) : 0;
		float y1 = controls.getFloat(2) > 0 ? controls.getFloat(2) : CAMERA_HEIGHT - setControlTextureRegion.c();
		float x2 = controls.getFloat(3) > 0 ? controls.getFloat(3) : CAMERA_WIDTH - setControlTextureRegion.b();
		float y2 = controls.getFloat(4) > 0 ? controls.getFloat(4) : CAMERA_HEIGHT - setControlTextureRegion.c();
		controls.close();
		dbHelper.close();

		driveControl = new org.andengine.c.e.d(x1, y1, setControlTextureRegion, m());
		toolControl = new org.andengine.c.e.d(x2, y2, setControlTextureRegion, m());
		hud.b(driveControl);
		hud.a((org.andengine.c.c.d) driveControl);
		hud.b(toolControl);
		hud.a((org.andengine.c.c.d) toolControl);
	}

	/**
	 * The HUD's touch areas: a slot button starts its vehicle on the next frame; holding a control
	 * (down, move) sets the drive direction or the tool input from the half touched, up clears it.
	 */
	@Override
	public boolean a(org.andengine.input.a.a_2 pTouchEvent, org.andengine.c.c.d pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchArea == driveControl) {
			driveDirection = pTouchEvent.g() ? 0 : pTouchAreaLocalX < driveControl.e() / 2 ? -1 : 1;
			return true;
		}
		if (pTouchArea == toolControl) {
			toolRaising = !pTouchEvent.g() && pTouchAreaLocalY < toolControl.f() / 2;
			toolLowering = !pTouchEvent.g() && !toolRaising;
			return true;
		}
		final int slot = activeToolbarButtons.indexOf(pTouchArea);
		if (slot > 0 && pTouchEvent.f()) {
			final String vehicle = pTouchArea == slotButton(slot) ? vehicleOfSlot(slot) : "Question";
			a(new Runnable() {
				@Override
				public void run() {
					activateVehicle(vehicle);
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * A touch on the HUD outside its areas: a finger lifted after sliding off a control lets go of
	 * both controls.
	 */
	@Override
	public boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (pSceneTouchEvent.g()) {
			driveDirection = 0;
			toolRaising = false;
			toolLowering = false;
		}
		return false;
	}

	/** The normal (unlocked) button of a slot. */
	private org.andengine.c.e.d slotButton(int slot) {
		switch (slot) {
		case 1: return firstItemSprite;
		case 2: return secondItemSprite;
		case 3: return thirdItemSprite;
		case 4: return fourthItemSprite;
		default: return fifthItemSprite;
		}
	}

	/**
	 * The slot-to-vehicle mapping. Locked buttons and the placeholder give "Question", the
	 * no-vehicle state.
	 */
	private static String vehicleOfSlot(int slot) {
		switch (slot) {
		case 1: return "Truck";
		case 2: return "Dozer";
		case 3: return "Harvester";
		case 4: return "Excavator";
		default: return "Crane";
		}
	}

	/**
	 * Builds the vehicle at its start (startPoint, with how far in px it reaches behind and ahead
	 * of the x it is built at) the first time it is chosen in this level, then activates it. Each
	 * builder is given the point its own geometry stands on the ground from:
	 * the dozer's tracks and the excavator's base end near that y, the truck's wheels 54 px and
	 * the crane's shovels 75 px below it; the harvester's small wheels, 49 px below, are kept
	 * 11 px off the ground so that its shovel can turn.
	 */
	private void activateVehicle(String vehicle) {
		Vector2 start;
		switch (vehicle) {
		case "Truck":
			if (truckBuilder == null) {
				start = startPoint(82, 58);
				truckBuilder = new TruckBuilder(this, start.x, start.y - 64, false);
				truckBuilder.assemble(true);
			}
			truckBuilder.resetToTruck();
			break;
		case "Dozer":
			if (dozerBuilder == null) {
				start = startPoint(61, 83);
				dozerBuilder = new DozerBuilder(this, start.x, start.y - 4, false);
				dozerBuilder.assemble(true);
			}
			dozerBuilder.resetController();
			break;
		case "Harvester":
			if (harvesterBuilder == null) {
				start = startPoint(41, 41);
				harvesterBuilder = new HarvesterBuilder(this, start.x, start.y - 60);
				harvesterBuilder.build();
			}
			harvesterBuilder.activate();
			break;
		case "Excavator":
			if (excavatorBuilder == null) {
				start = startPoint(102, 54);
				excavatorBuilder = new ExcavatorBuilder(this, start.x, start.y - 5);
				excavatorBuilder.build();
			}
			excavatorBuilder.activate();
			break;
		case "Crane":
			if (craneState == null) {
				start = startPoint(56, 29);
				craneState = new CraneState(this, start.x, start.y - 75);
				craneState.init();
			}
			craneState.activate();
			break;
		default:
			if (questionState == null) {
				questionState = new QuestionState(this);
			}
			questionState.activate();
			break;
		}
	}

	/**
	 * Where a vehicle that reaches {@code back} px behind and {@code front} px ahead of its x is
	 * built: the first place, from the level's left edge, where the ground is level and no body
	 * lies on it, under the vehicle and for DRIVE_ROOM px ahead; in a level without one, the
	 * lowest clear place where the ground rises or falls at most LEVEL_TOLERANCE px each
	 * START_STEP px. Returns that x and the highest ground under the vehicle.
	 */
	private Vector2 startPoint(float back, float front) {
		float[] ground = new float[(int) ((levelMaxX - levelMinX) / START_STEP)];
		for (int i = 0; i < ground.length; i++) {
			ground[i] = groundBelow(levelMinX + (i + 1) * START_STEP);
		}
		int length = (int) ((back + front) / START_STEP) + 1;
		int stretch = length + (int) (DRIVE_ROOM / START_STEP);
		int best = -1;
		float lowest = Float.NEGATIVE_INFINITY;
		for (int i = 0; i + stretch <= ground.length; i++) {
			float top = ground[i];
			float bottom = ground[i];
			float steepest = 0;
			float sum = 0;
			for (int j = i; j < i + stretch; j++) {
				top = Math.min(top, ground[j]);
				bottom = Math.max(bottom, ground[j]);
				steepest = j > i ? Math.max(steepest, Math.abs(ground[j] - ground[j - 1])) : 0;
				sum += ground[j];
			}
			if (bottom - top <= LEVEL_TOLERANCE) {
				best = i;
				break;
			}
			// Without level ground: the lowest gentle slope, so that driving down it soon ends.
			if (steepest <= LEVEL_TOLERANCE && sum > lowest) {
				lowest = sum;
				best = i;
			}
		}
		// Where no such place is clear, the vehicle drops from the top at the left edge.
		float standing = levelMinY;
		if (best >= 0) {
			standing = ground[best];
			for (int j = best; j < best + length; j++) {
				standing = Math.min(standing, ground[j]);
			}
		}
		return new Vector2(levelMinX + (Math.max(best, 0) + 1) * START_STEP + back, standing);
	}

	/**
	 * The y (px) of the first body below (x, top of the level): the ground there, or NaN when that
	 * body is not static (the waste, a prop, dirt or a vehicle).
	 */
	private float groundBelow(float x) {
		final float[] ground = {levelMaxY};
		physicsWorld.getWorld().rayCast(new RayCastCallback() {
			@Override
			public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
				if (fixture.isSensor()) {
					return -1;
				}
				ground[0] = fixture.getBody().getType() == BodyDef.BodyType.StaticBody ? point.y * 32 : Float.NaN;
				return fraction;
			}
		}, new Vector2(x / 32, (levelMinY + 10) / 32), new Vector2(x / 32, (levelMaxY + 1000) / 32));
		return ground[0];
	}

	/**
	 * Each frame: the held controls act on the active vehicle through what its file leaves to the
	 * controller. Nothing happens while the dozer or the truck rebuilds.
	 */
	private void driveActiveVehicle() {
		int tool = toolRaising ? 1 : toolLowering ? -1 : 0;
		int previousTool = lastTool;
		lastTool = tool;
		if (activeVehicleName == null || vehicleRebuilding || updatingBodies) {
			return;
		}
		switch (activeVehicleName) {
		case "Dozer":
			// Driving the other way turns the dozer round first: scheduleDismantle flips
			// vehicleFacingLeft on the next frame. The wheel motors have no torque, so the
			// wheels themselves are turned.
			if (driveDirection != 0 && (driveDirection < 0) != vehicleFacingLeft) {
				dozerBuilder.scheduleDismantle();
			} else if (driveDirection != 0) {
				activeLeftWheel.setAngularVelocity(driveDirection * WHEEL_SPEED);
				activeRightWheel.setAngularVelocity(driveDirection * WHEEL_SPEED);
			}
			// The shovel hinge's motor holds it; its speed raises or lowers the shovel.
			for (JointEdge edge : activeToolBody.getJointList()) {
				if (edge.joint instanceof RevoluteJoint) {
					((RevoluteJoint) edge.joint).setMotorSpeed(-tool * TOOL_SPEED);
				}
			}
			break;
		case "Truck":
			if (resetPending) {
				break;
			}
			if (driveDirection != 0) {
				frontWheel.setAngularVelocity(driveDirection * WHEEL_SPEED);
				rearWheel.setAngularVelocity(driveDirection * WHEEL_SPEED);
			}
			// The wheels hang on the bed; the cab is the body that tips on the hinge at the bed's
			// rear. Raising frees it and turns it up within the hinge's limits; lowering rebuilds
			// it down and upright; otherwise it stays welded where it is.
			if (tool > 0 && !weldJoints.isEmpty()) {
				truckBuilder.unweldBed();
			} else if (tool > 0) {
				activeCab.setAngularVelocity(facingLeft ? TOOL_SPEED : -TOOL_SPEED);
			} else if (tool < 0 && previousTool >= 0) {
				resetPending = true;
				truckBuilder.resetTruck();
			} else if (tool == 0 && weldJoints.isEmpty()) {
				truckBuilder.weldBed();
			}
			break;
		case "Excavator":
			// Its kinematic parts move together, since joints do not move kinematic bodies.
			for (Body body : new Body[] {activeDriveBody, excavatorRotationBody, excavatorBase}) {
				body.setLinearVelocity(driveDirection * VEHICLE_SPEED, body.getLinearVelocity().y);
			}
			if (tool < 0) {
				excavatorBuilder.startMoving();
			} else if (previousTool < 0) {
				excavatorBuilder.stop();
			}
			break;
		case "Harvester":
			activeMainBody.setLinearVelocity(driveDirection * VEHICLE_SPEED, 0);
			harvesterShovelJoint.setMotorSpeed(-tool * TOOL_SPEED);
			break;
		case "Crane":
			// Raising lifts the base and closes the shovels; lowering sets it down and opens them.
			activeMainBody.setLinearVelocity(driveDirection * VEHICLE_SPEED, -tool * VEHICLE_SPEED);
			if (tool != 0) {
				activeLeftArm.setAngularVelocity(-tool * TOOL_SPEED);
				activeRightArm.setAngularVelocity(tool * TOOL_SPEED);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Once the waste's centre is within the container, the level opened is recorded as beaten and
	 * the screen returns to the level menu.
	 */
	private void checkWin() {
		if (levelWon || wasteSprite == null || containerSprite == null) {
			return;
		}
		float x = wasteSprite.e_() + wasteSprite.e() / 2;
		float y = wasteSprite.o() + wasteSprite.f() / 2;
		if (x >= containerSprite.e_() && x <= containerSprite.e_() + containerSprite.e()
				&& y >= containerSprite.o() && y <= containerSprite.o() + containerSprite.f()) {
			levelWon = true;
			TraktorDbHelper dbHelper = new TraktorDbHelper(this);
			dbHelper.setLevelBeat(levelWorld, levelNumber, "true");
			dbHelper.close();
			finish();
		}
	}

	/**
	 * The sensors of the vehicles and the trees: a harvester side sensor ("SensorLeft",
	 * "SensorRight") that meets a tree's hammer or branch sensor fells that tree across a cut line
	 * below the harvester's chassis (TreeManager.chopTreeVertical); the dozer's "DozerShovelSensor"
	 * cuts it across a line ahead of the shovel (chopTreeHorizontal). The chop runs on the update
	 * thread, since Box2D bodies cannot change inside a contact callback.
	 */
	private final ContactListener contactListener = new ContactListener() {
		@Override
		public void beginContact(Contact contact) {
			chopOnContact(tag(contact.getFixtureA()), tag(contact.getFixtureB()));
			chopOnContact(tag(contact.getFixtureB()), tag(contact.getFixtureA()));
		}

		@Override
		public void endContact(Contact contact) {
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
		}
	};

	/** A fixture's tag, else its body's, else "". */
	private static String tag(Fixture fixture) {
		Object tag = fixture.getUserData() != null ? fixture.getUserData() : fixture.getBody().getUserData();
		return tag instanceof String ? (String) tag : "";
	}

	private void chopOnContact(String vehiclePart, String treePart) {
		final boolean vertical = vehiclePart.equals("SensorLeft") || vehiclePart.equals("SensorRight");
		if (!(vertical || vehiclePart.equals("DozerShovelSensor"))
				|| !(treePart.startsWith("treehammersensor") || treePart.startsWith("treebranchbody"))) {
			return;
		}
		final String id = treePart.substring(treePart.indexOf("#") + 1);
		a(new Runnable() {
			@Override
			public void run() {
				if (treeChopInProgress) {
					return;
				}
				try {
					String board = treePieceIndex.has("treeboardbodystump#" + id) ? "treeboardbodystump#" + id
							: "treeboardbody#" + id;
					currentTreeBody = (Body) treePieceIndex.get(board);
					currentTreeSprite = (org.andengine.c.e.d) treePieceIndex.get("treeboardsprite#" + id);
				} catch (Exception e) {
					return;
				}
				treeChopMissed = false;
				if (vertical) {
					treeCutReferenceBody = harvesterChassisBody;
					treeMissRecoilBody = harvesterChassisBody;
					treeManager.chopTreeVertical();
				} else {
					treeCutReferenceBody = dozerShovel;
					treeMissRecoilBody = dozerShovel;
					treeManager.chopTreeHorizontal();
				}
			}
		});
	}

	/**
	 * The level table: each key the level menus store, and the builder of that level.
	 */
	private void buildLevel(String levelKey) {
		switch (levelKey) {
		case "world1Level01": new LevelOneBuilder3(this).load(); break;
		case "world1Level02": new LevelTwoBuilder3(this).load(); break;
		case "world1Level03": new Level1Builder2(this).build(); break;
		case "world1Level04": new Level2Builder2(this).build(); break;
		case "world1Level05": new LevelOne2(this).build(); break;
		case "world1Level06": new LevelTwo2(this).build(); break;
		case "world1Level07": new LevelThree(this).build(); break;
		case "world1Level08": new Level1Builder3(this).build(); break;
		case "world1Level09": new Level2Builder3(this).build(); break;
		case "world1Level10": new LevelSetup(this).setupLevel(); break;
		case "world1Level11": new Level111Builder(this).setUp(); break;
		case "world1Level12": new Level112Builder(this).setUp(); break;
		case "world1Level13": new LevelOneBuilder4(this).build(); break;
		case "world1Level14": new LevelTwoBuilder4(this).build(); break;
		case "world1Level15": new LevelBuilder(this).build(); break;
		case "world1Level16": new LevelOneBuilder(this).load(); break;
		case "world1Level17": new LevelTwoBuilder(this).load(); break;
		case "world1Level18": new LevelBuilder2(this).build(); break;
		case "world1Level99": new World1Builder(this).build(); break;
		case "world2Level01": new World2Builder(this).build(); break;
		case "world2Level02": new Level202Builder(this).build(); break;
		case "world2Level03": new Level203Builder(this).build(); break;
		case "world2Level04": new Level204Builder(this).build(); break;
		case "world2Level05": new Level205Builder(this).build(); break;
		case "world2Level06": new LevelOneBuilder2(this).buildLevel(); break;
		case "world2Level07": new LevelTwoBuilder2(this).buildLevel(); break;
		case "world2Level08": new Level1Builder(this).build(); break;
		case "world2Level09": new Level2Builder(this).build(); break;
		case "world2Level10": new LevelOne(this).loadLevel(); break;
		case "world2Level11": new LevelTwo(this).loadLevel(); break;
		case "world2Level12": new ShortLevelBuilder(this).loadLevel(); break;
		case "world2Level13": new LongLevelBuilder(this).loadLevel(); break;
		case "world2Level14": new StageOneBuilder(this).build(); break;
		case "world2Level15": new StageTwoBuilder(this).build(); break;
		case "world2Level16": new LevelBuilder3(this).create(); break;
		case "world2Level17": new LevelBuilder4(this).create(); break;
		default: throw new IllegalArgumentException("No level for the key " + levelKey);
		}
	}

	/**
	 * Clears what the previous level left: its bodies, joints and connectors, its entities, its
	 * walls, its slot buttons and its marker ranges. The level bounds stay.
	 */
	void prepareLevel() {
		Array<Joint> joints = new Array<Joint>();
		physicsWorld.getWorld().getJoints(joints);
		for (Joint joint : joints) {
			physicsWorld.a(joint);
		}
		Array<Body> bodies = new Array<Body>();
		physicsWorld.getWorld().getBodies(bodies);
		for (Body body : bodies) {
			physicsWorld.a(body);
		}
		physicsWorld.clearPhysicsConnectors();

		scene.detachChildren();
		boundaryShapes.clear();

		for (org.andengine.c.e.d button : toolbarButtons) {
			if (button.hasParent()) {
				button.detachSelf();
			}
			hud.unregisterTouchArea(button);
		}
		toolbarButtons.clear();
		activeToolbarButtons.clear();

		redMarkers = new Vector2[0];
		yellowMarkers = new Vector2[0];

		// The vehicles and trees of the previous level went with its bodies.
		truckBuilder = null;
		dozerBuilder = null;
		harvesterBuilder = null;
		excavatorBuilder = null;
		craneState = null;
		questionState = null;
		activeVehicleName = null;
		vehicleSprites.clear();
		hiddenVehicleSprites.clear();
		craneSprites.clear();
		weldJoints.clear();
		treePieceIndex = new JSONObject();
	}

	/**
	 * A box body at the sprite's position and size. The caller attaches the sprite, connects it
	 * and tags the body.
	 */
	Body createSpriteBody(org.andengine.d.a.a.e world, org.andengine.c.e.d sprite, BodyDef.BodyType type, FixtureDef fixtureDef) {
		return org.andengine.d.a.a.d.a(world, sprite, type, fixtureDef);
	}

	/**
	 * Stores the x-range (fromX, toX) in the array of that colour, which the caller has sized.
	 */
	void placeColoredMarker(float fromX, float toX, int index, String colour) {
		if ("red".equals(colour)) {
			redMarkers[index] = new Vector2(fromX, toX);
		} else if ("yellow".equals(colour)) {
			yellowMarkers[index] = new Vector2(fromX, toX);
		}
	}

	boolean isMultiTrac() {
		return multiTrac;
	}

	boolean isLevelCompleted(String world, int levelNum) {
		TraktorDbHelper dbHelper = new TraktorDbHelper(this);
		boolean completed = "true".equals(dbHelper.getLevelBeat(world, levelNum));
		dbHelper.close();
		return completed;
	}
}
