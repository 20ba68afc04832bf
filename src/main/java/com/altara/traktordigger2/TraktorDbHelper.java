/*
 * Keeps a game's settings and level progress in a local SQLite database through Android's
 * SQLiteOpenHelper. On first open, onCreate builds several one-row tables keyed by id 1
 * (navigation target, version-shown flag, free flag, sound, control positions and a few more text
 * flags) and two level tables, world1 and world2, seeded with fixed level numbers; onUpgrade
 * patches older schemas depending on the stored version. Most public methods read or update one
 * column of one row, with booleans stored as the text "true" or "false". Single-value getters
 * close the database after reading, and two methods return open cursors that the caller must
 * close.
 */
package com.altara.traktordigger2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The framework decides between onCreate and onUpgrade by comparing the version stored in the
 * database file with DATABASE_VERSION, the first time getReadableDatabase or getWritableDatabase
 * is called.
 */
public class TraktorDbHelper extends SQLiteOpenHelper
{
    /**
     * Bound as the selection argument whenever a single-row table is read or written, so it must
     * match the id 1 given to every seed row in onCreate and the create helpers.
     */
    public static final String ID = "1";
    private static final String NAVIGATION_TABLE_NAME = "Navigation";
    private static final String NAVIGATION_NAV_ID = "navID";
    private static final String NAVIGATION_NAV_TO = "navTo";
    private static final String VERSIONING_TABLE_NAME = "Versioning";
    private static final String VERSIONING_VER_ID = "verID";
    private static final String VERSIONING_VER_DISPLAYED = "verDisplayed";
    private static final String FREE_TABLE_NAME = "Free";
    private static final String FREE_FREE_ID = "freeID";
    private static final String FREE_IS_FREE = "isFree";
    private static final String SOUND_TABLE_NAME = "Sound";
    private static final String SOUND_SOUND_ID = "soundID";
    private static final String SOUND_IS_ON = "soundOn";
    /**
     * Primary key of both level tables, so each level number can appear at most once per world
     * table.
     */
    private static final String LEVELS_LEVEL_NUM = "levelNum";
    private static final String W_TABLE_NAME = "W";
    private static final String W_ID = "wID";
    private static final String W_IS_W = "isW";
    private static final String MULTI_TRAC_TABLE_NAME = "MultiTrac";
    private static final String MULTI_TRAC_ID = "multiTracID";
    private static final String MULTI_TRAC_IS_MULTI_TRAC = "isMultiTrac";
    private static final String ADMOB_OPTIONS_TABLE_NAME = "admobOptions";
    private static final String ADMOB_OPTIONS_ID = "admobOptionsID";
    private static final String ADMOB_OPTIONS_IS_TOP = "isTop";
    private static final String CONTROLS_TABLE_NAME = "Controls";
    private static final String CONTROLS_ID = "ControlsID";
    private static final String CONTROLS_X1 = "ControlsX1";
    private static final String CONTROLS_Y1 = "ControlsY1";
    private static final String CONTROLS_X2 = "ControlsX2";
    private static final String CONTROLS_Y2 = "ControlsY2";
    private static final String DATABASE_NAME = "traktorDB";
    private static final String LEVELS_LEVEL_UNLOCKED = "levelUnlocked";
    private static final String LEVELS_LEVEL_BEAT = "levelBeat";
    /**
     * Starting value for levelTime and levelAllTime in every seeded level row, and the column
     * default used when onUpgrade adds levelAllTime to existing rows.
     */
    private static final int LEVEL_DEFAULT_TIME = 1200;
    private static final String LEVELS_LEVEL_TIME = "levelTime";
    private static final String LEVELS_LEVEL_ALL_TIME = "levelAllTime";
    /**
     * Level table names; the seeded levelNum keys use the matching hundreds digit (101 to 125 and
     * 199 in world1, 201 to 225 and 299 in world2).
     */
    private static final String WORLD_1 = "world1";
    private static final String WORLD_2 = "world2";
    /**
     * Raising this number makes the framework call onUpgrade once on existing installs with their
     * old stored version; fresh installs go straight to onCreate at this version.
     */
    private static final int DATABASE_VERSION = 40;

