/*
 * A parameterized suite that opens every level key the way a level menu does and checks the built
 * scene, the boundaries, a settling waste body and the toolbar. Its static helpers open, run and
 * wasteBody are shared with the other game tests: open stores the key, then builds the activity;
 * run advances the main looper's clock.
 */
package com.altara.traktordigger2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Each level key, opened as the level menus open it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameLevelsTest {

	/**
	 * The key becomes the test's display name, so a failure names its level.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> keys() {
		List<Object[]> keys = new ArrayList<Object[]>();
		// Keys world1Level01 to world1Level18, then the world's extra level 99.
		for (int i = 1; i <= 18; i++) {
			keys.add(new Object[] {String.format("world1Level%02d", i)});
		}
		keys.add(new Object[] {"world1Level99"});
		for (int i = 1; i <= 17; i++) {
			keys.add(new Object[] {String.format("world2Level%02d", i)});
		}
		return keys;
	}

	private final String key;

	public GameLevelsTest(String key) {
		this.key = key;
	}

	/** Stores the key as a level menu does, starts the game screen and runs it for a moment. */
	static myGameController open(String key) {
		TraktorDbHelper dbHelper = new TraktorDbHelper(RuntimeEnvironment.getApplication());
		// The key has to be stored before the activity is built, because the controller reads it
		// while it builds the level.
		dbHelper.setNavigationTo(key);
		dbHelper.close();
		myGameController game = Robolectric.buildActivity(myGameController.class).setup().get();
		run(0.5f);
		return game;
	}

	static void run(float seconds) {
		// Advances Robolectric's clock and runs whatever main-looper work falls due. The time is
		// truncated to whole milliseconds, so 0.5 s gives 500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static Body wasteBody(myGameController game) {
		Array<Body> bodies = new Array<Body>();
		game.physicsWorld.getWorld().getBodies(bodies);
		Body waste = null;
		for (Body body : bodies) {
			if ("waste".equals(body.getUserData())) {
				// A second body tagged "waste" fails at once, so callers can trust the single body
				// they get back.
				assertTrue("one waste body", waste == null);
				waste = body;
			}
		}
		assertNotNull("waste body", waste);
		return waste;
	}

	@Test
	public void opensItsLevel() {
		myGameController game = open(key);

		assertTrue(game.scene.getChildren().contains(game.wasteSprite));
		assertTrue(game.scene.getChildren().contains(game.targetSprite));
		assertTrue(game.scene.getChildren().contains(game.containerSprite));
		assertEquals(3, game.boundaryShapes.size());
		// The top and the catch floor far below span the whole level.
		for (org.andengine.c.b.c wall : game.boundaryShapes) {
			assertTrue(wall.f() == 720 || wall.e() == game.levelMaxX);
		}

		// The physics world steps: the waste settles inside the level.
		Body waste = wasteBody(game);
		run(6);
		// Six seconds of stepping must bring the waste almost to rest without it leaving the
		// level.
		assertTrue(waste.getLinearVelocity().len() < 0.05f);
		assertTrue(game.wasteSprite.o() < game.levelMaxY);

		// Slot 0 is only counted; slots 1 to 5 must be both drawn on the HUD and touchable.
		assertEquals(6, game.toolbarButtons.size());
		for (int i = 1; i < 6; i++) {
			assertTrue(game.hud.getChildren().contains(game.toolbarButtons.get(i)));
			assertTrue(game.hud.getTouchAreas().contains(game.toolbarButtons.get(i)));
		}
	}
}
