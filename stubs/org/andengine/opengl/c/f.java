// Stand-in for the engine's TextureOptions (obfuscated org.andengine.opengl.c.f), written for this project: field
// b (probably BILINEAR) is only a value for the atlas.
package org.andengine.opengl.c;

public class f {
	public static final f b = new f();
}
