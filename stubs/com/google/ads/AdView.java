// Stand-in for the AdMob legacy SDK (AdView), written for this project: a real, empty View that
// records the request it is asked to load and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private c_2 request;

	public AdView(Activity activity, d size, String adUnitId) {
		super(activity);
	}

	/** loadAd: records the request; nothing is fetched or shown. */
	public void a(c_2 request) {
		this.request = request;
	}
}
