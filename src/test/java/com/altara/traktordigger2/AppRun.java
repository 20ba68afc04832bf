package com.altara.traktordigger2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.andengine.ui.activity.SimpleBaseGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: starts the app at its launcher and follows what it starts, as the host does. */
final class AppRun {
	private AppRun() {
	}

	/** The launcher once its intro (two Timer threads, about 2 s of real time) has bound the buttons. */
	static myMenuWorlds launch() throws InterruptedException {
		myMenuWorlds menu = Robolectric.buildActivity(myMenuWorlds.class).setup().get();
		View world1 = menu.findViewById(R.id.myBworld01);
		long deadline = System.currentTimeMillis() + 10000;
		while (!world1.hasOnClickListeners() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			idle();
		}
		assertTrue("the intro never bound the buttons", world1.hasOnClickListeners());
		idle();
		return menu;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TraktorDbHelper db() {
		return new TraktorDbHelper(RuntimeEnvironment.getApplication());
	}

	/** Starts, with the intent it was given, the activity that {@code from} started last. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static void click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		idle();
	}

	/** Presses a button of the newest dialog, after checking that dialog's title. */
	static void answer(String title, int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(which).performClick();
		idle();
	}

	static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent() != null
				? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
	}

	/** A touch on an engine screen's render surface, as the host delivers it. */
	static void touch(SimpleBaseGameActivity screen, int action, float x, float y) throws Exception {
		Field surface = SimpleBaseGameActivity.class.getDeclaredField("dk");
		surface.setAccessible(true);
		((View) surface.get(screen)).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
