/*
 * Builds the first level on a shared myGameController. The constructor writes the level bounds
 * into the controller. loadLevel then fills the controller's physics world, scene, marker arrays
 * and toolbar lists in a fixed order: boundary walls, then dynamic blocks and planks with a waste
 * body, a dirt grid near originX/originY, two terrain sections with target and container sprites,
 * and last the toolbar slots. The check isMultiTrac together with isLevelCompleted("world2", 210)
 * is made in both createTerrain and registerEntities, and it picks both the marker layout and the
 * toolbar sprites.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

/**
 * Keeps only layout numbers and a private DirtSpawner of its own; everything it builds is stored
 * on game.
 */
public class LevelOne {
    private DirtSpawner dirtSpawner = new DirtSpawner();
    /**
     * Anchor for createBlocks and addDirtGrid. With 605 and 225, block columns land at x 497, 569,
     * 765 and 837, and block rows at y 193, 225 and 257.
     */
    private float originX = 605;
    private float originY = 225;
    private final float spriteWidth = 45f;
    private final float spriteHeight = 75f;
    private myGameController game;
    /**
     * rightEdge, midY and heightDelta are set in the constructor and feed the terrain closing
     * points and the target and container positions.
     */
    private float rightEdge;
    private float midY;
    private float heightDelta;
    /**
     * Writes the bounds straight into the controller, so creating a LevelOne changes
     * game.levelMaxX and the other bound fields even if loadLevel is never called. rightEdge =
     * 4800 - 200 = 4600 and heightDelta = 500 - 350 = 150, so the bound writes must come before
     * these lines.
     */
    public LevelOne (myGameController gameRef){
        game = gameRef; //pass the main game controller to the level processor
        game.levelMinX = 0f; //level specific
        game.levelMaxX = 4800;
        game.levelMinY = 0f;
        game.levelMaxY = 720;
        rightEdge = game.levelMaxX -200;
        midY = 350f;
        heightDelta = 500-midY;
    }
    /**
     * createBoundaries must stay first because it calls prepareLevel, so every body of this level is
     * made after that call. registerEntities runs last and reads sprites the controller already
     * holds.
     */
    public void loadLevel (){
        game.levelFlag = true;
        createBoundaries();
        createBlocks();
        // Passing true adds the four middle positions of each row, giving 32 dirt spawns instead
        // of 16.
        addDirtGrid(true);
        // Runs after the blocks and dirt, and besides the ground it also places the markers, the
        // target and the container.
        createTerrain();
        createPlaceholder();
        registerEntities();
    }
    private void createTerrain() {
        // Ground outline in level coordinates, ordered by x. Repeated x values (1990, 2400, 4000,
        // rightEdge+50, levelMaxX) form vertical steps. With the values above, the closing points
        // are (4650, 450), (4650, 135), (4800, 0) and (4800, 720).
        Vector2[] groundPoints = { new Vector2 (0,100), new Vector2 (2, 200), new Vector2 (200, 300),
                new Vector2 (1200, 300), new Vector2 (1500, 250), new Vector2 (1600, 250), new Vector2 (1800, 200),
                new Vector2 (1990, 200), new Vector2 (1990, 170), new Vector2 (2000, 170), new Vector2 (2040, 550),
                new Vector2 (2400, 550), new Vector2 (2400, 480), new Vector2 (2700, 480), new Vector2 (3000, 400),
                new Vector2 (3300, 250), new Vector2 (3400, 300), new Vector2 (3700, 200), new Vector2 (4000, 200),
                new Vector2 (4000, 170), new Vector2 (4010, 170), new Vector2 (4050, 500), new Vector2 (rightEdge, 500),
                new Vector2 (rightEdge+50, midY-50+heightDelta), new Vector2 (rightEdge+50, midY-140-(heightDelta/2)),
                new Vector2 (game.levelMaxX, 0), new Vector2 (game.levelMaxX, 720) };
        TerrainBuilder terrainBuilder = new TerrainBuilder (game);
        // Only this first section's body is kept in groundTerrain; the return value of the second
        // call is dropped.
        game.groundTerrain = terrainBuilder.createTerrain(groundPoints, false, false, true);

        //second terrain section, built by the same builder
        Vector2[] overhangPoints = { new Vector2(2400, 0), new Vector2(2500, 200), new Vector2 (2700, 330),
                new Vector2 (3000, 250), new Vector2 (3300, 100), new Vector2 (3300, 0)};
        // The overhang spans x 2400 to 3300, the same stretch where the ground goes from 550 to
        // 250, and both of its ends sit at y 0. Only the first two flags differ from the ground
        // call.
        terrainBuilder.createTerrain(overhangPoints, true, true,true);

        // registerEntities repeats this test with the same arguments, so the marker layout chosen
        // here pairs with the toolbar chosen there.
        if (game.isMultiTrac() && game.isLevelCompleted("world2",210)) {
            // Each array is sized to hold exactly the indices passed to placeColoredMarker below, here only
            // index 0.
            game.redMarkers = new Vector2[1];
            game.yellowMarkers = new Vector2[1];
            // Both colors get the same arguments, (-101, -100) at index 0, which fits the
            // one-element arrays just made.
            game.placeColoredMarker(-101,-100,0,"red");
            game.placeColoredMarker(-101,-100,0,"yellow");
            // These three go through game.dirtSpawner, not this level's dirtSpawner.
            game.dirtSpawner.spawnDirtAt(10,300);
            // The three spawns share y 300 and are 50 apart in x: 10, 60 and 110.
            game.dirtSpawner.spawnDirtAt(60,300);
            game.dirtSpawner.spawnDirtAt(110,300);
        } else {
            // Two yellow spawns use indices 0 and 1, so a third spawn needs a larger array.
            // redMarkers is not assigned on this path.
            game.yellowMarkers = new Vector2[2];
            game.placeColoredMarker(1005, 2175, 0,"yellow");
            game.placeColoredMarker(2355, 4175, 1,"yellow");
        }
        //Place target
        game.targetSprite = new a_2(rightEdge - (game.targetTextureRegion.b()/2.0f), midY - game.targetTextureRegion.c(),
                game.targetTextureRegion, game.getVertexBufferObjectManager());
        // The x above is rightEdge minus half of targetTextureRegion.b(), that is 4600 - b/2, and
        // the y is midY minus targetTextureRegion.c(), so both depend on the region's values at
        // load time.
        game.targetSprite.a("target");
        game.scene.b(game.targetSprite);
        game.targetSprite.a(200L);
        //Place dropbox
        game.containerSprite = new a_2(rightEdge-32, midY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
        game.containerSprite.a("container");
        game.scene.b(game.containerSprite);
    }
    private void createBlocks (){
        //Level-specific loading of physics objects.
        game.wasteSprite = new org.andengine.c.e.d (originX+70, originY-32, game.wasteTextureRegion, game.getVertexBufferObjectManager());
        Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
        wasteBody.setUserData("waste");
        // Each sprite is paired with its body in an org.andengine.d.a.a.b passed to
        // physicsWorld.a, then handed to scene.b. The same three steps repeat for every block and
        // plank below.
        game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
        game.scene.b(game.wasteSprite);

        // Blocks are built with d.a and itemFixtureDef. Each column holds three at originY + 32, +
        // 0 and - 32, which is y 257, 225 and 193. This first one is at (497, 257).
        org.andengine.c.e.d blockHarvester1 = new org.andengine.c.e.d (originX-108, originY+32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block1 = org.andengine.d.a.a.d.a(game.physicsWorld, blockHarvester1, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockHarvester1, block1,
                true, true));
        game.scene.b(blockHarvester1);

        //1st column
        org.andengine.c.e.d blockFill1 = new org.andengine.c.e.d (originX-108, originY+0, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block2 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill1, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill1, block2,
                true, true));
        game.scene.b(blockFill1);

        org.andengine.c.e.d blockFill2 = new org.andengine.c.e.d (originX-108, originY-32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block3 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill2, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill2, block3,
                true, true));
        game.scene.b(blockFill2);

