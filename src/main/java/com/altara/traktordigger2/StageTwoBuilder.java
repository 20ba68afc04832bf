/*
 * Lays out a second level on a myGameController. The constructor writes a 0 to 4000 by 0 to 720
 * area onto the controller and fixes finishX at 3800. build then works in five ordered steps:
 * bounds, dynamic objects, terrain and sprites, dirt spawn points, then toolbar slots. Positions
 * near the finish are computed from finishX and baseY, so these must be set before build runs. One
 * condition, isMultiTrac plus isLevelCompleted("world2", 215), picks both the marker and dirt set
 * in createTerrain and the toolbar items for slots 1 and 3 in populateLayers.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class StageTwoBuilder {

    /**
     * Controller passed to the constructor; every build step reads its inputs from it and writes
     * its results back onto it.
     */
    private myGameController game;
    private DirtSpawner dirtSpawner;
    private final float playerWidth;
    private final float playerHeight;

    /**
     * Anchor for the finish: the last part of the ground outline, the base preview and roof quads,
     * the target and the container are all placed at offsets from it.
     */
    private float finishX;
    /**
     * Anchor on the y axis for the landing point, the base preview quads and both finish sprites;
     * the constructor sets it to 500.
     */
    private float baseY;
    /**
     * Equals 500 minus baseY, so it is 0 here. For example, baseY 520 would make it -20 and lift
     * the point (finishX + 50, baseY + 120 - baseOffset/2) to y 650.
     */
    private float baseOffset;
    private float spawnHeight;
    private float baseHeight;

    /**
     * Building this object already changes the controller, because it overwrites the four level
     * limits before build is called.
     */
    public StageTwoBuilder(myGameController controller) {
        dirtSpawner = new DirtSpawner();
        spawnHeight = 265f;
        baseHeight = 475f;
        playerWidth = 45f;
        playerHeight = 75f;

        game = controller;
        // These limits feed createBounds: the floor width comes from levelMaxX, and the floor's y
        // comes from levelMaxY.
        game.levelMinX = 0f;
        game.levelMaxX = 4000f;
        game.levelMinY = 0f;
        game.levelMaxY = 720f;
        // finishX is fixed here from levelMaxX (4000 - 200 = 3800). Changing levelMaxX later does
        // not move the finish or any piece placed from finishX.
        finishX = game.levelMaxX - 200f;
        baseY = 500f;
        // Derived from the literal 500 rather than from a field, so it stays 0 only while baseY is
        // 500.
        baseOffset = 500f - baseY;
    }

    /**
     * levelFlag is cleared first, and createBounds runs before the others; its prepareLevel call
     * comes before anything else this builder adds. addSpawnPoints runs after createTerrain, so
     * its four dirt spawns come after any three added there.
     */
    public void build()
    {
        game.levelFlag = false;
        createBounds();
        createWaste();
        createTerrain();
        addSpawnPoints();
        populateLayers();
    }

    /**
     * One TerrainBuilder creates the ground outline, six tree pieces near the start, and nine
     * quads around the finish. The method then sets the markers, the optional dirt, and the target
     * and container sprites.
     */
    private void createTerrain() {
        // The outline stays at terrainBottomY up to x 1330, rises to y 300 with a small bump at
        // (1880,275), then slopes to (2500,550). With finishX 3800 and baseOffset 0 the tail
        // resolves to (3400,380), (3600,380), (3600,740), (3850,740), (3770,500), (3850,500),
        // (3850,620), (3850,400), (4000,0), (4000,720). The points at y 740 lie 20 past levelMaxY.
        Vector2[] landscape = {
                new Vector2(1330, game.terrainBottomY),
                new Vector2(1330, 300),
                new Vector2(1830, 300),
                new Vector2(1880, 275),
                new Vector2(1930, 300),
                new Vector2(2000, 300),
                new Vector2(2500, 550),
                new Vector2(finishX - 400 , baseY - 120),
                new Vector2(finishX - 200 , baseY - 120),
                new Vector2(finishX - 200, 740),
                new Vector2(finishX + 50, 740),
                new Vector2(finishX - 30, baseY),
                new Vector2(finishX + 50, baseY + baseOffset),
                new Vector2(finishX + 50, baseY + 120 - baseOffset/2),
                new Vector2(finishX + 50, baseY - 100 - baseOffset/2),
                new Vector2(game.levelMaxX, 0),
                new Vector2(game.levelMaxX, 720)
        };

        TerrainBuilder builder = new TerrainBuilder(game);
        // Only this result is kept in groundTerrain; every piece below comes from the same builder
        // and its result is discarded.
        game.groundTerrain = builder.createTerrain(landscape, false, false, true);

        /*
            Tree 1
        */
        builder.createTerrain(new Vector2[]{
                new Vector2(300, 450),
                new Vector2(300, 410),
                new Vector2(425, 335),
                new Vector2(425, 375)},
                true, true, true);

        /*
           Tree 2
        */
        builder.createTerrain(new Vector2[]{
                new Vector2(300, game.terrainBottomY),
                new Vector2(300, 560),
                new Vector2(450, 460),
                new Vector2(450, 550),
                new Vector2(500, 550),
                new Vector2(500, game.terrainBottomY)},
                true, true, true);

        /*
            Tree 3
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(270, 410),
                new Vector2(310, 410),
                new Vector2(310, game.terrainBottomY),
                new Vector2(270, game.terrainBottomY)},
                true, true, true);

        /*
            Tree 4
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(775, 375),
                new Vector2(775, 335),
                new Vector2(900, 410),
                new Vector2(900, 450)},
                true, true, true);

        /*
            Tree 5
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(700, game.terrainBottomY),
                new Vector2(700, 550),
                new Vector2(750, 550),
                new Vector2(750, 460),
                new Vector2(900, 560),
                new Vector2(900, game.terrainBottomY)},
                true, true, true);

        /*
            Tree 6
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(930, game.terrainBottomY),
                new Vector2(890, game.terrainBottomY),
                new Vector2(890, 410),
                new Vector2(930, 410)},
                true, true, true);

        /*
            Base preview
        */
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 200, baseY - 0 + 10),
                new Vector2(finishX - 200, baseY - 0 - 250),
                new Vector2(finishX - 150, baseY - 0 - 220),
                new Vector2(finishX - 150, baseY - 0 + 50)},
                true, true, true);

        // With finishX 3800 and baseY 500 this quad resolves to (3600,140), (3600,0), (3750,0),
        // (3750,250). The quad above it resolves to (3600,510), (3600,250), (3650,280),
        // (3650,550).
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 200, baseY - 0 - 360),
                new Vector2(finishX - 200, 0),
                new Vector2(finishX - 50, 0),
                new Vector2(finishX - 50, baseY - 0 - 250)},
                true, true, true);

        // This quad and the next two share x 3690 to 3750 and sit at increasing y. They resolve to
        // (3690,350)-(3750,400) here, (3690,420)-(3750,510) next, and (3690,510)-(3750,630) after
        // that.
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 110, baseY - 0 - 150),
                new Vector2(finishX - 110, baseY - 0 - 190),
                new Vector2(finishX - 50, baseY - 0 - 140),
                new Vector2(finishX - 50, baseY - 0 - 100)},
                true, true, true);

        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 110, baseY - 0 - 40),
                new Vector2(finishX - 110, baseY - 0 - 80),
                new Vector2(finishX - 50, baseY - 0 - 30),
                new Vector2(finishX - 50, baseY - 0 + 10)},
                true, true, true);

        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 110, baseY - 0 + 80),
                new Vector2(finishX - 110, baseY - 0 + 10),
                new Vector2(finishX - 50, baseY - 0 + 60),
                new Vector2(finishX - 50, baseY - 0 + 130)},
                true, true, true);

        /*
            Roof
        */
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 200, baseY - 0 + 300),
                new Vector2(finishX - 200, baseY - 0 - 10),
                new Vector2(finishX - 40, baseY - 0 + 110),
                new Vector2(finishX - 40, baseY - 0 + 300)},
                true, true, true);

        // Resolves to (3740,390), (3740,0), (4050,0), (3900,410), (3760,410). The 4050 point lies
        // 50 past levelMaxX.
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 60, baseY - 0 - 110),
                new Vector2(finishX - 60, 0),
                new Vector2(finishX + 250, 0),
                new Vector2(finishX + 100, baseY - 0 - 90),
                new Vector2(finishX - 40, baseY - 0 - 90)},
                true, true, true);

        // Resolves to (3740,800), (3740,460), (3760,480), (3900,800); both 800 points lie 80 past
        // levelMaxY. The roof quad before the previous one also reaches y 800, at x 3600 and 3760.
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 60, baseY - 0 + 300),
                new Vector2(finishX - 60, baseY - 0 - 40),
                new Vector2(finishX - 40, baseY - 0 - 20),
                new Vector2(finishX + 100, baseY - 0 + 300)},
                true, true, true);

        // When true, this sets up both marker arrays and three dirt spawns at y 300, at x 10, 60
        // and 110. When false, only the yellow array is sized.
        if (game.isMultiTrac() && game.isLevelCompleted("world2", 215)) {
            // Each array is sized before placeColoredMarker runs. Both points sit at (-101, -100),
            // below the 0 minimum on both axes set in the constructor.
            game.redMarkers = new Vector2[1];
            game.yellowMarkers = new Vector2[1];
            game.placeColoredMarker(-101F, -100F, 0, "red");
            game.placeColoredMarker(-101F, -100F, 0, "yellow");
            game.dirtSpawner.spawnDirtAt(10f, 300f);
            game.dirtSpawner.spawnDirtAt(60f, 300f);
            game.dirtSpawner.spawnDirtAt(110f, 300f);
        } else {
            // In this branch the builder leaves redMarkers untouched and adds no dirt here; only
            // the four spawns from addSpawnPoints follow.
            game.yellowMarkers = new Vector2[1];
            game.placeColoredMarker(-101F, -100F, 0, "yellow");
        }

        // x is finishX minus half of targetTextureRegion.b(), and y is baseY minus its c(). So
        // with b() 100 and c() 40 the sprite would be placed at (3750, 460).
        game.targetSprite = new a_2(finishX - game.targetTextureRegion.b()/2,
                baseY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
        game.targetSprite.a("target");
        game.scene.b(game.targetSprite);
        game.targetSprite.a(200);

        // Fixed offsets from the same anchors, giving (3768, 412) with finishX 3800 and baseY 500.
        game.containerSprite = new a_2(finishX - 32,
                baseY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
        game.containerSprite.a("container");
        game.scene.b(game.containerSprite);
    }

    private void createWaste() {
        // The waste starts at (820, 440), inside the x range 775 to 900 covered by Tree 4, and
        // gets its body from game.createSpriteBody with wasteFixtureDef.
        game.wasteSprite = new org.andengine.c.e.d(820, 440, game.wasteTextureRegion, game.getVertexBufferObjectManager());
        final Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
        // The tag "waste" differs from the "ground" tag that createBounds puts on the floor body.
        // The rock bodies below get no tag.
        wasteBody.setUserData("waste");
        game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
        game.scene.b(game.wasteSprite);

        // Eight rocks follow, in pairs that share an x (310, 350, 800, 860) with y values 20
        // apart. Each gets a dynamic body from objectFixtureDef through org.andengine.d.a.a.d.b
        // rather than createSpriteBody, and each sprite-body pair is joined the same way as the
        // waste.
        org.andengine.c.e.d rock1 = new org.andengine.c.e.d(310, 430, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody1 = org.andengine.d.a.a.d.b(game.physicsWorld, rock1, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock1, rockBody1, true, true));
        game.scene.b(rock1);

        org.andengine.c.e.d rock2 = new org.andengine.c.e.d(310, 450, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody2 = org.andengine.d.a.a.d.b(game.physicsWorld, rock2, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock2, rockBody2, true, true));
        game.scene.b(rock2);

            /*
                Tree 2
             */
        org.andengine.c.e.d rock3 = new org.andengine.c.e.d(350, 420, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody3 = org.andengine.d.a.a.d.b(game.physicsWorld, rock3, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock3, rockBody3, true, true));
        game.scene.b(rock3);

        org.andengine.c.e.d rock4 = new org.andengine.c.e.d(350, 440, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody4 = org.andengine.d.a.a.d.b(game.physicsWorld, rock4, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock4, rockBody4, true, true));
        game.scene.b(rock4);

            /*
                Tree 5
             */
        org.andengine.c.e.d rock5 = new org.andengine.c.e.d(800, 420, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody5 = org.andengine.d.a.a.d.b(game.physicsWorld, rock5, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock5, rockBody5, true, true));
        game.scene.b(rock5);

        org.andengine.c.e.d rock6 = new org.andengine.c.e.d(800, 440, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody6 = org.andengine.d.a.a.d.b(game.physicsWorld, rock6, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock6, rockBody6, true, true));
        game.scene.b(rock6);

        /*
                Tree 6
            */
        org.andengine.c.e.d rock7 = new org.andengine.c.e.d(860, 430, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody7 = org.andengine.d.a.a.d.b(game.physicsWorld, rock7, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock7, rockBody7, true, true));
        game.scene.b(rock7);

        org.andengine.c.e.d rock8 = new org.andengine.c.e.d(860, 450, game.circleTextureRegion, game.getVertexBufferObjectManager());
        Body rockBody8 = org.andengine.d.a.a.d.b(game.physicsWorld, rock8, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(rock8, rockBody8, true, true));
        game.scene.b(rock8);
    }

    /**
     * Each spawn lies on an edge of a tree piece: (290,410) on Tree 3's 410 edge (x 270 to 310),
     * (490,550) on Tree 2's 550 ledge (x 450 to 500), (710,550) on Tree 5's 550 ledge (x 700 to
     * 750), and (910,410) on Tree 6's 410 edge (x 890 to 930).
     */
    private void addSpawnPoints() {
        game.dirtSpawner.spawnDirtAt(290f, 410f);
        game.dirtSpawner.spawnDirtAt(490f, 550f);
        game.dirtSpawner.spawnDirtAt(710f, 550f);
        game.dirtSpawner.spawnDirtAt(910f, 410f);
    }

    /**
     * After prepareLevel, three thin shapes go into boundaryShapes, and each gets a static body
     * from one shared FixtureDef; only the floor body is tagged.
     */
    private void createBounds() {
        game.prepareLevel();

        // Sits at y 1720 (720 + 1000) and spans x 0 to levelMaxX.
        final org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(floor);

        // The width is the literal 4000, which equals levelMaxX as the constructor sets it.
        // Changing levelMaxX changes the floor's width but not this one.
        final org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, 4000, 2, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(roof);

        // Its height argument is the literal 720, which equals levelMaxY as the constructor sets
        // it.
        final org.andengine.c.b.c left = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(left);

        final FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0f, 0f, 0.5f);

        final Body groundBody = org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
        groundBody.setUserData("ground");
        // The roof and left bodies are not kept, so only the floor body carries user data.
        org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }

    /**
     * Index 0 of both lists gets emptySlotButton. Indices 1 to 5 of toolbarButtons are then filled
     * and copied into activeToolbarButtons. add(index, …) inserts, so when the lists start empty
     * each index i ends up holding slot i.
     */
    private void populateLayers() {
        game.toolbarButtons.add(0, game.emptySlotButton);
        game.activeToolbarButtons.add(0, game.emptySlotButton);

        if (game.isMultiTrac() && game.isLevelCompleted("world2", 215)) {
            game.toolbarButtons.add(1, game.firstItemSprite);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.thirdItemSprite);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.fifthItemSprite);
        } else {
            // In this branch slot 1 is the same emptySlotButton object as slot 0, and slot 3 uses
            // defaultSlotThreeItem. Slots 2, 4 and 5 are the same sprites as in the other branch,
            // so only slots 1 and 3 depend on the condition.
            game.toolbarButtons.add(1, game.emptySlotButton);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.defaultSlotThreeItem);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.fifthItemSprite);
        }

        // Reads indices 1 to 5, the five slots inserted above; index 0 is never passed to the hud
        // here.
        for (int i=1; i < 6; i++) {
            // Each slot is passed to hud.b and then hud.a before it is inserted into
            // activeToolbarButtons at the same index.
            game.hud.b(game.toolbarButtons.get(i));
            game.hud.a(game.toolbarButtons.get(i));
            game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
        }
    }
}
