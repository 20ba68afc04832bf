// Stand-in for the StartApp SDK (StartAppAd), written for this project: records the calls and shows
// nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	private static String developerId;
	private static String appId;
	private int loads;
	private int shows;

	/** Made in a field initializer, before onCreate, so the context is not used. */
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String devId, String appId) {
		developerId = devId;
		StartAppAd.appId = appId;
	}

	public void loadAd() {
		loads++;
	}

	public void showAd() {
		shows++;
	}
}
