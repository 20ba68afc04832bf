/*
 * Robolectric tests of the worlds menu activity: each test launches it through the AppRun helpers,
 * drives its buttons, dialogs and options menu, and then checks the next started activity or
 * intent, the latest toast and the values held in the game database. Database values set through
 * db() before a tap decide the outcome, as with the world-2 lock and the all-tractors option, so
 * each test sets them before it acts. Dialogs are answered by title and button with answer(). The
 * result of started(menu) is compared either with a class name or with VIEW followed by a URI.
 */
package com.altara.traktordigger2;

import static com.altara.traktordigger2.AppRun.answer;
import static com.altara.traktordigger2.AppRun.click;
import static com.altara.traktordigger2.AppRun.db;
import static com.altara.traktordigger2.AppRun.launch;
import static com.altara.traktordigger2.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuWorldsTest {
	private static final String VIEW = Intent.ACTION_VIEW + " ";
	/**
	 * Shorthand for the positive button id that answer() presses.
	 */
	private static final int OK = AlertDialog.BUTTON_POSITIVE;

	@Test
	public void introEndsOnTheButtonsWhichOpenWorld1AndTheCodeScreen() throws Exception {
		// By the time launch() returns, the flipper must have moved past its intro to child 2, the
		// screen that holds the buttons tapped below.
		myMenuWorlds menu = launch();
		assertEquals(2, ((ViewFlipper) menu.findViewById(R.id.myViewFlipper)).getDisplayedChild());
		click(menu, R.id.myBworld01);
		assertEquals(myMenuWorld1.class.getName(), started(menu));
		// The header button opens the code-entry screen, not a world.
		click(menu, R.id.myBheader0);
		assertEquals(ParseCodeActivity.class.getName(), started(menu));
	}

	@Test
	public void world2IsLockedUntilWorld1Level104IsBeaten() throws Exception {
		myMenuWorlds menu = launch();
		// Beating level 103 is one short of the threshold, so the tap must show the LOCKED dialog
		// and start nothing. Beating 104 then lets the same button open world 2.
		db().setLevelBeat("world1", 103, "true");
		click(menu, R.id.myBworld02);
		answer("LOCKED", OK);
		assertNull(started(menu));
		db().setLevelBeat("world1", 104, "true");
		click(menu, R.id.myBworld02);
		assertEquals(myMenuWorld2.class.getName(), started(menu));
	}

	@Test
	public void linkDialogsOpenTheirLinksOnOkOnly() throws Exception {
		// The device id is fixed before launch so that the start of the help mail's subject built
		// from it is known.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "dev42");
		myMenuWorlds menu = launch();
		click(menu, R.id.myBrateit);
		// Cancelling the rate dialog must start nothing; only OK opens the link.
		answer("Rate us!", AlertDialog.BUTTON_NEGATIVE);
		assertNull(started(menu));
		click(menu, R.id.myBrateit);
		answer("Rate us!", OK);
		assertEquals(VIEW + "http://www.samplestudio.example/traktordigger2/android.shtml", started(menu));
		click(menu, R.id.myBfacebook);
		answer("Facebook", OK);
		assertEquals(VIEW + "fb://page/YOUR_FACEBOOK_PAGE_ID", started(menu));
		click(menu, R.id.myBgamepop);
		answer("GamePop", OK);
		// Only the start of the GamePop URI is fixed here, and its query part is not checked.
		assertTrue(started(menu).startsWith(VIEW + "https://secure.gamepop.tv/PreOrderHome?"));
		click(menu, R.id.myBkurius);
		answer("Sample Studio", OK);
		assertEquals(VIEW + "http://www.samplestudio.example/portfolio/", started(menu));

		click(menu, R.id.myBhelp);
		answer("Help!", OK);
		// For help, the next started intent is read straight from the shadow because it is a
		// chooser that wraps a SEND intent, and that intent's recipient and subject have to be
		// unpacked.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("traktor2@samplestudio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Support Request: dev42x"));
	}

	@Test
	public void facebookAndHelpFallBackToTheWebWhenNoAppTakesTheIntent() throws Exception {
		// With activity checking on, only intents that match an activity registered with the
		// package manager can start, so the web URLs registered below are the only ones that
		// resolve.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		browserOpens("http://www.facebook.com/pages/Traktor-Digger/YOUR_FACEBOOK_PAGE_ID");
		browserOpens("http://www.samplestudio.example/traktor/support");
		myMenuWorlds menu = launch();
		click(menu, R.id.myBfacebook);
		answer("Facebook", OK);
		assertEquals(VIEW + "http://www.facebook.com/pages/Traktor-Digger/YOUR_FACEBOOK_PAGE_ID", started(menu));
		click(menu, R.id.myBhelp);
		answer("Help!", OK);
		assertEquals(VIEW + "http://www.samplestudio.example/traktor/support", started(menu));
		// GamePop has no fallback: with no app for its link the tap does nothing.
		click(menu, R.id.myBgamepop);
		answer("GamePop", OK);
		assertNull(started(menu));
	}

	/**
	 * Registers a browser activity for a VIEW intent on exactly this URL, so the package manager
	 * resolves that one link and no other.
	 */
	private static void browserOpens(String url) {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "test.browser";
		browser.activityInfo.name = "test.browser.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
	}

	@Test
	public void newGameNoticeShowsAtEachStartUntilOkIsTapped() throws Exception {
		myMenuWorlds first = launch();
		// Kept so the test can show that the second launch builds a new notice instead of reusing
		// this one.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses the notice, which must come back on the next start.
		answer("NEW GAME!", AlertDialog.BUTTON_NEGATIVE);
		assertNull(started(first));

		myMenuWorlds second = launch();
		assertNotSame(notice, ShadowAlertDialog.getLatestAlertDialog());
		answer("NEW GAME!", OK);
		assertEquals(VIEW + "http://www.samplestudio.example/tractorcrew", started(second));

		// After the shadow's record is cleared, a null latest dialog after the third launch shows
		// that no notice was built once OK had been tapped.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void leavingDuringTheIntroStopsItsTimers() throws Exception {
		// The activity is taken through its whole life before the intro can end. The sleep and
		// idle() then give any timer left pending a chance to run, so no dialog appearing shows
		// that none is left.
		Robolectric.buildActivity(myMenuWorlds.class).setup().pause().stop().destroy();
		Thread.sleep(2500);
		AppRun.idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void optionsMenuTogglesSettingsOpensControlsAndOffersAllTractorsAfterLevel299() throws Exception {
		myMenuWorlds menu = launch();
		// A fresh RoboMenu is filled each time because multi_trac is added only when
		// onCreateOptionsMenu runs after world2 level 299 is beaten.
		RoboMenu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		assertNotNull(options.findItem(R.id.sound));
		assertNull(options.findItem(R.id.multi_trac));

		// Each click flips the stored setting and toasts its new state.
		shadowOf(menu).clickMenuItem(R.id.sound);
		assertEquals("Sound: ON", ShadowToast.getTextOfLatestToast());
		assertEquals("true", db().getSoundOn());
		shadowOf(menu).clickMenuItem(R.id.sound);
		assertEquals("Sound: OFF", ShadowToast.getTextOfLatestToast());
		assertEquals("false", db().getSoundOn());
		shadowOf(menu).clickMenuItem(R.id.controls);
		assertEquals(mySetControls.class.getName(), started(menu));

		// The menu already built is not refilled, so a new RoboMenu is created after level 299 is
		// marked beaten.
		db().setLevelBeat("world2", 299, "true");
		options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		assertNotNull(options.findItem(R.id.multi_trac));
		shadowOf(menu).clickMenuItem(R.id.multi_trac);
		assertEquals("Tractors: ALL ACTIVATED", ShadowToast.getTextOfLatestToast());
		assertEquals("true", db().getMultiTrac());
		shadowOf(menu).clickMenuItem(R.id.multi_trac);
		assertEquals("Tractors: DEFAULT ONLY", ShadowToast.getTextOfLatestToast());
		assertEquals("false", db().getMultiTrac());
	}
}
