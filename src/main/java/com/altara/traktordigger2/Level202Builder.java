/*
 * Lays out a 4000 by 720 level by writing into the shared controller rather than returning
 * anything. The constructor sets the level extents and derives the end-of-level position. build()
 * then runs five private steps in a fixed order: boundary bars and their static bodies, the waste
 * body, the ground polyline with markers, target and container, the dirt, and the toolbar.
 * buildTerrain and addSprites each run the same isMultiTrac and isLevelCompleted("world2", 202)
 * test, so they pick matching branches.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level202Builder {

    /**
     * Every builder step reads and writes through this controller, and the constructor writes its
     * level extents before build() is called.
     */
    private myGameController controller;
    private DirtSpawner dirtSpawner = new DirtSpawner();
    private float baseX = 265;
    private float baseY = 475;
    /**
     * levelEndX, groundY and dipHeight are set once in the constructor. They feed the end-section
     * terrain points, the target, the container and the last dirt pickup, so changing one moves
     * all of these together.
     */
    private float levelEndX;
    private float groundY;
    private float dipHeight;

    public Level202Builder(myGameController controller) {
        this.controller = controller;
        controller.levelMinX = 0;
        controller.levelMaxX = 4000;
        controller.levelMinY = 0;
        controller.levelMaxY = 720;
        // With levelMaxX 4000 this is 3800. The dip points, target and container all derive from
        // it.
        levelEndX = controller.levelMaxX - 200;
        groundY = 400;
        // dipHeight is 500 - 400 = 100, so the lowest point of the end dip is groundY + dipHeight
        // = 500.
        dipHeight = 500 - groundY;

    }

    /**
     * createBounds starts with controller.prepareLevel(), so it runs first; anything added before it
     * would go through that call.
     */
    public void build() {
        // spawnWaste runs before buildTerrain, so the waste body is created before any ground
        // exists.
        controller.levelFlag = true;
        createBounds();
        spawnWaste();
        buildTerrain();
        placePickups();
        addSprites();
    }

    private void buildTerrain() {

        // End section works out to (3750, 450), (3800, 500), (3850, 450), then (3850, 210) from
        // 400 - 140 - 50, closing at (4000, 0) and (4000, 720). The two terrainBottomY points between x
        // 1500 and 1800 open a pit.
        Vector2[] terrain = {
                new Vector2(0, 550),
                new Vector2(500, 550),
                new Vector2(600, 500),
                new Vector2(700, 490),
                new Vector2(800, 450),
                new Vector2(1000, 350),
                new Vector2(1020, 360),
                new Vector2(1500, 360),
                new Vector2(1500, controller.terrainBottomY),
                new Vector2(1800, controller.terrainBottomY),
                new Vector2(1800, 450),
                new Vector2(2000, 550),
                new Vector2(2500, 550),
                new Vector2(3000, 500),
                new Vector2(levelEndX - 50, groundY - 50 + dipHeight),
                new Vector2(levelEndX, groundY + dipHeight),
                new Vector2(levelEndX + 50, groundY - 50 + dipHeight),
                new Vector2(levelEndX + 50, groundY - 140 - dipHeight/2),
                new Vector2(controller.levelMaxX, 0),
                new Vector2(controller.levelMaxX, 720)
        };

        // The points run left to right from x 0 to levelMaxX. Only the end section derives from
        // levelEndX, groundY and dipHeight; the pit and slopes up to x 3000 are literals and stay
        // put if levelMaxX changes. The result is kept in groundTerrain.
        TerrainBuilder builder = new TerrainBuilder(controller);
        controller.groundTerrain = builder.createTerrain(terrain, false, false, true);

        // Both calls must return true for this branch. It also fills yellowMarkers, which the
        // other branch leaves unassigned.
        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 202)) {
            // Each spawn array is sized to the number of placeColoredMarker calls for its colour, and the
            // third argument counts from 0.
            controller.redMarkers = new Vector2[1];
            controller.yellowMarkers = new Vector2[1];
            controller.placeColoredMarker(-101, -100, 0, "red");
            controller.placeColoredMarker(-101, -100, 0, "yellow");
            // These three pieces lie 50 apart at y 300. They are added on top of the three from
            // placePickups, giving six dirt pieces in this branch.
            controller.dirtSpawner.spawnDirtAt(10, 300);
            controller.dirtSpawner.spawnDirtAt(60, 300);
            controller.dirtSpawner.spawnDirtAt(110, 300);
        } else {
            controller.redMarkers = new Vector2[1];
            // The span ends at levelEndX - 200 = 3600, 200 short of levelEndX.
            controller.placeColoredMarker(600, levelEndX - 200, 0, "red");
        }

        // The x is 3800 minus half of targetTextureRegion.b(), and the y is groundY 400 minus
        // targetTextureRegion.c(), so the placement follows the texture region's values.
        controller.targetSprite = new a_2(
                levelEndX - (controller.targetTextureRegion.b() / 2.0f),
                groundY - controller.targetTextureRegion.c(),
                controller.targetTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.targetSprite.a("target");
        controller.scene.b(controller.targetSprite);

        controller.targetSprite.a(200L);

        // With levelEndX 3800 and groundY 400 the container lands at (3768, 312). Unlike the
        // target, its offsets are literals and are not taken from its texture region.
        controller.containerSprite = new a_2(
                levelEndX - 32,
                groundY - 88,
                controller.containerTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.containerSprite.a("container");
        controller.scene.b(controller.containerSprite);
    }

    private void spawnWaste() {
        // y 525 is 25 less than the flat terrain's 550 at x 200.
        controller.wasteSprite = new org.andengine.c.e.d(200, 525, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        // Apart from the floor's "ground", "waste" is the only user data set in this class.
        wasteBody.setUserData("waste");
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        controller.scene.b(controller.wasteSprite);
    }

    private void placePickups() {
        // The first two pieces sit near the 360 ledge just left of the pit at x 1500. The third
        // uses the same expression as the first end-section terrain point, so it lands on (3750,
        // 450).
        controller.dirtSpawner.spawnDirtAt(1445, 360);
        controller.dirtSpawner.spawnDirtAt(1495, 370);
        controller.dirtSpawner.spawnDirtAt(levelEndX - 50, groundY - 50 + dipHeight);
    }

    private void createBounds() {
        controller.prepareLevel();

        // y is levelMaxY + 1000, here 1720. Only this boundary is tagged "ground".
        org.andengine.c.b.c floor = new org.andengine.c.b.c(
                0,
                controller.levelMaxY + 1000,
                controller.levelMaxX,
                2,
                controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(floor);

        org.andengine.c.b.c roof = new org.andengine.c.b.c(
                0,
                0,
                controller.levelMaxX,
                2,
                controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(roof);

        // Height 720 matches levelMaxY from the constructor; change them together. No line is
        // made at x = levelMaxX; the terrain's last two points both lie on that x.
        org.andengine.c.b.c side = new org.andengine.c.b.c(
                0,
                0,
                2,
                720,
                controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(side);

        FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);

        // All three bars become static bodies that share one fixture definition. Only the floor
        // body is kept, so it can be tagged.
        Body floorBody = org.andengine.d.a.a.d.a(controller.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
        floorBody.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, side, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }

    private void addSprites() {
        // If toolbarButtons held entries before this call, these indexed inserts push them past
        // index 5, and the loop below never reaches them.
        controller.toolbarButtons.add(0, controller.emptySlotButton);
        controller.activeToolbarButtons.add(0, controller.emptySlotButton);

        // This is the same test as in buildTerrain, with the same level number. The branches
        // differ only at index 4: fourthItemSprite versus lockedFourthItemSprite.
        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 202)) {
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);
            controller.toolbarButtons.add(4, controller.fourthItemSprite);
            controller.toolbarButtons.add(5, controller.fifthItemSprite);
        } else {
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);
            controller.toolbarButtons.add(4, controller.lockedFourthItemSprite);
            controller.toolbarButtons.add(5, controller.fifthItemSprite);
        }

        // Starts at 1 because the backdrop at index 0 goes only into activeToolbarButtons. The bound 6
        // needs all of entries 1 to 5 filled above.
        for (int i = 1; i < 6; i++) {
            controller.hud.b(controller.toolbarButtons.get(i));
            controller.hud.a(controller.toolbarButtons.get(i));
            // After the loop, activeToolbarButtons holds the same objects as toolbarButtons at
            // indexes 0 to 5.
            controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }
    }
}
