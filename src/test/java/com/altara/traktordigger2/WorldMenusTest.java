/*
 * Robolectric tests of the two level menus, myMenuWorld1 and myMenuWorld2, which share buttons,
 * dialogs and options and differ in world key and level numbers (101 onward for world1, 201 onward
 * for world2). They check the navigation key stored when a level is tapped and the game is
 * started, the art each button gets from the database, the unlocking done when a menu opens, the
 * bonus and coming-soon dialogs, and the options menu. A level's state is checked through the
 * drawable resource its button was drawn from.
 */
package com.altara.traktordigger2;

import static com.altara.traktordigger2.AppRun.answer;
import static com.altara.traktordigger2.AppRun.click;
import static com.altara.traktordigger2.AppRun.db;
import static com.altara.traktordigger2.AppRun.follow;
import static com.altara.traktordigger2.AppRun.launch;
import static com.altara.traktordigger2.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorldMenusTest {
	/**
	 * The class name started(...) must equal when a level tap opens the game.
	 */
	private static final String GAME = myGameController.class.getName();
	/**
	 * The VIEW intent that OK in the bonus and coming-soon dialogs must start.
	 */
	private static final String FACEBOOK = Intent.ACTION_VIEW + " fb://page/100000000000000";

	/** The resource the button's background was loaded from; 0 for the layout's own (locked) look. */
	private static int art(Activity menu, int buttonId) {
		// Any negative id from the shadow is clamped to 0 by Math.max.
		return Math.max(0, shadowOf(menu.findViewById(buttonId).getBackground()).getCreatedFromResId());
	}

	private static Class<? extends Activity> menuOf(String world) {
		// Any key other than "world1" gives the world-2 menu.
		return world.equals("world1") ? myMenuWorld1.class : myMenuWorld2.class;
	}

	@Test
	public void world1LevelTappedFromTheLauncherStoresItsKeyAndStartsTheGame() throws Exception {
		myMenuWorlds launcher = launch();
		click(launcher, R.id.myBworld01);
		myMenuWorld1 menu = follow(launcher, myMenuWorld1.class);
		click(menu, R.id.myBlevel05);
		// The key is the world name, "Level" and the button's two digits. Bonus level 199 likewise
		// gives world1Level99.
		assertEquals("world1Level05", db().getNavigationTo());
		assertEquals(GAME, started(menu));
	}

	@Test
	public void world2LevelTappedFromTheLauncherStoresItsKeyAndStartsTheGame() throws Exception {
		// World 2 stays locked until world1 level 104 is beaten, so that is set before the
		// launcher tap.
		db().setLevelBeat("world1", 104, "true");
		myMenuWorlds launcher = launch();
		click(launcher, R.id.myBworld02);
		myMenuWorld2 menu = follow(launcher, myMenuWorld2.class);
		click(menu, R.id.myBlevel17);
		assertEquals("world2Level17", db().getNavigationTo());
		assertEquals(GAME, started(menu));
	}

	@Test
	public void buttonsShowTheirRowsArtAndLockedLevelsDoNotStart() throws Exception {
		for (String world : new String[] {"world1", "world2"}) {
			// Buttons map to levels by offset: button 01 is level 101 or 201, so first + 1 is
			// button 02 and first + 2 is button 03.
			int first = world.equals("world1") ? 101 : 201;
			db().setLevelBeat(world, first + 1, "true");
			// Level 03 is locked explicitly, so tapping it must start nothing and leave the stored
			// key at "level1".
			db().setLevelUnlocked(world, first + 2, "false");
			Activity menu = Robolectric.buildActivity(
					menuOf(world)).setup().get();
			assertEquals(R.drawable.button_level_01_unlocked, art(menu, R.id.myBlevel01));
			assertEquals(R.drawable.button_level_02_beat, art(menu, R.id.myBlevel02));
			assertEquals(0, art(menu, R.id.myBlevel03));
			click(menu, R.id.myBlevel03);
			assertNull(started(menu));
			assertEquals("level1", db().getNavigationTo());
		}
	}

	@Test
	public void lockedBonusAsksForALikeWhoseOkUnlocksLevel199() throws Exception {
		myMenuWorld1 menu = Robolectric.buildActivity(myMenuWorld1.class).setup().get();
		// The bonus starts with the layout art, and OK in its dialog both opens the page and
		// unlocks world1 level 199.
		assertEquals(0, art(menu, R.id.myBonus));
		click(menu, R.id.myBonus);
		answer("BONUS LEVEL", AlertDialog.BUTTON_POSITIVE);
		assertEquals(FACEBOOK, started(menu));
		assertEquals("true", db().getLevelUnlocked("world1", 199));

		// Once it is unlocked, a bonus tap stores world1Level99 and starts the game. Beating 199
		// switches its art to the beat drawable in the next menu.
		click(menu, R.id.myBonus);
		assertEquals("world1Level99", db().getNavigationTo());
		assertEquals(GAME, started(menu));
		db().setLevelBeat("world1", 199, "true");
		menu = Robolectric.buildActivity(myMenuWorld1.class).setup().get();
		assertEquals(R.drawable.button_bonus_beat, art(menu, R.id.myBonus));
	}

	@Test
	public void comingSoonShowsItsDialogAndUnlocksNothing() {
		for (Class<? extends Activity> type : List.of(myMenuWorld1.class, myMenuWorld2.class)) {
			Activity menu = Robolectric.buildActivity(type).setup().get();
			click(menu, R.id.myBcomingsoon);
			answer("COMING SOON!", AlertDialog.BUTTON_POSITIVE);
			assertEquals(FACEBOOK, started(menu));
		}
		// Neither menu's coming-soon OK unlocks the bonus level 199.
		assertEquals("false", db().getLevelUnlocked("world1", 199));
	}

	@Test
	public void openingAMenuUnlocksEachLevelWhosePredecessorIsBeaten() {
		// Levels 115 to 118 and 213 to 217 are locked so that only the menus' own unlocking can
		// change them.
		for (int level = 115; level <= 118; level++) {
			db().setLevelUnlocked("world1", level, "false");
		}
		for (int level = 213; level <= 217; level++) {
			db().setLevelUnlocked("world2", level, "false");
		}
		db().setLevelBeat("world1", 114, "true");
		db().setLevelBeat("world1", 116, "true");
		db().setLevelBeat("world2", 212, "true");
		db().setLevelBeat("world2", 214, "true");
		// In world1, beaten 114 unlocks 115 and beaten 116 unlocks 117, but 116 stays locked even
		// though 115 was just unlocked, and 118 stays locked. World2 works the same way from 212
		// and 214, leaving 216 and 217 locked.
		myMenuWorld1 menu1 = Robolectric.buildActivity(myMenuWorld1.class).setup().get();
		myMenuWorld2 menu2 = Robolectric.buildActivity(myMenuWorld2.class).setup().get();

		// One step per open: only the direct successor of a beaten level is unlocked.
		String[] world1 = {"true", "false", "true", "false"};
		for (int i = 0; i < world1.length; i++) {
			assertEquals("level " + (115 + i), world1[i], db().getLevelUnlocked("world1", 115 + i));
		}
		String[] world2 = {"true", "false", "true", "false", "false"};
		for (int i = 0; i < world2.length; i++) {
			assertEquals("level " + (213 + i), world2[i], db().getLevelUnlocked("world2", 213 + i));
		}
		// The art shows the new state in the same open: button 15 is unlocked, while button 18
		// keeps the layout look.
		assertEquals(R.drawable.button_level_15_unlocked, art(menu1, R.id.myBlevel15));
		assertEquals(0, art(menu1, R.id.myBlevel18));
		assertEquals(R.drawable.button_level_13_unlocked, art(menu2, R.id.myBlevel13));
		assertEquals(0, art(menu2, R.id.myBlevel16));
	}

	@Test
	public void artIsRefreshedWhenTheMenuComesBack() {
		for (String world : new String[] {"world1", "world2"}) {
			ActivityController<? extends Activity> menu = Robolectric.buildActivity(menuOf(world)).setup();
			// The menu is stopped before the level is beaten, so only the restart and resume path
			// can pick up the change and show level 01 as beaten.
			menu.pause().stop();
			db().setLevelBeat(world, world.equals("world1") ? 101 : 201, "true");
			menu.restart().resume();
			assertEquals(R.drawable.button_level_01_beat, art(menu.get(), R.id.myBlevel01));
		}
	}

	@Test
	public void storedWorld2NavigationClosesTheMenusOnResume() {
		for (Class<? extends Activity> type : List.of(myMenuWorld1.class, myMenuWorld2.class)) {
			// A stored world2 key makes either menu finish as it opens and resets the key to the
			// string "null", so the second open stays up.
			db().setNavigationTo("world2");
			assertTrue(Robolectric.buildActivity(type).setup().get().isFinishing());
			assertEquals("null", db().getNavigationTo());
			assertFalse(Robolectric.buildActivity(type).setup().get().isFinishing());
		}
	}

	@Test
	public void levelMenusOptionsToggleSettingsAndOpenTheControls() {
		for (Class<? extends Activity> type : List.of(myMenuWorld1.class, myMenuWorld2.class)) {
			// The settings are reset on each pass because both menu classes read and write the
			// same database values.
			db().setLevelBeat("world2", 299, "false");
			db().setSoundOn("false");
			db().setMultiTrac("false");
			Activity menu = Robolectric.buildActivity(type).setup().get();
			RoboMenu options = new RoboMenu(menu);
			menu.onCreateOptionsMenu(options);
			assertNull(options.findItem(R.id.multi_trac));
			// multi_trac appears only after world2 level 299 is beaten, so the menu is built again
			// after that is set.
			db().setLevelBeat("world2", 299, "true");
			options = new RoboMenu(menu);
			menu.onCreateOptionsMenu(options);
			assertEquals("All tractors", options.findItem(R.id.multi_trac).getTitle().toString());

			// Sound and tractors were set to "false" above, so one click each turns them on.
			shadowOf(menu).clickMenuItem(R.id.sound);
			assertEquals("Sound: ON", ShadowToast.getTextOfLatestToast());
			assertEquals("true", db().getSoundOn());
			shadowOf(menu).clickMenuItem(R.id.multi_trac);
			assertEquals("Tractors: ALL ACTIVATED", ShadowToast.getTextOfLatestToast());
			assertEquals("true", db().getMultiTrac());
			shadowOf(menu).clickMenuItem(R.id.controls);
			assertEquals(mySetControls.class.getName(), started(menu));
		}
	}
}
