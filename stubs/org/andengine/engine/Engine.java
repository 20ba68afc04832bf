// Stand-in for the engine's Engine, written for this project: an update loop posted on the main Looper (60 frames
// a second, so Robolectric's clock drives it) that runs the queued update-thread work, the update handlers, the
// scene and the camera; it also hands touches from the RenderSurfaceView to the HUD and the scene. It draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;

public class Engine {
	private static final long FRAME_MILLIS = 16;
	private static final float SECONDS_PER_FRAME = 1f / 60;

	private final org.andengine.b.a.b camera;
	private org.andengine.c.c.e scene;
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> updateThreadWork = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			onFrame();
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(org.andengine.b.c.b pEngineOptions) {
		this.camera = pEngineOptions.getCamera();
	}

	/** registerUpdateHandler */
	public void a(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	/** Runs the work at the start of the next frame. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (updateThreadWork) {
			updateThreadWork.add(pRunnable);
		}
	}

	public org.andengine.b.a.b getCamera() {
		return camera;
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public void setScene(org.andengine.c.c.e pScene) {
		this.scene = pScene;
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private void onFrame() {
		List<Runnable> work;
		synchronized (updateThreadWork) {
			work = new ArrayList<Runnable>(updateThreadWork);
			updateThreadWork.clear();
		}
		for (Runnable runnable : work) {
			runnable.run();
		}
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(SECONDS_PER_FRAME);
		}
		if (scene != null) {
			scene.onUpdate(SECONDS_PER_FRAME);
		}
		camera.onUpdate(SECONDS_PER_FRAME);
	}

	/**
	 * The event's x/y are taken as camera (screen) coordinates. The HUD gets the touch first, then the scene in
	 * scene coordinates (camera min + screen x/y).
	 */
	public boolean onTouch(MotionEvent pEvent) {
		int action = pEvent.getActionMasked();
		float x = pEvent.getX();
		float y = pEvent.getY();
		HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new org.andengine.input.a.a_2(action, x, y))) {
			return true;
		}
		return scene != null && scene.onSceneTouchEvent(
				new org.andengine.input.a.a_2(action, camera.getXMin() + x, camera.getYMin() + y));
	}
}
