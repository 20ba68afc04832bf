// Stand-in for the Google Analytics v3 SDK (Utils), written for this project: used by u.
package com.google.analytics.tracking.android;

import java.util.Locale;
import java.util.Map;

class ak {
	/** putIfAbsent */
	static void a(Map<String, String> map, String key, String value) {
		if (!map.containsKey(key)) {
			map.put(key, value);
		}
	}

	/** The language tag in lower case, e.g. "en-us"; null when the locale has no language. */
	static String a(Locale locale) {
		if (locale.getLanguage().isEmpty()) {
			return null;
		}
		String language = locale.getLanguage().toLowerCase(Locale.ROOT);
		return locale.getCountry().isEmpty() ? language : language + "-" + locale.getCountry().toLowerCase(Locale.ROOT);
	}
}
