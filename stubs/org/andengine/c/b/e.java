// Stand-in for the engine's textured polygon (obfuscated org.andengine.c.b.e), written for this project: a polygon
// whose vertices are (xs[i], ys[i]) in pixels, filled with a region; its size is the vertices' extent.
package org.andengine.c.b;

import org.andengine.entity.Entity;

public class e extends Entity {
	public e(float pX, float pY, float[] pVerticesX, float[] pVerticesY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, extent(pVerticesX), extent(pVerticesY));
	}

	private static float extent(float[] pValues) {
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		for (float value : pValues) {
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		return pValues.length == 0 ? 0 : max - min;
	}
}
