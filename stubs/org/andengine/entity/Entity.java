// Stand-in for the engine's Entity, written for this project: the one base class of the shapes, holding position
// (top left, in the coordinates of its scene), size, rotation in degrees about the centre, visibility, z-index,
// user data and the scene it is attached to. It draws nothing.
package org.andengine.entity;

public class Entity implements org.andengine.c.b_2 {
	private float x;
	private float y;
	private float width;
	private float height;
	private float rotation;
	private boolean visible = true;
	private int zIndex;
	private Object userData;
	private org.andengine.c.c.e parent;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	@Override
	public float e_() {
		return x;
	}

	@Override
	public float o() {
		return y;
	}

	@Override
	public float e() {
		return width;
	}

	@Override
	public float f() {
		return height;
	}

	@Override
	public Object A() {
		return userData;
	}

	@Override
	public void a(Object pUserData) {
		this.userData = pUserData;
	}

	@Override
	public void a(boolean pVisible) {
		this.visible = pVisible;
	}

	@Override
	public void a(int pZIndex) {
		this.zIndex = pZIndex;
	}

	@Override
	public void setPosition(float pX, float pY) {
		this.x = pX;
		this.y = pY;
	}

	@Override
	public float getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(float pRotation) {
		this.rotation = pRotation;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public int getZIndex() {
		return zIndex;
	}

	@Override
	public boolean hasParent() {
		return parent != null;
	}

	@Override
	public org.andengine.c.c.e getParent() {
		return parent;
	}

	@Override
	public void setParent(org.andengine.c.c.e pParent) {
		this.parent = pParent;
	}

	@Override
	public boolean detachSelf() {
		return parent != null && parent.c(this);
	}

	/** The point in the entity's own unrotated frame: (0, 0) is its top left corner. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		double angle = Math.toRadians(-rotation);
		float dx = pX - (x + width / 2);
		float dy = pY - (y + height / 2);
		float localX = (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		float localY = (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { localX + width / 2, localY + height / 2 };
	}

	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
	}
}
