/*
 * Opens the process_cooling.db SQLite file at schema version 1 and creates its single table on
 * first open.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoolingDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "process_cooling.db";

    public CoolingDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds CREATE TABLE IF NOT EXISTS cooling_time(pkg TEXT PRIMARY KEY,time INTEGER), so
        // each package name can appear only once.
        String sql = new StringBuffer()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append("cooling_time")
                .append("(")
                .append("pkg").append(" TEXT PRIMARY KEY,")
                .append("time").append(" INTEGER")
                .append(")").toString();
        db.execSQL(sql);
    }

    /**
     * There are no migration steps, so a version bump would leave the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
