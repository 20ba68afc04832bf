// Stand-in for the engine's Camera (obfuscated org.andengine.b.a.b), written for this project: a view rectangle
// that centres on a chased entity each frame and stays within its bounds when they are enabled.
package org.andengine.b.a;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;

public class b implements IUpdateHandler {
	private float xMin;
	private float yMin;
	private final float width;
	private final float height;
	private boolean boundsEnabled;
	private float boundsXMin;
	private float boundsYMin;
	private float boundsXMax;
	private float boundsYMax;
	private org.andengine.c.b_2 chaseEntity;
	private HUD hud;

	public b(float pX, float pY, float pWidth, float pHeight) {
		this.xMin = pX;
		this.yMin = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	/** setChaseEntity */
	public void a(org.andengine.c.b_2 pEntity) {
		this.chaseEntity = pEntity;
	}

	public void setChaseEntity(org.andengine.c.b_2 pEntity) {
		a(pEntity);
	}

	public void setBounds(float pMinX, float pMinY, float pMaxX, float pMaxY) {
		this.boundsXMin = pMinX;
		this.boundsYMin = pMinY;
		this.boundsXMax = pMaxX;
		this.boundsYMax = pMaxY;
	}

	public void setBoundsEnabled(boolean pEnabled) {
		this.boundsEnabled = pEnabled;
	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
	}

	public HUD getHUD() {
		return hud;
	}

	public float getXMin() {
		return xMin;
	}

	public float getYMin() {
		return yMin;
	}

	public float getCenterX() {
		return xMin + width / 2;
	}

	public float getCenterY() {
		return yMin + height / 2;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** Centres the camera on the point, then keeps it within the bounds when they are enabled. */
	public void setCenter(float pCenterX, float pCenterY) {
		if (boundsEnabled) {
			pCenterX = clamp(pCenterX, boundsXMin, boundsXMax, width);
			pCenterY = clamp(pCenterY, boundsYMin, boundsYMax, height);
		}
		this.xMin = pCenterX - width / 2;
		this.yMin = pCenterY - height / 2;
	}

	private static float clamp(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
		if (chaseEntity != null) {
			setCenter(chaseEntity.e_() + chaseEntity.e() / 2, chaseEntity.o() + chaseEntity.f() / 2);
		}
	}

	@Override
	public void reset() {
	}
}
