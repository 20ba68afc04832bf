package com.altara.traktordigger2;

import static com.altara.traktordigger2.AppRun.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.function.ToDoubleFunction;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Playing a level through the app's own touch path: the render surface hands each touch to the
 * HUD's slot buttons and the two controls.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	/** setControl.png is 188 px square; the screen is 1280x720. */
	private static final float SIZE = 188;

	/** World1 level 105, 7000 px wide with a flat start, opened with or without all five tractors. */
	private static myGameController open(boolean allTractors) {
		TraktorDbHelper dbHelper = db();
		dbHelper.setMultiTrac(String.valueOf(allTractors));
		dbHelper.setLevelBeat("world1", 105, String.valueOf(allTractors));
		dbHelper.close();
		return GameLevelsTest.open("world1Level05");
	}

	/** Taps the centre of a HUD entity (HUD coordinates are the screen's). */
	private static void tap(myGameController game, org.andengine.c.e.d button) throws Exception {
		AppRun.touch(game, MotionEvent.ACTION_DOWN, button.e_() + button.e() / 2, button.o() + button.f() / 2);
		AppRun.touch(game, MotionEvent.ACTION_UP, button.e_() + button.e() / 2, button.o() + button.f() / 2);
		GameLevelsTest.run(0.5f);
	}

	/** Holds a control at a point relative to its top left corner for some seconds. */
	private static void hold(myGameController game, org.andengine.c.e.d control, float x, float y, float seconds)
			throws Exception {
		AppRun.touch(game, MotionEvent.ACTION_DOWN, control.e_() + x, control.o() + y);
		GameLevelsTest.run(seconds);
		AppRun.touch(game, MotionEvent.ACTION_UP, control.e_() + x, control.o() + y);
		GameLevelsTest.run(0.2f);
	}

	private static float centreX(org.andengine.c.e.d sprite) {
		return sprite.e_() + sprite.e() / 2;
	}

	/**
	 * Holds the drive control's right half, then its left half, 1.5 s each, checks that the active
	 * vehicle moves over 20 px each way, and returns the x it started from.
	 */
	private static float assertDrivesBothWays(myGameController game) throws Exception {
		float start = centreX(game.activeVehicleSprite);
		hold(game, game.driveControl, SIZE * 3 / 4, SIZE / 2, 1.5f);
		float forward = centreX(game.activeVehicleSprite);
		hold(game, game.driveControl, SIZE / 4, SIZE / 2, 1.5f);
		float back = centreX(game.activeVehicleSprite);
		assertTrue(game.activeVehicleName + " " + start + " -> " + forward + " -> " + back,
				forward > start + 20 && back < forward - 20);
		return start;
	}

	/**
	 * Picks the slot's vehicle, then checks that the camera chases it, that holding the drive
	 * control's right and left halves moves it both ways, and that holding the tool control moves
	 * the tool (measured by the given function).
	 */
	private static myGameController play(int slot, String name, float toolY,
			ToDoubleFunction<myGameController> tool) throws Exception {
		myGameController game = open(true);
		tap(game, game.toolbarButtons.get(slot));
		assertEquals(name, game.activeVehicleName);
		org.andengine.c.e.d vehicle = game.activeVehicleSprite;
		assertTrue(game.scene.getChildren().contains(vehicle));

		game.camera.setBoundsEnabled(false);
		GameLevelsTest.run(0.1f);
		assertEquals(centreX(vehicle), game.camera.getCenterX(), 5f);

		assertDrivesBothWays(game);
		assertEquals(centreX(game.activeVehicleSprite), game.camera.getCenterX(), 5f);

		double toolBefore = tool.applyAsDouble(game);
		hold(game, game.toolControl, SIZE / 2, toolY, 1);
		double toolAfter = tool.applyAsDouble(game);
		assertTrue(name + " tool " + toolBefore + " -> " + toolAfter, Math.abs(toolAfter - toolBefore) > 0.1);
		return game;
	}

	@Test
	public void truckDrivesAndTipsItsBed() throws Exception {
		play(1, "Truck", SIZE / 4, game -> game.activeBed.getAngle() - game.activeCab.getAngle());
	}

	@Test
	public void dozerDrivesAndRaisesItsShovel() throws Exception {
		myGameController game = play(2, "Dozer", SIZE / 4,
				dozer -> dozer.activeToolBody.getAngle() - dozer.vehicleBody.getAngle());
		// Driving back turned it round: its shovel went ahead of it, on the left.
		assertTrue(game.activeToolBody.getWorldCenter().x < game.vehicleBody.getWorldCenter().x);
	}

	@Test
	public void harvesterDrivesAndTurnsItsShovel() throws Exception {
		play(3, "Harvester", SIZE / 4, game -> game.harvesterShovelJoint.getJointAngle());
	}

	@Test
	public void excavatorDrivesAndMovesItsBase() throws Exception {
		play(4, "Excavator", SIZE * 3 / 4, game -> game.excavatorBase.getPosition().y);
	}

	@Test
	public void craneDrivesAndLiftsWithItsShovels() throws Exception {
		play(5, "Crane", SIZE / 4, game -> game.activeMainBody.getPosition().y
				+ game.activeLeftArm.getAngle() - game.activeRightArm.getAngle());
	}

	/**
	 * From the app's start, world 1 level 4 with the default tractors: its start platform ends at
	 * the pit where the waste lies, so the truck, and in the level opened again the dozer, are built
	 * beyond it, the waste staying where it lay, and each drives both ways.
	 */
	@Test
	public void vehiclesStartWhereTheyCanDriveClearOfTheWaste() throws Exception {
		db().setLevelUnlocked("world1", 104, "true");
		myMenuWorlds worlds = AppRun.launch();
		AppRun.click(worlds, R.id.myBworld01);
		myMenuWorld1 menu = AppRun.follow(worlds, myMenuWorld1.class);
		for (int slot = 1; slot <= 2; slot++) {
			AppRun.click(menu, R.id.myBlevel04);
			myGameController game = AppRun.follow(menu, myGameController.class);
			Body waste = GameLevelsTest.wasteBody(game);
			GameLevelsTest.run(6);
			Vector2 lay = waste.getPosition().cpy();

			tap(game, game.toolbarButtons.get(slot));

			assertEquals(0, lay.dst(waste.getPosition()) * 32, 1);
			assertDrivesBothWays(game);
		}
	}

	/** World1 level 2 is all hills: the truck starts on its lowest gentle slope and drives both ways. */
	@Test
	public void withoutLevelGroundTheTruckStartsOnTheLowestGentleSlope() throws Exception {
		myGameController game = GameLevelsTest.open("world1Level02");
		GameLevelsTest.run(6);
		tap(game, game.firstItemSprite);

		assertTrue(assertDrivesBothWays(game) > 1200);
	}

	@Test
	public void switchingToAnotherVehicleAndBackKeepsBoth() throws Exception {
		myGameController game = open(true);
		tap(game, game.toolbarButtons.get(2));
		Body dozer = game.vehicleBody;
		tap(game, game.toolbarButtons.get(3));
		assertEquals("Harvester", game.activeVehicleName);
		int bodies = game.physicsWorld.getWorld().getBodyCount();

		tap(game, game.toolbarButtons.get(2));

		assertEquals("Dozer", game.activeVehicleName);
		assertSame(dozer, game.vehicleBody);
		assertSame(game.dozerRightWheelSprite, game.activeVehicleSprite);
		assertEquals(bodies, game.physicsWorld.getWorld().getBodyCount());
		assertTrue(game.scene.getChildren().contains(game.harvesterChassisSprite));
	}

	@Test
	public void aLockedSlotGivesTheNoVehicleState() throws Exception {
		myGameController game = open(false);
		assertSame(game.normalSecondButton, game.toolbarButtons.get(2));

		tap(game, game.toolbarButtons.get(2));

		assertEquals("Question", game.activeVehicleName);
		assertSame(game.questionSprite, game.activeVehicleSprite);
	}

	@Test
	public void theControlsStandWhereTheyWereSavedOrAtTheDefaults() {
		myGameController game = GameLevelsTest.open("world1Level01");
		assertAt(game.driveControl, 0, 720 - SIZE);
		assertAt(game.toolControl, 1280 - SIZE, 720 - SIZE);

		TraktorDbHelper dbHelper = db();
		dbHelper.setControls(300, 250, 900, 0);
		dbHelper.close();
		game = GameLevelsTest.open("world1Level01");

		assertAt(game.driveControl, 300, 250);
		assertAt(game.toolControl, 900, 720 - SIZE);
		assertTrue(game.hud.getTouchAreas().containsAll(Arrays.asList(game.driveControl, game.toolControl)));
	}

	private static void assertAt(org.andengine.c.e.d control, float x, float y) {
		assertEquals(x, control.e_(), 0.001f);
		assertEquals(y, control.o(), 0.001f);
	}

	/**
	 * From the app's start: world 1, level 4; the waste brought into the container records the level
	 * beaten and closes the game screen; the menu then shows the beaten art, and world 2 opens.
	 */
	@Test
	public void wasteInTheContainerRecordsTheLevelBeatenAndCloses() throws Exception {
		db().setLevelUnlocked("world1", 104, "true");
		myMenuWorlds worlds = AppRun.launch();
		AppRun.click(worlds, R.id.myBworld01);
		ActivityController<myMenuWorld1> menu = Robolectric.buildActivity(myMenuWorld1.class,
				shadowOf(worlds).getNextStartedActivity()).setup();
		AppRun.click(menu.get(), R.id.myBlevel04);
		myGameController game = AppRun.follow(menu.get(), myGameController.class);
		menu.pause().stop();
		org.andengine.c.e.a_2 container = game.containerSprite;

		GameLevelsTest.wasteBody(game).setTransform((container.e_() + container.e() / 2) / 32,
				(container.o() + container.f() / 2) / 32, 0);
		GameLevelsTest.run(0.1f);

		assertEquals("true", db().getLevelBeat("world1", 104));
		assertTrue(game.isFinishing());
		menu.restart().resume();
		assertEquals(R.drawable.button_level_04_beat,
				shadowOf(menu.get().findViewById(R.id.myBlevel04).getBackground()).getCreatedFromResId());
		AppRun.click(worlds, R.id.myBworld02);
		assertEquals(myMenuWorld2.class.getName(), AppRun.started(worlds));
	}

	/** In world1 levels 7 to 9 the container stands in the dip at the level's end. */
	@Test
	public void wasteAtRestInTheDipAtTheEndWins() {
		for (int level = 107; level <= 109; level++) {
			myGameController game = GameLevelsTest.open("world1Level0" + level % 100);
			org.andengine.c.e.a_2 container = game.containerSprite;
			GameLevelsTest.wasteBody(game).setTransform((container.e_() + container.e() / 2) / 32, 470f / 32, 0);
			GameLevelsTest.run(2);

			assertEquals("world1 level " + level, "true", db().getLevelBeat("world1", level));
		}
	}

	@Test
	public void wasteElsewhereRecordsNothing() {
		myGameController game = open(false);

		GameLevelsTest.run(3);

		assertEquals("false", db().getLevelBeat("world1", 105));
		assertFalse(game.isFinishing());
	}
}
