// Stand-in for the engine's ITouchArea (obfuscated org.andengine.c.c.d), written for this project: an area a
// scene can hand touches to.
package org.andengine.c.c;

public interface d {
	/** In the coordinates of the area's scene. */
	boolean contains(float pX, float pY);

	/** The point relative to the area's top left corner, in the area's unrotated frame. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
