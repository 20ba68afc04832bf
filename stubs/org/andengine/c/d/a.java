// Stand-in for the engine's IAreaShape (obfuscated org.andengine.c.d.a), written for this project: an entity that
// is also a touch area (Rectangle, Sprite, AnimatedSprite).
package org.andengine.c.d;

public interface a extends org.andengine.c.b_2, org.andengine.c.c.d {
}
