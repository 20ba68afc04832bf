/*
 * Builds one level's content on a shared game controller. The constructor sets the level bounds
 * and derives targetX, baseY and bumpOffset from them; create() then runs a fixed sequence of
 * steps: walls, a stack of waste and item bodies, a dirt grid, the terrain with markers and target
 * sprites, and the toolbar. startX and startY anchor both the item stack and the dirt grid.
 * targetX, baseY and bumpOffset shape the end of the terrain and place the target and container.
 * The same isMultiTrac plus isLevelCompleted("world2", 216) test picks the marker layout and extra
 * dirt in createTerrain and the toolbar contents in layerSprites.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Holds no physics or scene objects of its own: every body, sprite and array it makes is stored on
 * the controller or its world, scene, hud and lists.
 */
public class LevelBuilder3 {

    /**
     * This level's own spawner, used only by createDirtGrid, which binds it to the controller with
     * setGame before spawning. It is a different object from controller.dirtSpawner, which
     * createTerrain uses.
     */
    private DirtSpawner dirtSpawner = new DirtSpawner();

    /**
     * Every step reads and writes state through this object, so it must already have its physics
     * world, scene, hud, texture regions and fixture defs ready before create() runs.
     */
    private myGameController controller;
    /**
     * Anchor for both the item stack and the dirt grid. With 505 the waste lands at x 569 (505 +
     * 16 * 4), and the extended dirt grid spans x 505 to 645.
     */
    private float startX = 505;
    /**
     * Item rows sit above this line and dirt rows below it. Item rows are at y 443, 411, 379, 347
     * and 315 (475 minus 32 through 160), and dirt rows are at 475 through 535.
     */
    private float startY = 475;

    private final float bodyWidth = 45;
    private final float bodyHeight = 75;

    /**
     * Set once in the constructor from levelMaxX. The V in the terrain and both target sprites are
     * placed relative to it.
     */
    private float targetX;
    /**
     * Base height for the target sprites and for the V in the terrain.
     */
    private float baseY;
    /**
     * Derived as 500 - baseY, so baseY + bumpOffset is always 500. The bottom of the terrain V
     * stays at y 500 whatever baseY is set to.
     */
    private float bumpOffset;

    /**
     * The bounds are written before targetX is derived because targetX reads levelMaxX. Changing
     * levelMaxX moves the target, the V and the right wall together.
     */
    public LevelBuilder3(myGameController controller) {
        this.controller = controller;
        this.controller.levelMinX = 0;
        this.controller.levelMaxX = 5000;
        this.controller.levelMinY = 0;
        this.controller.levelMaxY = 720;
        // With levelMaxX 5000 the target sits at x 4800, which createTerrain and the target and
        // container sprites all build around.
        this.targetX = this.controller.levelMaxX - 200;
        this.baseY = 400;
        // With baseY 400 this gives 100. The V points become (4750, 450), (4800, 500) and (4850,
        // 450), and the rise after it reaches y 210 (400 - 140 - 50).
        this.bumpOffset = 500 - this.baseY;
    }

    /**
     * Order matters: createWalls begins with controller.prepareLevel(), so it runs before every
     * other step that adds bodies to the physics world.
     */
    public void create() {
        // Cleared before any building step runs.
        controller.levelFlag = false;

        createWalls();
        // Runs after createWalls, so these bodies join a world that prepareLevel has already
        // handled.
        createWasteBodies();
        // Passing true selects the extended grid: 32 dirt spawns in four rows of eight, instead of
        // 16.
        createDirtGrid(true);
        createTerrain();
        createPlaceholders();
        // Last step. It only touches the toolbar lists and the hud, not the physics world.
        layerSprites();
    }