    public TraktorDbHelper(Context context)
    {
        // Passing a null cursor factory selects the default cursors. The constructor does not open
        // the file; opening, and with it onCreate or onUpgrade, happens on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not yet exist, inside the transaction the framework
     * opens. Each table is created before its seed row is inserted, and every single-row table
     * gets a row with id 1 so the getters' WHERE id=? lookups find a row instead of an empty
     * cursor.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NAVIGATION_TABLE_NAME + " ("
                + NAVIGATION_NAV_ID     + " INTEGER PRIMARY KEY , "
                + NAVIGATION_NAV_TO     + " TEXT "
                + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + VERSIONING_TABLE_NAME + " ("
                + VERSIONING_VER_ID     + " INTEGER PRIMARY KEY , "
                + VERSIONING_VER_DISPLAYED     + " TEXT "
                + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + FREE_TABLE_NAME + " ("
                + FREE_FREE_ID     + " INTEGER PRIMARY KEY , "
                + FREE_IS_FREE     + " TEXT "
                + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + SOUND_TABLE_NAME + " ("
                + SOUND_SOUND_ID     + " INTEGER PRIMARY KEY , "
                + SOUND_IS_ON     + " TEXT "
                + ")");

        // A fresh install therefore reports "level1" from getNavigationTo until setNavigationTo
        // stores another value.
        ContentValues values = new ContentValues();
        values.put(NAVIGATION_NAV_ID, 1);
        values.put(NAVIGATION_NAV_TO, "level1");
        db.insert(NAVIGATION_TABLE_NAME, null, values);

        // Starts as "false"; resetVersioning puts it back to "false" on every upgrade, and only
        // setVersionDisplayed turns it to "true".
        ContentValues values2 = new ContentValues();
        values2.put(VERSIONING_VER_ID, 1);
        values2.put(VERSIONING_VER_DISPLAYED, "false");
        db.insert(VERSIONING_TABLE_NAME, null, values2);

        // Seeded as "true", unlike the other single-row flags, which start as "false".
        ContentValues values3 = new ContentValues();
        values3.put(FREE_FREE_ID, 1);
        values3.put(FREE_IS_FREE, "true");
        db.insert(FREE_TABLE_NAME, null, values3);

        ContentValues values4 = new ContentValues();
        values4.put(SOUND_SOUND_ID, 1);
        values4.put(SOUND_IS_ON, "false");
        db.insert(SOUND_TABLE_NAME, null, values4);

