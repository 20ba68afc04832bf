// Stand-in for the engine's TextureRegion (obfuscated org.andengine.opengl.c.c.b), written for this project: the
// size of the image it was loaded from; the width can be changed.
package org.andengine.opengl.c.c;

public class b {
	private float width;
	private final float height;

	public b(float pWidth, float pHeight) {
		this.width = pWidth;
		this.height = pHeight;
	}

	/** getWidth */
	public float b() {
		return width;
	}

	/** getHeight */
	public float c() {
		return height;
	}

	/** setTextureWidth */
	public void a(float pWidth) {
		this.width = pWidth;
	}
}