    /**
     * Builds the ground from one list of points using TerrainBuilder and stores the result as
     * controller.groundTerrain. It then sets up colored markers and adds the target and container
     * sprites. Because the points use targetX, baseY and bumpOffset, the constructor must have run
     * first.
     */
    private void createTerrain() {
        // Points are listed in path order, not x order. The pit from x 400 to 800 drops to y 550,
        // and after (2700, 200) the path returns to x 2500. The last two points, at x = levelMaxX
        // from y 0 to 720, form the right boundary that createWalls leaves out.
        Vector2[] hills = {
            // Start
            new Vector2(0, 450),
            new Vector2(400, 450),
            new Vector2(400, 550),
            new Vector2(800, 550),
            new Vector2(800, 450),
            new Vector2(1400, 450),
            new Vector2(1600, 450),
            new Vector2(2500, 200),
            new Vector2(2700, 200),
            new Vector2(2500, 550),
            new Vector2(4000, 550),
            new Vector2(4000, 400),
            new Vector2(4500, 400),
            new Vector2(this.targetX - 50, this.baseY - 50 + this.bumpOffset),
            new Vector2(this.targetX, this.baseY + this.bumpOffset),
            new Vector2(this.targetX + 50, this.baseY - 50 + this.bumpOffset),

            new Vector2(this.targetX + 50, this.baseY - 140 - (this.bumpOffset / 2)),

            // Right wall
            new Vector2(this.controller.levelMaxX, 0),
            new Vector2(this.controller.levelMaxX, 720),
        };

        TerrainBuilder terrainBuilder = new TerrainBuilder(this.controller);
        // The three flags passed here are false, false, true. The returned terrain replaces any
        // earlier groundTerrain on the controller.
        this.controller.groundTerrain = terrainBuilder.createTerrain(hills, false, false, true);

        // In world2, both label arrays get one slot. Otherwise only yellowMarkers is replaced and
        // redMarkers keeps whatever it held.
        if (this.controller.isMultiTrac() && this.controller.isLevelCompleted("world2", 216)) {
            // New one-slot arrays are created before the placeColoredMarker calls, so any markers
            // from a previous level are not carried over in these two arrays.
            this.controller.redMarkers = new Vector2[1];
            this.controller.yellowMarkers = new Vector2[1];

            // Both markers get the same arguments, -101, -100 and 0, and differ only in color
            // name.
            this.controller.placeColoredMarker(-101, -100, 0, "red");
            this.controller.placeColoredMarker(-101, -100, 0, "yellow");
            // These three use the controller's spawner, 50 units apart at y 300, not this level's
            // dirtSpawner from createDirtGrid.
            this.controller.dirtSpawner.spawnDirtAt(10, 300);
            this.controller.dirtSpawner.spawnDirtAt(60, 300);
            this.controller.dirtSpawner.spawnDirtAt(110, 300);
        }
        else{
            // Only yellowMarkers is replaced here, which matches the single yellow marker placed
            // next.
            this.controller.yellowMarkers = new Vector2[1];
            // The second argument works out to 4800 + 200 + 75 = 5075, which is 75 past levelMaxX.
            this.controller.placeColoredMarker(3655, this.targetX + 200 + 75, 0, "yellow");
        }

        // Add target/container
        this.controller.targetSprite = new a_2(
            this.targetX - this.controller.targetTextureRegion.b() / 2, this.baseY - this.controller.targetTextureRegion.c(),
            this.controller.targetTextureRegion, this.controller.getVertexBufferObjectManager()
        );
        this.controller.targetSprite.a("target");
        this.controller.scene.b(this.controller.targetSprite);
        this.controller.targetSprite.a(200L);
        // Placed at a fixed offset from the target point: with the current values it is at (4768,
        // 312), 32 left of targetX and 88 above baseY.
        this.controller.containerSprite = new a_2(
            this.targetX - 32, this.baseY - 88,
            this.controller.containerTextureRegion, this.controller.getVertexBufferObjectManager()
        );
        this.controller.containerSprite.a("container");
        this.controller.scene.b(this.controller.containerSprite);
    }

    /**
     * Creates the waste body, then twenty more bodies in five rows of four stacked above startY.
     * Each one gets a sprite, a dynamic body, a pairing passed to physicsWorld.a with two true
     * flags, and a scene.b call, in that order. The waste is the only body in this method that
     * gets user data.
     */
    private void createWasteBodies() {
        // Create waste
        this.controller.wasteSprite = new org.andengine.c.e.d(startX + 16 * 4, startY - 0, this.controller.wasteTextureRegion, this.controller.getVertexBufferObjectManager());
        // Unlike the other twenty bodies, the waste body comes from the controller's
        // createSpriteBody and uses wasteFixtureDef.
        Body wasteBody = this.controller.createSpriteBody(
            this.controller.physicsWorld,
            this.controller.wasteSprite,
            BodyDef.BodyType.DynamicBody,
            this.controller.wasteFixtureDef
        );
        // Tagging the body lets code that only sees bodies tell the waste apart from the untagged
        // items around it.
        wasteBody.setUserData("waste");
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(this.controller.wasteSprite, wasteBody, true, true));
        this.controller.scene.b(this.controller.wasteSprite);

