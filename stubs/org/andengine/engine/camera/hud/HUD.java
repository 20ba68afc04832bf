// Stand-in for the engine's HUD, written for this project: a scene on top of the camera, touched in screen
// coordinates before the game scene.
package org.andengine.engine.camera.hud;

public class HUD extends org.andengine.c.c.e {
}
