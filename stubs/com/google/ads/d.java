// Stand-in for the AdMob legacy SDK (AdSize), written for this project: only the banner size.
package com.google.ads;

public class d {
	/** BANNER */
	public static final d b = new d();
}
