// Stand-in for the engine's AnimatedSprite (obfuscated org.andengine.c.e.a_2), written for this project: a sprite
// whose animation does nothing, since nothing is drawn. An int argument, as in a(200), binds to the inherited
// a(int) (setZIndex), as plain Java overloading decides.
package org.andengine.c.e;

public class a_2 extends d {
	public a_2(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/** animate(frame duration in milliseconds): no frames to show. */
	public void a(long pFrameDurationEach) {
	}
}
