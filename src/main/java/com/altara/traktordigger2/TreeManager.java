/*
 * Builds tree boards as physics bodies with sprites, welds sensor hammers, optional branches and
 * an optional stump joint onto each board, and records every sprite, body and joint in
 * game.treePieceIndex under a tag plus "#" plus a per-manager id. All spawning goes through
 * spawnTreeBody, which tags a board's pieces with idCounter and then increments it, so two spawns
 * in a row get consecutive ids. Each chop method reads the current tree's geometry and checks
 * whether the cut line taken from game.treeCutReferenceBody passes through it. On a hit it hands
 * the real work to a Runnable given to game.a. Inside that Runnable, storeBranches first parks the
 * old tree's branches in instance fields, then the old board is taken out and two shorter boards
 * are spawned by temporarily changing game.treeBoardTextureRegion. The parked branches are then
 * re-welded and re-keyed to the new ids, with bodyTag, bodyId and the branch fields carrying one
 * chop from its check into its Runnable.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.c.e.a_2;

/**
 * Builds trees from board, hammer and branch bodies, indexes every piece in game.treePieceIndex under tag +
 * "#" + id, and splits the current tree at a cut line.
 */
public class TreeManager {

	/**
	 * Source of every world, scene, texture region, index and flag this class reads or writes;
	 * nothing here checks it for null.
	 */
	private myGameController game;
	/**
	 * Next id for a spawned board; starts at 1, and only spawnTreeBody increments it, once per
	 * call, after all of that call's keys are built, so a board, its hammers, branches and stump
	 * joint share one id.
	 */
	private int idCounter;
	/**
	 * Used only by spawnTree, which subtracts it from both x and y.
	 */
	final float boardHalfWidth;
	
	/**
	 * Set by a chop before storeBranches runs: bodyTag is the current board's user data and bodyId
	 * the part after its first "#", e.g. "treeboardbodystump#3" gives "3", which storeBranches
	 * appends to the branch keys it looks up.
	 */
	private String bodyTag, bodyId;

	/**
	 * One meter is 32 pixels: meters divided by this give pixels, so 7 m becomes 224, and pixels
	 * multiplied by it give meters.
	 */
	private final float pixelToMeter = 0.03125f;
	/**
	 * Filled by storeBranches from the index and read by the chop Runnable; each is null when the
	 * old tree had no branch of that number, and the vertical chop sets each body back to null
	 * after handling it.
	 */
	private Body branch1Body, branch2Body, branch3Body, branch4Body;
	/**
	 * Assigned from the index by storeBranches alongside each body; nothing else in this class
	 * reads them.
	 */
	private Joint branch1Joint, branch2Joint, branch3Joint, branch4Joint;
	/**
	 * Kept so the chop Runnable can rename each branch sprite's tag to the new board's id and put
	 * it back into the index.
	 */
	private org.andengine.c.e.d branch1Sprite, branch2Sprite, branch3Sprite, branch4Sprite;

	/**
	 * Shared by every branch and hammer body; the constructor makes it a low-density sensor, and
	 * because it is package-visible, any change to it alters all pieces built afterwards.
	 */
	FixtureDef fixtureDef = new FixtureDef();
	/**
	 * Passed as the size argument of the body factory for both branches and hammers.
	 */
	final float branchSize = 6.0f;
	/**
	 * Spacing between the branch bodies along y, and the inset of the hammers from the board's
	 * edges.
	 */
	final float sensorOffset = 3.0f;
	/**
	 * Subtracted from the hammers' y position.
	 */
	final float hammerRise = 2.0f;

	/**
	 * Must be called once gameRef's treeBoardTextureRegion exists, since the half width is read
	 * from it here.
	 */
	public TreeManager(myGameController gameRef) {
		game = gameRef;
		idCounter = 1;
		// Taken once here. The chop methods change the value game.treeBoardTextureRegion.b() returns, but this
		// half-width keeps the construction-time value.
		boardHalfWidth = game.treeBoardTextureRegion.b() / 2.0f;

		// A density of 0.001 keeps the mass that each welded branch and hammer adds small.
		fixtureDef.density = 0.001f;
		// In Box2D a sensor fixture reports contacts but gets no collision response, so branches
		// and hammers can overlap the board and other bodies.
		fixtureDef.isSensor = true;
	}

