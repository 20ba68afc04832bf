/*
 * Level-select screen for the first world. It reads each level's unlocked and beaten flags from
 * the world1 table through TraktorDbHelper and paints the eighteen level buttons and the bonus
 * button with unlocked or beaten art. A tapped level starts myGameController only when its stored
 * unlocked flag is "true", and a navigation string naming that level is written to the same
 * database first. onCreate also unlocks levels 115 to 118 in turn when the level before is beaten,
 * and onRestart repaints every button from fresh data and shows a StartApp ad. Each private helper
 * opens its own TraktorDbHelper into the shared database field and closes it, except
 * getLevelCursor, whose helper the caller closes after the cursor.
 */
package com.altara.traktordigger2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.StartAppAd;

/**
 * Each button mirrors one row of the world1 table. The database field is overwritten by every
 * helper call, so it only ever refers to the most recently opened helper.
 */
public class myMenuWorld1 extends Activity{

	/**
	 * Button n maps to cursor row n-1 and level number 100+n. For example, level01Button uses row
	 * 0 and level 101, and level18Button uses row 17 and level 118.
	 */
	private Button level01Button, level02Button, level03Button, level04Button, level05Button, level06Button, level07Button, level08Button, level09Button;
	private Button level10Button, level11Button, level12Button, level13Button, level14Button, level15Button, level16Button, level17Button, level18Button;
	/**
	 * headerButton only opens the options menu, and comingSoonButton only shows a dialog and reads
	 * no row. bonusButton uses row bonusLevelIndex and level number 199.
	 */
	private Button comingSoonButton, bonusButton, headerButton;
	/**
	 * Cursor row of the bonus level. Rows 0 to 24 are levels 101 to 125, so the bonus sits in row
	 * 25. It answers to level number 199 in database calls.
	 */
	private int bonusLevelIndex = 25;
	/**
	 * Reassigned by every helper below, so a reference taken from this field stays valid only
	 * until the next helper call. onCreate keeps its own local alias of the cursor's helper for
	 * that reason.
	 */
	private TraktorDbHelper database;
	/**
	 * Built with this activity when the field is initialized. onResume loads an ad into it and
	 * onRestart shows one.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private int unusedCounter = 4;
	
	@Override
	public void onDestroy(){
		super.onDestroy();	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//for startapp
		StartAppAd.init(this,"DEVELOPER_ID","APP_ID");
		// The layout must be set before any findViewById call below, or every lookup returns null
		// and the first setOnClickListener fails.
		setContentView(R.layout.world1);

		headerButton = (Button)findViewById(R.id.myBheader1);
		// Tapping the header opens the same menu that the menu key does, built by
		// onCreateOptionsMenu.
		headerButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){ openOptionsMenu();}});

		// Opens a helper and a cursor that both stay open for the whole of onCreate. Both are
		// closed at the very end of the method.
		Cursor levelCursor = getLevelCursor();
		// The cursor's helper is kept in a local because the getLevelUnlocked, getLevelBeaten and
		// unlockLevel calls below replace the database field with new helpers. Closing the field
		// at the end would close one of those instead and leave this helper open.
		TraktorDbHelper levelDatabase = database;
		level01Button = (Button) findViewById(R.id.myBlevel01);
		// Column 2 holds the beaten flag and column 1 the unlocked flag, both as text compared
		// with "true". Beaten is checked first, so a level with both flags shows beaten art. A
		// level with neither keeps the background set in the layout.
		levelCursor.moveToPosition(0);
		if(levelCursor.getString(2).compareTo("true")==0)
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_unlocked));
		// The listener rechecks the database at tap time instead of reusing the cursor value. A
		// level unlocked after onCreate can therefore still be started, and when the stored flag
		// is not exactly "true" the tap does nothing.
		level01Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(101).compareTo("true")==0){
					// The navigation value is written before myGameController starts. It has the
					// form world1LevelNN, where NN matches the button number.
					setCurrentWorld("world1Level01");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level02Button = (Button) findViewById(R.id.myBlevel02);
		// Same pattern as level 1: row 1, level number 102, navigation value world1Level02. Each
		// later button advances all three by one.
		levelCursor.moveToPosition(1);
		if(levelCursor.getString(2).compareTo("true")==0)
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_unlocked));
		level02Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(102).compareTo("true")==0){ 
					setCurrentWorld("world1Level02");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level03Button = (Button) findViewById(R.id.myBlevel03);
		levelCursor.moveToPosition(2);
		if(levelCursor.getString(2).compareTo("true")==0)
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_unlocked));
		level03Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(103).compareTo("true")==0){ 
					setCurrentWorld("world1Level03");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level04Button = (Button) findViewById(R.id.myBlevel04);
		levelCursor.moveToPosition(3);
		if(levelCursor.getString(2).compareTo("true")==0)
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_unlocked));
		level04Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(104).compareTo("true")==0){ 
					setCurrentWorld("world1Level04");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level05Button = (Button) findViewById(R.id.myBlevel05);
		levelCursor.moveToPosition(4);
		if(levelCursor.getString(2).compareTo("true")==0)
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_unlocked));
		level05Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(105).compareTo("true")==0){ 
					setCurrentWorld("world1Level05");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level06Button = (Button) findViewById(R.id.myBlevel06);
		levelCursor.moveToPosition(5);
		if(levelCursor.getString(2).compareTo("true")==0)
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_unlocked));
		level06Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(106).compareTo("true")==0){ 
					setCurrentWorld("world1Level06");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		// Buttons 7 to 14 repeat the pattern unchanged. The row passed to moveToPosition is always
		// one less than the two-digit suffix.
		level07Button = (Button) findViewById(R.id.myBlevel07);
		levelCursor.moveToPosition(6);
		if(levelCursor.getString(2).compareTo("true")==0)
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_unlocked));
		level07Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(107).compareTo("true")==0){ 
					setCurrentWorld("world1Level07");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level08Button = (Button) findViewById(R.id.myBlevel08);
		levelCursor.moveToPosition(7);
		if(levelCursor.getString(2).compareTo("true")==0)
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_unlocked));
		level08Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(108).compareTo("true")==0){ 
					setCurrentWorld("world1Level08");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level09Button = (Button) findViewById(R.id.myBlevel09);
		levelCursor.moveToPosition(8);
		if(levelCursor.getString(2).compareTo("true")==0)
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_unlocked));
		level09Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(109).compareTo("true")==0){ 
					setCurrentWorld("world1Level09");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level10Button = (Button) findViewById(R.id.myBlevel10);
		levelCursor.moveToPosition(9);
		if(levelCursor.getString(2).compareTo("true")==0)
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_unlocked));
		level10Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(110).compareTo("true")==0){ 
					setCurrentWorld("world1Level10");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level11Button = (Button) findViewById(R.id.myBlevel11);
		levelCursor.moveToPosition(10);
		if(levelCursor.getString(2).compareTo("true")==0)
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_unlocked));
		level11Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(111).compareTo("true")==0){ 
					setCurrentWorld("world1Level11");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level12Button = (Button) findViewById(R.id.myBlevel12);
		levelCursor.moveToPosition(11);
		if(levelCursor.getString(2).compareTo("true")==0)
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_unlocked));
		level12Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(112).compareTo("true")==0){ 
					setCurrentWorld("world1Level12");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level13Button = (Button) findViewById(R.id.myBlevel13);
		levelCursor.moveToPosition(12);
		if(levelCursor.getString(2).compareTo("true")==0)
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_unlocked));
		level13Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(113).compareTo("true")==0){ 
					setCurrentWorld("world1Level13");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});
		
		level14Button = (Button) findViewById(R.id.myBlevel14);
		levelCursor.moveToPosition(13);
		if(levelCursor.getString(2).compareTo("true")==0)
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_unlocked));
		level14Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(114).compareTo("true")==0){ 
					setCurrentWorld("world1Level14");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		// Wired between levels 14 and 15 but reads no cursor row, so the row positions of the
		// later levels are unaffected.
		comingSoonButton = (Button) findViewById(R.id.myBcomingsoon);
		comingSoonButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showComingSoonDialog();
			}});

		// Levels 15 to 18 are painted here from the cursor as it was read at query time. The
		// unlock checks further down may change their flags and art afterwards.
		level15Button = (Button) findViewById(R.id.myBlevel15);
		levelCursor.moveToPosition(14);
		if(levelCursor.getString(2).compareTo("true")==0)
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_unlocked));
		level15Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(115).compareTo("true")==0){ 
					setCurrentWorld("world1Level15");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level16Button = (Button) findViewById(R.id.myBlevel16);
		levelCursor.moveToPosition(15);
		if(levelCursor.getString(2).compareTo("true")==0)
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_unlocked));
		level16Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(116).compareTo("true")==0){ 
					setCurrentWorld("world1Level16");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level17Button = (Button) findViewById(R.id.myBlevel17);
		levelCursor.moveToPosition(16);
		if(levelCursor.getString(2).compareTo("true")==0)
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_unlocked));
		level17Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(117).compareTo("true")==0){ 
					setCurrentWorld("world1Level17");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		level18Button = (Button) findViewById(R.id.myBlevel18);
		levelCursor.moveToPosition(17);
		if(levelCursor.getString(2).compareTo("true")==0)
			level18Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_18_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level18Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_18_unlocked));
		level18Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(getLevelUnlocked(118).compareTo("true")==0){ 
					setCurrentWorld("world1Level18");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}
			}});

		//if level 14 is beaten, unlock level 15
		if(getLevelUnlocked(115).compareTo("false")==0)
			if(getLevelBeaten(114).compareTo("true")==0){
				// Runs only when level 115 reads exactly "false" and level 114 reads "true" as
				// beaten. For example, with 114 beaten and 115 locked, the unlocked flag is stored
				// and the button switches to unlocked art at once, because it was painted from the
				// cursor before this change.
				unlockLevel(115);
				level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_unlocked));
			}

		//if level 15 is beaten, unlock level 16
		if(getLevelUnlocked(116).compareTo("false")==0)
			if(getLevelBeaten(115).compareTo("true")==0){
				// Each check reads fresh flags, but unlocking 115 above does not carry on into
				// this one, because 116 needs 115 beaten, not merely unlocked. A flag stored as
				// anything other than "false" skips the check entirely.
				unlockLevel(116);
				level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_unlocked));
			}

		//if level 16 is beaten, unlock level 17
		if(getLevelUnlocked(117).compareTo("false")==0)
			if(getLevelBeaten(116).compareTo("true")==0){
				unlockLevel(117);
				level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_unlocked));
			}

		//if level 17 is beaten, unlock level 18
		if(getLevelUnlocked(118).compareTo("false")==0)
			if(getLevelBeaten(117).compareTo("true")==0){
				// These four checks run only in onCreate. onRestart repaints from the stored flags
				// without them.
				unlockLevel(118);
				level18Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_18_unlocked));
			}

		bonusButton = (Button)findViewById(R.id.myBonus);
		// The cursor needs at least bonusLevelIndex + 1 rows for this move to land on a row.
		// Beaten art is button_bonus_beat and unlocked art is button_bonus.
		levelCursor.moveToPosition(bonusLevelIndex);
		if(levelCursor.getString(2).compareTo("true")==0)
			bonusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bonus_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			bonusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bonus));
		bonusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//if bonus level is unlocked
				if(getLevelUnlocked(199).compareTo("true")==0){
					// The bonus launches with navigation value world1Level99, while its database
					// level number is 199. When the bonus is locked, the tap opens the unlock
					// dialog instead of doing nothing.
					setCurrentWorld("world1Level99");
					Intent myIntent = new Intent(myMenuWorld1.this, myGameController.class);
					startActivity(myIntent);
				}else
					showBonusDialog();
			}});

		// The cursor is closed before its helper. The local alias is the helper that produced the
		// cursor, while database now points at the last helper opened by the unlock checks.
		levelCursor.close();
		levelDatabase.close();
	}
	
	//for startapp
	@Override
	public void onRestart(){
		super.onRestart();
		// onRestart runs each time the activity comes back after being stopped, such as on return
		// from a level, the controls screen or a page opened by a dialog. The ad is shown on each
		// such return.
		startAppAd.showAd(); // show the ad
		//update level	
		Cursor levelCursor = getLevelCursor();
		// Every button is repainted because a played level or the bonus unlock may have changed
		// flags while this screen was stopped. The listeners set in onCreate stay in place. A flag
		// pair that reads neither "true" leaves the current background as it is, so art never goes
		// back to the layout default here.
		levelCursor.moveToPosition(0);
		if(levelCursor.getString(2).compareTo("true")==0)
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_unlocked));

		levelCursor.moveToPosition(1);
		if(levelCursor.getString(2).compareTo("true")==0)
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_unlocked));

		levelCursor.moveToPosition(2);
		if(levelCursor.getString(2).compareTo("true")==0)
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_unlocked));

		levelCursor.moveToPosition(3);
		if(levelCursor.getString(2).compareTo("true")==0)
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_unlocked));

		levelCursor.moveToPosition(4);
		if(levelCursor.getString(2).compareTo("true")==0)
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_unlocked));

		levelCursor.moveToPosition(5);
		if(levelCursor.getString(2).compareTo("true")==0)
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_unlocked));
		
		levelCursor.moveToPosition(6);
		if(levelCursor.getString(2).compareTo("true")==0)
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_unlocked));
		
		levelCursor.moveToPosition(7);
		if(levelCursor.getString(2).compareTo("true")==0)
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_unlocked));
		
		levelCursor.moveToPosition(8);
		if(levelCursor.getString(2).compareTo("true")==0)
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_unlocked));
		
		levelCursor.moveToPosition(9);
		if(levelCursor.getString(2).compareTo("true")==0)
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_unlocked));
		
		levelCursor.moveToPosition(10);
		if(levelCursor.getString(2).compareTo("true")==0)
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_unlocked));
		
		levelCursor.moveToPosition(11);
		if(levelCursor.getString(2).compareTo("true")==0)
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_unlocked));
		
		levelCursor.moveToPosition(12);
		if(levelCursor.getString(2).compareTo("true")==0)
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_unlocked));
		
		levelCursor.moveToPosition(13);
		if(levelCursor.getString(2).compareTo("true")==0)
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_unlocked));

		// Rows 14 to 17 are repainted here, but levels 15 to 18 are not unlocked here. Their flags
		// only change through onCreate or through code elsewhere that writes the table.
		levelCursor.moveToPosition(14);
		if(levelCursor.getString(2).compareTo("true")==0)
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_unlocked));

		levelCursor.moveToPosition(15);
		if(levelCursor.getString(2).compareTo("true")==0)
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_unlocked));

		levelCursor.moveToPosition(16);
		if(levelCursor.getString(2).compareTo("true")==0)
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_unlocked));

		levelCursor.moveToPosition(17);
		if(levelCursor.getString(2).compareTo("true")==0)
			level18Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_18_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			level18Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_18_unlocked));


		// For example, after the bonus dialog stores level 199 as unlocked and the page opens,
		// returning here paints the bonus button with button_bonus.
		levelCursor.moveToPosition(bonusLevelIndex);
		if(levelCursor.getString(2).compareTo("true")==0)
			bonusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bonus_beat));
		else if(levelCursor.getString(1).compareTo("true")==0)
			bonusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bonus));

		levelCursor.close();
		// No helper call sits between getLevelCursor and this line, so database still refers to
		// the cursor's helper here.
		database.close();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the analytics library sees both the start and the
		// stop of this screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	//for startapp
	@Override
	public void onResume(){	
		super.onResume();
		// An ad is loaded on every resume, and onRestart shows one when the screen returns.
		startAppAd.loadAd(); // load the ad
		// When the stored navigation value is exactly "world2", it is reset to the text "null" and
		// this activity finishes, removing it from the back stack. Any other value leaves the
		// screen open.
		if(getCurrentWorld().compareTo("world2")==0){
			setCurrentWorld("null");
			finish();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	public void showBonusDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Marked not cancelable, so the back key and taps outside do not dismiss it. Only OK or
		// Cancel close it.
		builder.setMessage("Like us on Facebook to unlock this bonus level!")
		.setCancelable(false)
		.setTitle("BONUS LEVEL")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The app link is tried first. If no installed app handles it,
				// ActivityNotFoundException is caught and the web page is started instead.
				Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
				facebookIntent.setData(Uri.parse("fb://page/100000000000000"));
				Intent facebookPageIntent = new Intent(Intent.ACTION_VIEW);
				facebookPageIntent.setData(Uri.parse("http://www.facebook.com/pages/Example-Page/100000000000000"));
				try {
					startActivity(facebookIntent);
				} catch (ActivityNotFoundException e) {
					startActivity(facebookPageIntent);
				}


				// Level 199 is stored as unlocked once OK is pressed and a page has been started.
				// The bonus art follows on the next onRestart, and the next tap on the bonus
				// launches the level. This also replaces the shared database field.
				database = new TraktorDbHelper(myMenuWorld1.this);
				database.setLevelUnlocked("world1", 199, "true");
				database.close();


			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Cancel stores nothing, so the bonus stays locked and the next tap shows this
				// dialog again.
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		// The icon is set on the built dialog rather than on the builder, just before it is shown.
		alert.setIcon(R.drawable.ic_launcher);

		alert.show();
	}

	public void showComingSoonDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Uses the same link handling as the bonus dialog, but writes nothing to the database.
		builder.setTitle("COMING SOON!")
		.setMessage("More levels are coming soon! \n\nLike us on Facebook in order to be notified the moment new updates are released! \n\n")
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
				facebookIntent.setData(Uri.parse("fb://page/100000000000000"));
				Intent facebookPageIntent = new Intent(Intent.ACTION_VIEW);
				facebookPageIntent.setData(Uri.parse("http://www.facebook.com/pages/Example-Page/100000000000000"));
				try {
					startActivity(facebookIntent);
				} catch (ActivityNotFoundException e) {
					startActivity(facebookPageIntent);
				}
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.ic_launcher);

		alert.show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        // The menu resource depends on level 299 of world2: prefs_menu2 when its beaten flag reads
        // "true", prefs_menu otherwise.
        database = new TraktorDbHelper(this);
        if(database.getLevelBeat("world2", 299).compareTo("true")==0)
        	mi.inflate(R.layout.prefs_menu2, menu);
        else
        	mi.inflate(R.layout.prefs_menu, menu);
        database.close();
		// Returning true lets the inflated menu be displayed.
		return true;
    } 
	
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items report true. Any other id goes to the superclass, and its result is
        // returned.
        boolean result = true;
        switch (item.getItemId()) {
            case (R.id.sound): {
            	database = new TraktorDbHelper(this);
            	// Only a stored "true" switches sound off. Any other stored value, including
            	// "false", switches it on, and a toast confirms the new state.
            	if(database.getSoundOn().compareTo("true")==0){
            		database.setSoundOn("false");
            		showToast("Sound: OFF");
            	}else{
            		database.setSoundOn("true");
            		showToast("Sound: ON");
            	}
            	database.close();
                break;
            }
            case (R.id.controls): {
            	// Controls open in a separate activity. Coming back triggers onRestart, which
            	// shows an ad and repaints the buttons.
            	Intent myIntent = new Intent(myMenuWorld1.this, mySetControls.class);
				startActivity(myIntent);
                break;
            }
            case (R.id.multi_trac): {
            	database = new TraktorDbHelper(this);
            	// Toggles the same way as sound: only "true" flips to "false", and every other
            	// value becomes "true".
            	if(database.getMultiTrac().compareTo("true")==0){
            		database.setMultiTrac("false");
            		showToast("Tractors: DEFAULT ONLY");
            	}else{
            		database.setMultiTrac("true");
            		showToast("Tractors: ALL ACTIVATED");
            	}
            	database.close();
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }
        return result;
    }
 
	/**
	 * Opens a fresh helper for each read, so the value reflects whatever was last written to the
	 * table. The string is returned as stored, and callers compare it with "true".
	 */
	private String getLevelBeaten(int lvl){
		database = new TraktorDbHelper(this);
		String result = database.getLevelBeat("world1", lvl);
		database.close();
		return result;
	}

