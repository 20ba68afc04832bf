// Stand-in for the engine's Scene (obfuscated org.andengine.c.c.e), written for this project: the attached
// entities (in z-index order after a sort), the touch areas with their listeners, and update handlers run once a
// frame. It draws nothing.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class e {
	private final List<org.andengine.c.b_2> children = new ArrayList<org.andengine.c.b_2>();
	private final List<d> touchAreas = new ArrayList<d>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private c sceneTouchListener;
	private b_2 areaTouchListener;

	/** setBackground: nothing is drawn. */
	public void a(org.andengine.c.c.a.b pBackground) {
	}

	/** setOnSceneTouchListener */
	public void a(c pListener) {
		this.sceneTouchListener = pListener;
	}

	/** setOnAreaTouchListener */
	public void a(b_2 pListener) {
		this.areaTouchListener = pListener;
	}

	/** registerTouchArea */
	public void a(d pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(d pTouchArea) {
		touchAreas.remove(pTouchArea);
	}

	public List<d> getTouchAreas() {
		return touchAreas;
	}

	/** registerUpdateHandler */
	public void a(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	/** attachChild */
	public void b(org.andengine.c.b_2 pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("The entity already has a parent");
		}
		children.add(pEntity);
		pEntity.setParent(this);
	}

	public void attachChild(org.andengine.c.b_2 pEntity) {
		b(pEntity);
	}

	/** detachChild */
	public boolean c(org.andengine.c.b_2 pEntity) {
		if (!children.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachChild(org.andengine.c.b_2 pEntity) {
		return c(pEntity);
	}

	public void detachChildren() {
		for (org.andengine.c.b_2 child : children) {
			child.setParent(null);
		}
		children.clear();
	}

	/** A copy, in drawing order. */
	public List<org.andengine.c.b_2> getChildren() {
		return new ArrayList<org.andengine.c.b_2>(children);
	}

	/** sortChildren: by z-index, keeping the attach order among equals. */
	public void s() {
		Collections.sort(children, new Comparator<org.andengine.c.b_2>() {
			@Override
			public int compare(org.andengine.c.b_2 pFirst, org.andengine.c.b_2 pSecond) {
				return Integer.compare(pFirst.getZIndex(), pSecond.getZIndex());
			}
		});
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The area listener gets the topmost registered area that contains the point (the last registered first); if
	 * no area takes the touch, the scene listener gets it.
	 */
	public boolean onSceneTouchEvent(org.andengine.input.a.a_2 pSceneTouchEvent) {
		float x = pSceneTouchEvent.b();
		float y = pSceneTouchEvent.c();
		if (areaTouchListener != null) {
			List<d> areas = new ArrayList<d>(touchAreas);
			for (int i = areas.size() - 1; i >= 0; i--) {
				d area = areas.get(i);
				if (area.contains(x, y)) {
					float[] local = area.convertSceneToLocalCoordinates(x, y);
					if (areaTouchListener.a(pSceneTouchEvent, area, local[0], local[1])) {
						return true;
					}
				}
			}
		}
		return sceneTouchListener != null && sceneTouchListener.a(this, pSceneTouchEvent);
	}
}
