// Stand-in for the engine's VertexBufferObjectManager (obfuscated org.andengine.opengl.d.e), written for this
// project: only a value passed to every shape (nothing is drawn).
package org.andengine.opengl.d;

public class e {
}
