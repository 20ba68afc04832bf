/*
 * Builds level 112 into the shared controller. The constructor already writes the 6000 by 720
 * extents and derives the base point, so createBounds and the terrain see those values whenever
 * setUp runs. setUp then follows level 111's sequence. It adds boundaries, the waste with upright
 * and flat beams, and the wide dirt grid. Next come the terrain outlines with markers, target and
 * container, and last the toolbar. The marker layout and the toolbar both depend on multi-trac
 * mode plus a completed level 112.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class Level112Builder {

    private myGameController controller;
    private DirtSpawner dirtSpawner = new DirtSpawner();
    /**
     * Grid origin. The wide grid covers x 205 to 345 and y 525 to 585, inside the ground outline's
     * pit between x 200 and 360, whose floor vertices are at y 600.
     */
    private float gridX = 205f;
    private float gridY = 525f;

    private float baseX;
    private float baseY;
    private float slope;

    /**
     * The extents are written into the controller at construction, not in setUp, so they are
     * already in place before setUp runs.
     */
    public Level112Builder(myGameController controller)
    {
        this.controller = controller;

        controller.levelMinX = 0;
        controller.levelMaxX = 6000;
        controller.levelMinY = 0;
        controller.levelMaxY = 720;


        // baseX is 5800 with levelMaxX 6000.
        baseX = controller.levelMaxX - 200;
        baseY = 260;
        // slope works out to 240, which brings baseY + slope back to 500, level with the (5450,
        // 500) vertex that comes before the base vertices.
        slope = 500 - baseY;

    }

    /**
     * Same step order as level 111, but levelFlag is true here, and createBounds sees
     * levelMaxX 6000 from the constructor.
     */
    public void setUp()
    {

        controller.levelFlag = true;
        createBounds();

        createObjects();

        addGrid(true);

        buildTerrainAndTargets();

        registerSprites();


    }

    /**
     * Lays the ground and overhang outlines and picks the markers by mode. It then places the
     * target and container from the base point computed in the constructor.
     */
    private void buildTerrainAndTargets()
    {
        //create terrain: ground
        Vector2[] groundPoints = {new Vector2(100, 500),
                new Vector2(200, 500),
                new Vector2(200, 600),
                new Vector2(360, 600),
                new Vector2(360, 500),
                new Vector2(500,500),
                new Vector2(600, 350),
                new Vector2(800,350),
                new Vector2(800, 550),
                new Vector2(1100,550),
                new Vector2(1100, 350),
                new Vector2(2000,350),
                new Vector2(2500,490),
                new Vector2(2500, 500),
                new Vector2(2900, 500),
                new Vector2(2900, controller.terrainBottomY),
                new Vector2(3080, controller.terrainBottomY),
                new Vector2(3080, 490),
                new Vector2(3300,500),
                new Vector2(4000, 200),
                new Vector2(4800, 484),
                new Vector2(5300, 484),
                new Vector2(5300, 492),
                new Vector2(5450,492),
                new Vector2(5450, 500),
                new Vector2(baseX + 50,baseY + slope),
                new Vector2(baseX + 20 , baseY + 30),
                new Vector2(baseX + 50,baseY + 30),
                new Vector2(baseX + 50, baseY + 20 - slope / 2),
                new Vector2(controller.levelMaxX, 0),
                new Vector2(controller.levelMaxX, 720)};




        // The last base vertices work out to (5850, 500), (5820, 290), (5850, 290) and (5850,
        // 160). The outline then closes on x = 6000 at y 0 and 720. The pit floor between x 2900
        // and 3080 comes from controller.terrainBottomY. Only this outline is kept as groundTerrain.
        TerrainBuilder terrainBuilder = new TerrainBuilder(controller);
        controller.groundTerrain = terrainBuilder.createTerrain(groundPoints);


        // The overhang runs from x 1100 to 2120 and touches y 0 along its top edge. It reaches
        // down to y 250 at x 2100.
        Vector2[] overhangPoints = {new Vector2(1100,220),
                           new Vector2(1100, 0),
                           new Vector2(2100, 0),
                           new Vector2(2120, 130),
                           new Vector2(2100, 250),
                           new Vector2(2000,220)};


        // Two trailing true flags here, against one in level 111. The return value is dropped, so
        // only the ground outline is kept.
        terrainBuilder.createTerrain(overhangPoints, true, true);

        // Same test that registerSprites uses for the toolbar. isLevelCompleted is only queried
        // when isMultiTrac is true.
        if(controller.isMultiTrac() && controller.isLevelCompleted("world1", 112)){
            controller.redMarkers = new Vector2[1];
            controller.yellowMarkers = new Vector2[1];

            // Both markers span x -101 to -100, left of levelMinX 0.
            controller.placeColoredMarker(-100 - 1, -100, 0, "red");
            controller.placeColoredMarker(-100 - 1, -100, 0, "yellow");

            //grid dirt
            controller.dirtSpawner.spawnDirtAt(10, 300);
            // These three pieces sit at y 300 and x 10, 60 and 110. They go through the
            // controller's spawner, not this builder's own.
            controller.dirtSpawner.spawnDirtAt(60,300);
            controller.dirtSpawner.spawnDirtAt(110,300);

        }else{

            // Two slots, for the red markers placed at indices 0 and 1 just below.
            controller.redMarkers = new Vector2[2];


            // The first span runs from x 1100 to 2500, ending at the (2500, 490) vertex where the
            // ground slope meets the step.
            controller.placeColoredMarker(1100, 2500, 0, "red");

            // The second span runs from x 3000, inside the pit between x 2900 and 3080, to the
            // step at x 5300.
            controller.placeColoredMarker(3000, 5300, 1, "red");

        }

        // Same placement rule as level 111. With base (5800, 260) the container lands at (5768,
        // 172).
        controller.targetSprite = new a_2(baseX - controller.targetTextureRegion.b()/2, baseY - controller.targetTextureRegion.c(), controller.targetTextureRegion,
                controller.getVertexBufferObjectManager());
        controller.targetSprite.a("target");
        controller.scene.b(controller.targetSprite);
        controller.targetSprite.a((long)200);

        controller.containerSprite = new a_2(baseX - 32, baseY - 88, controller.containerTextureRegion,
                controller.getVertexBufferObjectManager());

        controller.containerSprite.a("container");
        controller.scene.b(controller.containerSprite);

    }


    /**
     * Same three boundaries as level 111. Here the roof and floor are 6000 wide, while the left
     * wall stays at the literal height 720.
     */
    private void createBounds()
    {
        controller.prepareLevel();


        org.andengine.c.b.c floor = new org.andengine.c.b.c(0, controller.levelMaxY + 1000, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(floor);

        org.andengine.c.b.c roof = new org.andengine.c.b.c(0, 0, controller.levelMaxX, 2, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(roof);

        org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0, 2, 720, controller.getVertexBufferObjectManager());
        controller.boundaryShapes.add(leftWall);


        FixtureDef boundaryFixtureDef = org.andengine.d.a.a.d.a(0,
                0, 0.5f);

        Body ground = org.andengine.d.a.a.d.a(controller.physicsWorld, floor, BodyDef.BodyType.StaticBody, boundaryFixtureDef);
        // The roof and wall bodies carry no user data, so only the floor is tagged "ground".
        ground.setUserData("ground");
        org.andengine.d.a.a.d.a(controller.physicsWorld, roof, BodyDef.BodyType.StaticBody, boundaryFixtureDef);
        org.andengine.d.a.a.d.a(controller.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, boundaryFixtureDef);

    }


    /**
     * Uses the same sprite, body and connector sequence as level 111, but has no boxes or nails.
     * It creates the waste, three upright beams, then three flat beams.
     */
    private void createObjects()
    {
        // The waste sits at (125, 475). Its body comes from controller.createSpriteBody with
        // wasteFixtureDef, and it alone is tagged "waste".
        controller.wasteSprite = new org.andengine.c.e.d(125, 455 + 20, controller.wasteTextureRegion, controller.getVertexBufferObjectManager());
        Body wasteBody = controller.createSpriteBody(controller.physicsWorld, controller.wasteSprite, BodyDef.BodyType.DynamicBody, controller.wasteFixtureDef);
        wasteBody.setUserData("waste");

        controller.physicsWorld.a(new org.andengine.d.a.a.b(controller.wasteSprite, wasteBody, true, true));
        controller.scene.b(controller.wasteSprite);


        org.andengine.c.e.d currentBox;
        Body currentBoxBody;

        // upright beams, turned by a quarter turn
        currentBox = new org.andengine.c.e.d(200 - 100,
                500, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        // setTransform passes the body's current world center as the new position and 1.5707964
        // radians as the angle. It runs after the connector is registered, and the sprite itself
        // is created unrotated.
        currentBoxBody.setTransform(currentBoxBody.getWorldCenter(), 1.5707964f);
        controller.scene.b(currentBox);

        // The upright beams stand at x 100, 250 and 175, in that creation order, all at y 500.
        currentBox = new org.andengine.c.e.d(200 +50,
                500, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        currentBoxBody.setTransform(currentBoxBody.getWorldCenter(), 1.5707964f);
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(200 -25,
                500, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        currentBoxBody.setTransform(currentBoxBody.getWorldCenter(), 1.5707964f);
        controller.scene.b(currentBox);

        //beams
        currentBox = new org.andengine.c.e.d(2500,
                465 + 25, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        // The flat beams sit at (2500, 490), (5300, 482) and (5450, 490). Each x matches a
        // ground-outline vertex at a step.
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(5300,
                457 + 25, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

        currentBox = new org.andengine.c.e.d(5450,
                465 + 25, controller.beamTextureRegion, controller.getVertexBufferObjectManager());
        currentBoxBody = org.andengine.d.a.a.d.a(controller.physicsWorld, currentBox, BodyDef.BodyType.DynamicBody, controller.beamFixtureDef);
        controller.physicsWorld.a(new org.andengine.d.a.a.b(currentBox, currentBoxBody, true, true));
        controller.scene.b(currentBox);

    }


    /**
     * Same 20-unit grid as level 111: 32 pieces when wideGrid is true, 16 when false. A null
     * Boolean throws NullPointerException at the first if.
     */
    private void addGrid(Boolean wideGrid)
    {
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
     * Same slot order as level 111. The indexed adds must go 0 to 5 on empty lists.
     */
    private void registerSprites()
    {
        controller.toolbarButtons.add(0, controller.emptySlotButton);
        controller.activeToolbarButtons.add(0, controller.emptySlotButton);


        // The unlocked branch gives slots 4 and 5 the fourth and fifth items, and the other branch
        // gives them the locked sprites. Slots 1 to 3 are the same in both.
        if(controller.isMultiTrac() && controller.isLevelCompleted("world1", 112)){
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);
            controller.toolbarButtons.add(4, controller.fourthItemSprite);
            controller.toolbarButtons.add(5, controller.fifthItemSprite);
        }else{
            controller.toolbarButtons.add(1, controller.firstItemSprite);
            controller.toolbarButtons.add(2, controller.secondItemSprite);
            controller.toolbarButtons.add(3, controller.thirdItemSprite);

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
