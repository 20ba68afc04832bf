// Stand-in for the engine's Background (obfuscated org.andengine.c.c.a.b), written for this project: a colour that
// is never drawn.
package org.andengine.c.c.a;

public class b {
	public b(float pRed, float pGreen, float pBlue) {
	}
}
