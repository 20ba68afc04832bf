/*
 * Checks that myMenuWorlds is the one activity the package manager resolves for this app's
 * MAIN/LAUNCHER intent, then launches it through AppRun and checks that it shows flipper child 2.
 * printButtons walks that child depth-first and prints each Button's text in brackets, in the
 * order the views are nested.
 */
package com.altara.traktordigger2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does: finds the activity that the manifest names for MAIN/LAUNCHER, starts it,
 * waits for its intro and prints the buttons of the screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void launcherShowsTheWorldsMenu() throws Exception {
		// setPackage limits the query to this app, so launcher activities of other packages cannot
		// add to the count.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		assertEquals(1, found.size());
		// Class.forName fails the test if the named class is missing, and asSubclass fails it if
		// the class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		assertEquals(myMenuWorlds.class, launcher);

		Activity activity = AppRun.launch();
		ViewFlipper flipper = activity.findViewById(R.id.myViewFlipper);
		// Child 2 is the screen the intro ends on, the same one MenuWorldsTest checks.
		assertEquals(2, flipper.getDisplayedChild());
		printButtons(flipper.getCurrentView());
	}

	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			// Children are visited in index order, and views that are neither a Button nor a
			// ViewGroup print nothing.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
