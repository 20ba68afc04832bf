// Stand-in for the engine's RenderSurfaceView, written for this project: a plain View that draws nothing and hands
// its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	/** setRenderer(engine, renderer listener): the listener has nothing to hear, since nothing is drawn. */
	public void a(Engine pEngine, SimpleBaseGameActivity pRendererListener) {
		this.engine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		return engine != null && engine.onTouch(pEvent);
	}
}
