/*
 * Exposes one SQLite database through a content provider: the last segment of each URI names the
 * table, which is quoted before every query, insert, update or delete. Inserts and deletes on
 * tb_applock also update the AppCache set of locked packages, keeping it in step with rows written
 * here. The database is opened once in onCreate and shared by all calls.
 */
package com.cyraren.applocker.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.database.AppLockDbHelper;

public class AppLockProvider extends ContentProvider {
    private AppLockDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Appends a path to the provider authority; buildUri("tb_applock") gives a URI that routes
     * calls to that table.
     */
    public static Uri buildUri(String cursorUri) {
        return Uri.parse("content://com.cyraren.applocker.applockprovider/" + cursorUri);
    }

    @Override
    public boolean onCreate() {
        try {
            this.dbHelper = new AppLockDbHelper(getContext().getApplicationContext());
            // Open failures are printed, and creation still returns true.
            this.database = this.dbHelper.getWritableDatabase();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return this.database.query(quoteIdentifier(getTableName(uri)), strArr, str, strArr2, null, null, str2);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri uri2 = null;
        try {
            String tableName = getTableName(uri);
            if (tableName.equals("tb_applock")) {
                AppCache.getInstance(getContext().getApplicationContext()).addLockedPackage(contentValues.getAsString("pkgName"));
            }
            long insertWithOnConflict;
            if (Build.VERSION.SDK_INT >= 8) {
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing on a
                // unique key replaces the old row.
                insertWithOnConflict = this.database.insertWithOnConflict(quoteIdentifier(tableName), null, contentValues, 5);
            } else {
                insertWithOnConflict = this.database.insert(quoteIdentifier(tableName), null, contentValues);
            }
            // insert returns -1 on failure, which yields null instead of an id URI.
            if (insertWithOnConflict != -1) {
                uri2 = ContentUris.withAppendedId(uri, insertWithOnConflict);
            }
            return uri2;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        String tableName = getTableName(uri);
        // Only a where clause beginning with pkgName counts as a package selection; each selection
        // argument is then dropped from the cache, e.g. "pkgName = ?" with {"pkg"} removes pkg.
        if (tableName.equals("tb_applock") && str != null && str.startsWith("pkgName")) {
            for (String packageName : strArr) {
                AppCache.getInstance(getContext().getApplicationContext()).removeLockedPackage(packageName);
            }
        }
        return this.database.delete(quoteIdentifier(tableName), str, strArr);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return this.database.update(quoteIdentifier(getTableName(uri)), contentValues, str, strArr);
    }

    private String getTableName(Uri uri) {
        return uri.getLastPathSegment();
    }

    private static String quoteIdentifier(String name) {
        if (name == null) {
            return null;
        }
        // Doubles inner quotes and wraps the name, so a"b becomes "a""b" and cannot end the
        // identifier early.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
