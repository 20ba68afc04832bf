// Stand-in for the engine's Rectangle (obfuscated org.andengine.c.b.c), written for this project.
package org.andengine.c.b;

import org.andengine.entity.Entity;

public class c extends Entity implements org.andengine.c.d.a {
	public c(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
