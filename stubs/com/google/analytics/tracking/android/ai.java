// Stand-in for the Google Analytics v3 SDK (Tracker), written for this project: a type for u.
package com.google.analytics.tracking.android;

class ai {
}
