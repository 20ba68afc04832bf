// Stand-in for the Google Analytics v3 SDK (client id provider), written for this project: no hit is
// sent, so there is nothing to provide.
package com.google.analytics.tracking.android;

import android.content.Context;

class g {
	static void a(Context context) {
	}
}
