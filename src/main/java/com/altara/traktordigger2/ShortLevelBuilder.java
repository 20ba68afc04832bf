/*
 * Builds the 3000-wide short level on a shared myGameController. The constructor writes the level
 * extents and layout values. loadLevel then adds boundaries, the waste body, a two-row cluster of
 * items with four blocks, a 4-row grid of dirt, terrain and toolbar entries. Nothing is returned;
 * every step writes into game's fields, lists, scene and physics world. The
 * isMultiTrac()/isLevelCompleted("world2", 212) test picks both the marker setup in createTerrain
 * and the toolbar contents in registerEntities, keeping them in step. originX and originY anchor
 * both the item cluster and the dirt grid.
 */
package com.altara.traktordigger2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.b.c;
import org.andengine.c.e.a_2;
import org.andengine.c.e.d;
import org.andengine.d.a.a.b;

public class ShortLevelBuilder {
	private myGameController game;

	/**
	 * placeGrid uses this builder's own spawner and hands it game through setGame. The spawns in
	 * createTerrain go through game.dirtSpawner instead.
	 */
	private DirtSpawner dirtSpawner = new DirtSpawner();
	/**
	 * The anchor (605, 225) is shared by two layouts. Items and blocks sit at x offsets 0 to 105
	 * and y offsets -25 to +35. The dirt grid uses x offsets 0 to 140 and y offsets 0 to 60.
	 */
	private float originX = 605f;
	private float originY = 225f;

	private final float pinWidth = 45f;
	private final float pinHeight = 75f;
	
	/**
	 * The target's bottom edge lands on baseY, and the container and the right wall points are
	 * offset from it.
	 */
	private float baseY;
	private float innerWidth;
	private float heightOffset;
	
	/**
	 * Writes the level extents onto the shared controller, so everything that reads
	 * game.levelMaxX or levelMaxY afterwards sees this level's size. Derived values: innerWidth
	 * = 3000 - 200 = 2800 and heightOffset = 500 - 350 = 150.
	 */
	public ShortLevelBuilder(myGameController game){
		
		this.game = game;
		
		game.levelMinX = 0f;	//width zero
		game.levelMaxX = 3000f;	//width full
		
		game.levelMinY = 0f;	//height zero
		game.levelMaxY = 720f;	//height full
		
		innerWidth = game.levelMaxX - 200f;
		baseY = 350f;
		heightOffset = 500f - baseY;
	}
	
	/**
	 * createBounds runs first because it calls game.prepareLevel(), which keeps the reset ahead of
	 * every body and sprite built for this level. Trailers are registered last.
	 */
	public void loadLevel() {
		game.levelFlag = false;
		
		createBounds();
		// Items and blocks are placed before placeGrid spawns dirt at the same origin, and terrain
		// is built after both.
		createBlocks();
		
		// Passing true adds the second half of every row, giving 4 rows of 8 pieces instead of 4
		// rows of 4.
		placeGrid(true);		
		
		createTerrain();
		
		createPlaceholder();
		
		registerEntities();
	}
		
