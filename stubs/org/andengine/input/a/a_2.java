// Stand-in for the engine's TouchEvent (obfuscated org.andengine.input.a.a_2), written for this project: an
// action (MotionEvent codes: down 0, up 1, move 2) at a point.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(int pAction, float pX, float pY) {
		this.action = pAction;
		this.x = pX;
		this.y = pY;
	}

	/** getAction */
	public int e() {
		return action;
	}

	/** getX */
	public float b() {
		return x;
	}

	/** getY */
	public float c() {
		return y;
	}

	/** isActionDown */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** isActionUp */
	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}
}
