// Stand-in for the AdMob legacy SDK (NetworkExtras), written for this project: the marker interface
// of com.google.ads.b.a.a.
package com.google.ads.b;

public interface h {
}
