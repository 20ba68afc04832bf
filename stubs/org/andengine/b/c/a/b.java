// Stand-in for the engine's FillResolutionPolicy (obfuscated org.andengine.b.c.a.b), written for this project:
// only a value for EngineOptions (nothing is drawn).
package org.andengine.b.c.a;

public class b {
}
