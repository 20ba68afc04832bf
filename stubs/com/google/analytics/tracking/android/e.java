// Stand-in for the Google Analytics v3 SDK (its hit dispatcher), written for this project: used by u.
package com.google.analytics.tracking.android;

import java.util.Map;

interface e {
	void a(Map<String, String> hit);
}
