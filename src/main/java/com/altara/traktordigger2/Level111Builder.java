/*
 * Builds level 111 into the shared controller. setUp assigns the level extents, adds the boundary
 * bodies, and creates the waste object with boxes, nails and a beam. It then spawns a block of
 * dirt, lays the terrain outlines with markers, target and container, and fills the toolbar last.
 * Each piece is written into controller fields, lists, the scene or the physics world, so the
 * builder keeps little state of its own beyond the grid origin and the base point. The marker
 * layout and the toolbar contents follow the same test, multi-trac mode plus a completed level
 * 111, and the two tests must stay in step.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level111Builder {
    /**
     * Shared game state. Every step below reads or writes the controller's fields instead of
     * returning values, so the steps communicate only through it.
     */
    private myGameController controller;
    /**
     * Owned by this builder and used only by addGrid, which hands it the controller through
     * setGame before spawning. It is a different object from controller.dirtSpawner.
     */
    private DirtSpawner dirtSpawner = new DirtSpawner();
    /**
     * Top-left origin of the dirt grid. addGrid adds 0 to 140 in x and 0 to 60 in y, so the wide
     * grid covers x 255 to 395 and y 215 to 275.
     */
    private float gridX = 255f;
    private float gridY = 215f;

    /**
     * Base point of the target notch. It stays 0 until buildTerrainAndTargets assigns it, so only
     * code running after that assignment sees real values.
     */
    private float baseX;
    private float baseY;
    /**
     * Vertical skew added to the notch vertices. At 0 both sides of the notch sit at baseY - 50,
     * and the step beside it sits at baseY - 140.
     */
    private float slope;


    /**
     * Only stores the controller. Unlike level 112, the extents and base point are assigned later,
     * in setUp and buildTerrainAndTargets.
     */
    public Level111Builder(myGameController controller)
    {
        this.controller = controller;
    }


    /**
     * levelFlag and the world extents are assigned before createBounds calls prepareLevel, so
     * the walls take this level's extents.
     */
    public void setUp()
    {
        controller.levelFlag = false;
        controller.levelMinX = 0;
        controller.levelMaxX = 3500;
        controller.levelMinY = 0;
        controller.levelMaxY = 720;
        createBounds();
        createObjects();
        // true selects the wide grid: eight columns by four rows, 32 dirt pieces.
        addGrid(true);
        // Reads levelMaxX for the base point, the outline's closing vertices and the red marker
        // span, so the extents assigned above must already be in place.
        buildTerrainAndTargets();
        // Runs last and touches only the toolbar lists and controller.hud, not the scene or the
        // physics world.
        registerSprites();
    }

    /**
     * Lays two terrain outlines, picks the marker layout by mode, and
     * places the target and container at the base point.
     */
    private void buildTerrainAndTargets()
    {

        // With levelMaxX 3500 the base point is (3300, 500) and slope is 0. The last outline
        // vertices then form a notch at (3250, 450), (3300, 500) and (3350, 450), step to (3350,
        // 360), and rise to (3500, 0).
        baseX = controller.levelMaxX - 200;
        baseY = 500;
        slope = 0;


        //create terrain: ground

        Vector2[] groundPoints = {new Vector2(250,550),
                new Vector2(800,550),
                new Vector2(800,450),
                new Vector2(1000,450),
                new Vector2(1000, 375),
                new Vector2(1200,375),
                new Vector2(1200, 325),
                new Vector2(2940, 200),
                new Vector2(2950, 270),
                new Vector2(3000, 390),
                new Vector2(3050, 450),
                new Vector2(3100, 480),
                new Vector2(3150, 490),
                new Vector2(3200, 480),
                new Vector2(baseX - 50, baseY - 50 + slope),
                new Vector2(baseX , baseY + slope),
                new Vector2(baseX + 50,baseY - 50 + slope),
                new Vector2(baseX + 50, baseY - 140 - slope / 2),
                new Vector2(controller.levelMaxX, 0),
                new Vector2(controller.levelMaxX, 720)};




        // Only this first outline is stored as groundTerrain. It closes on x = levelMaxX with
        // vertices at y 0 and 720.
        TerrainBuilder terrainBuilder = new TerrainBuilder(controller);
        controller.groundTerrain = terrainBuilder.createTerrain(groundPoints);


        // Second outline: a ledge from x 0 to 450. Its top edge runs at y 300, and its underside
        // runs from y 335 at x 450 to y 385 at x 0.
        Vector2[] overhangPoints = {new Vector2(0,300),
                new Vector2(450, 300),
                new Vector2(450, 335),
                new Vector2(0,385)};


        // Unlike the ground call, this passes an extra true, and its return value is dropped, so
        // the controller keeps no handle to this outline.
        terrainBuilder.createTerrain(overhangPoints, true);


        // The same test appears in registerSprites to choose the toolbar, so changing one without
        // the other puts markers and tools out of step. isLevelCompleted is only queried when
        // isMultiTrac is true.
        if(controller.isMultiTrac() && controller.isLevelCompleted("world1", 111)){
            // One slot per colour, because each colour is placed once, at index 0.
            controller.redMarkers = new Vector2[1];
            controller.yellowMarkers = new Vector2[1];

            // Both markers span x -101 to -100, which lies left of levelMinX 0 and so outside the
            // level.
            controller.placeColoredMarker(-100 - 1, -100, 0, "red");
            controller.placeColoredMarker(-100 - 1, -100, 0, "yellow");

            //grid dirt
            controller.dirtSpawner.spawnDirtAt(10, 300);
            // These three pieces sit 50 apart at y 300, along the overhang's top edge from x 10 to
            // 110. They go through the controller's spawner, not the builder's own.
            controller.dirtSpawner.spawnDirtAt(60,300);
            controller.dirtSpawner.spawnDirtAt(110,300);

        }else{

            // The length must exceed the highest index passed to placeColoredMarker; only index 0 is used
            // here.
            controller.redMarkers = new Vector2[1];


            // levelMaxX is 3500 by now, so this red marker spans x 800 to 3500.
            controller.placeColoredMarker(800, controller.levelMaxX, 0, "red");

        }

        // Offset from the base point by half of targetTextureRegion.b() in x and all of c() in y.
        // Both offsets come from the region, so a different texture shifts the sprite.
        controller.targetSprite = new a_2(baseX - controller.targetTextureRegion.b()/2, baseY - controller.targetTextureRegion.c(), controller.targetTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.targetSprite.a("target");
        controller.scene.b(controller.targetSprite);
        controller.targetSprite.a((long)200);

        // Fixed offsets from the base point. With base (3300, 500) the container lands at (3268,
        // 412).
        controller.containerSprite = new a_2(baseX - 32, baseY - 88, controller.containerTextureRegion,
                controller.getVertexBufferObjectManager());

        controller.containerSprite.a("container");
        controller.scene.b(controller.containerSprite);

    }


    /**
     * prepareLevel runs before any shape is made. The three boundary shapes then go into
     * boundaryShapes, and each gets a static body built with one shared fixture definition.
     */
    private void createBounds()
    {
        controller.prepareLevel();


        // Placed at y = levelMaxY + 1000, which is y 1720 when levelMaxY is 720. No wall is
        // built along x = levelMaxX here.
        org.andengine.c.b.c floor = new org.andengine.c.b.c(0, controller.levelMaxY + 1000, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(floor);

        // Roof and floor both span x 0 to levelMaxX, so their width follows the extents assigned
        // in setUp.
        org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(roof);

        // The wall height is the literal 720, not levelMaxY, so the two agree only while levelMaxY
        // stays 720.
        org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0, 2, 720, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(leftWall);


        FixtureDef boundaryFixtureDef = org.andengine.d.a.a.d.a(0,
                0, 0.5f);

        Body ground = org.andengine.d.a.a.d.a(controller.physicsWorld, floor, BodyDef.BodyType.StaticBody, boundaryFixtureDef);
        // The roof and wall bodies get no user data, so the floor is the only boundary tagged
        // "ground".
        ground.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, boundaryFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, boundaryFixtureDef);
    }


    /**
     * Each dynamic object is created the same way: sprite, then body, then the pair is passed to
     * physicsWorld.a, then the sprite goes to the scene. One local sprite variable and one body
     * variable are reused for every object.
     */
    private void createObjects()
    {
        // The waste sits at (400, 525). It is the only object here whose body comes from
        // controller.createSpriteBody with wasteFixtureDef, and the only one tagged "waste".
        controller.wasteSprite = new org.andengine.c.e.d(400,
                505 + 20, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        wasteBody.setUserData("waste");

        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        controller.scene.b(controller.wasteSprite);


        //add boxes
        org.andengine.c.e.d currentBox;
        Body currentBoxBody;

        // Four boxes in two columns, at x 180 and x 460, each with one box at y 195 and one at y
        // 245.
        currentBox = new org.andengine.c.e.d(180,
                185 + 10, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(180,
                235 + 10, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(460,
                185 + 10, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(460,
                235 + 10, controller.boxTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);




        //nails
        currentBox = new org.andengine.c.e.d(200 + 10,
                202 + 20, controller.circleTextureRegion, controller.getVertexBufferObjectManager());
        // Unlike the boxes, the nails are made through d.b instead of d.a, but they still use
        // objectFixtureDef.
        currentBoxBody = org.andengine.d.a.a.d.b(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        // The nails sit at x 210 and 430, each with one at y 222 and one at y 258. They are drawn
        // with circleTextureRegion.
        currentBox = new org.andengine.c.e.d(200 + 10,
                238 + 20, controller.circleTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.b(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(420 + 10,
                202 + 20, controller.circleTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.b(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(420 + 10,
                238 + 20, controller.circleTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.b(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.objectFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);


        // A single beam at (290, 292), the only object here with beamFixtureDef.
        currentBox = new org.andengine.c.e.d(90 + 200,
                282 + 10, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

    }


    /**
     * Spawns four rows 20 apart at y offsets 0 to 60. Each row has four columns at x offsets 0 to
     * 60, plus four more up to 140 when wideGrid is true, giving 16 or 32 pieces. Each row's left
     * part spawns before its wide extension. wideGrid is a boxed Boolean, so a null argument
     * throws NullPointerException at the first if.
     */
    private void addGrid(Boolean wideGrid)
    {

        // Runs on every call, before the first spawnDirtAt.
        dirtSpawner.setGame(controller);

        dirtSpawner.spawnDirtAt(gridX + 0,gridY + 0);
        dirtSpawner.spawnDirtAt(gridX + 20,gridY + 0);
        dirtSpawner.spawnDirtAt(gridX + 40,gridY + 0);
        dirtSpawner.spawnDirtAt(gridX + 60,gridY + 0);

        if(wideGrid){
            dirtSpawner.spawnDirtAt(gridX + 80,gridY + 0);
            dirtSpawner.spawnDirtAt(gridX + 100,gridY + 0);
            dirtSpawner.spawnDirtAt(gridX + 120,gridY + 0);
            dirtSpawner.spawnDirtAt(gridX + 140,gridY + 0);

        }

        dirtSpawner.spawnDirtAt(gridX + 0,gridY + 20);
        dirtSpawner.spawnDirtAt(gridX + 20,gridY + 20);
        dirtSpawner.spawnDirtAt(gridX + 40,gridY + 20);
        dirtSpawner.spawnDirtAt(gridX + 60,gridY + 20);

        if(wideGrid){
            dirtSpawner.spawnDirtAt(gridX + 80,gridY + 20);
            dirtSpawner.spawnDirtAt(gridX + 100,gridY + 20);
            dirtSpawner.spawnDirtAt(gridX + 120,gridY + 20);
            dirtSpawner.spawnDirtAt(gridX + 140,gridY + 20);

        }

        dirtSpawner.spawnDirtAt(gridX + 0,gridY + 40);
        dirtSpawner.spawnDirtAt(gridX + 20,gridY + 40);
        dirtSpawner.spawnDirtAt(gridX + 40,gridY + 40);
        dirtSpawner.spawnDirtAt(gridX + 60,gridY + 40);

        if(wideGrid){
            dirtSpawner.spawnDirtAt(gridX + 80,gridY + 40);
            dirtSpawner.spawnDirtAt(gridX + 100,gridY + 40);
            dirtSpawner.spawnDirtAt(gridX + 120,gridY + 40);
            dirtSpawner.spawnDirtAt(gridX + 140,gridY + 40);

        }

        dirtSpawner.spawnDirtAt(gridX + 0,gridY + 60);
        dirtSpawner.spawnDirtAt(gridX + 20,gridY + 60);
        dirtSpawner.spawnDirtAt(gridX + 40,gridY + 60);
        dirtSpawner.spawnDirtAt(gridX + 60,gridY + 60);

        if(wideGrid){
            dirtSpawner.spawnDirtAt(gridX + 80,gridY + 60);
            dirtSpawner.spawnDirtAt(gridX + 100,gridY + 60);
            dirtSpawner.spawnDirtAt(gridX + 120,gridY + 60);
            dirtSpawner.spawnDirtAt(gridX + 140,gridY + 60);

        }

    }

    /**
     * Slot 0 holds the empty-slot button and slots 1 to 3 the first three items. Slots 4 and 5
     * hold either the fourth and fifth items or their locked versions.
     */
    private void registerSprites()
    {

        // List.add(index, ...) throws IndexOutOfBoundsException when the index exceeds the list
        // size, so slots are inserted in ascending order starting at 0.
        controller.toolbarButtons.add(0, controller.emptySlotButton);
        controller.activeToolbarButtons.add(0, controller.emptySlotButton);

        // Same test as the marker choice in buildTerrainAndTargets.
        if(controller.isMultiTrac() && controller.isLevelCompleted("world1", 111)){
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);
            controller.toolbarButtons.add(4, controller.fourthItemSprite);
            controller.toolbarButtons.add(5, controller.fifthItemSprite);
        }else{
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);


            // Outside the unlocked case, slots 4 and 5 receive the locked sprites.
            controller.toolbarButtons.add(4, controller.lockedFourthItemSprite);

            controller.toolbarButtons.add(5, controller.lockedFifthItemSprite);
        }


        // slot 0 is only tracked; slots 1-5 are attached and made touchable
        for(int i = 1; i < 6; i++)
        {
            controller.hud.b(controller.toolbarButtons.get(i));
            controller.hud.a(controller.toolbarButtons.get(i));
            // Inserted at i after slot 0 was added above, so activeToolbarButtons matches
            // toolbarButtons index for index.
            controller.activeToolbarButtons.add(i, controller.toolbarButtons.get(i));
        }


    }

}