	/**
	 * Called both while painting in onCreate and at every level tap, each time through a new
	 * helper.
	 */
	private String getLevelUnlocked(int lvl){
		database = new TraktorDbHelper(this);
		String result = database.getLevelUnlocked("world1", lvl);
		database.close();
		return result;
	}

	/**
	 * Writes only the unlocked flag for the given world1 level. The beaten flag is left untouched.
	 */
	private void unlockLevel(int lvl){
		database = new TraktorDbHelper(this);
		database.setLevelUnlocked("world1", lvl, "true");
		database.close();
	}

	private void setCurrentWorld(String wrld){
		// Stores the navigation value that getCurrentWorld reads back in onResume. It is set to
		// world1LevelNN before a level starts, and to "null" after a "world2" return.
		database = new TraktorDbHelper(this);
		database.setNavigationTo(wrld);
		database.close();
	}

	private String getCurrentWorld(){
		database = new TraktorDbHelper(this);
		// onResume compares this value with "world2" to decide whether to finish.
		String world = database.getNavigationTo();
		database.close();
		return world;
	}

	// the helper stays open until the caller has closed the cursor
	private Cursor getLevelCursor(){
		// The new helper is also left in the database field. onRestart reads that field to close
		// it, and onCreate copies it into a local alias first.
		database = new TraktorDbHelper(this);
		return database.queryTable("world1");
	}
	
	void showToast(String str){
		// Built from the application context, centered on screen and shown for the long duration.
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER,0, 0);
		toast.show();}
}
