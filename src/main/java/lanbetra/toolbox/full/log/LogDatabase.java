/*
 * A synchronized, lazily created SQLiteOpenHelper. The wrapper context decides where debug_log.db
 * is opened, onCreate creates the single log table, and insert writes one row of time, tag and
 * message.
 */
package lanbetra.toolbox.full.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The debug log table, kept in the log folder on external storage (LogDirContextWrapper), one row
 * per DebugLogger entry.
 */
public class LogDatabase extends SQLiteOpenHelper {
    private static LogDatabase instance;

    private LogDatabase(Context context) {
        // Schema version 1 with an empty onUpgrade.
        super(new LogDirContextWrapper(context), "debug_log.db", null, 1);
    }

    /**
     * Synchronized so that first calls from several threads share one helper and one database
     * connection.
     */
    public static synchronized LogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LogDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS log (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, tag TEXT, msg TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String time, String tag, String msg) {
        // Any failure is printed and swallowed, so logging never throws into the caller.
        try {
            ContentValues values = new ContentValues();
            values.put("time", time);
            values.put("tag", tag);
            values.put("msg", msg);
            // getWritableDatabase opens the file on first use, which runs onCreate if the table
            // does not exist yet.
            getWritableDatabase().insert("log", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
