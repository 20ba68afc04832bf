/*
 * Runs the World 2 level-select screen: seventeen level buttons are painted from per-level
 * progress flags read through one cursor over the "world2" table, a header button opens the
 * options menu, and a coming-soon button opens a dialog. In each cursor row, column 2 is checked
 * first and picks the "beat" background, and column 1 picks the "unlocked" one, both compared
 * against the string "true". Tapping a level re-reads its unlocked flag, stores the level's name
 * as the navigation value and starts myGameController. onRestart repaints the buttons after
 * returning, and onResume closes the screen when the stored navigation value reads "world2". Every
 * helper method opens a new TraktorDbHelper in the shared progressDatabase field and closes it
 * before returning, except loadLevelCursor, whose helper the caller must close.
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
 * Activity that keeps its level buttons in fields after onCreate so onRestart can repaint them
 * without looking them up again; the ad object is built with this instance as soon as the activity
 * object is constructed, before onCreate runs.
 */
public class myMenuWorld2 extends Activity {

	private Button headerButton;
	private Button level01Button;
	private Button level02Button;
	private Button level03Button;
	private Button level04Button;
	private Button level05Button;
	private Button level06Button;
	private Button level07Button;
	private Button level08Button;
	private Button level09Button;
	private Button level10Button;
	private Button level11Button;
	private Button level12Button;
	private Button level13Button;
	private Button level14Button;
	private Button level15Button;
	private Button level16Button;
	private Button level17Button;
	private Button comingSoonButton;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Shared by every database method below: each one assigns a new helper here, so the field
	 * always holds whichever helper was opened last, and after most calls that helper is already
	 * closed.
	 */
	private TraktorDbHelper progressDatabase;
	
	private int maxSlots = 4;
	
	
	
	// ON DESTROY FUNCTION ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}	

	// ON CREATE FUNCTION ---------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		
		// INIT STARTAPP ADS -----------------------------------------------------------------------
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		
		// The layout has to be set before the findViewById lookups below, or they find no views to
		// bind listeners and backgrounds to.
		setContentView(R.layout.world2);
		