	/**
	 * Treats (x, y) as a centre and shifts both coordinates by boardHalfWidth; e.g. if
	 * boardHalfWidth is 64, a call with (300, 200) builds at (236, 136). The result has four
	 * branches, is welded to the stump anchor, is rotated, and is not made current.
	 */
	public Body spawnTree(final float x, final float y) {
		return spawnTreeBody(x - boardHalfWidth, y - boardHalfWidth, false, true, true, false);
	}
	/**
	 * Builds one board and returns its body. The flags work as follows: branches are created only
	 * when spawnBranches is false, so the chop methods pass true to get bare boards and then
	 * re-weld the stored branches. spawnStump picks the stump tag and adds the stump weld,
	 * isRotated turns the board a quarter turn, and setAsCurrent makes it game.currentTreeBody. x
	 * and y go straight to the sprite constructor.
	 */
	public Body spawnTreeBody(float x, float y, Boolean spawnBranches, Boolean spawnStump, Boolean isRotated, Boolean setAsCurrent) {
		// ### Main Rectangle ### //
		org.andengine.c.e.d treeBoardSprite = new org.andengine.c.e.d(x, y, game.treeBoardTextureRegion, game.m());
		// The board's fixture comes from game.treeBoardFixtureDef, not from the shared sensor
		// fixtureDef.
		Body treeBoardBody = org.andengine.d.a.a.d.a(game.physicsWorld, treeBoardSprite, BodyDef.BodyType.DynamicBody, game.treeBoardFixtureDef);
		// The chop methods later pass this sprite to game.physicsWorld.b().a and hand the result
		// to game.physicsWorld.b before taking the board out.
		game.physicsWorld.a(new org.andengine.d.a.a.b(treeBoardSprite, treeBoardBody, true, true));
		game.scene.b(treeBoardSprite);

		// Hammers are built before the rotation below, so their positions come from the sprite's
		// unrotated values; their welds then carry them along with the board.
		addHammers(treeBoardSprite, treeBoardBody);

		// PI / 2 radians is 90 degrees, and the body's world centre is passed as its new position.
		// Branches are placed after this, so they use the rotated board's centre.
		if (isRotated) treeBoardBody.setTransform(treeBoardBody.getWorldCenter(), MathUtils.PI / 2);

		// ### Manage Sprite ### //
		treeBoardSprite.a("treeboardsprite#" + idCounter);
		// The chop methods detect a stump board by a user data that starts with
		// "treeboardbodystump", which the plain "treeboardbody#" tag never does.
		if (spawnStump) treeBoardBody.setUserData("treeboardbodystump#" + idCounter);
		else treeBoardBody.setUserData("treeboardbody#" + idCounter);
		// The sprite key is read back through A() and cast to String; a failure in either put is
		// swallowed and leaves the pieces in the world without index entries.
		try {
			game.treePieceIndex.put((String) treeBoardSprite.A(), treeBoardSprite);
			game.treePieceIndex.put((String) treeBoardBody.getUserData(), treeBoardBody);
		} catch (Exception e) {
		}

		// ### Branch 1 ### //
		if (!spawnBranches) {
			// Branch sprites are made at (0, 0); only their bodies get a position, which is passed
			// in pixels.
			org.andengine.c.e.d branchSprite1 = new org.andengine.c.e.d(0, 0, game.treeBranchTextureRegion, game.m());
			// Branches 1 to 4 are offset by -3, -1.5, 0 and +1.5 meters in y from the board centre,
			// then converted to pixels for the factory call.
			Body branchBody1 = org.andengine.d.a.a.d.a(game.physicsWorld, treeBoardBody.getWorldCenter().x / pixelToMeter, (treeBoardBody.getWorldCenter().y - sensorOffset) / pixelToMeter, branchSize, BodyDef.BodyType.DynamicBody, fixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(branchSprite1, branchBody1, true, true));
			game.scene.b(branchSprite1);

			branchSprite1.a("treebranchsprite1#" + idCounter);
			branchBody1.setUserData("treebranchbody1#" + idCounter);

			// Initialising the weld records the branch's pose relative to the board as it is right
			// now, anchored at the branch centre, so the branch keeps this offset while the board
			// moves.
			WeldJointDef branchJointDef1 = new WeldJointDef();
			branchJointDef1.initialize(branchBody1, treeBoardBody,
					branchBody1.getWorldCenter());
			Joint branchJoint1 = game.physicsWorld.a(branchJointDef1);
			// The joint keys are only built here; all twelve index entries are written together in
			// the block below.
			String branchJoint1Key = "treebranchjoint1#" + idCounter;

			// ### Branch 2 ### //
			org.andengine.c.e.d branchSprite2 = new org.andengine.c.e.d(0, 0, game.treeBranchTextureRegion, game.m());
			Body branchBody2 = org.andengine.d.a.a.d.a(game.physicsWorld, treeBoardBody.getWorldCenter().x / pixelToMeter, (treeBoardBody.getWorldCenter().y - (sensorOffset / 2)) / pixelToMeter, branchSize, BodyDef.BodyType.DynamicBody, fixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(branchSprite2, branchBody2, true, true));
			game.scene.b(branchSprite2);

			branchSprite2.a("treebranchsprite2#" + idCounter);
			branchBody2.setUserData("treebranchbody2#" + idCounter);

			WeldJointDef branchJointDef2 = new WeldJointDef();
			branchJointDef2.initialize(branchBody2, treeBoardBody, branchBody2.getWorldCenter());
			Joint branchJoint2 = game.physicsWorld.a(branchJointDef2);
			String branchJoint2Key = "treebranchjoint2#" + idCounter;

			// ### Branch 3 ### //
			org.andengine.c.e.d branchSprite3 = new org.andengine.c.e.d(0, 0, game.treeBranchTextureRegion, game.m());
			Body branchBody3 = org.andengine.d.a.a.d.a(game.physicsWorld, treeBoardBody.getWorldCenter().x / pixelToMeter, (treeBoardBody.getWorldCenter().y - 0.0f) / pixelToMeter, branchSize, BodyDef.BodyType.DynamicBody, fixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(branchSprite3, branchBody3, true, true));
			game.scene.b(branchSprite3);

			branchSprite3.a("treebranchsprite3#" + idCounter);
			branchBody3.setUserData("treebranchbody3#" + idCounter);

			WeldJointDef branchJointDef3 = new WeldJointDef();
			branchJointDef3.initialize(branchBody3, treeBoardBody,
					branchBody3.getWorldCenter());
			Joint branchJoint3 = game.physicsWorld.a(branchJointDef3);
			String branchJoint3Key = "treebranchjoint3#" + idCounter;

			// ### Branch 4 ### //
			org.andengine.c.e.d branchSprite4 = new org.andengine.c.e.d(0, 0, game.treeBranchTextureRegion, game.m());
			Body branchBody4 = org.andengine.d.a.a.d.a(game.physicsWorld, treeBoardBody.getWorldCenter().x / pixelToMeter, (treeBoardBody.getWorldCenter().y + (sensorOffset / 2)) / pixelToMeter, branchSize, BodyDef.BodyType.DynamicBody, fixtureDef);
			game.physicsWorld.a(new org.andengine.d.a.a.b(branchSprite4, branchBody4, true, true));
			game.scene.b(branchSprite4);

			branchSprite4.a("treebranchsprite4#" + idCounter);
			branchBody4.setUserData("treebranchbody4#" + idCounter);

			WeldJointDef branchJointDef4 = new WeldJointDef();
			branchJointDef4.initialize(branchBody4, treeBoardBody,
					branchBody4.getWorldCenter());
			Joint branchJoint4 = game.physicsWorld.a(branchJointDef4);
			String branchJoint4Key = "treebranchjoint4#" + idCounter;

			// Entries are written in order, bodies and sprites first and then joints; if one put
			// throws, every later put in the list is skipped silently.
			try {
				game.treePieceIndex.put((String) branchSprite1.A(), branchSprite1);
				game.treePieceIndex.put((String) branchBody1.getUserData(), branchBody1);
				game.treePieceIndex.put((String) branchSprite2.A(), branchSprite2);
				game.treePieceIndex.put((String) branchBody2.getUserData(), branchBody2);
				game.treePieceIndex.put((String) branchSprite3.A(), branchSprite3);
				game.treePieceIndex.put((String) branchBody3.getUserData(), branchBody3);
				game.treePieceIndex.put((String) branchSprite4.A(), branchSprite4);
				game.treePieceIndex.put((String) branchBody4.getUserData(), branchBody4);
				game.treePieceIndex.put(branchJoint1Key, branchJoint1);
				game.treePieceIndex.put(branchJoint2Key, branchJoint2);
				game.treePieceIndex.put(branchJoint3Key, branchJoint3);
				game.treePieceIndex.put(branchJoint4Key, branchJoint4);
			} catch (Exception e) {
			}
		}

		// === join stump === //
		if (spawnStump) {
			// The stump joint is keyed "treestumpjoint#" plus the id, and storeBranches never
			// touches it.
			WeldJointDef stumpJointDef = new WeldJointDef();
			// Welds the board to game.treeStumpAnchorBody at the board's own centre. Only boards spawned with
			// spawnStump get this joint.
			stumpJointDef.initialize(treeBoardBody, game.treeStumpAnchorBody, treeBoardBody.getWorldCenter());
			Joint stumpJoint = game.physicsWorld.a(stumpJointDef);
			String stumpJointKey = "treestumpjoint#" + idCounter;
			try {
				game.treePieceIndex.put(stumpJointKey, stumpJoint);
			} catch (Exception e) {
			}
		}

		// === set as current === //
		if (setAsCurrent) {
			// Both fields are replaced together, and the chop methods require both to be non-null.
			game.currentTreeBody = treeBoardBody;
			game.currentTreeSprite = treeBoardSprite;
		}

		// === return tree == //
		idCounter++;
		return treeBoardBody;
	}

