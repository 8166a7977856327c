/*
 * Opens db_applock.db at schema version 1. When the file is first created, it makes the tb_applock
 * table, which holds a type, a lock time and a package name per row.
 */
package com.cyraren.applocker.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppLockDbHelper extends SQLiteOpenHelper {
	public AppLockDbHelper(Context context) {
		super(context, "db_applock.db", null, 1);
	}

	public void createTable(SQLiteDatabase db) {
		// _id autoincrements; the other three columns match the keys SqliteAppDao writes.
		String sql = "CREATE TABLE tb_applock(_id INTEGER PRIMARY KEY AUTOINCREMENT,appType INTEGER,lockTime INTEGER,pkgName TEXT);";
		db.execSQL(sql);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
