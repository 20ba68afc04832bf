// Stand-in for the engine's Sprite (obfuscated org.andengine.c.e.d), written for this project: an entity of its
// texture region's size.
package org.andengine.c.e;

import org.andengine.entity.Entity;

public class d extends Entity implements org.andengine.c.d.a {
	public d(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.b(), pTextureRegion.c());
	}
}
