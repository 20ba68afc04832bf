// Stand-in for the Google Analytics v3 SDK (its dispatch thread), written for this project: takes hits and
// sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;
import java.util.Map;

class s implements e {
	static s a(Context context) {
		return new s();
	}

	@Override
	public void a(Map<String, String> hit) {
	}
}
