// Stand-in for the engine's SimpleBaseGameActivity, written for this project: onCreate makes the engine from the
// engine options a(), loads resources b(), sets the scene c(), sets the content view f(), then calls a_();
// onResume starts the update loop (b_()), onPause stops it (c_()).
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine dj;
	protected RenderSurfaceView dk;
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final TextureManager textureManager = new TextureManager();

	/** onCreateEngineOptions */
	public abstract org.andengine.b.c.b a();

	/** onCreateResources */
	public abstract void b();

	/** onCreateScene */
	public abstract org.andengine.c.c.e c();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.dj = new Engine(a());
		b();
		this.dj.setScene(c());
		f();
		a_();
	}

	/** onSetContentView: the render surface fills the window. */
	protected void f() {
		this.dk = new RenderSurfaceView(this);
		this.dk.a(this.dj, this);
		setContentView(this.dk, r());
	}

	/** createSurfaceViewLayoutParams */
	protected static FrameLayout.LayoutParams r() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/** onGameCreated */
	public void a_() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_();
	}

	@Override
	protected void onPause() {
		super.onPause();
		c_();
	}

	/** onResumeGame: starts the update loop. */
	public void b_() {
		this.dj.start();
	}

	/** onPauseGame: stops the update loop. */
	public void c_() {
		this.dj.stop();
	}

	/** getVertexBufferObjectManager */
	public org.andengine.opengl.d.e m() {
		return vertexBufferObjectManager;
	}

	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return m();
	}

	/** getTextureManager */
	public TextureManager n() {
		return textureManager;
	}

	/** runOnUpdateThread: the work runs at the start of the next frame. */
	public void a(Runnable pRunnable) {
		this.dj.runOnUpdateThread(pRunnable);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		a(pRunnable);
	}
}
