/*
 * Checks how TraktorDbHelper seeds a new database and upgrades an old one, always through the
 * helper's own getters and setters. Two tests first build or alter the file "traktorDB" with raw
 * SQLite, then open the helper on it, so its upgrade code runs against a known older version.
 * assertLevels walks a world table row by row, and file() gives the raw code the same path the
 * helper opens.
 */
package com.altara.traktordigger2;

import static com.altara.traktordigger2.AppRun.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private static File file() {
		File file = RuntimeEnvironment.getApplication().getDatabasePath("traktorDB");
		// Raw SQLite cannot create the file until its parent directory exists, which it may not
		// before the helper has ever run.
		file.getParentFile().mkdirs();
		return file;
	}

	/** Rows in table order: levels first..first+24, then the world's extra level; time columns as given. */
	private static void assertLevels(TraktorDbHelper db, String world, int first, int extra, String unlocked,
			String extraUnlocked, int time) {
		// The check depends on the cursor's row order: rows 0-24 are the 25 numbered levels and
		// row 25 is the extra one.
		try (Cursor rows = db.queryTable(world)) {
			assertEquals(26, rows.getCount());
			for (int row = 0; row < 26; row++) {
				rows.moveToPosition(row);
				// With first 101 and extra 199, row 24 gives level 125 and row 25 gives level 199.
				int level = row < 25 ? first + row : extra;
				assertEquals(level, rows.getInt(rows.getColumnIndexOrThrow("levelNum")));
				// Columns 1 and 2 are read by position, so the unlock and beat flags must stay
				// second and third in the table.
				assertEquals("level " + level, row < 25 ? unlocked : extraUnlocked, rows.getString(1));
				assertEquals("false", rows.getString(2));
				assertEquals(time, rows.getInt(rows.getColumnIndexOrThrow("levelTime")));
				assertEquals(1200, rows.getInt(rows.getColumnIndexOrThrow("levelAllTime")));
			}
		}
	}

	@Test
	public void freshInstallSeedsTheSettingsAndBothWorlds() {
		TraktorDbHelper db = db();
		assertEquals("level1", db.getNavigationTo());
		assertEquals("false", db.getVersionDisplayed());
		assertEquals("false", db.getSoundOn());
		assertEquals("false", db.getMultiTrac());
		try (Cursor controls = db.getControls()) {
			controls.moveToFirst();
			// Column 0 is the row id; columns 1 to 4 are the four control coordinates, and all of
			// them start at zero.
			for (int column = 1; column <= 4; column++) {
				assertEquals(0f, controls.getFloat(column), 0f);
			}
		}
		// The bonus level 199 sits in row 25 of world1, after 101-125, and starts locked.
		assertLevels(db, "world1", 101, 199, "true", "false", 1200);
		// Unlike world1, world2 seeds its extra level 299 as unlocked.
		assertLevels(db, "world2", 201, 299, "true", "true", 1200);
		db.close();
	}

	@Test
	public void upgradeFromVersion5AddsMultiTracAndLevelAllTimeAndUnlocksTheListedLevels() {
		// The version-5 layout has no MultiTrac table and no levelAllTime column, so the helper
		// must add both when it upgrades.
		SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(file(), null);
		// Each entry gives the table, its id column, its value column and the single value stored
		// in row 1.
		String[][] settings = {{"Navigation", "navID", "navTo", "level1"}, {"Versioning", "verID", "verDisplayed", "true"},
				{"Free", "freeID", "isFree", "true"}, {"Sound", "soundID", "soundOn", "true"},
				{"admobOptions", "admobOptionsID", "isTop", "false"}, {"W", "wID", "isW", "false"}};
		for (String[] s : settings) {
			v5.execSQL("CREATE TABLE " + s[0] + " (" + s[1] + " INTEGER PRIMARY KEY, " + s[2] + " TEXT)");
			v5.execSQL("INSERT INTO " + s[0] + " VALUES (1, ?)", new Object[] {s[3]});
		}
		v5.execSQL("CREATE TABLE Controls (ControlsID INTEGER PRIMARY KEY, ControlsX1 REAL, ControlsY1 REAL,"
				+ " ControlsX2 REAL, ControlsY2 REAL)");
		v5.execSQL("INSERT INTO Controls VALUES (1, 0, 0, 0, 0)");
		for (String world : new String[] {"world1", "world2"}) {
			v5.execSQL("CREATE TABLE " + world + " (levelNum INTEGER PRIMARY KEY, levelUnlocked TEXT,"
					+ " levelBeat TEXT, levelTime INTEGER NOT NULL)");
			int first = world.equals("world1") ? 101 : 201;
			// Each world gets 25 numbered levels and then first + 98 (199 or 299). Only the first
			// row is unlocked, and every row has time 900.
			for (int row = 0; row < 26; row++) {
				v5.execSQL("INSERT INTO " + world + " VALUES (?, ?, 'false', 900)",
						new Object[] {row < 25 ? first + row : first + 98, row == 0 ? "true" : "false"});
			}
		}
		// The version is set last and the file is closed, so the helper's next open sees version 5
		// and upgrades.
		v5.setVersion(5);
		v5.close();

		TraktorDbHelper db = db();
		// The notice flag was stored as "true", but the upgrade sets it back to "false".
		assertEquals("false", db.getVersionDisplayed());
		assertEquals("false", db.getMultiTrac());
		assertEquals("true", db.getSoundOn());
		// Unlocked now: 101-118 and 201-217; 119-125, 218-225, 199 and 299 keep their lock.
		for (int row = 0; row < 26; row++) {
			int level1 = row < 25 ? 101 + row : 199;
			int level2 = row < 25 ? 201 + row : 299;
			assertEquals("level " + level1, level1 <= 118 ? "true" : "false", db.getLevelUnlocked("world1", level1));
			assertEquals("level " + level2, level2 <= 217 ? "true" : "false", db.getLevelUnlocked("world2", level2));
			// The new column is filled with 1200 on every row, while the older levelTime of 900 is
			// kept.
			assertEquals(1200, db.getLevelAllTime("world1", level1));
			assertEquals(1200, db.getLevelAllTime("world2", level2));
			assertEquals(900, db.getLevelTime("world2", level2));
		}
		db.close();
	}

	@Test
	public void everyUpgradeResetsTheNoticeAndTheUnlockStepRunsOnlyUpToVersion17() {
		// Version 18 runs first, on the freshly seeded file; version 17 then reuses the same file.
		for (int version : new int[] {18, 17}) {
			TraktorDbHelper db = db();
			db.setVersionDisplayed();
			db.setLevelUnlocked("world1", 105, "false");
			db.close();
			// The helper must be closed before the raw handle lowers the stored version, which
			// makes the next helper open run its upgrade.
			try (SQLiteDatabase raw = SQLiteDatabase.openDatabase(file().getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
				raw.setVersion(version);
			}
			db = db();
			assertEquals("false", db.getVersionDisplayed());
			assertEquals("from version " + version, version == 18 ? "false" : "true",
					db.getLevelUnlocked("world1", 105));
			db.close();
		}
	}

	@Test
	public void levelsWithoutARowAreNotWrittenOrReadAndANewerFileIsRefused() {
		TraktorDbHelper db = db();
		// Level 126 lies past 101-125 and is not 199, so the update matches no row and returns 0.
		assertEquals(0, db.setLevelBeat("world1", 126, "true"));
		assertThrows(CursorIndexOutOfBoundsException.class, () -> db.getLevelBeat("world1", 126));
		db.close();
		try (SQLiteDatabase raw = SQLiteDatabase.openDatabase(file().getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
			raw.setVersion(41);
		}
		// A stored version of 41 is above the helper's own, so opening the file fails with
		// SQLiteException.
		assertThrows(SQLiteException.class, () -> db().getNavigationTo());
	}
}