		headerButton = (Button) findViewById(R.id.myBheader2);
		headerButton.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		// Shows the menu that onCreateOptionsMenu builds, so the header button gives
	         		// the same sound, controls and tractor options as the menu key.
	         		openOptionsMenu();
	         }     	 
	    });
		
		
		// Check what levels in World 2 has been beaten and/or texture level buttons -------------------------------------------------------------------------------------------------------------------------
		Cursor dataCursor = loadLevelCursor();
		// Keeps the helper that loadLevelCursor opened, because the isLevelUnlocked, isLevelBeaten
		// and unlockLevel calls further down replace progressDatabase with their own helpers;
		// without this local the helper behind the cursor could not be closed at the end.
		TraktorDbHelper levelDatabase = progressDatabase;
		
		level01Button = (Button) findViewById(R.id.myBlevel01);
		// Row 0 paints level 01. Example: column 2 "true" gives the beat background even when
		// column 1 is also "true"; column 2 "false" with column 1 "true" gives the unlocked
		// background; if neither is "true" the layout's own background is left in place.
		dataCursor.moveToPosition(0);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_unlocked));
		}
		level01Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 // The flag is read from the database at click time, since the cursor is closed
	       		 // when onCreate ends and the flag can change after this screen is built. Example:
	       		 // level 201 reading "true" stores "world2Level01" and starts the game; any other
	       		 // value leaves the tap with no effect.
	       		 if (isLevelUnlocked(201).compareTo("true") == 0)
	       		 {
	          		 // The level name is written before startActivity, so it is already stored
	          		 // when the game activity is launched.
	          		 setCurrentLevel("world2Level01");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level02Button = (Button) findViewById(R.id.myBlevel02);
		// Rows are addressed by position only: row 1 paints level 02, whose click checks level
		// 202, and each following block moves one row and one level number further.
		dataCursor.moveToPosition(1);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_unlocked));
		}
		level02Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 // Same click rule as level 01, checking level 202 and storing "world2Level02".
	       		 if (isLevelUnlocked(202).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level02");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level03Button = (Button) findViewById(R.id.myBlevel03);
		dataCursor.moveToPosition(2);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_unlocked));
		}
		level03Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 // Level 03 follows the same pattern: row 2 for the background, level 203 for the
	       		 // click check.
	       		 if (isLevelUnlocked(203).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level03");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level04Button = (Button) findViewById(R.id.myBlevel04);
		dataCursor.moveToPosition(3);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_unlocked));
		}
		level04Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(204).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level04");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level05Button = (Button) findViewById(R.id.myBlevel05);
		dataCursor.moveToPosition(4);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_unlocked));
		}
		level05Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(205).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level05");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level06Button = (Button) findViewById(R.id.myBlevel06);
		dataCursor.moveToPosition(5);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_unlocked));
		}
		level06Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 // Row 5 paints level 06 and its click checks level 206, keeping the offset of one
	       		 // between row and button number.
	       		 if (isLevelUnlocked(206).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level06");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level07Button = (Button) findViewById(R.id.myBlevel07);
		dataCursor.moveToPosition(6);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_unlocked));
		}
		level07Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(207).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level07");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level08Button = (Button) findViewById(R.id.myBlevel08);
		dataCursor.moveToPosition(7);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_unlocked));
		}
		level08Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(208).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level08");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level09Button = (Button) findViewById(R.id.myBlevel09);
		dataCursor.moveToPosition(8);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_unlocked));
		}
		level09Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(209).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level09");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level10Button = (Button) findViewById(R.id.myBlevel10);
		dataCursor.moveToPosition(9);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_unlocked));
		}
		level10Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 // Row 9 maps to level 10 and level 210; the stored name keeps the two-digit form
	       		 // "world2Level10".
	       		 if (isLevelUnlocked(210).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level10");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level11Button = (Button) findViewById(R.id.myBlevel11);
		dataCursor.moveToPosition(10);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_unlocked));
		}
		level11Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(211).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level11");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level12Button = (Button) findViewById(R.id.myBlevel12);
		dataCursor.moveToPosition(11);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_unlocked));
		}
		level12Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(212).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level12");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		// Level 13 is the first of the buttons that the unlock pass at the end of onCreate can
		// update after this painting.
		level13Button = (Button) findViewById(R.id.myBlevel13);
		dataCursor.moveToPosition(12);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_unlocked));
		}
		level13Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(213).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level13");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level14Button = (Button) findViewById(R.id.myBlevel14);
		dataCursor.moveToPosition(13);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_unlocked));
		}
		level14Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(214).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level14");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level15Button = (Button) findViewById(R.id.myBlevel15);
		dataCursor.moveToPosition(14);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_unlocked));
		}
		level15Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(215).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level15");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level16Button = (Button) findViewById(R.id.myBlevel16);
		dataCursor.moveToPosition(15);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_unlocked));
		}
		level16Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 if (isLevelUnlocked(216).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level16");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		level17Button = (Button) findViewById(R.id.myBlevel17);
		// Last row read: the cursor needs at least 17 rows, since moveToPosition returns false
		// past the end and getString on a row that is not valid throws.
		dataCursor.moveToPosition(16);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_unlocked));
		}
		level17Button.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         		
	       		 // Highest level on this screen; its click checks level 217 and stores
	       		 // "world2Level17".
	       		 if (isLevelUnlocked(217).compareTo("true") == 0)
	       		 {
	          		 setCurrentLevel("world2Level17");
	          		 
	          		 Intent levelIntent = new Intent(myMenuWorld2.this, myGameController.class);
	          		 startActivity(levelIntent);
	       		 }
	         		       		 
	         }     	 
	    });
		
		comingSoonButton = (Button) findViewById(R.id.myBcomingsoon);
		comingSoonButton.setOnClickListener(new View.OnClickListener() {   	
	       	 public void onClick(View v) {
	         
	       			// Opens the coming-soon dialog, which has no database access and does not
	       			// depend on any level flag.
	       			showComingSoonDialog();
	         		       		            		
	         }     	 
	    });
		
		// If a level hasn't been unlocked yet but the level before it has been beaten, unlock it in the database and texture it accordingly
		if ((isLevelUnlocked(213).compareTo("false") == 0) && (isLevelBeaten(212).compareTo("true") == 0))
		{
			// Runs after all painting, so the freshly unlocked background replaces whatever was
			// painted from the cursor above. Example: level 212 beaten "true" and level 213
			// unlocked "false" writes "true" for 213 and repaints button 13; if 213 is already
			// "true", or holds any other value than "false", nothing changes.
			unlockLevel(213);
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_unlocked));
		}
		// Each check asks whether the previous level is beaten, and unlocking does not mark a
		// level beaten, so one pass unlocks at most the level right after each beaten one; every
		// call opens and closes its own helper.
		if ((isLevelUnlocked(214).compareTo("false") == 0) && (isLevelBeaten(213).compareTo("true") == 0))
		{
			unlockLevel(214);
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_unlocked));
		}
		if ((isLevelUnlocked(215).compareTo("false") == 0) && (isLevelBeaten(214).compareTo("true") == 0))
		{
			unlockLevel(215);
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_unlocked));
		}
		if ((isLevelUnlocked(216).compareTo("false") == 0) && (isLevelBeaten(215).compareTo("true") == 0))
		{
			unlockLevel(216);
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_unlocked));
		}
		// Only levels 213 to 217 get this catch-up check in onCreate; the earlier levels rely on
		// the flags already stored in the table.
		if ((isLevelUnlocked(217).compareTo("false") == 0) && (isLevelBeaten(216).compareTo("true") == 0))
		{
			unlockLevel(217);
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_unlocked));
		}
		
		// Closes the cursor before the helper it reads through; levelDatabase is the helper from
		// loadLevelCursor, not the one now held in progressDatabase, which the last helper call
		// above has already closed.
		dataCursor.close();
		levelDatabase.close();
		
	}


	
	// ON RESTART FUNCTION ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onRestart()
	{
		// Called when the activity comes back after being stopped, for example when returning from
		// the game; the button fields were set in onCreate and are reused here.
		super.onRestart();
		
		// STARTAPP show ad
		startAppAd.showAd();
		
		// Check what levels in World 2 has been beaten and/or texture level buttons -------------------------------------------------------------------------------------------------------------------------
		Cursor dataCursor = loadLevelCursor();
		
		// This repaint only sets beat or unlocked backgrounds and never sets a button back to a
		// locked look; it also skips the unlock pass, so it shows only flags already written to
		// the table.
		dataCursor.moveToPosition(0);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level01Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_01_unlocked));
		}
		
		dataCursor.moveToPosition(1);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level02Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_02_unlocked));
		}
		
		dataCursor.moveToPosition(2);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level03Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_03_unlocked));
		}
		
		dataCursor.moveToPosition(3);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level04Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_04_unlocked));
		}
		
		dataCursor.moveToPosition(4);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level05Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_05_unlocked));
		}
		
		dataCursor.moveToPosition(5);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level06Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_06_unlocked));
		}
		
		dataCursor.moveToPosition(6);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level07Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_07_unlocked));
		}
		
		dataCursor.moveToPosition(7);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level08Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_08_unlocked));
		}
		
		dataCursor.moveToPosition(8);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level09Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_09_unlocked));
		}
		
		dataCursor.moveToPosition(9);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level10Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_10_unlocked));
		}
		
		dataCursor.moveToPosition(10);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level11Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_11_unlocked));
		}
		
		dataCursor.moveToPosition(11);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level12Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_12_unlocked));
		}
		
		dataCursor.moveToPosition(12);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level13Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_13_unlocked));
		}
		
		dataCursor.moveToPosition(13);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level14Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_14_unlocked));
		}
		
		dataCursor.moveToPosition(14);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level15Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_15_unlocked));
		}
		// Rows 15 and 16 repaint levels 16 and 17 the same way as the rows before them.
		dataCursor.moveToPosition(15);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level16Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_16_unlocked));
		}
		dataCursor.moveToPosition(16);
		if (dataCursor.getString(2).compareTo("true") == 0)
		{
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_beat));
		} else if (dataCursor.getString(1).compareTo("true") == 0)
		{
			level17Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_level_17_unlocked));
		}
		
		dataCursor.close();
		// No call between loadLevelCursor and here replaces progressDatabase, so this still closes
		// the helper that the cursor read through.
		progressDatabase.close();
		
		
	}

	// SHOW COMING SOON DIALOG -----------------------------------------------------------------------------------
	public void showComingSoonDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// With setCancelable(false) the back key and taps outside do not dismiss the dialog; only
		// the OK and Cancel buttons close it.
		builder.setTitle("COMING SOON!")
			   .setMessage("More levels are coming soon! \n\nLike us on Facebook in order to be notified the moment new updates are released! \n\n")
			   .setCancelable(false)
			   .setPositiveButton("OK", new DialogInterface.OnClickListener() 
			   {
				 // Both intents are fields of the listener, built once when the dialog is built
				 // rather than on each click; the first uses an app-specific URI scheme, the
				 // second a web address.
				 final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse
						 ("fb://page/100000000000000"));
				 final Intent intent2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse
						 ("http://www.facebook.com/pages/Example-Page/100000000000000"));
				 
				 public void onClick(DialogInterface dialog, int id) 
				 {
				       				    
					// The app URI is tried first; when no installed activity handles it,
					// startActivity throws ActivityNotFoundException and the web address is opened
					// instead.
					try 
					{  
						startActivity(intent);
				
					} catch (ActivityNotFoundException e) 
					{  
					    startActivity(intent2);
					} 
				    

				  }
				}
			)
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			{
				 public void onClick(DialogInterface dialog, int id) {
				   // Cancel closes the dialog without opening anything.
				   dialog.cancel();
				 }
			}
			);
		AlertDialog alert = builder.create();
		// The icon is set on the built dialog, after create(), rather than through the builder.
		alert.setIcon(R.drawable.ic_launcher);
		alert.show();


	}

	// GOOGLE ANALYTICS METHODS -----------------------------------------------------------------------------------
	@Override
	public void onStart()
	{
		super.onStart();

		// Start the analytics tracking
		EasyTracker.getInstance(this).activityStart(this);
	}
		
	@Override
	public void onStop()
	{
		super.onStop();

		// Stop the analytics tracking
	    EasyTracker.getInstance(this).activityStop(this);
	    
	}
			
	// STARTAPP BACK ON RESUME	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// LOAD AD STARTAPP ADS -----------------------------------------------------------------------
		startAppAd.loadAd();
		
		
		
		// GET CURRENT WORLD
		if (getCurrentLevel().compareTo("world2") == 0)
		{
			setCurrentLevel("null");
			finish();
		}
				
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		
	}
	
	// MENU METHODS --------------------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        
		MenuInflater inflater = getMenuInflater();
		
		// Opens a helper only for this lookup and closes it before returning, like the other
		// database methods.
		progressDatabase = new TraktorDbHelper(this);
		
		// Pick the menu layout depending on whether level 299 of world 2 has been beaten
		if (progressDatabase.getLevelBeat("world2", 299).compareTo("true") == 0)
		{
			inflater.inflate(R.layout.prefs_menu2, menu);
		} else {
			inflater.inflate(R.layout.prefs_menu, menu);
		}
		
		progressDatabase.close();
        // Returning true lets the platform display the menu.
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
  	  
		// Stays true for the three items handled here; any other item is passed to the superclass,
		// whose answer is returned instead.
		boolean result = true;
	  
		switch (item.getItemId()) {
	    
			case R.id.sound: 
				
				progressDatabase = new TraktorDbHelper(this);
				
				// Toggles the stored sound flag: "true" becomes "false" with an OFF toast, and
				// "false" or any other stored string becomes "true" with an ON toast.
				if (progressDatabase.getSoundOn().compareTo("true") == 0) 
				{
					progressDatabase.setSoundOn("false");
					showToast("Sound: OFF");
					
				} else
				{
					progressDatabase.setSoundOn("true");
					showToast("Sound: ON");
				}
				
				progressDatabase.close();
				
				break;
				
			case R.id.controls: 
				
				// Opens the controls screen; this item does not touch the database.
				Intent settingsIntent = new Intent(this, mySetControls.class);
				startActivity(settingsIntent);
				
				break;
				
			case R.id.multi_trac: 
				
				progressDatabase = new TraktorDbHelper(this);

				// Same toggle rule as sound: only an exact "true" switches to "false", and every
				// other value becomes "true".
				if (progressDatabase.getMultiTrac().compareTo("true") == 0) 
				{
					progressDatabase.setMultiTrac("false");
					showToast("Tractors: DEFAULT ONLY");
					
				} else
				{
					progressDatabase.setMultiTrac("true");
					showToast("Tractors: ALL ACTIVATED");
				}
				
				// Closes the helper opened for this item before the switch ends, so no helper
				// stays open after a menu choice.
				progressDatabase.close();
				
				break;
				
			default:
	        
				result = super.onOptionsItemSelected(item);
	     }

	     return result;
	}
	
	
	// CHECK IF LEVEL IS BEATEN METHOD ----------------------------------------------------------------------------------------
	private String isLevelBeaten(int levelNumber) {
	       
		String result;
		
		progressDatabase = new TraktorDbHelper(this);
		
		// Returns the helper's string as it is; callers compare it with "true", so only that exact
		// value counts as beaten.
		result = progressDatabase.getLevelBeat("world2", levelNumber);
		
		progressDatabase.close();
		
		return result;
		
	}
	
	// CHECK IF LEVEL IS UNLOCKED METHOD ----------------------------------------------------------------------------------------
	private String isLevelUnlocked(int levelNumber) {
		       
		String result;
		
		progressDatabase = new TraktorDbHelper(this);
		
		// Callers compare the result with "true" for clicks and with "false" for the unlock pass,
		// so a value other than those two neither enables a level tap nor triggers an unlock.
		result = progressDatabase.getLevelUnlocked("world2", levelNumber);
			
		progressDatabase.close();
				
		return result;
		
	}
	
	// UNLOCK LEVEL METHOD ----------------------------------------------------------------------------------------
	private void unlockLevel(int levelNumber) {
		       
			
		progressDatabase = new TraktorDbHelper(this);
		
		// Writes the string "true", the same form that the unlocked checks and the cursor painting
		// compare against.
		progressDatabase.setLevelUnlocked("world2", levelNumber, "true");
			
		progressDatabase.close();
						
	}
		
	// SET CURRENT LEVEL METHODS ----------------------------------------------------------------------------------------
	private void setCurrentLevel(String currentLevel){
		       
			
		progressDatabase = new TraktorDbHelper(this);
		
		// Stores the value that getCurrentLevel reads back in onResume; level taps write level
		// names here and onResume writes "null".
		progressDatabase.setNavigationTo(currentLevel);
			
		progressDatabase.close();
							
	}
	
	// GET CURRENT WORLD METHODS ----------------------------------------------------------------------------------------
	private String getCurrentLevel(){
		       
		String result;
			
		progressDatabase = new TraktorDbHelper(this);
		
		// Reads the navigation value that onResume compares with "world2".
		result = progressDatabase.getNavigationTo();
			
		progressDatabase.close();
			
		return result;		
	}

			
	// LOAD CURSOR METHODS --------------------------------------------------------------------------------------
	private Cursor loadLevelCursor() {
	       
		// This helper is left open because the returned cursor reads through it. The caller closes
		// the cursor and then this helper, which any helper method called in between replaces in
		// the progressDatabase field.
		progressDatabase = new TraktorDbHelper(this);
		// The row order of this query decides which button each row paints, since callers address
		// rows by position only.
		return progressDatabase.queryTable("world2");
	}	

	// SHOW TOAST METHOD	
	void showToast(String message){
		// Uses the application context rather than the activity, with long duration and centered
		// gravity at zero offsets.
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}  

		
}
