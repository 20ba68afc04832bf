// Stand-in for the Google Analytics v3 SDK (EasyTracker), written for this project: records which
// activities are running and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static EasyTracker instance;

	private int runningActivities;

	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		runningActivities++;
	}

	public void activityStop(Activity activity) {
		runningActivities--;
	}
}
