// Stand-in for the Google Analytics v3 SDK (screen resolution provider), written for this project:
// gives "&sr" as the display's width x height.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.DisplayMetrics;

class ad {
	private static ad provider;

	private final String resolution;

	private ad(String resolution) {
		this.resolution = resolution;
	}

	static void a(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		provider = new ad(metrics.widthPixels + "x" + metrics.heightPixels);
	}

	static ad a() {
		return provider;
	}

	String a(String field) {
		return "&sr".equals(field) ? resolution : null;
	}
}
