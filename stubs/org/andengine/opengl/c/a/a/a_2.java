// Stand-in for the engine's BitmapTextureAtlas (obfuscated org.andengine.opengl.c.a.a.a_2), written for this
// project: regions are placed on it, but nothing is uploaded (nothing is drawn).
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.texture.TextureManager;

public class a_2 {
	public a_2(TextureManager pTextureManager, int pWidth, int pHeight, org.andengine.opengl.c.f pTextureOptions) {
	}

	/** load: nothing to upload. */
	public void f() {
	}
}
