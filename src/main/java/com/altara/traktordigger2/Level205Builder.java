/*
 * Lays out a 10000 by 720 level on the shared controller. Unlike the builders for levels 202 to
 * 204, it spawns dirt only in the isMultiTrac branch taken when level 205 of world2 is completed.
 * The constructor derives levelEndX 9800, groundY 300 and dipHeight 200. build() runs four steps:
 * boundary bodies, the waste body, the ground with markers, target and container, and last the
 * toolbar, which placePickups fills. buildTerrain and placePickups repeat the same branch test.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level205Builder {

    private myGameController controller;
    private DirtSpawner dirtSpawner = new DirtSpawner();
    private float baseX = 265;
    private float baseY = 475;
    private final float markerWidth = 45;
    private final float markerHeight = 75;
    private float levelEndX;
    private float groundY;
    private float dipHeight;

    public Level205Builder(myGameController controller) {
        this.controller = controller;
        controller.levelMinX = 0;
        controller.levelMaxX = 10000;
        controller.levelMinY = 0;
        controller.levelMaxY = 720;
        // With levelMaxX 10000 this is 9800.
        levelEndX = controller.levelMaxX - 200;
        groundY = 300;
        // dipHeight is 500 - 300 = 200. The end section below turns it into the heights 500, 320
        // and 180.
        dipHeight = 500 - groundY;

    }

    /**
     * createBounds starts with controller.prepareLevel(), so it runs first. placePickups runs last
     * and does the layer setup.
     */
    public void build() {
        controller.levelFlag = true;
        createBounds();
        spawnWaste();
        buildTerrain();
        placePickups();
    }

    private void buildTerrain() {

        // The end section works out to (9850, 500), (9780, 320), (9850, 320), (9850, 180), then
        // (10000, 0) and (10000, 720). The second of these points steps 70 back to the left of the
        // first. At x 8500 the line jumps straight from 250 to 550.
        Vector2[] terrain = {
                new Vector2(0, 500),
                new Vector2(1000, 500),
                new Vector2(1500, 550),
                new Vector2(2000, 550),
                new Vector2(2100, 500),
                new Vector2(2200, 550),
                new Vector2(2500, 550),
                new Vector2(3000, 450),
                new Vector2(3500, 400),
                new Vector2(4000, 400),
                new Vector2(4050, 375),
                new Vector2(4100, 400),
                new Vector2(4500, 400),
                new Vector2(5500, 200),
                new Vector2(5700, 200),
                new Vector2(7000, 550),
                new Vector2(7500, 550),
                new Vector2(8500, 250),
                new Vector2(8500, 550),
                new Vector2(9000, 550),
                new Vector2(levelEndX + 50, groundY + dipHeight),
                new Vector2(levelEndX - 20, groundY + 120 - dipHeight/2),
                new Vector2(levelEndX + 50, groundY + 120 - dipHeight/2),
                new Vector2(levelEndX + 50, groundY - 20 - dipHeight / 2),
                new Vector2(controller.levelMaxX, 0),
                new Vector2(controller.levelMaxX, 720)


        };

        TerrainBuilder builder = new TerrainBuilder(controller);
        // This level builds no hidden pieces; the one ground result is stored in groundTerrain.
        controller.groundTerrain = builder.createTerrain(terrain, false, false, true);

        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 205)) {
            // Each spawn array is sized to the number of placeColoredMarker calls for its colour, and the
            // third argument counts from 0.
            controller.redMarkers = new Vector2[1];
            controller.yellowMarkers = new Vector2[1];
            // Each colour gets index 0 of its own single-slot array.
            controller.placeColoredMarker(-101, -100, 0, "red");
            controller.placeColoredMarker(-101, -100, 0, "yellow");
            controller.dirtSpawner.spawnDirtAt(10, 300);
            controller.dirtSpawner.spawnDirtAt(60, 300);
            controller.dirtSpawner.spawnDirtAt(110, 300);
        } else {
            // This path assigns no redMarkers. Its one yellow pickup also gets -101 and -100.
            controller.yellowMarkers = new Vector2[1];
            controller.placeColoredMarker(-101, -100, 0, "yellow");
        }

        // The x is 9800 minus half of targetTextureRegion.b(), and the y is groundY 300 minus
        // targetTextureRegion.c().
        controller.targetSprite = new a_2(
                levelEndX - (controller.targetTextureRegion.b() / 2.0f),
                groundY - controller.targetTextureRegion.c(),
                controller.targetTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.targetSprite.a("target");
        controller.scene.b(controller.targetSprite);

        controller.targetSprite.a(200L);

        // The container lands at (9768, 212), from levelEndX - 32 and groundY - 88.
        controller.containerSprite = new a_2(
                levelEndX - 32,
                groundY - 88,
                controller.containerTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.containerSprite.a("container");
        controller.scene.b(controller.containerSprite);
    }

    private void spawnWaste() {
        // y 475 is 25 less than the flat terrain's 500 at x 600.
        controller.wasteSprite = new org.andengine.c.e.d(600, 475, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        // The body is made with createSpriteBody and wasteFixtureDef, as in the other levels.
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        wasteBody.setUserData("waste");
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        controller.scene.b(controller.wasteSprite);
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

        // Only the floor body is kept, so it can be tagged. The roof and side bodies are created
        // in physicsWorld and not stored.
        Body floorBody = org.andengine.d.a.a.d.a(controller.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
        floorBody.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, side, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }

    /**
     * Fills layers and activeToolbarButtons; no pickups are placed here. add(index, ...) shifts, so
     * ascending order keeps 0 to 5 as the entries added here.
     */
    private void placePickups() {

        // Unlike the other levels, the non-multi branch below also puts emptySlotButton at index
        // 1. That makes it both the index 0 entry and the first entry the loop passes to the hud
        // calls.
        controller.toolbarButtons.add(0, controller.emptySlotButton);
        controller.activeToolbarButtons.add(0, controller.emptySlotButton);

        // This is the same test as in buildTerrain. The non-multi branch swaps in
        // defaultSlotThreeItem at index 3 and lockedFifthItemSprite at index 5, while index 4
        // keeps fourthItemSprite.
        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 205)) {
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);
            controller.toolbarButtons.add(4, controller.fourthItemSprite);
            controller.toolbarButtons.add(5, controller.fifthItemSprite);
        } else {
            controller.toolbarButtons.add(1, controller.emptySlotButton);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.defaultSlotThreeItem);
            controller.toolbarButtons.add(4, controller.fourthItemSprite);
            controller.toolbarButtons.add(5, controller.lockedFifthItemSprite);
        }

        // activeToolbarButtons gets the same objects at indexes 1 to 5, after the index 0 entry
        // added above.
        for (int i = 1; i < 6; i++) {
            controller.hud.b(controller.toolbarButtons.get(i));
            controller.hud.a(controller.toolbarButtons.get(i));
            controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }
    }
}
