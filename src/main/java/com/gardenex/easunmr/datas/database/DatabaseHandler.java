/*
 * Defines the on-device SQLite schema with two tables: GPS readings (user id, latitude, longitude,
 * date, time and battery, all but the ids stored as text) and menu permissions keyed by menu id.
 * The Android open helper runs onCreate the first time the database file is opened, and onUpgrade
 * when DATABASE_VERSION is raised above the installed value. On upgrade only the GPS table is
 * dropped and rebuilt, so stored GPS rows are lost while the menu table and its rows stay.
 */
package com.gardenex.easunmr.datas.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "rathna_cements";

    // table name
    private static final String TABLE_GPS = "gps_location";
    private static final String TABLE_MENUS = "menu_permission";

    // table field names for GPS
    private static final String KEY_ID = "id";
    private static final String KEY_UID = "uid";
    private static final String KEY_LAT = "latitude";
    private static final String KEY_LON = "longitude";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_BATTERY = "battery";

    // table field names for MENU
    private static final String KEY_MENU_ID = "menu_id";
    private static final String KEY_MENU = "menu_name";
    private static final String KEY_SLUG = "slug";


    /**
     * Nothing is opened here; the helper creates or opens the file on the first readable or
     * writable database request.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS lets onUpgrade call this method again without failing on the menu table it
        // kept.
        String CREATE_GPS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_GPS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_UID + " INTEGER," + KEY_LAT + " TEXT," + KEY_LON + " TEXT,"
                + KEY_DATE + " TEXT," + KEY_TIME + " TEXT," + KEY_BATTERY + " TEXT)";
        db.execSQL(CREATE_GPS_TABLE);

        // menu_id is the primary key, so a plain insert of an id already present fails with a
        // constraint error.
        String CREATE_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MENUS + "("
                + KEY_MENU_ID + " INTEGER PRIMARY KEY," + KEY_SLUG + " TEXT," + KEY_MENU + " TEXT)";
        db.execSQL(CREATE_MENUS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GPS);

        // Create tables again
        onCreate(db);
    }

}
