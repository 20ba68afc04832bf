// Stand-in for the Google Analytics v3 SDK (its usage record), written for this project: records which
// calls u made.
package com.google.analytics.tracking.android;

import java.util.EnumSet;
import java.util.Set;

class t {
	enum a {
		SET_DRY_RUN, GET_DRY_RUN, GET_APP_OPT_OUT
	}

	private static final t INSTANCE = new t();

	private final Set<a> usage = EnumSet.noneOf(a.class);

	static t a() {
		return INSTANCE;
	}

	void a(a field) {
		usage.add(field);
	}

	/** The calls recorded since the last clear, as a string; clears them. */
	String c() {
		String sequence = usage.toString();
		usage.clear();
		return sequence;
	}

	/** Clears the recorded calls. */
	void b() {
		usage.clear();
	}
}
