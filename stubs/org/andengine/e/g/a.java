// Stand-in for the engine's MathUtils (obfuscated org.andengine.e.g.a), written for this project.
package org.andengine.e.g;

public class a {
	/** degToRad */
	public static float b(float pDegrees) {
		return (float) Math.toRadians(pDegrees);
	}
}