        //2nd column
        org.andengine.c.e.d blockFill3 = new org.andengine.c.e.d (originX-36, originY+32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block4 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill3, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill3, block4,
                true, true));
        game.scene.b(blockFill3);

        org.andengine.c.e.d blockFill4 = new org.andengine.c.e.d (originX-36, originY+0, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block5 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill4, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill4, block5,
                true, true));
        game.scene.b(blockFill4);

        org.andengine.c.e.d blockFill5 = new org.andengine.c.e.d (originX-36, originY-32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block6 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill5, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill5, block6,
                true, true));
        game.scene.b(blockFill5);

        //3rd column
        org.andengine.c.e.d blockFill6 = new org.andengine.c.e.d (originX+160, originY+32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block7 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill6, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill6, block7,
                true, true));
        game.scene.b(blockFill6);

        org.andengine.c.e.d blockFill7 = new org.andengine.c.e.d (originX+160, originY+0, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block8 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill7, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill7, block8,
                true, true));
        game.scene.b(blockFill7);

        org.andengine.c.e.d blockFill8 = new org.andengine.c.e.d (originX+160, originY-32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block9 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill8, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill8, block9,
                true, true));
        game.scene.b(blockFill8);

        //4th column
        org.andengine.c.e.d blockFill9 = new org.andengine.c.e.d (originX+232, originY+32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block10 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill9, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill9, block10,
                true, true));
        game.scene.b(blockFill9);

        org.andengine.c.e.d blockFill10 = new org.andengine.c.e.d (originX+232, originY+0, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block11 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill10, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill10, block11,
                true, true));
        game.scene.b(blockFill10);

        org.andengine.c.e.d blockFill11 = new org.andengine.c.e.d (originX+232, originY-32, game.itemTextureRegion, game.getVertexBufferObjectManager());
        Body block12 = org.andengine.d.a.a.d.a(game.physicsWorld, blockFill11, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(blockFill11, block12,
                true, true));
        game.scene.b(blockFill11);

        //place planks to fill quad
        org.andengine.c.e.d plankFill1 = new org.andengine.c.e.d (originX-108+32, originY+36, game.plankRegion, game.getVertexBufferObjectManager());
        Body plank1 = org.andengine.d.a.a.d.b(game.physicsWorld, plankFill1, BodyDef.BodyType.DynamicBody, game.plankFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(plankFill1, plank1,
                true, true));
        game.scene.b(plankFill1);

        org.andengine.c.e.d plankFill2 = new org.andengine.c.e.d (originX-108+32, originY+0, game.plankRegion, game.getVertexBufferObjectManager());
        Body plank2 = org.andengine.d.a.a.d.b(game.physicsWorld, plankFill2, BodyDef.BodyType.DynamicBody, game.plankFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(plankFill2, plank2,
                true, true));
        game.scene.b(plankFill2);

        org.andengine.c.e.d plankFill3 = new org.andengine.c.e.d (originX-108+32, originY-36, game.plankRegion, game.getVertexBufferObjectManager());
        Body plank3 = org.andengine.d.a.a.d.b(game.physicsWorld, plankFill3, BodyDef.BodyType.DynamicBody, game.plankFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(plankFill3, plank3,
                true, true));
        game.scene.b(plankFill3);

        // The second plank set repeats that pattern at originX + 160 + 32 = 797, 32 to the right
        // of the third column.
        org.andengine.c.e.d plankFill4 = new org.andengine.c.e.d (originX+160+32, originY+36, game.plankRegion, game.getVertexBufferObjectManager());
        Body plank4 = org.andengine.d.a.a.d.b(game.physicsWorld, plankFill4, BodyDef.BodyType.DynamicBody, game.plankFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(plankFill4, plank4,
                true, true));
        game.scene.b(plankFill4);

        org.andengine.c.e.d plankFill5 = new org.andengine.c.e.d (originX+160+32, originY+0, game.plankRegion, game.getVertexBufferObjectManager());
        Body plank5 = org.andengine.d.a.a.d.b(game.physicsWorld, plankFill5, BodyDef.BodyType.DynamicBody, game.plankFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(plankFill5, plank5,
                true, true));
        game.scene.b(plankFill5);

        org.andengine.c.e.d plankFill6 = new org.andengine.c.e.d (originX+160+32, originY-36, game.plankRegion, game.getVertexBufferObjectManager());
        Body plank6 = org.andengine.d.a.a.d.b(game.physicsWorld, plankFill6, BodyDef.BodyType.DynamicBody, game.plankFixtureDef);
        game.physicsWorld.a(new org.andengine.d.a.a.b(plankFill6, plank6,
                true, true));
        game.scene.b(plankFill6);
    }
    private void createPlaceholder (){

    }
    private void createBoundaries (){
        game.prepareLevel();
        //build bounding walls (level-specific)
        org.andengine.c.b.c groundWall =  new org.andengine.c.b.c(0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
        //Add shapes to the boundary list
        game.boundaryShapes.add(groundWall);
        // groundWall received (0, levelMaxY + 1000, levelMaxX, 2) = (0, 1720, 4800, 2). roofWall
        // takes the same width at y 0, and leftWall uses a literal 720 rather than levelMaxY.
        org.andengine.c.b.c roofWall = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(roofWall);
        org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(leftWall);
        // This one FixtureDef is shared by all three static wall bodies.
        FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
        // This body is built from groundWall, so it is the one tagged "ground".
        Body groundBody = org.andengine.d.a.a.d.a(game.physicsWorld, groundWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
        groundBody.setUserData("ground");
        // The bodies returned for the roof and left wall are dropped, so neither gets user data.
        org.andengine.d.a.a.d.a(game.physicsWorld, roofWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }
    /**
     * midRow is a boxed Boolean, so a null argument throws NullPointerException at the first if.
     * Rows sit at originY + 0, 20, 40 and 60 (y 225 to 285). Each row always spawns x 605 to 665,
     * and when midRow is true it also spawns x 685 to 745, all 20 apart.
     */
    private void addDirtGrid(Boolean midRow){
        // dirtSpawner is this level's own spawner, separate from game.dirtSpawner. It receives the
        // controller here, before any spawn.
        dirtSpawner.setGame(game);
        // Spawns go row by row, left to right, through this level's own spawner.
        dirtSpawner.spawnDirtAt(originX+0, originY+0);
        dirtSpawner.spawnDirtAt(originX+20, originY+0);
        dirtSpawner.spawnDirtAt(originX+40, originY+0);
        dirtSpawner.spawnDirtAt(originX+60, originY+0);
        if (midRow){
            dirtSpawner.spawnDirtAt(originX+80, originY+0);
            dirtSpawner.spawnDirtAt(originX+100, originY+0);
            dirtSpawner.spawnDirtAt(originX+120, originY+0);
            dirtSpawner.spawnDirtAt(originX+140, originY+0);
        }
        dirtSpawner.spawnDirtAt(originX+0, originY+20);
        dirtSpawner.spawnDirtAt(originX+20, originY+20);
        dirtSpawner.spawnDirtAt(originX+40, originY+20);
        dirtSpawner.spawnDirtAt(originX+60, originY+20);
        if (midRow){
            dirtSpawner.spawnDirtAt(originX+80, originY+20);
            dirtSpawner.spawnDirtAt(originX+100, originY+20);
            dirtSpawner.spawnDirtAt(originX+120, originY+20);
            dirtSpawner.spawnDirtAt(originX+140, originY+20);
        }
        dirtSpawner.spawnDirtAt(originX+0, originY+40);
        dirtSpawner.spawnDirtAt(originX+20, originY+40);
        dirtSpawner.spawnDirtAt(originX+40, originY+40);
        dirtSpawner.spawnDirtAt(originX+60, originY+40);
        if (midRow){
            dirtSpawner.spawnDirtAt(originX+80, originY+40);
            dirtSpawner.spawnDirtAt(originX+100, originY+40);
            dirtSpawner.spawnDirtAt(originX+120, originY+40);
            dirtSpawner.spawnDirtAt(originX+140, originY+40);
        }
        dirtSpawner.spawnDirtAt(originX+0, originY+60);
        dirtSpawner.spawnDirtAt(originX+20, originY+60);
        dirtSpawner.spawnDirtAt(originX+40, originY+60);
        dirtSpawner.spawnDirtAt(originX+60, originY+60);
        if (midRow){
            dirtSpawner.spawnDirtAt(originX+80, originY+60);
            dirtSpawner.spawnDirtAt(originX+100, originY+60);
            dirtSpawner.spawnDirtAt(originX+120, originY+60);
            dirtSpawner.spawnDirtAt(originX+140, originY+60);
        }
    }
    /**
     * Slot 0 gets emptySlotButton in both lists but is never passed to hud.b or hud.a, because the
     * loop below starts at 1.
     */
    private void registerEntities (){
        //add sprites to the HUD
        game.toolbarButtons.add(0,game.emptySlotButton);
        game.activeToolbarButtons.add(0,game.emptySlotButton);
        // Both branches fill every slot from 1 to 5, which the loop below reads back by index.
        if (game.isMultiTrac() && game.isLevelCompleted("world2",210)) {//overide with xTrac sprites if activated
            game.toolbarButtons.add(1, game.firstItemSprite);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3,game.thirdItemSprite);
            game.toolbarButtons.add(4,game.fourthItemSprite);
            game.toolbarButtons.add(5, game.fifthItemSprite);
        } else {
            // Without the mode, emptySlotButton fills both slot 0 and slot 1, and slot 5 uses
            // lockedFifthItemSprite.
            game.toolbarButtons.add(1, game.emptySlotButton);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.thirdItemSprite);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.lockedFifthItemSprite);
        }
        // Slots 1 to 5 are each passed to hud.b and hud.a and copied into activeToolbarButtons at the
        // same index.
        for (int i= 1; i<6; i++){
            game.hud.b(game.toolbarButtons.get(i));
            game.hud.a(game.toolbarButtons.get(i));
            game.activeToolbarButtons.add(i,game.toolbarButtons.get(i));
        }
    }
}