	/**
	 * Adds a left and a right sensor hammer welded to the given board, tagged with the current
	 * idCounter, which it does not increment; spawnTreeBody calls it before tagging the board
	 * itself.
	 */
	public void addHammers(org.andengine.c.e.d treeBoardSprite, Body treeBoardBody) {
		// ==== Left Hammer ==== ///
		a_2 leftHammerSprite = new a_2(0f, 0f, game.treeHammerTextureRegion, game.m());
		// x is the sprite's e_() plus sensorOffset, e.g. 100 + 3 = 103; y is o() minus hammerRise
		// plus the hammer region's c() scaled by pixelToMeter.
		Body leftHammerBody = org.andengine.d.a.a.d.a(game.physicsWorld, (treeBoardSprite.e_()) + sensorOffset, (treeBoardSprite.o() - hammerRise + (game.treeHammerTextureRegion.c() * pixelToMeter)), branchSize, BodyDef.BodyType.DynamicBody, fixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(leftHammerSprite, leftHammerBody, true, true));
		game.scene.b(leftHammerSprite);

		leftHammerSprite.a(false);
		// Sprite and body tags put "left" or "right" before the "#", using the "treehammersprite"
		// and "treehammersensor" stems.
		leftHammerSprite.a("treehammerspriteleft#" + idCounter);
		leftHammerBody.setUserData("treehammersensorleft#" + idCounter);

		WeldJointDef leftHammerJointDef = new WeldJointDef();
		// Welded at the hammer's own centre, so the hammer keeps its current offset from the
		// board.
		leftHammerJointDef.initialize(leftHammerBody, treeBoardBody, leftHammerBody.getWorldCenter());
		Joint leftHammerJoint = game.physicsWorld.a(leftHammerJointDef);
		String leftHammerJointKey = "treehammerjointleft#" + idCounter;

		// ==== Right Hammer ==== ///
		a_2 rightHammerSprite = new a_2(0f, 0f, game.treeHammerTextureRegion, game.m());
		// Mirrors the left hammer from the other side: with e_() at 100 and e() at 128 the x is
		// 100 - 3 + 128 = 225, and the y matches the left hammer's.
		Body rightHammerBody = org.andengine.d.a.a.d.a(game.physicsWorld, (treeBoardSprite.e_() - sensorOffset) + (treeBoardSprite.e()), (treeBoardSprite.o() - hammerRise + (game.treeHammerTextureRegion.c() * pixelToMeter)), branchSize, BodyDef.BodyType.DynamicBody, fixtureDef);
		game.physicsWorld.a(new org.andengine.d.a.a.b(rightHammerSprite, rightHammerBody, true, true));
		game.scene.b(rightHammerSprite);

		rightHammerSprite.a(false);
		rightHammerSprite.a("treehammerspriteright#" + idCounter);
		rightHammerBody.setUserData("treehammersensorright#" + idCounter);

		WeldJointDef rightHammerJointDef = new WeldJointDef();
		rightHammerJointDef.initialize(rightHammerBody, treeBoardBody, rightHammerBody.getWorldCenter());
		Joint rightHammerJoint = game.physicsWorld.a(rightHammerJointDef);
		String rightHammerJointKey = "treehammerjointright#" + idCounter;

		// add to index
		try {
			// As in the other index blocks, a throw here skips the remaining puts and is
			// swallowed.
			game.treePieceIndex.put((String) leftHammerSprite.A(), leftHammerSprite);
			game.treePieceIndex.put((String) leftHammerBody.getUserData(), leftHammerBody);
			game.treePieceIndex.put((String) rightHammerSprite.A(), rightHammerSprite);
			game.treePieceIndex.put((String) rightHammerBody.getUserData(), rightHammerBody);
			game.treePieceIndex.put(leftHammerJointKey, leftHammerJoint);
			game.treePieceIndex.put(rightHammerJointKey, rightHammerJoint);
		} catch (Exception e) {
		}
	}

