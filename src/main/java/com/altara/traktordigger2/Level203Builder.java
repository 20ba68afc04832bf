/*
 * Lays out a 3600 by 720 level with three open pits, writing everything into the shared
 * controller. The constructor sets the extents and derives levelEndX 3400, groundY 450 and
 * dipHeight 20. build() then adds boundary bodies, the waste body, the ground plus two hidden
 * pieces, markers, target and container, two dirt pieces and the toolbar. buildTerrain and
 * addSprites both test isMultiTrac and isLevelCompleted("world2", 203) to pick their branch.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level203Builder {

    private myGameController controller;
    private DirtSpawner dirtSpawner = new DirtSpawner();
    private float baseX = 265;
    private float baseY = 475;
    private float levelEndX;
    private float groundY;
    private float dipHeight;

    public Level203Builder(myGameController controller) {
        this.controller = controller;
        controller.levelMinX = 0;
        controller.levelMaxX = 3600;
        controller.levelMinY = 0;
        controller.levelMaxY = 720;
        // With levelMaxX 3600 this is 3400.
        levelEndX = controller.levelMaxX - 200;
        groundY = 450;
        // dipHeight is a literal 20 here, not derived from groundY, so the end ledge sits at 450 +
        // 20 = 470.
        dipHeight = 20;

    }

    /**
     * createBounds starts with controller.prepareLevel(), so it runs first.
     */
    public void build() {
        // spawnWaste runs before buildTerrain, so the waste body is created before any ground.
        controller.levelFlag = true;
        createBounds();
        spawnWaste();
        buildTerrain();
        placePickups();
        addSprites();
    }

    private void buildTerrain() {
        // Points at terrainBottomY open pits at x 950–1150, 1850–2250 and 3100–3420. The end section
        // works out to (3420, 470), (3450, 470), (3450, 330), (3450, 300), then (3600, 0) and
        // (3600, 720).
        Vector2[] terrain = {
                new Vector2(0, 450),
                new Vector2(260, 450),
                new Vector2(620, 450),
                new Vector2(920, 350),
                new Vector2(920, 360),
                new Vector2(950, 360),
                new Vector2(950, controller.terrainBottomY),
                new Vector2(1150, controller.terrainBottomY),
                new Vector2(1150, 360),
                new Vector2(1180, 360),
                new Vector2(1180, 350),
                new Vector2(1750, 500),
                new Vector2(1850, 500),
                new Vector2(1850, controller.terrainBottomY),
                new Vector2(2250, controller.terrainBottomY),
                new Vector2(2250, 500),
                new Vector2(2350, 500),
                new Vector2(2900, 300),
                new Vector2(3100, 300),
                new Vector2(3100, controller.terrainBottomY),
                new Vector2(levelEndX + 20, controller.terrainBottomY),
                new Vector2(levelEndX + 20, groundY + dipHeight),
                new Vector2(levelEndX + 50, groundY + dipHeight),
                new Vector2(levelEndX + 50, groundY - 110 - dipHeight/2),
                new Vector2(levelEndX + 50, groundY - 140 - dipHeight/2),
                new Vector2(controller.levelMaxX, 0),
                new Vector2(controller.levelMaxX, 720)

        };

        // One TerrainBuilder is reused for the main ground and both hidden pieces, and only the
        // main result is stored in groundTerrain. The pit bounds before x 3100 are literals, while
        // the third pit's right edge uses levelEndX + 20.
        TerrainBuilder builder = new TerrainBuilder(controller);
        controller.groundTerrain = builder.createTerrain(terrain, false, false, true);

        // This is a rectangle 40 wide, spanning x 2030 to 2070 and y 450 to 480, inside the 1850
        // to 2250 pit.
        Vector2[] hiddenTerrain1 = {
                new Vector2(2030, 450),
                new Vector2(2030, 480),
                new Vector2(2070, 480),
                new Vector2(2070, 450)
        };

        // This spans x 3350 to 3400 and y 0 to 400, inside the third pit. Its right edge equals
        // levelEndX 3400 only while levelMaxX stays 3600, because these values are literals.
        Vector2[] hiddenTerrain2 = {
                new Vector2(3350, 0),
                new Vector2(3350, 400),
                new Vector2(3400, 400),
                new Vector2(3400, 0)
        };

        // Both hidden pieces pass true for the first two flags, where the main ground passes
        // false. Their returned values are dropped.
        builder.createTerrain(hiddenTerrain1, true, true, true);
        builder.createTerrain(hiddenTerrain2, true, true, true);

        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 203)) {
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
            // The two red spans use indexes 0 and 1 and share the bound 3000, so the array needs
            // length 2.
            controller.redMarkers = new Vector2[2];
            controller.placeColoredMarker(600, 3000, 0, "red");
            controller.placeColoredMarker(3000, 5300, 1, "red");
        }


        // The x is 3400 minus half of targetTextureRegion.b(), and the y is groundY 450 minus
        // targetTextureRegion.c().
        controller.targetSprite = new a_2(
                levelEndX - (controller.targetTextureRegion.b() / 2.0f),
                groundY - controller.targetTextureRegion.c(),
                controller.targetTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.targetSprite.a("target");
        controller.scene.b(controller.targetSprite);

        controller.targetSprite.a(200L);

        // The container lands at (3368, 362), from levelEndX - 32 and groundY - 88.
        controller.containerSprite = new a_2(
                levelEndX - 32,
                groundY - 88,
                controller.containerTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.containerSprite.a("container");
        controller.scene.b(controller.containerSprite);
    }

    private void spawnWaste() {
        // y 425 is 25 less than the terrain's 450 at x 200, the same gap the other levels leave
        // under their waste.
        controller.wasteSprite = new org.andengine.c.e.d(200, 425, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        wasteBody.setUserData("waste");
        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        controller.scene.b(controller.wasteSprite);
    }

    private void placePickups() {
        // (925, 360) sits on the 360 step between x 920 and 950, just before the first pit. (2050,
        // 450) is the midpoint of hiddenTerrain1's top edge at y 450.
        controller.dirtSpawner.spawnDirtAt(925, 360);
        controller.dirtSpawner.spawnDirtAt(2050, 450);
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

        // Only the floor body is kept, so its tag can be set. The roof and side bodies are created
        // in physicsWorld and not stored.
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

        // This is the same test as in buildTerrain. The branches differ only at index 4:
        // fourthItemSprite versus lockedFourthItemSprite.
        if (controller.isMultiTrac() && controller.isLevelCompleted("world2", 203)) {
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

        // Indexes 1 to 5 go to both hud calls and into activeToolbarButtons, whose index 0 was
        // filled above. The two lists end with the same six objects in the same order.
        for (int i = 1; i < 6; i++) {
            controller.hud.b(controller.toolbarButtons.get(i));
            controller.hud.a(controller.toolbarButtons.get(i));
            controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }
    }
}
