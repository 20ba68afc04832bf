/*
 * Holds a kinematic body and its sprite, which are created at construction at (-10, -10000) before
 * scaling. activate makes them the active vehicle, with no arms and no extra body.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class QuestionState{
	/**
	 * Class Constants
	 */
	private final float	scale	= 1/32.0f;
	private final float size	= 1.5f;

	/**
	 * Class Variables
	 */
	private Body body;
	private org.andengine.c.e.d sprite;
	private float startX;
	private float startY;
	private BodyDef	bd = new BodyDef();
	private FixtureDef fd = new FixtureDef();
	private myGameController controller;
	private float offsetX	= 0;
	
	public QuestionState(myGameController controller) {
		this.controller = controller;
		// Start point before scaling: multiplied by 1/32 it becomes (-0.3125, -312.5).
		this.startX	= -10;
		this.startY	= -10000;
		// The body is built in the constructor, so controller.physicsWorld, scene and
		// questionTextureRegion must already be set when this object is made.
		initBody();
		
		
	}
	
	public void activate()
	{
		// Both arms and the extra body are null while this state is active.
		controller.activeMainBody = controller.questionBody;
		controller.activeExtraBody = null;
		controller.activeLeftArm = null;
	    controller.activeRightArm = null;
		controller.activeVehicleSprite = controller.questionSprite;
		controller.camera.a(controller.activeVehicleSprite);
	    controller.activeVehicleName = "Question";
		
	
	}
	
	public void initBody()
	{
		
		// Calling this again builds another body and sprite and replaces controller.questionBody.
		controller.questionBody = createBody();
	}
	
	public Body createBody()
	{
		// Kinematic, so gravity and contacts do not move it from its start point.
		bd.type = BodyDef.BodyType.KinematicBody;
		// Move body and faces to proper world coordinates.
		bd.position.x = startX * scale;
		bd.position.y = startY * scale;

		body = controller.physicsWorld.a(bd);

		fd.filter.groupIndex = -1;          // Negative groupIndex disables collisions within the same group

		PolygonShape shape = new PolygonShape();
		shape.set(new Vector2[] {new Vector2(offsetX - 0.01f,offsetX), new Vector2(offsetX - 0.01f,offsetX - 0.01f), new Vector2(offsetX + 0.01f,offsetX - 0.01f), new Vector2(offsetX + 0.01f,offsetX)});

		fd.shape = shape;
		body.createFixture(fd);
		shape.dispose();

		Vector2 bodyPosition = body.getWorldCenter();
		sprite					= new org.andengine.c.e.d(bodyPosition.x, bodyPosition.y, controller.questionTextureRegion, controller.m());
		sprite.a("mQuestionBodySprite");
		controller.physicsWorld.a(new org.andengine.d.a.a.b(sprite, body, true, true));
		controller.scene.b(sprite);

		controller.questionSprite = sprite;

		return body;
		
	}

}
