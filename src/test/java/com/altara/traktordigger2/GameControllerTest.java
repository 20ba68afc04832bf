/*
 * Exercises the game screen's build step through GameLevelsTest.open, after writing the settings
 * it reads: the MultiTrac flag and the level-beaten flag. The tests check which five buttons fill
 * toolbar slots 1-5, how the marker ranges are sorted, that a second LevelBuilder2 build replaces
 * all of the first, that the waste comes to rest on the ground, and how the tree-cutting code
 * hands branches to the new piece. Settings stay in the database for later opens in the same test.
 */
package com.altara.traktordigger2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

	/**
	 * Must run before open, since the controller reads these flags only while it builds the level.
	 */
	private static void settings(String multiTrac, String world, int level, String beaten) {
		TraktorDbHelper dbHelper = new TraktorDbHelper(RuntimeEnvironment.getApplication());
		dbHelper.setMultiTrac(multiTrac);
		dbHelper.setLevelBeat(world, level, beaten);
		dbHelper.close();
	}

	private static List<Object> slots(myGameController game) {
		// Slot 0 is left out. The slots are copied, so the comparison uses the buttons held at
		// this moment.
		return new ArrayList<Object>(game.toolbarButtons.subList(1, 6));
	}

	@Test
	public void allTractorsOnAndLevelBeatenGivesTheFiveNormalButtons() {
		settings("true", "world1", 101, "true");
		myGameController game = GameLevelsTest.open("world1Level01");

		assertEquals(Arrays.asList(game.firstItemSprite, game.secondItemSprite, game.thirdItemSprite,
				game.fourthItemSprite, game.fifthItemSprite), slots(game));
		assertTrue(game.hud.getChildren().containsAll(slots(game)));
	}

	@Test
	public void otherwiseTheLevelsLockedVariants() {
		// Either flag false is enough for the locked set: tractors on with the level not beaten,
		// or tractors off with it beaten.
		for (String[] setting : new String[][] {{"true", "false"}, {"false", "true"}}) {
			settings(setting[0], "world1", 101, setting[1]);
			myGameController game = GameLevelsTest.open("world1Level01");

			List<Object> locked = Arrays.asList(game.firstItemSprite, game.normalSecondButton,
					game.defaultSlotThreeItem, game.lockedFourthItemSprite, game.lockedFifthItemSprite);
			assertEquals(locked, slots(game));
			assertTrue(game.hud.getChildren().containsAll(locked));
			// A locked variant stands where its normal button would.
			assertEquals(game.fourthItemSprite.e_(), game.lockedFourthItemSprite.e_(), 0f);
		}
	}

	@Test
	public void markerRangesGoToTheirColour() {
		myGameController game = GameLevelsTest.open("world1Level18");

		// The second red range ends 500 px short of levelMaxX. Level 18 has no yellow ranges.
		assertArrayEquals(new Vector2[] {new Vector2(750, 800), new Vector2(1050, game.levelMaxX - 500)},
				game.redMarkers);
		assertEquals(0, game.yellowMarkers.length);
	}

	@Test
	public void aSecondBuildLeavesNothingOfTheFirst() {
		settings("true", "world1", 101, "true");
		// The counts of a freshly opened level 18 are the reference, so any body or joint left
		// over from the first build would make the rebuilt world's count too high.
		myGameController fresh = GameLevelsTest.open("world1Level18");
		int bodies = fresh.physicsWorld.getWorld().getBodyCount();
		int joints = fresh.physicsWorld.getWorld().getJointCount();

		myGameController game = GameLevelsTest.open("world1Level01");
		List<Object> firstEntities = new ArrayList<Object>(game.scene.getChildren());
		new LevelBuilder2(game).build();
		// Lets queued update-thread work from the rebuild run before anything is checked.
		GameLevelsTest.run(0.1f);

		assertTrue(Collections.disjoint(firstEntities, game.scene.getChildren()));
		assertEquals(bodies, game.physicsWorld.getWorld().getBodyCount());
		assertEquals(joints, game.physicsWorld.getWorld().getJointCount());
		// Also asserts that exactly one body is tagged "waste" after the rebuild.
		GameLevelsTest.wasteBody(game);
		assertEquals(3, game.boundaryShapes.size());
		assertEquals(6, game.activeToolbarButtons.size());
		// Each slot button appears exactly once, so a rebuild that attached a button again would
		// fail here.
		for (Object slot : slots(game)) {
			assertEquals(1, Collections.frequency(game.hud.getChildren(), slot));
			assertEquals(1, Collections.frequency(game.hud.getTouchAreas(), slot));
		}
		// After the rebuild, the normal fourth and fifth buttons are gone from both the HUD's
		// children and its touch areas.
		for (Object gone : Arrays.asList(game.fourthItemSprite, game.fifthItemSprite)) {
			assertTrue(!game.hud.getChildren().contains(gone) && !game.hud.getTouchAreas().contains(gone));
		}
	}

	@Test
	public void theWasteComesToRestOnTheGround() {
		myGameController game = GameLevelsTest.open("world1Level01");
		Body waste = GameLevelsTest.wasteBody(game);
		float startY = game.wasteSprite.o();

		GameLevelsTest.run(5);

		assertTrue(waste.getLinearVelocity().len() < 0.01f);
		assertTrue(game.wasteSprite.o() > startY);
		boolean onGround = false;
		// The waste counts as grounded only through a touching contact whose two bodies carry the
		// user data "waste" and "ground".
		for (Contact contact : game.physicsWorld.getWorld().getContactList()) {
			List<Object> pair = Arrays.asList(contact.getFixtureA().getBody().getUserData(),
					contact.getFixtureB().getBody().getUserData());
			onGround |= contact.isTouching() && pair.contains("waste") && pair.contains("ground");
		}
		assertTrue(onGround);
	}

	/** A tree cut across twice: each time its branches go to the left piece, which becomes current. */
	@Test
	public void aTreeCutAcrossKeepsItsBranchesOnTheLeftPiece() {
		myGameController game = GameLevelsTest.open("world1Level05");
		// The tree is spawned on the engine's update thread; the 0.1 s run lets that task execute.
		game.runOnUpdateThread(() -> game.treeManager.spawnTreeBody(300, 100, false, false, false, true));
		GameLevelsTest.run(0.1f);
		for (int chop = 0; chop < 2; chop++) {
			// The cut line lies 54 px right of the reference body: here four fifths along the piece.
			BodyDef cutter = new BodyDef();
			// The pixel position is divided by 32 to give the body's world position.
			cutter.position.set((game.currentTreeSprite.e_() + game.currentTreeSprite.e() * 0.8f - 54) / 32, 0);
			game.runOnUpdateThread(() -> {
				// The reference body is created in the same update-thread task as the chop, so the
				// chop always sees this cut's body.
				game.treeCutReferenceBody = game.physicsWorld.a(cutter);
				game.treeManager.chopTreeHorizontal();
			});
			GameLevelsTest.run(0.2f);

			// The part of the tag from '#' on names the piece, and all four branch bodies must be
			// indexed under that same suffix.
			String tag = (String) game.currentTreeBody.getUserData();
			for (int branch = 1; branch <= 4; branch++) {
				assertTrue(tag + " branch " + branch, game.treePieceIndex.has("treebranchbody" + branch
						+ tag.substring(tag.indexOf('#'))));
			}
		}
	}
}
