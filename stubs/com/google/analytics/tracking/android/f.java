// Stand-in for the Google Analytics v3 SDK (app fields provider), written for this project: no hit is
// sent, so there is nothing to provide.
package com.google.analytics.tracking.android;

import android.content.Context;

class f {
	static void a(Context context) {
	}
}
