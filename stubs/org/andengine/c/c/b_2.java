// Stand-in for the engine's IOnAreaTouchListener (obfuscated org.andengine.c.c.b_2), written for this project.
package org.andengine.c.c;

public interface b_2 {
	/** onAreaTouched: the local coordinates are relative to the area's top left corner. */
	boolean a(org.andengine.input.a.a_2 pTouchEvent, d pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
