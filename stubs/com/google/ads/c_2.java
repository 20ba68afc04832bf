// Stand-in for the AdMob legacy SDK (AdRequest), written for this project: records its test devices.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
	/** TEST_EMULATOR */
	public static final String a = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<>();

	/** addTestDevice */
	public void a(String device) {
		testDevices.add(device);
	}
}
