// Stand-in for the engine's FPSLogger (obfuscated org.andengine.c.g.c), written for this project: an update
// handler that logs nothing.
package org.andengine.c.g;

import org.andengine.engine.handler.IUpdateHandler;

public class c implements IUpdateHandler {
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
