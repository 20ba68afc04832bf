/*
 * Robolectric tests of the control-placement screen. The scene's first two touch areas are moved
 * with touch events, and their positions are checked on screen and in the controls row of the
 * database. A touch at the screen centre (640, 360) must finish the screen and save, and a new
 * screen must reopen at the saved spots. Stored values of zero or less are replaced one coordinate
 * at a time by defaults that put the first control bottom-left and the second bottom-right,
 * derived from a 1280x720 screen and SIZE.
 */
package com.altara.traktordigger2;

import static com.altara.traktordigger2.AppRun.db;
import static com.altara.traktordigger2.AppRun.follow;
import static com.altara.traktordigger2.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.c.b_2;
import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetControlsTest {
	/** setControl.png is 188 px square; the screen is 1280x720. */
	private static final float SIZE = 188;

	/** The two controls: the scene's first two touch areas (the save button is the third). */
	private static b_2 control(mySetControls screen, int index) throws Exception {
		// Reads the engine from SimpleBaseGameActivity's private field dj by reflection. Indexes 0
		// and 1 follow the order of the scene's touch areas.
		Field engine = SimpleBaseGameActivity.class.getDeclaredField("dj");
		engine.setAccessible(true);
		return (b_2) ((Engine) engine.get(screen)).getScene().getTouchAreas().get(index);
	}

	private static void frames(int millis) {
		// Advances the main looper's clock, so work scheduled on it within that time runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Drags a control by its centre to put its centre on (x, y). */
	private static void drag(mySetControls screen, int index, float x, float y) throws Exception {
		b_2 control = control(screen, index);
		// The press lands on the control's centre, at e_() + 94 and o() + 94 with SIZE 188, so the
		// move carries that centre to (x, y).
		AppRun.touch(screen, MotionEvent.ACTION_DOWN, control.e_() + SIZE / 2, control.o() + SIZE / 2);
		AppRun.touch(screen, MotionEvent.ACTION_MOVE, x, y);
		frames(1000);
		AppRun.touch(screen, MotionEvent.ACTION_UP, x, y);
		// After the drag, e_() and o() must equal the target less half the size, within 2 px. For
		// example, x = 400 gives 400 - 94 = 306.
		assertEquals(x - SIZE / 2, control.e_(), 2f);
		assertEquals(y - SIZE / 2, control.o(), 2f);
	}

	private static float[] saved() {
		// The cursor is closed by try-with-resources. Columns 1 to 4 are compared with the two
		// controls' e_() and o() in turn, and column 0 is not read.
		try (Cursor controls = db().getControls()) {
			controls.moveToFirst();
			return new float[] {controls.getFloat(1), controls.getFloat(2), controls.getFloat(3), controls.getFloat(4)};
		}
	}

	private static void assertAt(mySetControls screen, float x1, float y1, float x2, float y2) throws Exception {
		assertEquals(x1, control(screen, 0).e_(), 0.001f);
		assertEquals(y1, control(screen, 0).o(), 0.001f);
		assertEquals(x2, control(screen, 1).e_(), 0.001f);
		assertEquals(y2, control(screen, 1).o(), 0.001f);
	}

	@Test
	public void draggedControlsAreSavedAndReopenWhereTheyWereSaved() throws Exception {
		myMenuWorlds launcher = launch();
		shadowOf(launcher).clickMenuItem(R.id.controls);
		mySetControls screen = follow(launcher, mySetControls.class);
		drag(screen, 0, 400, 300);
		drag(screen, 1, 900, 250);

		// The centre of the 1280x720 screen lies outside both dragged controls (306..494 by
		// 206..394 and 806..994 by 156..344), and isFinishing() then shows that this touch closed
		// the screen.
		AppRun.touch(screen, MotionEvent.ACTION_DOWN, 640, 360);
		assertTrue(screen.isFinishing());
		float[] saved = saved();
		assertEquals(control(screen, 0).e_(), saved[0], 0.5f);
		assertEquals(control(screen, 0).o(), saved[1], 0.5f);
		assertEquals(control(screen, 1).e_(), saved[2], 0.5f);
		assertEquals(control(screen, 1).o(), saved[3], 0.5f);

		// A fresh screen reads the saved row, so its controls must sit at the saved floats.
		assertAt(Robolectric.buildActivity(mySetControls.class).setup().get(), saved[0], saved[1], saved[2], saved[3]);
	}

	@Test
	public void storedValuesOfZeroOrLessGiveTheDefaultsEachOnItsOwn() throws Exception {
		// With nothing stored yet the defaults apply: (0, 532) and (1092, 532), that is 720 - 188
		// and 1280 - 188.
		assertAt(Robolectric.buildActivity(mySetControls.class).setup().get(), 0, 720 - SIZE, 1280 - SIZE, 720 - SIZE);
		// Only values above zero are kept. 250 survives as the first y, while 0 and -5 fall back
		// to their own defaults.
		db().setControls(0, 250, -5, 0);
		assertAt(Robolectric.buildActivity(mySetControls.class).setup().get(), 0, 250, 1280 - SIZE, 720 - SIZE);
	}
}
