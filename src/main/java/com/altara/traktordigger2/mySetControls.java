/*
 * Lets the player drag two control sprites to new screen positions and save them. Stored positions
 * are read through the database helper before the two sprites are built in a zero-gravity physics
 * world, split by static walls, with a save button in the centre. Dragging uses a mouse joint
 * anchored to a fixtureless ground body: touch down on a control creates the joint, scene moves
 * update its target, and release removes it. Saving turns the body centres back into pixel
 * positions, writes them, and finishes the activity.
 */
package com.altara.traktordigger2;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.google.ads.AdView;
import com.google.ads.c_2;

import org.andengine.c.c.b_2;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class mySetControls extends SimpleBaseGameActivity implements b_2, org.andengine.c.c.c {
	private static final FixtureDef dynamicFixture = org.andengine.d.a.a.d.a(1000, 0, 1000);
	private org.andengine.opengl.c.a.a.a_2 atlas;
	private org.andengine.opengl.c.c.b setControlRegion;
	private org.andengine.opengl.c.c.b saveRegion;
	private org.andengine.c.c.e scene;
	private Body groundBody;
	private MouseJoint mouseJoint;
	private org.andengine.d.a.a.e physicsWorld;
	private org.andengine.c.e.d firstSprite;
	private Body firstBody;
	private org.andengine.c.e.d secondSprite;
	private Body secondBody;
	/**
	 * Pixel positions of the two controls, filled by loadSavedState and overwritten by
	 * saveAndFinish.
	 */
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	private int stateCounter = 0;
	private AdView adView;
	private TraktorDbHelper databaseHelper;
	
	@Override
	public void onDestroy() {
		super.onDestroy();		
	}
	

	@Override
	public org.andengine.b.c.b a() {
		// The 1280 by 720 camera matches the sizes used for the walls, the save button centring
		// and the default control positions.
		org.andengine.b.a.b camera = new org.andengine.b.a.b(0, 0, 1280, 720);
		
		return new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_FIXED,
				new org.andengine.b.c.a.b(), camera);

	}

	@Override
	public void b() {

		org.andengine.opengl.c.a.a.b.a("gfx/");

		// One 512 by 512 atlas holds both images; the save image is placed at offset 192,192
		// inside it.
		this.atlas = new org.andengine.opengl.c.a.a.a_2(n(), 512, 512,
				org.andengine.opengl.c.f.b);
		this.setControlRegion = org.andengine.opengl.c.a.a.b
				.a(this.atlas, this, "setControl.png", 0, 0);
		
		this.saveRegion = org.andengine.opengl.c.a.a.b
				.a(this.atlas, this, "save.png", 192, 192);
		
		this.atlas.f();

	}

	@Override
	public org.andengine.c.c.e c() {
		this.dj.a(new org.andengine.c.g.c());
		this.scene = new org.andengine.c.c.e();
		this.scene.a(new org.andengine.c.c.a.b(0, 0, 0));
		this.scene.a((org.andengine.c.c.c)this);
		this.scene.a((b_2)this);

		// Zero gravity keeps each control where it is dropped instead of letting it fall to the
		// bottom wall.
		this.physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, 0), true);
		// Controls are built after b() has run, because loadSavedState uses the control region's
		// size for its defaults.
		createWalls(); 
		createControls();
		createSaveButton();
		this.scene.a(this.physicsWorld);

		return this.scene;
	}
	
	private void createWalls() {
		// A body from a default BodyDef has no fixtures, so it collides with nothing; it only
		// serves as the fixed bodyA of each mouse joint.
		this.groundBody = this.physicsWorld.a(new BodyDef());
		org.andengine.opengl.d.e vertexBufferManager = m();
		
		org.andengine.c.b.c bottomWall = new org.andengine.c.b.c(0,688, 1280,2, vertexBufferManager);
		
		org.andengine.c.b.c topWall = new org.andengine.c.b.c(0,30, 1280,2, vertexBufferManager);

		org.andengine.c.b.c leftWall = new org.andengine.c.b.c(30,0, 2,720, vertexBufferManager);
		
		// The middle wall at x 639 splits the area between the left (30) and right (1248) walls
		// into two halves, one per control.
		org.andengine.c.b.c middleWall = new org.andengine.c.b.c(639,0, 2,720, vertexBufferManager);

		org.andengine.c.b.c rightWall = new org.andengine.c.b.c(1248, 0, 2, 720,
				vertexBufferManager);
		

		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.1f, 0f, 0f);
		org.andengine.d.a.a.d.a(this.physicsWorld, bottomWall,
				BodyDef.BodyType.StaticBody, fixtureDef);
		org.andengine.d.a.a.d.a(this.physicsWorld, topWall,
				BodyDef.BodyType.StaticBody, fixtureDef);
		org.andengine.d.a.a.d.a(this.physicsWorld, leftWall,
				BodyDef.BodyType.StaticBody,
				fixtureDef);
		org.andengine.d.a.a.d.a(this.physicsWorld, middleWall,
				BodyDef.BodyType.StaticBody, fixtureDef);
		org.andengine.d.a.a.d.a(this.physicsWorld, rightWall,
				BodyDef.BodyType.StaticBody, fixtureDef);


		this.scene.b(bottomWall);
		this.scene.b(topWall);
		this.scene.b(leftWall);
		this.scene.b(middleWall);
		this.scene.b(rightWall);


	}

	private void createSaveButton() {
		// Centres the button: with a region 128 wide, x is (1280 - 128) / 2 = 576.
		org.andengine.c.e.d button = new org.andengine.c.e.d(
				(1280 - saveRegion
						.b()) / 2,
				(720 - saveRegion
						.c()) / 2, saveRegion, this.m());

		// The area touch handler checks this "save" tag to tell the button apart from the two
		// controls.
		button.a("save");

		this.scene.b(button);
		this.scene.a(button);

	}

	@Override
	public void a_() {

	}

	@Override
	public boolean a(org.andengine.c.c.e pScene,
			org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Only moves and releases are handled here; touch down on a control goes through the area
		// handler, and other actions return false.
		if (physicsWorld != null) {
			switch (pSceneTouchEvent.e()) {

			case 2: // move
				if (mouseJoint != null) {
					// Scene pixels are divided by 32 to get physics units for the joint target.
					Vector2 touchLocation = org.andengine.d.a.a.a.a.a(
							pSceneTouchEvent.b() / 32, pSceneTouchEvent.c() / 32);
					mouseJoint.setTarget(touchLocation);
					org.andengine.d.a.a.a.a.a(touchLocation);
				}
				break;
			case 1: // up
				// Releasing anywhere in the scene removes the current joint so the next touch down
				// can create a new one.
				if (mouseJoint != null) {
					physicsWorld.a(mouseJoint);
					mouseJoint = null;
				}
				break;
			default:
				return false;
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pTouchEvent,
			org.andengine.c.c.d pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		final org.andengine.c.d.a pressedSprite = ((org.andengine.c.d.a)pTouchArea);
		if (pTouchEvent.f()) {
			
			if (pressedSprite.A() == "save") {
				saveAndFinish();
			} else {
				// Only one joint exists at a time, so touching the other control mid-drag does
				// nothing.
				if (mouseJoint == null) {
					this.mouseJoint = createMouseJoint(pressedSprite, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
			return true;
		} else if (pTouchEvent.g()) {
			// the touch may have started outside any control, so there may be no joint
			if (mouseJoint != null) {
				physicsWorld.a(this.mouseJoint);
			}
			mouseJoint = null;
			
			// Both bodies are stopped on release so that, with no gravity to slow them, the
			// controls do not keep drifting after the finger lifts.
			firstBody.setLinearVelocity(0f, 0f);
			firstBody.setAngularVelocity(0);
			secondBody.setLinearVelocity(0f, 0f);
			secondBody.setAngularVelocity(0);
			
			return true;
		} 
		
		return false;
	}

	@Override
	public void b_() {
		super.b_();
		
	}

	@Override
	public void c_() {
		super.c_();
		
	}

	public MouseJoint createMouseJoint(org.andengine.c.d.a pSprite,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Grab the body for the sprite that was touched
		final Body body = (Body) pSprite.A();
		
		MouseJointDef mouseJointDef = new MouseJointDef();
		 
		// Set up the location of the touched
		Vector2 localPoint = org.andengine.d.a.a.a.a.a(
				(pTouchAreaLocalX - pSprite.e() * 0.5f) / 32,
				(pTouchAreaLocalY - pSprite.f() * 0.5f) / 32);
		// localPoint is the touch offset from the sprite's centre in physics units, e.g. touching
		// x 96 on a sprite 128 wide gives (96 - 64) / 32 = 1.
		groundBody.setTransform(localPoint, 0);

		// Create the mouseJointDef values
		mouseJointDef.bodyA = groundBody;
		mouseJointDef.bodyB = body;
		mouseJointDef.dampingRatio = 1f;
		// A high frequency with damping ratio 1 makes the joint follow the finger tightly, and
		// scaling maxForce by mass gives each body the same pull for its weight.
		mouseJointDef.frequencyHz = 1000;
		mouseJointDef.maxForce = 1000 * body.getMass();
		mouseJointDef.collideConnected = true;

		// getWorldPoint turns the local offset into a world point, so the drag starts from the
		// spot actually touched and not from the body's centre.
		mouseJointDef.target.set(body.getWorldPoint(localPoint));

		org.andengine.d.a.a.a.a.a(localPoint);

		return (MouseJoint) physicsWorld.a(mouseJointDef);
		
	}
	
	private void createControls() {
		
		loadSavedState();
	
		this.firstSprite = new org.andengine.c.e.d(x1,y1,
				setControlRegion, this.m());
		this.firstBody = org.andengine.d.a.a.d.b(this.physicsWorld,
				this.firstSprite, BodyDef.BodyType.DynamicBody, dynamicFixture);
		// The sprite's user data holds its body, which createMouseJoint casts back; the save
		// button carries the "save" string instead.
		this.firstSprite.a(this.firstBody);
		this.scene.a(this.firstSprite);
		this.scene.b(this.firstSprite);
		
		// The same pairing of sprite and body with two true flags is used for the second control
		// below.
		this.physicsWorld.a(new org.andengine.d.a.a.b(
				this.firstSprite, this.firstBody, true, true));

		this.secondSprite = new org.andengine.c.e.d(x2, y2,
				setControlRegion, this.m());
		this.secondBody = org.andengine.d.a.a.d.b(this.physicsWorld,
				this.secondSprite, BodyDef.BodyType.DynamicBody, dynamicFixture);
		this.secondSprite.a(secondBody);
		this.scene.a(this.secondSprite);
		this.scene.b(this.secondSprite);
		this.physicsWorld.a(new org.andengine.d.a.a.b(
				this.secondSprite, this.secondBody, true, true));
		


	}
	
	@Override
	protected void f() {
		// Places the render surface and an ad view in one FrameLayout; the ad view is added
		// second, so it is drawn above the game at bottom centre.
		FrameLayout frameLayout = new FrameLayout(this);
		
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
			      FrameLayout.LayoutParams.FILL_PARENT, 
			      FrameLayout.LayoutParams.FILL_PARENT);
			 
			 this.adView = new AdView(this, 
			      com.google.ads.d.b, "YOUR_AD_UNIT_ID");
			 this.adView.refreshDrawableState();
			 this.adView.setVisibility(View.VISIBLE);

			 FrameLayout.LayoutParams  adParams = new FrameLayout.LayoutParams (
			      FrameLayout.LayoutParams.WRAP_CONTENT, 
			      FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
			

		
			 c_2 adRequest = new c_2();
			 adRequest.a(c_2.a);
			 adRequest.a("TEST_DEVICE_ID");
			 this.adView.a(adRequest);
		
		
		this.dk = new RenderSurfaceView(this);
		this.dk.a(this.dj, this);
		
		FrameLayout.LayoutParams  surfaceViewLayoutParams = new FrameLayout.LayoutParams ((ViewGroup.MarginLayoutParams) r());
		
		frameLayout.addView(this.dk, surfaceViewLayoutParams);
		
		frameLayout.addView(adView, adParams);
		
		
		this.setContentView(frameLayout, adViewLayoutParams);
			
	}

	
	private void saveAndFinish() {
		TraktorDbHelper myDbHelper = new TraktorDbHelper(
				this);
		
		System.out.println("@#@#Sb x1:" + firstBody.getWorldCenter().x + " y1:" + firstBody.getWorldCenter().y + " x2:" + secondBody.getWorldCenter().x + " y2:" +secondBody.getWorldCenter().y);
		
		// Body centres are multiplied by 32 to get pixels, then the same fixed offset is taken
		// from each coordinate, e.g. a centre x of 10 gives 320 - 93.84016 = 226.15984.
		x1 = (firstBody.getWorldCenter().x * 32) - 93.84016f;
		y1 = (firstBody.getWorldCenter().y * 32) - 93.84016f;
		x2 = (secondBody.getWorldCenter().x * 32) - 93.84016f;
		y2 = (secondBody.getWorldCenter().y * 32) - 93.84016f;

		
		System.out.println("@#@#Sa x1:" + x1 + " y1:" + y1 + " x2:" + x2 + " y2:" +y2);
		
		// The helper is closed right after writing and before finish ends the activity.
		myDbHelper.setControls(x1, y1, x2, y2);
		
		myDbHelper.close();
		finish();
	}
	
	private void loadSavedState() {
		databaseHelper = new TraktorDbHelper(this);

		Cursor controlCursor = databaseHelper.getControls();
		// Only the first row is read, with columns 1 to 4 holding x1, y1, x2 and y2.
		controlCursor.moveToPosition(0);
		float storedX1 = controlCursor.getFloat(1);
		// Any value of zero or below counts as unset and gets a default: the first control goes to
		// the bottom-left, the second to the bottom-right, e.g. a region 192 high gives y = 720 -
		// 192 = 528.
		if (storedX1 > 0) {
			this.x1 = storedX1;
		} else {
			this.x1 = 0;
		}
		float storedY1 = controlCursor.getFloat(2);
		if (storedY1 > 0) {
			this.y1 = storedY1;
		} else {
			this.y1 = 720 - this.setControlRegion.c();
		}
		float storedX2 = controlCursor.getFloat(3);
		if (storedX2 > 0) {
			this.x2 = storedX2;
		} else {
			this.x2 = 1280 - this.setControlRegion.b();
		}
		float storedY2 = controlCursor.getFloat(4);
		if (storedY2 > 0) {
			this.y2 = storedY2;
		} else {
			this.y2 = 720 - this.setControlRegion.c();
		}

		System.out.println("@#@#G x1:" + x1 + " y1:" + y1 + " x2:" + x2 + " y2:" +y2);
		
		// Cursor and helper are both closed here; the helper field is not used again afterwards.
		controlCursor.close();
		databaseHelper.close();
	}


}
