// Stand-in for the engine's IEntity (obfuscated org.andengine.c.b_2), written for this project: what every
// entity (org.andengine.entity.Entity) offers.
package org.andengine.c;

public interface b_2 {
	/** getX */
	float e_();

	/** getY */
	float o();

	/** getWidth */
	float e();

	/** getHeight */
	float f();

	/** getUserData */
	Object A();

	/** setUserData */
	void a(Object pUserData);

	/** setVisible */
	void a(boolean pVisible);

	/** setZIndex */
	void a(int pZIndex);

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	boolean isVisible();

	int getZIndex();

	boolean hasParent();

	org.andengine.c.c.e getParent();

	void setParent(org.andengine.c.c.e pParent);

	boolean detachSelf();
}