        // The first two rows, at y 443 and 411, use itemTextureRegion and itemFixtureDef at x
        // offsets 0, 25, 50 and 75.
        org.andengine.c.e.d dirt1 = new org.andengine.c.e.d(startX + 16 * 0, startY - 32, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody1 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt1, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt1, dirtBody1, true, true));
        this.controller.scene.b(dirt1);
        org.andengine.c.e.d dirt2 = new org.andengine.c.e.d(startX + 25, startY - 32, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody2 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt2, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt2, dirtBody2, true, true));
        this.controller.scene.b(dirt2);
        org.andengine.c.e.d dirt3 = new org.andengine.c.e.d(startX + 50, startY - 32, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody3 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt3, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt3, dirtBody3, true, true));
        this.controller.scene.b(dirt3);
        org.andengine.c.e.d dirt4 = new org.andengine.c.e.d(startX + 75, startY - 32, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody4 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt4, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt4, dirtBody4, true, true));
        this.controller.scene.b(dirt4);

        org.andengine.c.e.d dirt5 = new org.andengine.c.e.d(startX + 16 * 0, startY - 64, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody5 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt5, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt5, dirtBody5, true, true));
        this.controller.scene.b(dirt5);
        org.andengine.c.e.d dirt6 = new org.andengine.c.e.d(startX + 25, startY - 64, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody6 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt6, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt6, dirtBody6, true, true));
        this.controller.scene.b(dirt6);
        org.andengine.c.e.d dirt7 = new org.andengine.c.e.d(startX + 50, startY - 64, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody7 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt7, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt7, dirtBody7, true, true));
        this.controller.scene.b(dirt7);
        org.andengine.c.e.d dirt8 = new org.andengine.c.e.d(startX + 75, startY - 64, this.controller.itemTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody8 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt8, BodyDef.BodyType.DynamicBody, this.controller.itemFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt8, dirtBody8, true, true));
        this.controller.scene.b(dirt8);

        // The third row, at y 379, switches to boxTextureRegion and objectFixtureDef, with offsets
        // 0, 32, 64 and 96 (16 * 0 through 16 * 6).
        org.andengine.c.e.d dirt9 = new org.andengine.c.e.d(startX + 16 * 0, startY - 96, this.controller.boxTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody9 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt9, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt9, dirtBody9, true, true));
        this.controller.scene.b(dirt9);
        org.andengine.c.e.d dirt10 = new org.andengine.c.e.d(startX + 16 * 2, startY - 96, this.controller.boxTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody10 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt10, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt10, dirtBody10, true, true));
        this.controller.scene.b(dirt10);
        org.andengine.c.e.d dirt11 = new org.andengine.c.e.d(startX + 16 * 4, startY - 96, this.controller.boxTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody11 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt11, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt11, dirtBody11, true, true));
        this.controller.scene.b(dirt11);
        org.andengine.c.e.d dirt12 = new org.andengine.c.e.d(startX + 16 * 6, startY - 96, this.controller.boxTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody12 = org.andengine.d.a.a.d.a(this.controller.physicsWorld, dirt12, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt12, dirtBody12, true, true));
        this.controller.scene.b(dirt12);

        // The top two rows, at y 347 and 315, use circleTextureRegion and build their bodies with
        // d.b instead of the d.a used for the rows below. Offsets match the box row.
        org.andengine.c.e.d dirt13 = new org.andengine.c.e.d(startX + 16 * 0, startY - 128, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody13 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt13, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt13, dirtBody13, true, true));
        this.controller.scene.b(dirt13);
        org.andengine.c.e.d dirt14 = new org.andengine.c.e.d(startX + 16 * 2, startY - 128, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody14 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt14, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt14, dirtBody14, true, true));
        this.controller.scene.b(dirt14);
        org.andengine.c.e.d dirt15 = new org.andengine.c.e.d(startX + 16 * 4, startY - 128, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody15 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt15, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt15, dirtBody15, true, true));
        this.controller.scene.b(dirt15);
        org.andengine.c.e.d dirt16 = new org.andengine.c.e.d(startX + 16 * 6, startY - 128, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody16 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt16, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt16, dirtBody16, true, true));
        this.controller.scene.b(dirt16);

        org.andengine.c.e.d dirt17 = new org.andengine.c.e.d(startX + 16 * 0, startY - 160, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody17 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt17, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt17, dirtBody17, true, true));
        this.controller.scene.b(dirt17);
        org.andengine.c.e.d dirt18 = new org.andengine.c.e.d(startX + 16 * 2, startY - 160, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody18 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt18, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt18, dirtBody18, true, true));
        this.controller.scene.b(dirt18);
        org.andengine.c.e.d dirt19 = new org.andengine.c.e.d(startX + 16 * 4, startY - 160, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody19 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt19, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt19, dirtBody19, true, true));
        this.controller.scene.b(dirt19);
        org.andengine.c.e.d dirt20 = new org.andengine.c.e.d(startX + 16 * 6, startY - 160, this.controller.circleTextureRegion, this.controller.getVertexBufferObjectManager());
        Body dirtBody20 = org.andengine.d.a.a.d.b(this.controller.physicsWorld, dirt20, BodyDef.BodyType.DynamicBody, this.controller.objectFixtureDef);
        this.controller.physicsWorld.a(new org.andengine.d.a.a.b(dirt20, dirtBody20, true, true));
        this.controller.scene.b(dirt20);
    }

    private void createPlaceholders() {
    }

    /**
     * Builds thin static floor, roof and left boundaries. The right boundary comes from the last
     * two terrain points at x = levelMaxX.
     */
    private void createWalls() {
        this.controller.prepareLevel();
        org.andengine.c.b.c floor, roof, leftWall;

        // The floor sits at y 1720, that is 720 + 1000, well outside the 720-high level.
        floor = new org.andengine.c.b.c(
            0, this.controller.levelMaxY + 1000, this.controller.levelMaxX, 2, this.controller.getVertexBufferObjectManager()
        );
        this.controller.boundaryShapes.add(floor);
        roof = new org.andengine.c.b.c(
            0, 0, this.controller.levelMaxX, 2, this.controller.getVertexBufferObjectManager()
        );
        this.controller.boundaryShapes.add(roof);
        // Its height is the literal 720, so it does not follow a change to levelMaxY.
        leftWall = new org.andengine.c.b.c(
                0, 0, 2, 720, this.controller.getVertexBufferObjectManager()
        );
        this.controller.boundaryShapes.add(leftWall);

        FixtureDef wallFixtureDef;

        // One fixture def, made once from d.a(0, 0, 0.5f), is shared by all three static bodies,
        // so any change to it affects all three.
        wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
        Body floorBody = org.andengine.d.a.a.d.a(this.controller.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef);
        // Only the floor's body gets user data; the roof and left bodies are left untagged.
        floorBody.setUserData("ground");
        // The returned bodies are discarded, so nothing here can set user data on the roof or left
        // wall later.
        org.andengine.d.a.a.d.a(this.controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(this.controller.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }

    /**
     * Spawns dirt on a 20-unit grid: four rows from startY to startY + 60, each with four columns
     * from startX, plus four more columns up to startX + 140 when extended is true. Because
     * extended is a boxed Boolean, a null value passes the first four spawns and then throws
     * NullPointerException at the first if.
     */
    private void createDirtGrid(Boolean extended) {
        // Must come before any spawnDirtAt call so the spawner has the controller to work with.
        this.dirtSpawner.setGame(this.controller);

        // row 1
        this.dirtSpawner.spawnDirtAt(startX + 0, startY + 0);
        this.dirtSpawner.spawnDirtAt(startX + 20, startY + 0);
        this.dirtSpawner.spawnDirtAt(startX + 40, startY + 0);
        this.dirtSpawner.spawnDirtAt(startX + 60, startY + 0);

        // Each row repeats the same test. If it were false, the grid would stop at startX + 60 (x
        // 565) and total 16 spawns.
        if (extended) {
            this.dirtSpawner.spawnDirtAt(startX + 80, startY + 0);
            this.dirtSpawner.spawnDirtAt(startX + 100, startY + 0);
            this.dirtSpawner.spawnDirtAt(startX + 120, startY + 0);
            this.dirtSpawner.spawnDirtAt(startX + 140, startY + 0);
        }

        // row 2
        this.dirtSpawner.spawnDirtAt(startX + 0, startY + 20);
        this.dirtSpawner.spawnDirtAt(startX + 20, startY + 20);
        this.dirtSpawner.spawnDirtAt(startX + 40, startY + 20);
        this.dirtSpawner.spawnDirtAt(startX + 60, startY + 20);

        if (extended) {
            this.dirtSpawner.spawnDirtAt(startX + 80, startY + 20);
            this.dirtSpawner.spawnDirtAt(startX + 100, startY + 20);
            this.dirtSpawner.spawnDirtAt(startX + 120, startY + 20);
            this.dirtSpawner.spawnDirtAt(startX + 140, startY + 20);
        }

        // row 3
        this.dirtSpawner.spawnDirtAt(startX + 0, startY + 40);
        this.dirtSpawner.spawnDirtAt(startX + 20, startY + 40);
        this.dirtSpawner.spawnDirtAt(startX + 40, startY + 40);
        this.dirtSpawner.spawnDirtAt(startX + 60, startY + 40);

        if (extended) {
            this.dirtSpawner.spawnDirtAt(startX + 80, startY + 40);
            this.dirtSpawner.spawnDirtAt(startX + 100, startY + 40);
            this.dirtSpawner.spawnDirtAt(startX + 120, startY + 40);
            this.dirtSpawner.spawnDirtAt(startX + 140, startY + 40);
        }

        // row 4
        this.dirtSpawner.spawnDirtAt(startX + 0, startY + 60);
        this.dirtSpawner.spawnDirtAt(startX + 20, startY + 60);
        this.dirtSpawner.spawnDirtAt(startX + 40, startY + 60);
        this.dirtSpawner.spawnDirtAt(startX + 60, startY + 60);

        if (extended) {
            this.dirtSpawner.spawnDirtAt(startX + 80, startY + 60);
            this.dirtSpawner.spawnDirtAt(startX + 100, startY + 60);
            this.dirtSpawner.spawnDirtAt(startX + 120, startY + 60);
            this.dirtSpawner.spawnDirtAt(startX + 140, startY + 60);
        }
    }

    /**
     * Fills index 0 of both toolbar lists with emptySlotButton and indices 1 to 5 of
     * toolbarButtons with one of two sets of sprites. Then, for slots 1 to 5 only, it makes two
     * hud calls and copies each slot into activeToolbarButtons at the same index. Slot 0 is never
     * passed to the hud.
     */
    private void layerSprites() {
        // Background
        this.controller.toolbarButtons.add(0, this.controller.emptySlotButton);
        this.controller.activeToolbarButtons.add(0, this.controller.emptySlotButton);

        // Same test as in createTerrain. The unlocked branch there, with extra dirt and off-level
        // markers, goes with the five item sprites here.
        if (this.controller.isMultiTrac() && this.controller.isLevelCompleted("world2", 216)) {
            this.controller.toolbarButtons.add(1, this.controller.firstItemSprite);
            this.controller.toolbarButtons.add(2, this.controller.secondItemSprite);
            this.controller.toolbarButtons.add(3, this.controller.thirdItemSprite);
            this.controller.toolbarButtons.add(4, this.controller.fourthItemSprite);
            this.controller.toolbarButtons.add(5, this.controller.fifthItemSprite);
        }
        else {
            // In this branch slot 1 is a second emptySlotButton instead of firstItemSprite, and
            // slot 5 uses lockedFifthItemSprite instead of fifthItemSprite.
            this.controller.toolbarButtons.add(1, this.controller.emptySlotButton);
            this.controller.toolbarButtons.add(2, this.controller.secondItemSprite);
            this.controller.toolbarButtons.add(3, this.controller.thirdItemSprite);
            this.controller.toolbarButtons.add(4, this.controller.fourthItemSprite);
            this.controller.toolbarButtons.add(5, this.controller.lockedFifthItemSprite);
        }

        // Reads back indices 1 to 5, which are the five entries just added only if toolbarButtons
        // held nothing before this method. Entries already in the list would shift under the
        // add(index, ...) calls above.
        for (int i = 1; i < 6; i++) {
            // Each button goes through hud.b and then hud.a before it is added to
            // activeToolbarButtons.
            this.controller.hud.b(this.controller.toolbarButtons.get(i));
            this.controller.hud.a(this.controller.toolbarButtons.get(i));

            // Index i lines up with toolbarButtons because activeToolbarButtons got its own entry
            // at index 0 first.
            this.controller.activeToolbarButtons.add(i, this.controller.toolbarButtons.get(i));
        }
    }
}
