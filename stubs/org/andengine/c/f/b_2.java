// Stand-in for the engine's Text (obfuscated org.andengine.c.f.b_2), written for this project: an entity whose
// text is not drawn.
package org.andengine.c.f;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;

public class b_2 extends Entity {
	public b_2(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
	}

	/** setText: nothing to draw. */
	public void a(CharSequence pText) {
	}

	/** Called by TerrainBuilder after attaching; what it did in the engine is unknown, here it does nothing. */
	public void B() {
	}
}
