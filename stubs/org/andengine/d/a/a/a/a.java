// Stand-in for the engine's Vector2Pool (obfuscated org.andengine.d.a.a.a.a), written for this project: obtain
// gives a new vector, recycle drops it.
package org.andengine.d.a.a.a;

import com.badlogic.gdx.math.Vector2;

public class a {
	/** obtain */
	public static Vector2 a(float pX, float pY) {
		return new Vector2(pX, pY);
	}

	/** recycle */
	public static void a(Vector2 pVector) {
	}
}
