// Stand-in for the Google Analytics v3 SDK (TrackerHandler), written for this project: the base of u.
package com.google.analytics.tracking.android;

import java.util.Map;

abstract class aj {
	abstract void a(Map<String, String> hit);
}