	/**
	 * Splits game.currentTreeBody across a horizontal cut line into a rotated lower piece, which becomes
	 * current, and an upper piece, then re-welds the stored branches.
	 */
	public void chopTreeVertical() {
		// game.treeChopInProgress stays true from here until the posted runnable finishes or an early exit clears
		// it.
		game.treeChopInProgress = true;
		// A chop with no current tree ends at once and clears the in-progress flag, so the flag is
		// not left set.
		if (game.currentTreeBody == null || game.currentTreeSprite == null) {
			game.treeChopInProgress = false;
			return;
		}
		// === check if the cut line crosses the current tree === //
		final float threshold = game.treeCutReferenceBody.getWorldCenter().y / pixelToMeter + 54;
		// Half of what currentTreeSprite.e() returns; e.g. 128 gives 64, and with o() at 200 the
		// tree spans 136 to 264.
		final float trunkHalf = game.currentTreeSprite.e() / 2;
		// The body centre's x in pixels, used as the x of both new pieces once each has subtracted
		// its own half.
		final float trunkX = game.currentTreeBody.getWorldCenter().x / pixelToMeter;
		final float trunkY = game.currentTreeSprite.o();
		final float trunkYTop = trunkY + trunkHalf;
		final float trunkYBottom = trunkY - trunkHalf;
		// Captured before the runnable because the runnable replaces game.currentTreeBody and game.currentTreeSprite. All the
		// geometry is likewise frozen into finals here.
		final org.andengine.d.a.a.b connector = game.physicsWorld.b().a(game.currentTreeSprite);
		// Taken before the Runnable, which changes the region's value twice and then restores this
		// one.
		final float savedWidth = game.treeBoardTextureRegion.b();

		// remember the id of the current tree
		bodyTag = (String) game.currentTreeBody.getUserData();
		// Precondition: the current body's user data is a String. If it has no "#", indexOf gives
		// -1 and the whole tag becomes bodyId.
		bodyId = bodyTag.substring(bodyTag.indexOf("#") + 1, bodyTag.length());

		// Both inequalities are strict, so a tree whose top or bottom lies exactly on the line
		// counts as a miss. With the example numbers, 264 > 214 and 136 < 214, so the tree is cut.
		if (trunkYTop > threshold && trunkYBottom < threshold) {
			// Every step that creates or removes bodies runs inside this Runnable, using only the
			// values fixed as finals above.
			game.a(new Runnable() {
				public void run() {
					// storeBranches reads bodyId, so it must run after bodyId is set and before
					// game.currentTreeBody is replaced. It parks each branch as a kinematic, sleeping body
					// while the board is gone.
					storeBranches();

					// === check if stump === //
					Boolean stump = false;
					// game.currentTreeBody still refers to the old board here. The check sits
					// inside the try, so a non-String user data leaves stump false.
					try {
						if (((String)game.currentTreeBody.getUserData()).startsWith("treeboardbodystump")) stump = true;
					} catch (Exception e) {

					}

					// === remove everything safely === //
					game.physicsWorld.b(connector);
					// The old connector, body and sprite go to game.physicsWorld.b,
					// game.physicsWorld.a and game.scene.c in that order, the same order the
					// horizontal chop uses.
					game.physicsWorld.a(game.currentTreeBody);
					game.scene.c(game.currentTreeSprite);

					// === spawn lower piece === //
					game.treeBoardTextureRegion.a(threshold - trunkYBottom);
					// Example: if the region now returns 78 (214 - 136), newTrunkHalf is 39 and
					// the lower piece is built at y 136 + 0.125 + 39 = 175.125.
					final float newTrunkHalf = game.treeBoardTextureRegion.b() / 2f;
					// The lower piece is bare (spawnBranches true), has no stump, is rotated and
					// is made current, so the next chop works on it.
					Body leftTrunkBody = spawnTreeBody(trunkX - newTrunkHalf, trunkYBottom + 0.125f + newTrunkHalf, true, false, true, true);

					// === spawn upper piece === //
					game.treeBoardTextureRegion.a(trunkYTop - threshold);
					// Continuing the example, the upper piece gets 264 - 214 = 50; if the region
					// returns that, its half is 25 and it is built at y 214 + 0.25 + 25 = 239.25.
					final float newTrunkHalf2 = game.treeBoardTextureRegion.b() / 2f;
					Body rightTrunkBody;
					// The upper piece gets the stump weld and stump tag only when the old board
					// had them; either way it is not made current.
					if (stump) {
						rightTrunkBody = spawnTreeBody(trunkX - newTrunkHalf2, threshold + 0.25f + newTrunkHalf2, true, true, true, false);
					} else {
						rightTrunkBody = spawnTreeBody(trunkX - newTrunkHalf2, threshold + 0.25f + newTrunkHalf2, true, false, true, false);
					}

					// restore the board size
					game.treeBoardTextureRegion.a(savedWidth);
					// The lower piece was spawned first: if idCounter was 7 before the two spawns,
					// it is now 9, so leftID is 7 and rightID is 8.
					int leftID = idCounter - 2;
					int rightID = idCounter - 1;

					// branch 1
					Boolean skipBranches = false;
					// A branch below the cut goes to the lower piece. One above it goes to the
					// upper piece only when the tree had a stump. Otherwise skipBranches is set and
					// every later branch is skipped, staying kinematic and asleep.
					if (!skipBranches && branch1Body != null) {
						// The branch is made dynamic and woken before the test below decides which
						// piece, if any, it is welded to.
						branch1Body.setAwake(true);
						branch1Body.setType(BodyDef.BodyType.DynamicBody);
						// The branch centre is converted to pixels and compared with the cut line:
						// e.g. 6.5 m is 208 px, which is under 214, so the branch goes to the
						// lower piece.
						if (branch1Body.getWorldCenter().y / pixelToMeter < threshold) {
							WeldJointDef branchJointDef1 = new WeldJointDef();
							// Welding at the branch's present centre keeps it where storeBranches
							// froze it, now attached to the new board.
							branchJointDef1.initialize(branch1Body, leftTrunkBody, branch1Body.getWorldCenter());
							Joint branchJoint1 = game.physicsWorld.a(branchJointDef1);
							String branchJoint1Key = "treebranchjoint1#" + leftID;
							String branchBody1Key = "treebranchbody1#" + leftID;
							String branchSprite1Key = "treebranchsprite1#" + leftID;
							// The sprite tag, the body's user data and the joint key are all
							// rewritten to the new board's id, so a later storeBranches on that
							// board finds them.
							branch1Sprite.a(branchSprite1Key);
							branch1Body.setUserData(branchBody1Key);
							try {
								game.treePieceIndex.put(branchSprite1Key, branch1Sprite);
								game.treePieceIndex.put(branchBody1Key, branch1Body);
								game.treePieceIndex.put(branchJoint1Key, branchJoint1);
							} catch (Exception e) {

							}
						} else if (stump) {
							// Same steps as the lower case, but welded to rightTrunkBody and keyed
							// with rightID.
							WeldJointDef branchJointDef1 = new WeldJointDef();
							branchJointDef1.initialize(branch1Body, rightTrunkBody, branch1Body.getWorldCenter());
							Joint branchJoint1 = game.physicsWorld.a(branchJointDef1);
							String branchJoint1Key = "treebranchjoint1#" + rightID;
							String branchBody1Key = "treebranchbody1#" + rightID;
							String branchSprite1Key = "treebranchsprite1#" + rightID;
							branch1Sprite.a(branchSprite1Key);
							branch1Body.setUserData(branchBody1Key);
							try {
								game.treePieceIndex.put(branchSprite1Key, branch1Sprite);
								game.treePieceIndex.put(branchBody1Key, branch1Body);
								game.treePieceIndex.put(branchJoint1Key, branchJoint1);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
						// Cleared, as storeBranches clears every field before it looks up this
						// tree's branches, so no stale body is handled again on the next chop.
						branch1Body = null;
					}
					// branch 2
					if (!skipBranches && branch2Body != null) {
						// Branches 2 to 4 repeat branch 1's steps, each with its own field and key
						// number.
						branch2Body.setAwake(true);
						branch2Body.setType(BodyDef.BodyType.DynamicBody);
						if (branch2Body.getWorldCenter().y / pixelToMeter < threshold) {
							WeldJointDef branchJointDef2 = new WeldJointDef();
							branchJointDef2.initialize(branch2Body, leftTrunkBody, branch2Body.getWorldCenter());
							Joint branchJoint2 = game.physicsWorld.a(branchJointDef2);
							String branchJoint2Key = "treebranchjoint2#" + leftID;
							String branchBody2Key = "treebranchbody2#" + leftID;
							String branchSprite2Key = "treebranchsprite2#" + leftID;
							branch2Sprite.a(branchSprite2Key);
							branch2Body.setUserData(branchBody2Key);
							try {
								game.treePieceIndex.put(branchSprite2Key, branch2Sprite);
								game.treePieceIndex.put(branchBody2Key, branch2Body);
								game.treePieceIndex.put(branchJoint2Key, branchJoint2);
							} catch (Exception e) {
							}
						} else if (stump) {
							WeldJointDef branchJointDef2 = new WeldJointDef();
							branchJointDef2.initialize(branch2Body, rightTrunkBody, branch2Body.getWorldCenter());
							Joint branchJoint2 = game.physicsWorld.a(branchJointDef2);
							String branchJoint2Key = "treebranchjoint2#" + rightID;
							String branchBody2Key = "treebranchbody2#" + rightID;
							String branchSprite2Key = "treebranchsprite2#" + rightID;
							branch2Sprite.a(branchSprite2Key);
							branch2Body.setUserData(branchBody2Key);
							try {
								game.treePieceIndex.put(branchSprite2Key, branch2Sprite);
								game.treePieceIndex.put(branchBody2Key, branch2Body);
								game.treePieceIndex.put(branchJoint2Key, branchJoint2);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
						branch2Body = null;
					}
					// branch 3
					if (!skipBranches && branch3Body != null) {
						branch3Body.setAwake(true);
						branch3Body.setType(BodyDef.BodyType.DynamicBody);
						if (branch3Body.getWorldCenter().y / pixelToMeter < threshold) {
							WeldJointDef branchJointDef3 = new WeldJointDef();
							branchJointDef3.initialize(branch3Body, leftTrunkBody, branch3Body.getWorldCenter());
							Joint branchJoint3 = game.physicsWorld.a(branchJointDef3);
							String branchJoint3Key = "treebranchjoint3#" + leftID;
							String branchBody3Key = "treebranchbody3#" + leftID;
							String branchSprite3Key = "treebranchsprite3#" + leftID;
							branch3Sprite.a(branchSprite3Key);
							branch3Body.setUserData(branchBody3Key);
							try {
								game.treePieceIndex.put(branchSprite3Key, branch3Sprite);
								game.treePieceIndex.put(branchBody3Key, branch3Body);
								game.treePieceIndex.put(branchJoint3Key, branchJoint3);
							} catch (Exception e) {

							}
						} else if (stump) {
							WeldJointDef branchJointDef3 = new WeldJointDef();
							branchJointDef3.initialize(branch3Body, rightTrunkBody, branch3Body.getWorldCenter());
							Joint branchJoint3 = game.physicsWorld.a(branchJointDef3);
							String branchJoint3Key = "treebranchjoint3#" + rightID;
							String branchBody3Key = "treebranchbody3#" + rightID;
							String branchSprite3Key = "treebranchsprite3#" + rightID;
							branch3Sprite.a(branchSprite3Key);
							branch3Body.setUserData(branchBody3Key);
							try {
								game.treePieceIndex.put(branchSprite3Key, branch3Sprite);
								game.treePieceIndex.put(branchBody3Key, branch3Body);
								game.treePieceIndex.put(branchJoint3Key, branchJoint3);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
						branch3Body = null;
					}
					// branch 4
					if (!skipBranches && branch4Body != null) {
						branch4Body.setAwake(true);
						branch4Body.setType(BodyDef.BodyType.DynamicBody);
						if (branch4Body.getWorldCenter().y / pixelToMeter < threshold) {
							WeldJointDef branchJointDef4 = new WeldJointDef();
							branchJointDef4.initialize(branch4Body, leftTrunkBody, branch4Body.getWorldCenter());
							Joint branchJoint4 = game.physicsWorld.a(branchJointDef4);
							String branchJoint4Key = "treebranchjoint4#" + leftID;
							String branchBody4Key = "treebranchbody4#" + leftID;
							String branchSprite4Key = "treebranchsprite4#" + leftID;
							branch4Sprite.a(branchSprite4Key);
							branch4Body.setUserData(branchBody4Key);
							try {
								game.treePieceIndex.put(branchSprite4Key, branch4Sprite);
								game.treePieceIndex.put(branchBody4Key, branch4Body);
								game.treePieceIndex.put(branchJoint4Key, branchJoint4);
							} catch (Exception e) {

							}
						} else if (stump) {
							WeldJointDef branchJointDef4 = new WeldJointDef();
							branchJointDef4.initialize(branch4Body, rightTrunkBody, branch4Body.getWorldCenter());
							Joint branchJoint4 = game.physicsWorld.a(branchJointDef4);
							String branchJoint4Key = "treebranchjoint4#" + rightID;
							String branchBody4Key = "treebranchbody4#" + rightID;
							String branchSprite4Key = "treebranchsprite4#" + rightID;
							branch4Sprite.a(branchSprite4Key);
							branch4Body.setUserData(branchBody4Key);
							try {
								game.treePieceIndex.put(branchSprite4Key, branch4Sprite);
								game.treePieceIndex.put(branchBody4Key, branch4Body);
								game.treePieceIndex.put(branchJoint4Key, branchJoint4);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
						branch4Body = null;
					}

					// If any branch sprite field is still null, the exception is swallowed and the
					// remaining calls, including game.scene.s(), are skipped.
					try {
						// The new pieces are looked up by their new ids. The two boards get 1 and
						// 2 and the branch sprites 3 to 6 through a(int), and then game.scene.s()
						// is called.
						if (game.treePieceIndex.has("treeboardsprite#" + leftID)) ((org.andengine.c.e.d) game.treePieceIndex.get("treeboardsprite#" + leftID)).a(1);
						if (game.treePieceIndex.has("treeboardsprite#" + rightID)) ((org.andengine.c.e.d) game.treePieceIndex.get("treeboardsprite#" + rightID)).a(2);
						branch1Sprite.a(3);
						branch2Sprite.a(4);
						branch3Sprite.a(5);
						branch4Sprite.a(6);
						game.scene.s();
					} catch (Exception e) {
						
					}
					
					// Cleared only at the end of the Runnable, after every index write.
					game.treeChopInProgress = false;
				}
			});
		} else {
			// On a miss, game.treeMissRecoilBody gets a velocity of (0, -2) and game.treeChopMissed is set before game.treeChopInProgress is
			// cleared.
			Vector2 tempVec = org.andengine.d.a.a.a.a.a(0, -2f);
			game.treeMissRecoilBody.setLinearVelocity(tempVec);
			// The same vector is passed back to the helper that produced it once the velocity has
			// been set.
			org.andengine.d.a.a.a.a.a(tempVec);
			game.treeChopMissed = true;
			game.treeChopInProgress = false;
		}
	}

	/**
	 * Splits game.currentTreeBody across a vertical cut line into an unrotated left half, which becomes
	 * current, and a right half, re-welding only the branches left of the cut.
	 */
	public void chopTreeHorizontal() {
		// Set before the null check; the null check, the miss branch and the end of the Runnable
		// each clear it.
		game.treeChopInProgress = true;
		if (game.currentTreeBody == null || game.currentTreeSprite == null) {
			game.treeChopInProgress = false;
			return;
		}
		// === check if the cut line crosses the current tree === //
		final float threshold = game.treeCutReferenceBody.getWorldCenter().x / pixelToMeter + 54;
		final float trunkHalf = game.currentTreeSprite.e() / 2;
		// trunkX is the middle, so trunkXLeft equals game.currentTreeSprite.e_() and trunkXRight equals e_() +
		// e().
		final float trunkX = game.currentTreeSprite.e_() + trunkHalf;
		// trunkY is used unchanged as the y of both halves.
		final float trunkY = game.currentTreeSprite.o();
		final float trunkXLeft = trunkX - trunkHalf;
		final float trunkXRight = trunkX + trunkHalf;
		// Looked up from the sprite before the Runnable replaces the current tree.
		final org.andengine.d.a.a.b connector = game.physicsWorld.b().a(game.currentTreeSprite);
		final float savedWidth = game.treeBoardTextureRegion.b();

		// remember the id of the current tree
		bodyTag = (String) game.currentTreeBody.getUserData();
		bodyId = bodyTag.substring(bodyTag.indexOf("#") + 1, bodyTag.length());

		// Same strict test as the vertical cut, but on x. A miss only clears game.treeChopInProgress.
		if (trunkXLeft < threshold && trunkXRight > threshold) {
			game.a(new Runnable() {
				public void run() {
					// Must run before the old board is removed, so it reads the branch entries
					// stored under the old bodyId.
					storeBranches();
					
					// === remove everything safely === //
					game.physicsWorld.b(connector);
					game.physicsWorld.a(game.currentTreeBody);
					game.scene.c(game.currentTreeSprite);

					// === spawn left half === //
					game.treeBoardTextureRegion.a(threshold - trunkXLeft);
					// The left half is bare, has no stump, is unrotated and is made current,
					// placed at the old left edge; e.g. with edges at 150 and 278 and the cut at
					// 214, the region is given 64.
					Body leftTrunkBody = spawnTreeBody(trunkXLeft, trunkY, true, false, false, true);
					
					// === spawn right half === //
					game.treeBoardTextureRegion.a(trunkXRight - threshold);
					// The right half starts 8 past the cut, at 222 in that example, with 278 - 214
					// = 64. It is bare, gets no stump weld even if the old board had one, and is
					// not made current.
					spawnTreeBody(threshold + 8, trunkY, true, false, false, false);

					// === restore the board size === //
					game.treeBoardTextureRegion.a(savedWidth);
					// Only the left half's id is needed, since only that half receives branches;
					// with idCounter now 9, leftID is 7.
					int leftID = idCounter - 2;

					// branch 1, left
					Boolean skipBranches = false;
					// Branch 1 is always checked. Once a branch lies right of the cut, skipBranches
					// skips the rest, which stay kinematic. As in the vertical cut, the keys are
					// rewritten with the left half's id.
					if (branch1Body != null) {
						// As in the vertical cut, the branch is made dynamic and awake before the
						// test.
						branch1Body.setAwake(true);
						branch1Body.setType(BodyDef.BodyType.DynamicBody);
						// Compares the branch centre's x in pixels with the cut line; e.g. 4 m is
						// 128, which lies left of 214.
						if (branch1Body.getWorldCenter().x / pixelToMeter < threshold) {
							WeldJointDef branchJointDef1 = new WeldJointDef();
							branchJointDef1.initialize(branch1Body, leftTrunkBody, branch1Body.getWorldCenter());
							Joint branchJoint1 = game.physicsWorld.a(branchJointDef1);
							String branchJoint1Key = "treebranchjoint1#" + leftID;
							String branchBody1Key = "treebranchbody1#" + leftID;
							String branchSprite1Key = "treebranchsprite1#" + leftID;
							branch1Sprite.a(branchSprite1Key);
							branch1Body.setUserData(branchBody1Key);
							try {
								game.treePieceIndex.put(branchSprite1Key, branch1Sprite);
								game.treePieceIndex.put(branchBody1Key, branch1Body);
								game.treePieceIndex.put(branchJoint1Key, branchJoint1);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
					} 
					// branch 2, left
					if (!skipBranches && branch2Body != null) {
						// Branches 2 to 4 follow branch 1's steps, each with its own field.
						branch2Body.setAwake(true);
						branch2Body.setType(BodyDef.BodyType.DynamicBody);
						if (branch2Body.getWorldCenter().x / pixelToMeter < threshold) {
							WeldJointDef branchJointDef2 = new WeldJointDef();
							branchJointDef2.initialize(branch2Body, leftTrunkBody, branch2Body.getWorldCenter());
							Joint branchJoint2 = game.physicsWorld.a(branchJointDef2);
							String branchJoint2Key = "treebranchjoint2#" + leftID;
							String branchBody2Key = "treebranchbody2#" + leftID;
							String branchSprite2Key = "treebranchsprite2#" + leftID;
							branch2Sprite.a(branchSprite2Key);
							branch2Body.setUserData(branchBody2Key);
							try {
								game.treePieceIndex.put(branchSprite2Key, branch2Sprite);
								game.treePieceIndex.put(branchBody2Key, branch2Body);
								game.treePieceIndex.put(branchJoint2Key, branchJoint2);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
					} 
					// branch 3, left
					if (!skipBranches && branch3Body != null) {
						branch3Body.setAwake(true);
						branch3Body.setType(BodyDef.BodyType.DynamicBody);
						if (branch3Body.getWorldCenter().x / pixelToMeter < threshold) {
							WeldJointDef branchJointDef3 = new WeldJointDef();
							branchJointDef3.initialize(branch3Body, leftTrunkBody, branch3Body.getWorldCenter());
							Joint branchJoint3 = game.physicsWorld.a(branchJointDef3);
							String branchJoint3Key = "treebranchjoint3#" + leftID;
							String branchBody3Key = "treebranchbody3#" + leftID;
							String branchSprite3Key = "treebranchsprite3#" + leftID;
							branch3Sprite.a(branchSprite3Key);
							branch3Body.setUserData(branchBody3Key);
							try {
								game.treePieceIndex.put(branchSprite3Key, branch3Sprite);
								game.treePieceIndex.put(branchBody3Key, branch3Body);
								game.treePieceIndex.put(branchJoint3Key, branchJoint3);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
					} 
					// branch 4, left
					if (!skipBranches && branch4Body != null) {
						branch4Body.setAwake(true);
						branch4Body.setType(BodyDef.BodyType.DynamicBody);
						if (branch4Body.getWorldCenter().x / pixelToMeter < threshold) {
							WeldJointDef branchJointDef4 = new WeldJointDef();
							branchJointDef4.initialize(branch4Body, leftTrunkBody, branch4Body.getWorldCenter());
							Joint branchJoint4 = game.physicsWorld.a(branchJointDef4);
							String branchJoint4Key = "treebranchjoint4#" + leftID;
							String branchBody4Key = "treebranchbody4#" + leftID;
							String branchSprite4Key = "treebranchsprite4#" + leftID;
							branch4Sprite.a(branchSprite4Key);
							branch4Body.setUserData(branchBody4Key);
							try {
								game.treePieceIndex.put(branchSprite4Key, branch4Sprite);
								game.treePieceIndex.put(branchBody4Key, branch4Body);
								game.treePieceIndex.put(branchJoint4Key, branchJoint4);
							} catch (Exception e) {

							}
						} else {
							skipBranches = true;
						}
					} 
					try {
						// Only the left board is looked up; the right half gets no a(int) call
						// here.
						if (game.treePieceIndex.has("treeboardsprite#" + leftID)) ((org.andengine.c.e.d) game.treePieceIndex.get("treeboardsprite#" + leftID)).a(1);
						branch1Sprite.a(3);
						branch2Sprite.a(4);
						branch3Sprite.a(5);
						branch4Sprite.a(6);
						game.scene.s();
					} catch (Exception e) {
						
					}
					
					// Cleared after every index write in the Runnable.
					game.treeChopInProgress = false;
				}
			});
		} else {
			game.treeChopInProgress = false;
		}
	}

	/**
	 * Moves the branches of the board whose id is in bodyId out of the index and into the branch
	 * fields. Each one is switched to a sleeping kinematic body so it holds still while its board
	 * is removed. bodyId must be set before this runs.
	 */
	private void storeBranches() {
		// detach the current tree's branches from the index and freeze them
		branch1Body = branch2Body = branch3Body = branch4Body = null;
		// A branch is handled only when its body key exists; a throw, such as a failed cast, stops
		// handling of the branches after it and is swallowed.
		try {
			// branch 1
			if (game.treePieceIndex.has("treebranchbody1#" + bodyId)) {
				// Example: with bodyId "7", the keys read are "treebranchbody1#7",
				// "treebranchjoint1#7" and "treebranchsprite1#7".
				branch1Body = (Body) game.treePieceIndex.get("treebranchbody1#" + bodyId);
				// In Box2D a kinematic body ignores gravity and forces, so the branch stays where
				// it is.
				branch1Body.setType(BodyDef.BodyType.KinematicBody);
				branch1Body.setAwake(false);
				branch1Joint = (Joint) game.treePieceIndex.get("treebranchjoint1#" + bodyId);
				branch1Sprite = (org.andengine.c.e.d) game.treePieceIndex.get("treebranchsprite1#" + bodyId);
				// All three keys under the old id are removed; the chop Runnable writes new ones
				// under the new board's id.
				game.treePieceIndex.remove("treebranchjoint1#" + bodyId);
				game.treePieceIndex.remove("treebranchsprite1#" + bodyId);
				game.treePieceIndex.remove("treebranchbody1#" + bodyId);
			}
			// branch 2
			if (game.treePieceIndex.has("treebranchbody2#" + bodyId)) {
				// Branches 2 to 4 repeat branch 1's steps, each with its own key number and
				// fields.
				branch2Body = (Body) game.treePieceIndex.get("treebranchbody2#" + bodyId);
				branch2Body.setType(BodyDef.BodyType.KinematicBody);
				branch2Body.setAwake(false);
				branch2Joint = (Joint) game.treePieceIndex.get("treebranchjoint2#" + bodyId);
				branch2Sprite = (org.andengine.c.e.d) game.treePieceIndex.get("treebranchsprite2#" + bodyId);
				game.treePieceIndex.remove("treebranchjoint2#" + bodyId);
				game.treePieceIndex.remove("treebranchsprite2#" + bodyId);
				game.treePieceIndex.remove("treebranchbody2#" + bodyId);
			}
			// branch 3
			if (game.treePieceIndex.has("treebranchbody3#" + bodyId)) {
				branch3Body = (Body) game.treePieceIndex.get("treebranchbody3#" + bodyId);
				branch3Body.setType(BodyDef.BodyType.KinematicBody);
				branch3Body.setAwake(false);
				branch3Joint = (Joint) game.treePieceIndex.get("treebranchjoint3#" + bodyId);
				branch3Sprite = (org.andengine.c.e.d) game.treePieceIndex.get("treebranchsprite3#" + bodyId);
				game.treePieceIndex.remove("treebranchjoint3#" + bodyId);
				game.treePieceIndex.remove("treebranchsprite3#" + bodyId);
				game.treePieceIndex.remove("treebranchbody3#" + bodyId);
			}
			// branch 4
			if (game.treePieceIndex.has("treebranchbody4#" + bodyId)) {
				branch4Body = (Body) game.treePieceIndex.get("treebranchbody4#" + bodyId);
				branch4Body.setType(BodyDef.BodyType.KinematicBody);
				branch4Body.setAwake(false);
				branch4Joint = (Joint) game.treePieceIndex.get("treebranchjoint4#" + bodyId);
				branch4Sprite = (org.andengine.c.e.d) game.treePieceIndex.get("treebranchsprite4#" + bodyId);
				game.treePieceIndex.remove("treebranchjoint4#" + bodyId);
				game.treePieceIndex.remove("treebranchsprite4#" + bodyId);
				game.treePieceIndex.remove("treebranchbody4#" + bodyId);
			}
		} catch (Exception e) {
			
		}
	}
}
