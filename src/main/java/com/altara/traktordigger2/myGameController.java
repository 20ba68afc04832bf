package com.altara.traktordigger2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONObject;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;

/**
 * The game screen. It opens the level whose key the level menu stored with
 * TraktorDbHelper.setNavigationTo and builds it with that level's builder. The builders, the
 * vehicles and the helpers all work on the members below.
 */
public class myGameController extends SimpleBaseGameActivity {
	private static final int CAMERA_WIDTH = 1280;
	private static final int CAMERA_HEIGHT = 720;

	// The HUD slot buttons: slot 1 to 5 from left to right along the top of the screen.
	private static final float SLOT_X = 20;
	private static final float SLOT_Y = 20;
	private static final float SLOT_PITCH = 120;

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

		TraktorDbHelper dbHelper = new TraktorDbHelper(this);
		String levelKey = dbHelper.getNavigationTo();
		multiTrac = "true".equals(dbHelper.getMultiTrac());
		dbHelper.close();

		buildLevel(levelKey);
		levelWorld = levelKey.substring(0, "world1".length());
		levelNumber = Integer.parseInt(levelKey.substring(5, 6)) * 100 + Integer.parseInt(levelKey.substring("world1Level".length()));

		camera.setBounds(levelMinX, levelMinY, levelMaxX, levelMaxY);
		camera.setBoundsEnabled(true);

		return scene;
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