        // Each helper pairs CREATE TABLE IF NOT EXISTS with its own seed insert, so the same
        // helpers can be run again from onUpgrade without failing on an existing table.
        createControls(db);
        createWorld1(db);
        createWorld2(db);
        createAdmobOptions(db);
        createMultiTrac(db);
        createWTable(db);
    }

    /**
     * Called with the stored version when it is below DATABASE_VERSION. The version checks use <=
     * and are not exclusive, so the steps pile up: an install at version 3 runs the reset, the
     * MultiTrac and levelAllTime block and the unlock block; one at version 10 runs the reset and
     * the unlock; one at 20 only has its version flag reset. Steps here must be additive, because
     * the rows hold the player's progress.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Reset it, so that it will be displayed again.
        resetVersioning(db);

        // Add missing database change.
        if (oldVersion <= 5) {
            // If the MultiTrac table already holds row 1, the seed insert hits the primary key;
            // SQLiteDatabase.insert reports that by returning -1 instead of throwing, so the
            // upgrade goes on.
            createMultiTrac(db);

            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
            // the default of 1200 is required here; each existing level row gets levelAllTime
            // 1200.
            db.execSQL("ALTER TABLE " + WORLD_1 + " ADD COLUMN " +
                    LEVELS_LEVEL_ALL_TIME + " INTEGER NOT NULL DEFAULT " + LEVEL_DEFAULT_TIME);
            db.execSQL("ALTER TABLE " + WORLD_2 + " ADD COLUMN " +
                    LEVELS_LEVEL_ALL_TIME + " INTEGER NOT NULL DEFAULT " + LEVEL_DEFAULT_TIME);
        }

        if (oldVersion <= 17) {
            // Marks fixed ranges of levels unlocked in both world tables for installs that came
            // from version 17 or earlier.
            unlockWorldLevels(db);
        }
    }

    /**
     * Both time columns are NOT NULL, so every insert into this table has to supply them or insert
     * returns -1 and the row is missing.
     */
    private void createWorld1(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + WORLD_1 + " ("
                + LEVELS_LEVEL_NUM      + " INTEGER PRIMARY KEY , "
                + LEVELS_LEVEL_UNLOCKED + " TEXT, "
                + LEVELS_LEVEL_BEAT     + " TEXT, "
                + LEVELS_LEVEL_TIME     + " INTEGER NOT NULL,"
                + LEVELS_LEVEL_ALL_TIME + " INTEGER NOT NULL"
                + ")");

        // One ContentValues is reused for every row. Each put replaces the previous value under
        // that key, so every insert sends all five columns; dropping a put would silently carry
        // the previous row's value into the next row rather than leave the column empty.
        ContentValues values = new ContentValues();
        // Levels 101 to 125 are all seeded unlocked and unbeaten, with both times at 1200.
        values.put(LEVELS_LEVEL_NUM, 101);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 102);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 103);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 104);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 105);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 106);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 107);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 108);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 109);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 110);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 111);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 112);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 113);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 114);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 115);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 116);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 117);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 118);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 119);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 120);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 121);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 122);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 123);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 124);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
        values.put(LEVELS_LEVEL_NUM, 125);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);

        // Level 199 is the one world1 row seeded locked ("false"); getLevelUnlocked("world1", 199)
        // returns "false" on a fresh install.
        values.put(LEVELS_LEVEL_NUM, 199);
        values.put(LEVELS_LEVEL_UNLOCKED, "false");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_1, null, values);
    }

    /**
     * Same schema as createWorld1 and the same reuse of one ContentValues across inserts, with
     * keys in the 200 range.
     */
    private void createWorld2(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + WORLD_2 + " ("
                + LEVELS_LEVEL_NUM      + " INTEGER PRIMARY KEY , "
                + LEVELS_LEVEL_UNLOCKED + " TEXT, "
                + LEVELS_LEVEL_BEAT     + " TEXT, "
                + LEVELS_LEVEL_TIME     + " INTEGER NOT NULL,"
                + LEVELS_LEVEL_ALL_TIME + " INTEGER NOT NULL"
                + ")");

        ContentValues values = new ContentValues();
        values.put(LEVELS_LEVEL_NUM, 201);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 202);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 203);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 204);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 205);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 206);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 207);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 208);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 209);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 210);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 211);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 212);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 213);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 214);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 215);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 216);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 217);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 218);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 219);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 220);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 221);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 222);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 223);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 224);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
        values.put(LEVELS_LEVEL_NUM, 225);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);

        // Unlike level 199 in world1, level 299 is seeded unlocked ("true").
        values.put(LEVELS_LEVEL_NUM, 299);
        values.put(LEVELS_LEVEL_UNLOCKED, "true");
        values.put(LEVELS_LEVEL_BEAT, "false");
        values.put(LEVELS_LEVEL_TIME, LEVEL_DEFAULT_TIME);
        values.put(LEVELS_LEVEL_ALL_TIME, LEVEL_DEFAULT_TIME);
        db.insert(WORLD_2, null, values);
    }

    /**
     * Updates only the levelUnlocked column, so beat flags and times of these rows stay as they
     * were. An update whose levelNum has no row changes zero rows and does not fail.
     */
    private void unlockWorldLevels(SQLiteDatabase db)
    {
        // The same ContentValues object is passed to every update below, because all of them write
        // the same single value.
        ContentValues values = new ContentValues();
        values.put(LEVELS_LEVEL_UNLOCKED, "true");

        // World1 updates cover 102 through 118; levels 101 and 119 to 125 are left as they are.
        // For example, a row 110 that held "false" becomes "true" after this call.
        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(102)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(103)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(104)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(105)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(106)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(107)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(108)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(109)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(110)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(111)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(112)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(113)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(114)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(115)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(116)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(117)});

        db.update(WORLD_1, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(118)});

        // World2 updates cover 202 through 217; levels 201, 218 to 225 and 299 are not touched.
        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(202)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(203)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(204)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(205)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(206)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(207)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(208)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(209)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(210)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(211)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(212)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(213)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(214)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(215)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(216)});

        db.update(WORLD_2, values, LEVELS_LEVEL_NUM + "=?",
                new String[]{String.valueOf(217)});
    }

    /**
     * Four REAL columns hold two x/y pairs. The seed stores integer zeros, which the REAL column
     * affinity keeps as 0.0, until setControls overwrites them.
     */
    private void createControls(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CONTROLS_TABLE_NAME + " ("
                + CONTROLS_ID     + " INTEGER PRIMARY KEY , "
                + CONTROLS_X1     + " REAL, "
                + CONTROLS_Y1     + " REAL, "
                + CONTROLS_X2     + " REAL, "
                + CONTROLS_Y2     + " REAL "
                + ")");

        ContentValues values = new ContentValues();
        values.put(CONTROLS_ID, 1);
        values.put(CONTROLS_X1, 0);
        values.put(CONTROLS_Y1, 0);
        values.put(CONTROLS_X2, 0);
        values.put(CONTROLS_Y2, 0);
        db.insert(CONTROLS_TABLE_NAME, null, values);
    }

    /**
     * One row with id 1 and isTop "false"; there is no accessor for this table in this class
     * besides the generic queryTable.
     */
    private void createAdmobOptions(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ADMOB_OPTIONS_TABLE_NAME + " ("
                + ADMOB_OPTIONS_ID     + " INTEGER PRIMARY KEY , "
                + ADMOB_OPTIONS_IS_TOP     + " TEXT "
                + ")");

        ContentValues values = new ContentValues();
        values.put(ADMOB_OPTIONS_ID, 1);
        values.put(ADMOB_OPTIONS_IS_TOP, "false");
        db.insert(ADMOB_OPTIONS_TABLE_NAME, null, values);
    }

    /**
     * Creates table W with one row, id 1, whose isW column starts as "false".
     */
    private void createWTable(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + W_TABLE_NAME + " ("
                + W_ID     + " INTEGER PRIMARY KEY , "
                + W_IS_W      + " TEXT "
                + ")");

        ContentValues values = new ContentValues();
        values.put(W_ID, 1);
        values.put(W_IS_W, "false");
        db.insert(W_TABLE_NAME, null, values);
    }

    /**
     * Runs from onCreate on fresh installs and from onUpgrade for installs at version 5 or below;
     * IF NOT EXISTS and the non-throwing insert let it run against a database that already has the
     * table and row.
     */
    private void createMultiTrac(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MULTI_TRAC_TABLE_NAME + " ("
                + MULTI_TRAC_ID     + " INTEGER PRIMARY KEY , "
                + MULTI_TRAC_IS_MULTI_TRAC      + " TEXT "
                + ")");

        ContentValues values = new ContentValues();
        values.put(MULTI_TRAC_ID, 1);
        values.put(MULTI_TRAC_IS_MULTI_TRAC, "false");
        db.insert(MULTI_TRAC_TABLE_NAME, null, values);
    }

    /**
     * Stores the given string as it is, with no check that it is "true" or "false". Returns the
     * number of rows updated: 1 when row 1 exists, 0 otherwise.
     */
    public int setMultiTrac(String value)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MULTI_TRAC_IS_MULTI_TRAC, value);

        return db.update(
                MULTI_TRAC_TABLE_NAME,
                values, // new values to replace
                MULTI_TRAC_ID + "=?",  // selection
                new String[]{ID}); // selection args
    }

    /**
     * Reads isMultiTrac from row 1. If that row were absent, moveToFirst returns false and
     * getString throws, so the seed row must exist. The database is closed before returning; the
     * next helper call reopens it.
     */
    public String getMultiTrac()
    {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + MULTI_TRAC_IS_MULTI_TRAC +
                " FROM " + MULTI_TRAC_TABLE_NAME + " WHERE " +
                MULTI_TRAC_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ID});

        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex(MULTI_TRAC_IS_MULTI_TRAC));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Sets verDisplayed back to "false" so that getVersionDisplayed reports "false" again after
     * each upgrade, until setVersionDisplayed is called.
     */
    private void resetVersioning(final SQLiteDatabase db)
    {
        ContentValues values = new ContentValues();
        values.put(VERSIONING_VER_DISPLAYED, "false");

        db.update(
                VERSIONING_TABLE_NAME,
                values, // new values to replace
                VERSIONING_VER_ID + "=?",  // selection
                new String[]{ID}); // selection args
    }

    /**
     * Writes "true" into row 1 and returns the number of updated rows, 1 when the seed row exists.
     */
    public int setVersionDisplayed()
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VERSIONING_VER_DISPLAYED, "true");

        return db.update(
                VERSIONING_TABLE_NAME,
                values, // new values to replace
                VERSIONING_VER_ID + "=?",  // selection
                new String[]{ID}); // selection args
    }

    /**
     * Returns the text stored in verDisplayed: "false" after a fresh install or any upgrade,
     * "true" once setVersionDisplayed has run.
     */
    public String getVersionDisplayed()
    {
        String result;
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + VERSIONING_VER_DISPLAYED +
                " FROM " + VERSIONING_TABLE_NAME + " WHERE " +
                VERSIONING_VER_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ID});

        cursor.moveToFirst();
        result =  cursor.getString(cursor.getColumnIndex(VERSIONING_VER_DISPLAYED));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * The world string is spliced into the SQL as a table name, so it must be "world1" or
     * "world2"; only levelNum is passed as a bound argument. If no row has that levelNum, the
     * cursor is empty and getString throws.
     */
    public String getLevelUnlocked(final String world, final int levelNum)
    {
        String result;
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + LEVELS_LEVEL_UNLOCKED +
                " FROM " + world + " WHERE " + LEVELS_LEVEL_NUM + "=?";
        // Bind arguments are strings, so the int is turned into text; SQLite's integer affinity on
        // levelNum still matches, e.g. 103 binds as "103" and finds row 103.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelNum)});

        cursor.moveToFirst();
        result =  cursor.getString(cursor.getColumnIndex(LEVELS_LEVEL_UNLOCKED));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Writes value into one level row and returns how many rows changed: 1 for an existing level,
     * 0 for an unknown number such as 126 in world1.
     */
    public int setLevelUnlocked(final String world, final int levelNum, String value)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LEVELS_LEVEL_UNLOCKED, value);

        return db.update(
                world,
                values, // new values to replace
                LEVELS_LEVEL_NUM + "=?",  // selection
                new String[]{String.valueOf(levelNum)}); // selection args
    }

    /**
     * Works like getLevelUnlocked but reads levelBeat, which every seeded row starts as "false".
     */
    public String getLevelBeat(final String world, final int levelNum)
    {
        String result;
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + LEVELS_LEVEL_BEAT +
                " FROM " + world + " WHERE " + LEVELS_LEVEL_NUM + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelNum)});

        cursor.moveToFirst();
        result =  cursor.getString(cursor.getColumnIndex(LEVELS_LEVEL_BEAT));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Same update pattern as setLevelUnlocked on the levelBeat column; for example
     * setLevelBeat("world1", 103, "true") sets levelBeat of row 103 and returns 1.
     */
    public int setLevelBeat(final String world, final int levelNum, String value)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LEVELS_LEVEL_BEAT, value);

        return db.update(
                world,
                values, // new values to replace
                LEVELS_LEVEL_NUM + "=?",  // selection
                new String[]{String.valueOf(levelNum)}); // selection args
    }

    /**
     * Reads levelTime with getInt, so a fresh row gives 1200. As in the other getters, an unknown
     * level number leaves the cursor empty and getInt throws.
     */
    public int getLevelTime(final String world, final int levelNum)
    {
        int result;
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + LEVELS_LEVEL_TIME +
                " FROM " + world + " WHERE " + LEVELS_LEVEL_NUM + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelNum)});

        cursor.moveToFirst();
        result =  cursor.getInt(cursor.getColumnIndex(LEVELS_LEVEL_TIME));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Overwrites levelTime with no comparison to the stored value; keeping a best time, if wanted,
     * is up to the caller.
     */
    public int setLevelTime(final String world, final int levelNum, int value)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LEVELS_LEVEL_TIME, value);

        return db.update(
                world,
                values, // new values to replace
                LEVELS_LEVEL_NUM + "=?",  // selection
                new String[]{String.valueOf(levelNum)}); // selection args
    }

    /**
     * Reads levelAllTime, which is 1200 for seeded rows and for rows that received the column
     * through onUpgrade.
     */
    public int getLevelAllTime(final String world, final int levelNum)
    {
        int result;
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + LEVELS_LEVEL_ALL_TIME +
                " FROM " + world + " WHERE " + LEVELS_LEVEL_NUM + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelNum)});

        cursor.moveToFirst();
        result =  cursor.getInt(cursor.getColumnIndex(LEVELS_LEVEL_ALL_TIME));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Overwrites levelAllTime for one level; returns 1 when the level row exists, 0 otherwise.
     */
    public int setLevelAllTime(final String world, final int levelNum, int value)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LEVELS_LEVEL_ALL_TIME, value);

        return db.update(
                world,
                values, // new values to replace
                LEVELS_LEVEL_NUM + "=?",  // selection
                new String[]{String.valueOf(levelNum)}); // selection args
    }

    /**
     * Replaces navTo in row 1 and returns the number of updated rows.
     */
    public int setNavigationTo(final String goLevel)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NAVIGATION_NAV_TO, goLevel);

        return db.update(
                NAVIGATION_TABLE_NAME,
                values, // new values to replace
                NAVIGATION_NAV_ID + "=?",  // selection
                new String[]{ID}); // selection args
    }

    /**
     * The query text is built before the database is opened; the lookup is bound to id 1 like the
     * other single-row getters.
     */
    public String getNavigationTo()
    {
        String selectQuery = "SELECT " + NAVIGATION_NAV_TO +
                " FROM " + NAVIGATION_TABLE_NAME + " WHERE " +
                NAVIGATION_NAV_ID + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ID});
        cursor.moveToFirst();
        String result =  cursor.getString(cursor.getColumnIndex(NAVIGATION_NAV_TO));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * The table name is spliced into the SQL, so it must name an existing table. The returned
     * cursor stays open and belongs to the caller, who must close it; the database is not closed
     * here, because a cursor on a closed database cannot be read.
     */
    public Cursor queryTable(final String table)
    {
        SQLiteDatabase db = getReadableDatabase();
        return  db.rawQuery( "SELECT * FROM " + table, null);
    }

    /**
     * Stores newValue as given into row 1 of the Sound table, which is seeded as "false".
     */
    public int setSoundOn(final String newValue)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SOUND_IS_ON, newValue);

        return db.update(
                SOUND_TABLE_NAME,
                values, // new values to replace
                SOUND_SOUND_ID + "=?",  // selection
                new String[]{ID}); // selection args
    }

    /**
     * Returns soundOn from row 1; like the other getters it closes the database afterwards.
     */
    public String getSoundOn()
    {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT " + SOUND_IS_ON +
                " FROM " + SOUND_TABLE_NAME + " WHERE " +
                SOUND_SOUND_ID + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ID});

        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex(SOUND_IS_ON));
        cursor.close();
        db.close();

        return result;
    }

    /**
     * All four coordinates are written in a single update of row 1, so the two pairs never hold a
     * mix of old and new values after a successful call. Returns 1 when the row exists.
     */
    public int setControls(final float X1Pos,
                           final float Y1Pos,
                           final float X2Pos,
                           final float Y2Pos)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONTROLS_X1, X1Pos);
        values.put(CONTROLS_Y1, Y1Pos);
        values.put(CONTROLS_X2, X2Pos);
        values.put(CONTROLS_Y2, Y2Pos);

        return db.update(
                CONTROLS_TABLE_NAME,
                values, // new values to replace
                CONTROLS_ID + "=?",  // selection
                new String[]{ID}); // selection args
    }

    /**
     * Selects every row and column with no id filter; with only the seed row, the cursor holds row
     * 1. The caller must move the cursor, read the columns by name and close it.
     */
    public Cursor getControls()
    {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM " + CONTROLS_TABLE_NAME;
        return db.rawQuery(selectQuery, null);
    }

}
