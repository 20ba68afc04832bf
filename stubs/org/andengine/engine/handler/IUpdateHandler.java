// Stand-in for the engine's IUpdateHandler, written for this project: something the update loop calls once a frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
