/*
 * Robolectric tests of the code-entry screen. A code object is stored under class myClass2 with a
 * device id and a level, the code is typed into the screen's dialog, and the tests check which
 * world level the database then marks unlocked, whether the object's wasUsed field was written,
 * and that the screen finishes. Every test fixes ANDROID_ID first, so a stored code belongs to
 * this device only when its deviceID equals DEVICE. As the tests show, level 105 lands in world1
 * and level 207 in world2.
 */
package com.altara.traktordigger2;

import static com.altara.traktordigger2.AppRun.click;
import static com.altara.traktordigger2.AppRun.db;
import static com.altara.traktordigger2.AppRun.follow;
import static com.altara.traktordigger2.AppRun.idle;
import static com.altara.traktordigger2.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.EditText;

import com.parse.u;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ParseCodeTest {
	/**
	 * Written to ANDROID_ID before each test. Codes stored with this id match the device, and
	 * codes stored with any other id do not.
	 */
	private static final String DEVICE = "device-7";

	@Before
	public void setDeviceId() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, DEVICE);
	}

	/** Stores a code object on the Parse stand-in the way the game's server holds one. */
	private static void storeCode(String code, String deviceId, int level) {
		// The object is built on class "myClass2", the same name wasUsed() reads back from the
		// store.
		u obj = new u("myClass2");
		obj.b(code);
		obj.a("deviceID", deviceId);
		obj.a("myL", level);
		obj.s();
	}

	/** The code object's wasUsed field as the stand-in stores it (the app has no reader for it). */
	@SuppressWarnings("unchecked")
	private static Object wasUsed(String code) throws Exception {
		// The private static field is read by reflection as a map from class name to object key to
		// field map, and the key is the code itself. A null result means the field was never
		// written, which the cases that must fail rely on.
		Field store = u.class.getDeclaredField("store");
		store.setAccessible(true);
		return ((Map<String, Map<String, Map<String, Object>>>) store.get(null)).get("myClass2").get(code)
				.get("wasUsed");
	}

	/** Types the code into the screen's dialog and presses one of its buttons. */
	private static void enter(String code, int which) {
		// Takes the latest dialog, so it must run after the screen has shown its input dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(which).performClick();
		// Lets any work posted by the click run before the caller asserts.
		idle();
	}

	@Test
	public void codeForThisDeviceFromTheLauncherUnlocksItsWorld1LevelAndIsMarkedUsed() throws Exception {
		// The level is locked first, so an unlock can only come from the code.
		db().setLevelUnlocked("world1", 105, "false");
		storeCode("CODE105", DEVICE, 105);
		myMenuWorlds launcher = launch();
		click(launcher, R.id.myBheader0);
		// follow() returns the code screen started by the header button, so this path goes through
		// the launcher as a user would.
		ParseCodeActivity screen = follow(launcher, ParseCodeActivity.class);
		enter("CODE105", AlertDialog.BUTTON_POSITIVE);
		assertEquals("true", db().getLevelUnlocked("world1", 105));
		// The value is compared with Boolean.TRUE, so both its type and its value must match, and
		// the string "true" would fail.
		assertEquals(Boolean.TRUE, wasUsed("CODE105"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void levelAbove200IsUnlockedInWorld2() throws Exception {
		db().setLevelUnlocked("world2", 207, "false");
		storeCode("CODE207", DEVICE, 207);
		// Started directly, without the launcher, so the test covers only the mapping from level
		// to world.
		Robolectric.buildActivity(ParseCodeActivity.class).setup();
		enter("CODE207", AlertDialog.BUTTON_POSITIVE);
		assertEquals("true", db().getLevelUnlocked("world2", 207));
		assertEquals(Boolean.TRUE, wasUsed("CODE207"));
	}

	@Test
	public void anotherDevicesCodeOrAnUnknownCodeChangesNothing() throws Exception {
		db().setLevelUnlocked("world1", 106, "false");
		// Stored with a different device id, so this device must not redeem it, and wasUsed stays
		// unset (null).
		storeCode("CODE106", "someone-else", 106);
		ParseCodeActivity screen = Robolectric.buildActivity(ParseCodeActivity.class).setup().get();
		enter("CODE106", AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertNull(wasUsed("CODE106"));

		screen = Robolectric.buildActivity(ParseCodeActivity.class).setup().get();
		// An unknown code also only finishes the screen, and level 106 stays locked after both
		// attempts.
		enter("NO-SUCH-CODE", AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertEquals("false", db().getLevelUnlocked("world1", 106));
	}

	@Test
	public void cancelClosesTheScreenWithoutLookingTheCodeUp() throws Exception {
		db().setLevelUnlocked("world1", 108, "false");
		storeCode("CODE108", DEVICE, 108);
		ParseCodeActivity screen = Robolectric.buildActivity(ParseCodeActivity.class).setup().get();
		// The screen must still be open before a button is pressed, so its finishing can be
		// credited to Cancel.
		assertFalse(screen.isFinishing());
		enter("CODE108", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		assertEquals("false", db().getLevelUnlocked("world1", 108));
		// Null shows the stored object was never written again after Cancel.
		assertNull(wasUsed("CODE108"));
	}
}
