/*
 * Lays out a 3000 by 720 level with a stack of four crates near the start, writing everything into
 * the shared controller. The constructor derives levelEndX 2800, groundY 300 and dipHeight 200.
 * build() then adds boundary bodies, the waste and crate bodies, the ground, markers, target and
 * container, six dirt pieces and the toolbar. buildTerrain and addSprites both test isMultiTrac
 * and isLevelCompleted("world2", 204), so their branches match.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level204Builder {

    private myGameController controller;
    private DirtSpawner dirtSpawner = new DirtSpawner();
    private float baseX = 265;
    private float baseY = 475;
    private float levelEndX;
    private float groundY;
    private float dipHeight;

    public Level204Builder(myGameController controller) {
        this.controller = controller;
        controller.levelMinX = 0;
        controller.levelMaxX = 3000;
        controller.levelMinY = 0;
        controller.levelMaxY = 720;
        // With levelMaxX 3000 this is 2800.
        levelEndX = controller.levelMaxX - 200;
        groundY = 300;
        // dipHeight is 500 - 300 = 200. So groundY - 50 + dipHeight gives 450 for the end ledge,
        // and groundY - 140 - dipHeight/2 gives 60.
        dipHeight = 500 - groundY;

    }

    /**
     * createBounds starts with controller.prepareLevel(), so it runs first.
     */
    public void build() {
        controller.levelFlag = true;
        createBounds();
        spawnWaste();
        buildTerrain();
        placePickups();
        addSprites();
    }

    private void buildTerrain() {
        // Unlike the other levels, this polyline starts at x 170 rather than 0, at the height 350
        // that the first four dirt pieces use. The end points work out to (2750, 450), (2800,
        // 450), (2850, 450), (2850, 60), then (3000, 0) and (3000, 720). The short steps between x
        // 1300 and 1430 are literals.
        Vector2[] terrain = {
                new Vector2(170, 350),
                new Vector2(370, 350),
                new Vector2(500, 530),
                new Vector2(600, 530),
                new Vector2(600, 550),
                new Vector2(1100, 550),
                new Vector2(1100, 350),
                new Vector2(1300, 350),
                new Vector2(1300, 400),
                new Vector2(1340, 400),
                new Vector2(1340, 390),
                new Vector2(1390, 390),
                new Vector2(1390, 450),
                new Vector2(1430, 450),
                new Vector2(1430, 350),
                new Vector2(1500, 350),
                new Vector2(2000, 550),
                new Vector2(2100, 550),
                new Vector2(2200, 500),
                new Vector2(levelEndX - 50, groundY - 50 + dipHeight),
                new Vector2(levelEndX, groundY - 50 + dipHeight),
                new Vector2(levelEndX + 50, groundY - 50 + dipHeight),
                new Vector2(levelEndX + 50, groundY - 140 - dipHeight/2),
                new Vector2(controller.levelMaxX, 0),
                new Vector2(controller.levelMaxX, 720)

        };

        TerrainBuilder builder = new TerrainBuilder(controller);
        // The returned terrain is stored on the controller as groundTerrain.
        controller.groundTerrain = builder.createTerrain(terrain, false, false, true);

        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 204)) {
            // Each spawn array is sized to the number of placeColoredMarker calls for its colour, and the
            // third argument counts from 0.
            controller.redMarkers = new Vector2[1];
            controller.yellowMarkers = new Vector2[1];
            controller.placeColoredMarker(-101, -100, 0, "red");
            controller.placeColoredMarker(-101, -100, 0, "yellow");
            controller.dirtSpawner.spawnDirtAt(10, 300);
            controller.dirtSpawner.spawnDirtAt(60, 300);
            controller.dirtSpawner.spawnDirtAt(110, 300);
        } else {
            // The two red spans run from 700 to 1300 and from 1430 to levelEndX - 200 = 2600. The
            // values 1300 and 1430 match the x of the terrain points on either side of the stepped
            // section.
            controller.redMarkers = new Vector2[2];
            controller.placeColoredMarker(700, 1300, 0, "red");
            controller.placeColoredMarker(1430, levelEndX - 200, 1, "red");
        }


        // The x is 2800 minus half of targetTextureRegion.b(), and the y is groundY 300 minus
        // targetTextureRegion.c().
        controller.targetSprite = new a_2(
                levelEndX - (controller.targetTextureRegion.b() / 2.0f),
                groundY - controller.targetTextureRegion.c(),
                controller.targetTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.targetSprite.a("target");
        controller.scene.b(controller.targetSprite);

        controller.targetSprite.a(200L);

        // The container lands at (2768, 212), from levelEndX - 32 and groundY - 88.
        controller.containerSprite = new a_2(
                levelEndX - 32,
                groundY - 88,
                controller.containerTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.containerSprite.a("container");
        controller.scene.b(controller.containerSprite);
    }

    private void spawnWaste() {
        // y 505 is 25 less than the terrain's 530 at x 500, where the slope from (370, 350) meets
        // the 530 flat.
        controller.wasteSprite = new org.andengine.c.e.d(500, 505, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        wasteBody.setUserData("waste");
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        controller.scene.b(controller.wasteSprite);

        // Crates go through the library helper with objectFixtureDef rather than createSpriteBody.
        // They get no user data, so unlike the waste they carry no tag.
        org.andengine.c.e.d crate1 = new org.andengine.c.e.d(540, 480, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        Body body1 = org.andengine.d.a.a.d.a(controller.physicsWorld, crate1, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(crate1, body1, true, true));
        controller.scene.b(crate1);

        // Each crate sits 50 higher than the one before at the same x 540: y 480, 430, 380 and
        // 330. The lowest is 50 less than the terrain's 530 at x 540.
        org.andengine.c.e.d crate2 = new org.andengine.c.e.d(540, 480 - 50, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        Body body2 = org.andengine.d.a.a.d.a(controller.physicsWorld, crate2, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(crate2, body2, true, true));
        controller.scene.b(crate2);

        org.andengine.c.e.d crate3 = new org.andengine.c.e.d(540, 480 - 100, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        Body body3 = org.andengine.d.a.a.d.a(controller.physicsWorld, crate3, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(crate3, body3, true, true));
        controller.scene.b(crate3);

        org.andengine.c.e.d crate4 = new org.andengine.c.e.d(540, 480 - 150, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        Body body4 = org.andengine.d.a.a.d.a(controller.physicsWorld, crate4, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(crate4, body4, true, true));
        controller.scene.b(crate4);
    }

    private void placePickups() {
        // Four pieces lie 50 apart at y 350, along the opening flat from (170, 350) to (370, 350).
        controller.dirtSpawner.spawnDirtAt(200, 350);
        controller.dirtSpawner.spawnDirtAt(250, 350);
        controller.dirtSpawner.spawnDirtAt(300, 350);
        controller.dirtSpawner.spawnDirtAt(350, 350);
        // The last two lie between x 2200 and 2750, near the slope from (2200, 500) down to the
        // end ledge at 450.
        controller.dirtSpawner.spawnDirtAt(2350, 490);
        controller.dirtSpawner.spawnDirtAt(2400, 485);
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

        // Height 720 matches levelMaxY; change them together.
        org.andengine.c.b.c side = new org.andengine.c.b.c(
                0,
                0,
                2,
                720,
                controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(side);

        FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);

        // Only the floor body is kept, so it can be tagged. The roof and side bodies stay in
        // physicsWorld and are not stored here.
        Body floorBody = org.andengine.d.a.a.d.a(controller.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
        floorBody.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, side, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }

    private void addSprites() {
        // If toolbarButtons already held entries, these indexed inserts push them past index 5, so
        // the loop below never reads them.
        controller.toolbarButtons.add(0, controller.emptySlotButton);
        controller.activeToolbarButtons.add(0, controller.emptySlotButton);

        // This is the same test as in buildTerrain, with level 204. The branches differ only at
        // index 4.
        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 204)) {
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

        // Indexes 1 to 5 go to both hud calls and into activeToolbarButtons after its index 0
        // entry, so both lists end with the same six objects in order.
        for (int i = 1; i < 6; i++) {
            controller.hud.b(controller.toolbarButtons.get(i));
            controller.hud.a(controller.toolbarButtons.get(i));
            controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }
    }
}
