/*
 * Closes a database or cursor and discards any exception the close throws, so callers can close
 * during cleanup without their own try block.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CloseUtils {
    public static void closeDatabase(SQLiteDatabase db) {
        try {
            db.close();
        } catch (Exception e) {
        }
    }

    public static void closeCursor(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception e) {
        }
    }
}
