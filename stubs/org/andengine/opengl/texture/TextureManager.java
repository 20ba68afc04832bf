// Stand-in for the engine's TextureManager, written for this project: only a value passed to the atlases (nothing
// is drawn).
package org.andengine.opengl.texture;

public class TextureManager {
}