	/**
	 * Along x, the outline's y values go from 100 to 300 by x 200. A notched stretch from x 1050
	 * to 1280 steps between y 270 and 400. The line reaches y 550 between x 1950 and 2500, then
	 * steps to 500 and 450 by x 2650 before the right wall points.
	 */
	private void createTerrain(){
		// grossdruck
		Vector2[] grossdruckTerr = {	new Vector2(0f, 100f),
										new Vector2(2f, 200f),
										new Vector2(200f, 300f),
										new Vector2(1050f, 300f),
										new Vector2(1050f, 270f),
										new Vector2(1080f, 270f),
										new Vector2(1080f, 365f),
										new Vector2(1114f, 365f),
										new Vector2(1114f, 333f),
										new Vector2(1146f, 333f),
										new Vector2(1146f, 400f),
										new Vector2(1180f, 400f),
										new Vector2(1180f, 333f),
										new Vector2(1214f, 333f),
										new Vector2(1214f, 365f),
										new Vector2(1248f, 365f),
										new Vector2(1248f, 333f),
										new Vector2(1280f, 333f),
										new Vector2(1280f, 300f),
		
										new Vector2(1600f, 300f),
										new Vector2(1700f, 400f),
										new Vector2(1700f, 475f),
										new Vector2(1740f, 475f),
										new Vector2(1740f, 450f),
										new Vector2(1780f, 450f),
										new Vector2(1780f, 415f),
										
										new Vector2(1950f, 550f),
										new Vector2(2500f, 550f),
										new Vector2(2500f, 500f),
										new Vector2(2650f, 500f),
										new Vector2(2650f, 450f),
										
										new Vector2(innerWidth + 50f, baseY - 50f + heightOffset),
										new Vector2(innerWidth + 50f, baseY - 140f - heightOffset / 2f),
										
										new Vector2(game.levelMaxX, 0f),
										new Vector2(game.levelMaxX, 720f)
};	
		// With innerWidth 2800, baseY 350 and heightOffset 150, the wall points are (2850, 350 -
		// 50 + 150) = (2850, 450) and (2850, 350 - 140 - 75) = (2850, 135). The outline then
		// closes at (3000, 0) and (3000, 720).
		TerrainBuilder terrainBuilder = new TerrainBuilder(game);
		// Only this outline's result goes into game.groundTerrain. The hill built next uses the
		// same builder, but its result is not stored.
		game.groundTerrain = terrainBuilder.createTerrain(grossdruckTerr, false, false, true);
								
		// hill
		final Vector2[] hill1 = {	new Vector2(1280f, 0f),
									new Vector2(1250f, 100f),
									new Vector2(1280f, 150f),
									new Vector2(1500f, 150f),
									new Vector2(1600f, 240f), 
									new Vector2(1600f, 250f),
									new Vector2(1610f, 250f),
									new Vector2(1660f, 150f),
									new Vector2(1610f, 0f)
		};
		// The hill spans x 1250 to 1660 and begins and ends at y 0, overlapping the end of the
		// ground's notched stretch at x 1280.
		terrainBuilder.createTerrain(hill1, true, true, true);
		
		// Both marker arrays are resized to one element before the calls that pass index 0. The
		// three dirt spawns use game.dirtSpawner, not this builder's own spawner.
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 212)) {
			game.redMarkers = new Vector2[1];
			game.yellowMarkers = new Vector2[1];
			// place the items off-screen
			game.placeColoredMarker(-101f, -100f, 0, "red");
			game.placeColoredMarker(-101f, -100f, 0, "yellow");
			game.dirtSpawner.spawnDirtAt(10f, 300f);
			game.dirtSpawner.spawnDirtAt(60f, 300f);
			game.dirtSpawner.spawnDirtAt(110f, 300f);
		} else {
			// Only yellowMarkers is replaced here; redMarkers keeps whatever it held before.
			game.yellowMarkers = new Vector2[1];
			game.placeColoredMarker(1005f, 2075f, 0, "yellow");
		}
		
		// center the target sprite on the target x position
		game.targetSprite = new a_2(innerWidth - game.targetTextureRegion.b() / 2f, baseY - game.targetTextureRegion.c(), game.targetTextureRegion, game.getVertexBufferObjectManager());
		game.targetSprite.a("target");
		game.scene.b(game.targetSprite);
		game.targetSprite.a(200L);
		// The container sits at (2800 - 32, 350 - 88) = (2768, 262). Its offsets are fixed
		// numbers, while the target's offsets above come from targetTextureRegion.
		game.containerSprite = new a_2(innerWidth -32f, baseY - 88f, game.containerTextureRegion, game.getVertexBufferObjectManager());
		game.containerSprite.a("container");
		game.scene.b(game.containerSprite);
	}
	
	/**
	 * Builds the waste body at (800, 275), then ten items and four blocks around the anchor. Only
	 * the waste sprite is stored on game; the item and block sprites and bodies are held only in
	 * locals here.
	 */
	private void createBlocks() {	
		final float waste = 275f;
		game.wasteSprite = new d(800, waste, game.wasteTextureRegion, 
				game.getVertexBufferObjectManager());
		Body wasteBody = game.createSpriteBody(game.physicsWorld, game.wasteSprite, BodyDef.BodyType.DynamicBody, game.wasteFixtureDef);
		// custom data used to be able to identify the waste body at a later point.
		wasteBody.setUserData("waste");
		
		game.physicsWorld.a(new b(game.wasteSprite, wasteBody, true, true));
		game.scene.b(game.wasteSprite);
		
		// create our priceless items
		d badge = new d(
				originX + 	0f, 
				originY + 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		// Every item goes through the same steps. It is constructed at its offset with
		// itemTextureRegion, and a dynamic body is made with itemFixtureDef through
		// org.andengine.d.a.a.d.a. The pair goes to physicsWorld.a and the sprite to scene.b.
		Body badgeBody = org.andengine.d.a.a.d.a(game.physicsWorld, badge, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(badge, badgeBody, true, true));
		game.scene.b(badge);
		
		d vase = new d(
				originX + 	25f, 
				originY + 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body vaseBody = org.andengine.d.a.a.d.a(game.physicsWorld, vase, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(vase, vaseBody, true, true));
		game.scene.b(vase);
		
		d imperiali = new d(
				originX + 	50f, 
				originY + 35f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		// imperiali and goblet start at originY + 35 = 260, a y 10 greater than the 250 used by
		// the rest of the first row.
		Body imperialiBody = org.andengine.d.a.a.d.a(game.physicsWorld, imperiali, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(imperiali, imperialiBody, true, true));
		game.scene.b(imperiali);
		
		d goblet = new d(
				originX + 	75f, 
				originY + 35f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body gobletBody = org.andengine.d.a.a.d.a(game.physicsWorld, goblet, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(goblet, gobletBody, true, true));
		game.scene.b(goblet);
		
		d weirdItem = new d(
				originX + 	100f, 
				originY + 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body weirdBody = org.andengine.d.a.a.d.a(game.physicsWorld, weirdItem, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(weirdItem, weirdBody, true, true));
		game.scene.b(weirdItem);
		
		//row two
		
		d table = new d(
				originX + 	0f, 
				originY - 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		// The second row sits at originY - 25 = 200, with the same five x offsets as the first
		// row: 0, 25, 50, 75 and 100.
		Body tableBody = org.andengine.d.a.a.d.a(game.physicsWorld, table, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(table, tableBody, true, true));
		game.scene.b(table);
		
		d chair = new d(
				originX + 	25f, 
				originY - 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body chairBody = org.andengine.d.a.a.d.a(game.physicsWorld, chair, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(chair, chairBody, true, true));
		game.scene.b(chair);
		
		d thing1 = new d(
				originX + 	50f, 
				originY - 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body thing1Body = org.andengine.d.a.a.d.a(game.physicsWorld, thing1, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(thing1, thing1Body, true, true));
		game.scene.b(thing1);
		
		d thing2 = new d(
				originX + 	75f, 
				originY - 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body thing2Body = org.andengine.d.a.a.d.a(game.physicsWorld, thing2, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(thing2, thing2Body, true, true));
		game.scene.b(thing2);
		
		d basket = new d(
				originX + 	100f, 
				originY - 25f, 
				game.itemTextureRegion, 
				game.getVertexBufferObjectManager());
		Body basketBody = org.andengine.d.a.a.d.a(game.physicsWorld, basket, BodyDef.BodyType.DynamicBody, game.itemFixtureDef);
		game.physicsWorld.a(new b(basket, basketBody, true, true));
		game.scene.b(basket);
		
		// blocks to knock over
		d firstLeft = new d(
				originX + 	5f, 
				originY + 25f, 
				game.circleTextureRegion, 
				game.getVertexBufferObjectManager());
		// Blocks use objectFixtureDef and sit at x offsets 5, 55, 105 and 0 from originX.
		Body firstLeftBody = org.andengine.d.a.a.d.b(game.physicsWorld, firstLeft, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(firstLeft, firstLeftBody, true, true));
		game.scene.b(firstLeft);
		
		d secondLeft = new d(
				originX + 	55f, 
				originY - 25f, 
				game.circleTextureRegion, 
				game.getVertexBufferObjectManager());
		// Unlike the items, blocks use circleTextureRegion, and their bodies come from
		// org.andengine.d.a.a.d.b rather than d.a.
		Body secondLeftBody = org.andengine.d.a.a.d.b(game.physicsWorld, secondLeft, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(secondLeft, secondLeftBody, true, true));
		game.scene.b(secondLeft);
		
		d thirdLeft = new d(
				originX + 	105f, 
				originY + 25f, 
				game.circleTextureRegion, 
				game.getVertexBufferObjectManager());
		// The blocks alternate in y: the first and third start at originY + 25 = 250, the second
		// and fourth at originY - 25 = 200.
		Body thirdLeftBody = org.andengine.d.a.a.d.b(game.physicsWorld, thirdLeft, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(thirdLeft, thirdLeftBody, true, true));
		game.scene.b(thirdLeft);
		
		d fourthLeft = new d(
				originX + 	0f, 
				originY - 25f, 
				game.circleTextureRegion, 
				game.getVertexBufferObjectManager());
		// fourthLeft starts at (605, 200), the same coordinates given to table.
		Body fourthLeftBody = org.andengine.d.a.a.d.b(game.physicsWorld, fourthLeft, BodyDef.BodyType.DynamicBody, game.objectFixtureDef);
		game.physicsWorld.a(new b(fourthLeft, fourthLeftBody, true, true));
		game.scene.b(fourthLeft);
	}
	
	private void createPlaceholder() {
    }
	
	/**
	 * Builds the boundaries. The floor strip is at y = 720 + 1000 = 1720 and the roof strip at
	 * y 0, both 3000 long and 2 thick; the left wall is 2 wide and 720 tall. All three are static
	 * bodies sharing one fixture definition. The right side is closed by the terrain's last two
	 * points at x = levelMaxX.
	 */
	private void createBounds() {
		game.prepareLevel();
		
		c floor = new c(0, game.levelMaxY + 1000, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(floor);
		
		c roof = new c(0, 0, game.levelMaxX, 2, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(roof);
		
		c left = new c(0, 0, 2, 720f, game.getVertexBufferObjectManager());
		game.boundaryShapes.add(left);

		FixtureDef wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// Only the floor body is tagged "ground"; the roof and left wall bodies carry no userData.
		org.andengine.d.a.a.d.a(game.physicsWorld, floor, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
		org.andengine.d.a.a.d.a(game.physicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.d.a(game.physicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
	}
	
	/**
	 * Spawns dirt on a 20-unit grid from the anchor. Columns at offsets 0 to 60 are always placed
	 * and columns at 80 to 140 only when wide is true, in rows at offsets 0, 20, 40 and 60. With
	 * true, as loadLevel passes, that is 32 pieces spanning x 605 to 745 and y 225 to 285. wide is
	 * a boxed Boolean, so null would throw NullPointerException at the first if.
	 */
	private void placeGrid(Boolean wide){
		// setGame must come before the first spawn, because the spawner field is built with no
		// arguments and only receives game here.
		dirtSpawner.setGame(game);
		
			dirtSpawner.spawnDirtAt(originX + 	0f, originY + 0f);
			dirtSpawner.spawnDirtAt(originX + 	20f, originY + 0f);
			dirtSpawner.spawnDirtAt(originX + 	40f, originY + 0f);
			dirtSpawner.spawnDirtAt(originX + 	60f, originY + 0f);
		
		if (wide){
			dirtSpawner.spawnDirtAt(originX + 	80f, originY + 0f);
			dirtSpawner.spawnDirtAt(originX + 	100f, originY + 0f);
			dirtSpawner.spawnDirtAt(originX + 	120f, originY + 0f);
			dirtSpawner.spawnDirtAt(originX + 	140f, originY + 0f);
		}
		
			dirtSpawner.spawnDirtAt(originX + 	0f, originY + 	20f);
			dirtSpawner.spawnDirtAt(originX + 	20f, originY + 	20f);
			dirtSpawner.spawnDirtAt(originX + 	40f, originY + 	20f);
			dirtSpawner.spawnDirtAt(originX + 	60f, originY + 	20f);
			
		if (wide){
			dirtSpawner.spawnDirtAt(originX + 	80f, originY + 	20f);
			dirtSpawner.spawnDirtAt(originX + 	100f, originY + 20f);
			dirtSpawner.spawnDirtAt(originX + 	120f, originY + 20f);
			dirtSpawner.spawnDirtAt(originX + 	140f, originY + 20f);
		}
		
			dirtSpawner.spawnDirtAt(originX + 	0f, originY + 	40f);
			dirtSpawner.spawnDirtAt(originX + 	20f, originY + 	40f);
			dirtSpawner.spawnDirtAt(originX + 	40f, originY + 	40f);
			dirtSpawner.spawnDirtAt(originX + 	60f, originY + 	40f);
			
		if (wide){
			dirtSpawner.spawnDirtAt(originX + 	80f, originY + 	40f);
			dirtSpawner.spawnDirtAt(originX + 	100f, originY + 40f);
			dirtSpawner.spawnDirtAt(originX + 	120f, originY + 40f);
			dirtSpawner.spawnDirtAt(originX + 	140f, originY + 40f);
		}
			 
			dirtSpawner.spawnDirtAt(originX + 	0f, originY + 	60f);
			dirtSpawner.spawnDirtAt(originX + 	20f, originY + 	60f);
			dirtSpawner.spawnDirtAt(originX + 	40f, originY + 	60f);
			dirtSpawner.spawnDirtAt(originX + 	60f, originY + 	60f);
			 
			 if (wide){
				 dirtSpawner.spawnDirtAt(originX + 	80f, originY + 	60f);
				 dirtSpawner.spawnDirtAt(originX + 	100f, originY + 60f);
				 dirtSpawner.spawnDirtAt(originX + 	120f, originY + 60f);
				 dirtSpawner.spawnDirtAt(originX + 	140f, originY + 60f);
			 }
	}

	/**
	 * Slot 0 of both trailer lists is emptySlotButton. Slots 1 to 5 are filled by index below, and
	 * the loop bound 6 must match those five slots.
	 */
	private void registerEntities() {
		// Slots are inserted by index in ascending order, so each add finds every lower slot
		// already filled. The loop reads slots back from toolbarButtons, so the branch taken
		// decides what reaches the hud and activeToolbarButtons.
		game.toolbarButtons.add(0, game.emptySlotButton);
		game.activeToolbarButtons.add(0, game.emptySlotButton);
		if (game.isMultiTrac() && game.isLevelCompleted("world2", 212)) {
			// When the test holds, slots 1 to 5 are the five item sprites in order. This is the
			// same test that sizes both marker arrays in createTerrain.
			game.toolbarButtons.add(1, game.firstItemSprite);
			game.toolbarButtons.add(2, game.secondItemSprite);
			game.toolbarButtons.add(3, game.thirdItemSprite);
			game.toolbarButtons.add(4, game.fourthItemSprite);
			game.toolbarButtons.add(5, game.fifthItemSprite);
		} else {
		// Outside the challenge branch, slot 1 holds emptySlotButton again and slot 5 holds
		// lockedFifthItemSprite.
		game.toolbarButtons.add(1, game.emptySlotButton);
		game.toolbarButtons.add(2, game.secondItemSprite);
		game.toolbarButtons.add(3, game.thirdItemSprite);
		game.toolbarButtons.add(4, game.fourthItemSprite);
		game.toolbarButtons.add(5, game.lockedFifthItemSprite);
		}
		for (int i = 1; i < 6; i++) {
			// Only slots 1 to 5 reach the hud and activeToolbarButtons here; slot 0 was added to
			// activeToolbarButtons directly above.
			game.hud.b(game.toolbarButtons.get(i));
			game.hud.a(game.toolbarButtons.get(i));
			game.activeToolbarButtons.add(i, game.toolbarButtons.get(i));
		}
	}

}
