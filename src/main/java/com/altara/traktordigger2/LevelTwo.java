/*
 * Builds the second level the same way as level one. The constructor writes the bounds, 0 to 2900
 * by 0 to 720, into the shared controller. loadLevel then adds walls, one waste body, two terrain
 * sections with markers, target and container, six dirt spawns, and the toolbar. There are no
 * blocks, planks or dirt grid, and all dirt is spawned through game.dirtSpawner. The check
 * isMultiTrac together with isLevelCompleted("world2", 211) picks both the marker layout and the
 * toolbar sprites.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.e.a_2;

public class LevelTwo {
    private DirtSpawner dirtSpawner = new DirtSpawner();
    private float originX = 265;
    private float originY = 475;
    private final float spriteWidth = 45f;
    private final float spriteHeight = 75f;
    private myGameController game;
    private float rightEdge;
    private float midY;
    private float heightDelta;
    /**
     * rightEdge = 2900 - 200 = 2700 and heightDelta = 500 - 330 = 170, so these values depend on
     * the bound writes above them.
     */
    public LevelTwo (myGameController gameRef){
        game = gameRef; //pass the main game controller to the level processor
        game.levelMinX = 0f; //level specific
        game.levelMaxX = 2900;
        game.levelMinY = 0f;
        game.levelMaxY = 720;
        rightEdge = game.levelMaxX -200;
        midY = 330f;
        heightDelta = 500-midY;
    }
    public void loadLevel (){
        // levelFlag is set false here, where level one sets it true.
        game.levelFlag = false;
        createBoundaries();
        createWaste();
        // Runs after createWaste and before addTargets, whose last two spawns sit near ground
        // corners defined in this method.
        createTerrain();
        addTargets();
        registerEntities();
    }
    private void createTerrain() {
        // The closing points resolve to (2750, 800), (2750, 450), (2750, 220), (2900, 0) and
        // (2900, 720). The span from x 1250 to 1650 takes its height from game.terrainBottomY.
        Vector2[] groundPoints = { new Vector2 (0,0), new Vector2 (350, 450), new Vector2 (700, 450),
                new Vector2 (1000, 350), new Vector2 (1150, 350), new Vector2 (1150, 550),
                new Vector2 (1250, 550), new Vector2 (1250, game.terrainBottomY), new Vector2 (1650, game.terrainBottomY),
                new Vector2 (1650, 550), new Vector2 (1750, 550), new Vector2 (1750, 350),
                new Vector2 (1950, 350), new Vector2 (2300, 250), new Vector2 (2500, 250),
                new Vector2 (2500, 220), new Vector2 (2530, 220), new Vector2 (2530, 800), new Vector2 (rightEdge+50, 800),
                new Vector2 (rightEdge+50, midY-50+heightDelta), new Vector2 (rightEdge+50, midY-280+heightDelta),
                new Vector2 (game.levelMaxX, 0), new Vector2 (game.levelMaxX, 720) };

        TerrainBuilder terrainBuilder = new TerrainBuilder (game);
        game.groundTerrain = terrainBuilder.createTerrain(groundPoints, false, false, true);

        //second terrain section, built by the same builder
        Vector2[] overhangPoints = { new Vector2(1400,0), new Vector2(1400,400), new Vector2 (1500,400),
                new Vector2 (1500,0)};
        // The overhang covers x 1400 to 1500 and y 0 to 400, inside the 1250 to 1650 span whose
        // ground height comes from game.terrainBottomY.
        terrainBuilder.createTerrain(overhangPoints, true, true,true);

        // The level number here is 211, and registerEntities repeats the same test, so the markers
        // and the toolbar follow one branch choice.
        if (game.isMultiTrac() && game.isLevelCompleted("world2",211)) {
            game.redMarkers = new Vector2[1];
            game.yellowMarkers = new Vector2[1];
            game.placeColoredMarker(-101,-100,0,"red");
            game.placeColoredMarker(-101,-100,0,"yellow");
            game.dirtSpawner.spawnDirtAt(10,300);
            game.dirtSpawner.spawnDirtAt(60,300);
            game.dirtSpawner.spawnDirtAt(110,300);
        } else {
            // Only index 0 is used, so the array has one slot. redMarkers is left unassigned on
            // this path, as in level one.
            game.yellowMarkers = new Vector2[1];
            game.placeColoredMarker(655, 4075, 0,"yellow");
        }
        //Place target
        game.targetSprite = new a_2(rightEdge - (game.targetTextureRegion.b()/2.0f), midY - game.targetTextureRegion.c(),
                game.targetTextureRegion, game.getVertexBufferObjectManager());
        // The target x is 2700 minus half of targetTextureRegion.b(), and its y is 330 minus
        // targetTextureRegion.c().
        game.targetSprite.a("target");
        game.scene.b(game.targetSprite);
        game.targetSprite.a(200L);
        //Place dropbox
        game.containerSprite = new a_2(rightEdge-32, midY - 88, game.containerTextureRegion, game.getVertexBufferObjectManager());
        game.containerSprite.a("container");
        game.scene.b(game.containerSprite);
    }
    private void createWaste (){
        //Level-specific loading of physics objects.
        game.wasteSprite = new org.andengine.c.e.d (300+150, 400+25, game.wasteTextureRegion, game.getVertexBufferObjectManager());
        // The waste is placed at fixed numbers, (450, 425), rather than from originX and originY.
        Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
        wasteBody.setUserData("waste");
        game.physicsWorld.a(new org.andengine.d.a.a.b(game.wasteSprite, wasteBody, true, true));
        game.scene.b(game.wasteSprite);
    }
    /**
     * Despite its name, this only spawns dirt through game.dirtSpawner. First comes a diagonal of
     * four spawns at x 170 to 350, 60 apart, with y 230, 310, 390 and 450, ending on the ground
     * point (350, 450). Then comes one spawn each near the ground corners (1150, 350) and (1750,
     * 350).
     */
    private void addTargets(){
        game.dirtSpawner.spawnDirtAt(170,230);
        game.dirtSpawner.spawnDirtAt(230,310);
        game.dirtSpawner.spawnDirtAt(290,390);
        game.dirtSpawner.spawnDirtAt(350,450);

        game.dirtSpawner.spawnDirtAt(1145,345);
        game.dirtSpawner.spawnDirtAt(1755,350);
    }
    /**
     * Same walls as level one, but with levelMaxX 2900 the ground and roof are 2900 wide, and the
     * ground still sits at y 1720.
     */
    private void createBoundaries (){
        game.prepareLevel();
        //build bounding walls (level-specific)
        org.andengine.c.b.c groundWall =  new org.andengine.c.b.c(0, game.levelMaxY+1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
        //Add shapes to the boundary list
        game.boundaryShapes.add(groundWall);
        org.andengine.c.b.c roofWall = new org.andengine.c.b.c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(roofWall);
        org.andengine.c.b.c leftWall = new org.andengine.c.b.c(0, 0, 2, 720, game.getVertexBufferObjectManager());
        game.boundaryShapes.add(leftWall);
        FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
        Body groundBody = org.andengine.d.a.a.d.a(game.physicsWorld, groundWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
        groundBody.setUserData("ground");
        org.andengine.d.a.a.d.a(game.physicsWorld, roofWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.d.a(game.physicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }
    /**
     * Slot order must follow level one, since the loop reads slots 1 to 5 by index. Here both
     * branches put fifthItemSprite in slot 5.
     */
    private void registerEntities (){
        //add sprites to the HUD
        game.toolbarButtons.add(0, game.emptySlotButton);
        game.activeToolbarButtons.add(0,game.emptySlotButton);
        if (game.isMultiTrac() && game.isLevelCompleted("world2",211)) {//override with xTrac sprites if activated
            game.toolbarButtons.add(1, game.firstItemSprite);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.thirdItemSprite);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.fifthItemSprite);
        } else {
            //if no xTrac, use original for HUD
            game.toolbarButtons.add(1, game.emptySlotButton);
            game.toolbarButtons.add(2, game.secondItemSprite);
            game.toolbarButtons.add(3, game.thirdItemSprite);
            game.toolbarButtons.add(4, game.fourthItemSprite);
            game.toolbarButtons.add(5, game.fifthItemSprite);
        }
        // Slot 0 is never passed to hud.b or hud.a, because i starts at 1.
        for (int i= 1; i<6; i++){
            game.hud.b(game.toolbarButtons.get(i));
            game.hud.a(game.toolbarButtons.get(i));
            game.activeToolbarButtons.add(i,game.toolbarButtons.get(i));
        }
    }
}
