/*
 * Lays out one level on a myGameController. The constructor writes a 0 to 7000 by 0 to 720 area
 * onto the controller and derives finishX, baseY and baseOffset from it. build then fills the
 * controller's physics world, scene and toolbar lists in four ordered steps: bounds, the waste
 * body, terrain and sprites, then toolbar slots. Everything near the finish is computed from
 * finishX and baseY, so the constructor's values must be set before build runs. One condition,
 * isMultiTrac plus isLevelCompleted("world2", 214), is tested in both createTerrain and
 * populateLayers, so the red marker, the extra dirt and the full item set are chosen together.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class StageOneBuilder {

    /**
     * Controller passed to the constructor; every build step reads its inputs from it and writes
     * its results back onto it.
     */
    private myGameController game;
    private DirtSpawner dirtSpawner;
    private final float playerWidth;
    private final float playerHeight;

    /**
     * Anchor for the end of the level: the jump-off piece, the base preview quads, the target and
     * the container are all placed at offsets from it.
     */
    private float finishX;
    /**
     * Anchor on the y axis for the landing point, the base preview and both finish sprites; the
     * constructor sets it to 500.
     */
    private float baseY;
    /**
     * Equals 500 minus baseY. For example, with baseY 520 it would be -20, and the jump-off points
     * at finishX + 50 would move to y 500 (baseY + baseOffset) and y 650 (baseY + 120 -
     * baseOffset/2).
     */
    private float baseOffset;
    private float spawnHeight;
    private float baseHeight;

    /**
     * Building this object already changes the controller, because it overwrites the four level
     * limits before build is called.
     */
    public StageOneBuilder(myGameController controller) {
        dirtSpawner = new DirtSpawner();
        spawnHeight = 265f;
        baseHeight = 475f;
        playerWidth = 45f;
        playerHeight = 75f;

        game = controller;
        // These limits feed createBounds: the floor and roof widths come from levelMaxX, and the
        // floor's y comes from levelMaxY.
        game.levelMinX = 0f;
        game.levelMaxX = 7000f;
        game.levelMinY = 0f;
        game.levelMaxY = 720f;
        // finishX is fixed here from levelMaxX (7000 - 200 = 6800). Changing levelMaxX later does
        // not move the finish or anything placed from finishX.
        finishX = game.levelMaxX - 200f;
        baseY = 500f;
        // Derived from the literal 500 rather than from a field, so it stays 0 only while baseY is
        // 500.
        baseOffset = 500f - baseY;
    }

    /**
     * levelFlag is cleared first, and createBounds runs before the others; its prepareLevel call
     * comes before anything else this builder adds to the world or the scene.
     */
    public void build()
    {
        game.levelFlag = false;
        createBounds();
        createWaste();
        createTerrain();
        populateLayers();
    }

    /**
     * One TerrainBuilder creates every outline, in order: ground, jump-off, three tree pieces, two
     * base preview quads. The method then sets the markers, the optional dirt, and the target and
     * container sprites.
     */
    private void createTerrain() {
        // From x 800 to 1750 the outline switches every 50 units between y 300 and terrainBottomY,
        // giving ten dips (800 to 850 through 1700 to 1750). After (2000,300) it moves to y 550 at
        // x 3000, holds there until 5000, and is back at 300 by 5500. With finishX 6800 and baseY
        // 500, the last points resolve to (6400,400), (6600,400) and (6600,720).
        Vector2[] landscape = {
                new Vector2(0, 300),
                new Vector2(800, 300),
                new Vector2(800, game.terrainBottomY),
                new Vector2(850, game.terrainBottomY),
                new Vector2(850, 300),
                new Vector2(900, 300),
                new Vector2(900, game.terrainBottomY),
                new Vector2(950, game.terrainBottomY),
                new Vector2(950, 300),
                new Vector2(1000, 300),
                new Vector2(1000, game.terrainBottomY),
                new Vector2(1050, game.terrainBottomY),
                new Vector2(1050, 300),
                new Vector2(1100, 300),
                new Vector2(1100, game.terrainBottomY),
                new Vector2(1150, game.terrainBottomY),
                new Vector2(1150, 300),
                new Vector2(1200, 300),
                new Vector2(1200, game.terrainBottomY),
                new Vector2(1250, game.terrainBottomY),
                new Vector2(1250, 300),
                new Vector2(1300, 300),
                new Vector2(1300, game.terrainBottomY),
                new Vector2(1350, game.terrainBottomY),
                new Vector2(1350, 300),
                new Vector2(1400, 300),
                new Vector2(1400, game.terrainBottomY),
                new Vector2(1450, game.terrainBottomY),
                new Vector2(1450, 300),
                new Vector2(1500, 300),
                new Vector2(1500, game.terrainBottomY),
                new Vector2(1550, game.terrainBottomY),
                new Vector2(1550, 300),
                new Vector2(1600, 300),
                new Vector2(1600, game.terrainBottomY),
                new Vector2(1650, game.terrainBottomY),
                new Vector2(1650, 300),
                new Vector2(1700, 300),
                new Vector2(1700, game.terrainBottomY),
                new Vector2(1750, game.terrainBottomY),
                new Vector2(1750, 300),
                new Vector2(2000, 300),
                new Vector2(3000, 550),
                new Vector2(5000, 550),
                new Vector2(5500, 300),
                new Vector2(5700, 300),
                new Vector2(finishX - 400 , baseY - 100),
                new Vector2(finishX - 200 , baseY - 100),
                new Vector2(finishX - 200 , 720),
        };

        TerrainBuilder builder = new TerrainBuilder(game);
        // Only this result is kept in groundTerrain; the pieces below come from the same builder and
        // their results are discarded. With finishX 6800 and baseOffset 0, the jump-off piece
        // resolves to (6850,720), (6770,500), (6850,500), (6850,620), (6850,400), (7000,0),
        // (7000,720).
        game.groundTerrain = builder.createTerrain(landscape, false, false, true);

        /*
            Jump off to land on base
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX + 50, 720),
                new Vector2(finishX - 30, baseY),
                new Vector2(finishX + 50, baseY + baseOffset),
                new Vector2(finishX + 50, baseY + 120 - baseOffset/2),
                new Vector2(finishX + 50, baseY - 100 - baseOffset/2),
                new Vector2(game.levelMaxX, 0),
                new Vector2(game.levelMaxX, 720)},
                true);

        /*
           Tree 1
        */
        builder.createTerrain(new Vector2[]{
                new Vector2(4000, 0),
                new Vector2(4000, 395),
                new Vector2(4400, 395),
                new Vector2(4400, 355),
                new Vector2(4040, 355),
                new Vector2(4040, 0)},
                true, true, true);

        /*
            Tree 2
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(4240, 200),
                new Vector2(4240, 160),
                new Vector2(4600, 160),
                new Vector2(4600, 110),
                new Vector2(4640, 110),
                new Vector2(4640, 200)},
                true, true, true);

        /*
            Tree 3
         */
        builder.createTerrain(new Vector2[]{
                new Vector2(4600, 550),
                new Vector2(4600, 200),
                new Vector2(4640, 200),
                new Vector2(4640, 550)},
                true, true, true);


        /*
            Base preview
        */
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 200, baseY - 100 - 100),
                new Vector2(finishX - 200, baseY - 100 - 140),
                new Vector2(finishX - 150, baseY - 100 - 100),
                new Vector2(finishX - 150, baseY - 100 - 60)},
                true, true, true);

        // With finishX 6800 and baseY 500 this quad resolves to (6700,360), (6700,320),
        // (6750,360), (6750,400). The quad above it resolves to (6600,300), (6600,260),
        // (6650,300), (6650,340).
        builder.createTerrain(new Vector2[]{
                new Vector2(finishX - 100, baseY - 100 - 40),
                new Vector2(finishX - 100, baseY - 100 - 80),
                new Vector2(finishX - 50, baseY - 100 - 40),
                new Vector2(finishX - 50, baseY - 100 - 0)},
                true, true, true);

        // When true, this sets up both marker arrays and three dirt spawns at y 300, at x 10, 60
        // and 110. When false, only the yellow array is sized.
        if (game.isMultiTrac() && game.isLevelCompleted("world2", 214)) {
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
            // In this branch the builder leaves redMarkers untouched and spawns no dirt.
            game.yellowMarkers = new Vector2[1];
            game.placeColoredMarker(-101F, -100F, 0, "yellow");
        }

        // x is finishX minus half of targetTextureRegion.b(), and y is baseY minus its c(). So
        // with b() 100 and c() 40 the sprite would be placed at (6750, 460).
        game.targetSprite = new a_2(finishX - game.targetTextureRegion.b()/2,
                baseY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
        game.targetSprite.a("target");
        game.scene.b(game.targetSprite);
        game.targetSprite.a(200);

        // Fixed offsets from the same anchors, giving (6768, 412) with finishX 6800 and baseY 500.
        game.containerSprite = new a_2(finishX - 32,
                baseY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
        game.containerSprite.a("container");
        game.scene.b(game.containerSprite);
    }

    private void createWaste() {
        // The waste is the only dynamic object in this level. It starts at (600, 275) and gets its
        // body from game.createSpriteBody with wasteFixtureDef.
        game.wasteSprite = new org.andengine.c.e.d(600, 275, game.wasteTextureRegion, game.getVertexBufferObjectManager());
        final Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
        // The tag "waste" differs from the "ground" tag that createBounds puts on the floor body.
        wasteBody.setUserData("waste");
        game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
        game.scene.b(game.wasteSprite);
    }

    /**
     * After prepareLevel, three thin shapes go into boundaryShapes, and each gets a static body
     * from one shared FixtureDef.
     */
    private void createBounds() {
        game.prepareLevel();

        // Sits at y 1720 (720 + 1000) and spans x 0 to levelMaxX.
        final org.andengine.c.b.c floor = new org.andengine.c.b.c(0, game.levelMaxY + 1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(floor);

        // Built with the same arguments as the floor, except that y is 0.
        final org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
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
     * according to the unlock condition and copied into activeToolbarButtons. add(index, …)
     * inserts, so when the lists start empty each index i ends up holding slot i.
     */
    private void populateLayers() {
        game.toolbarButtons.add(0, game.emptySlotButton);
        game.activeToolbarButtons.add(0, game.emptySlotButton);

        if (game.isMultiTrac() && game.isLevelCompleted("world2", 214)) {
            game.toolbarButtons.add(1, game.firstItemSprite);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.thirdItemSprite);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.fifthItemSprite);
        } else {
            // In this branch slot 1 is the same emptySlotButton object as slot 0. Slots 3 and 5
            // use defaultSlotThreeItem and lockedFifthItemSprite instead of thirdItemSprite and
            // fifthItemSprite.
            game.toolbarButtons.add(1, game.emptySlotButton);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.defaultSlotThreeItem);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.lockedFifthItemSprite);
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
