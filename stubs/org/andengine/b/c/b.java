// Stand-in for the engine's EngineOptions (obfuscated org.andengine.b.c.b), written for this project: holds the
// camera the engine is made with.
package org.andengine.b.c;

public class b {
	private final org.andengine.b.a.b camera;

	public b(boolean pFullscreen, e pScreenOrientation, org.andengine.b.c.a.b pResolutionPolicy,
			org.andengine.b.a.b pCamera) {
		this.camera = pCamera;
	}

	public org.andengine.b.a.b getCamera() {
		return camera;
	}
}
