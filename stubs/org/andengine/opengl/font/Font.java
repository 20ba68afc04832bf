// Stand-in for the engine's Font, written for this project: only a type for Text (nothing is drawn).
package org.andengine.opengl.font;

public class Font {
}
