// Stand-in for the engine's IOnSceneTouchListener (obfuscated org.andengine.c.c.c), written for this project.
package org.andengine.c.c;

public interface c {
	/** onSceneTouchEvent */
	boolean a(e pScene, org.andengine.input.a.a_2 pSceneTouchEvent);
}
