/*
 * SQLiteOpenHelper for notification_db.db at schema version 1, which creates the notifications and
 * muted_app tables on first open. NotificationDao opens it through the overridden
 * getWritableDatabase, which retries once after deleting the file.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 建立数据库
 */
public class NotificationDbHelper extends SQLiteOpenHelper {
    
    private Context context;
    private SQLiteDatabase database;

	public NotificationDbHelper(Context context) {
        super(context, "notification_db.db", null, 1);
        this.context = context;
    }

    public void createMutedAppTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("muted_app").append("(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("pkg_name TEXT,")
                .append("app_name TEXT,")
                .append("time INTEGER")
                .append(")");
        db.execSQL(sb.toString());
    }

    /**
     * Because key is the primary key, there is at most one row per key, while notification_id may
     * repeat. NotificationDao.insertNotification never fills app_name, so it stays null in those
     * rows.
     */
    public void createNotificationTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("notifications").append("(")
                .append("notification_id INTEGER,")
                .append("pkg_name TEXT,")
                .append("key TEXT PRIMARY KEY,")
                .append("app_name TEXT,")
                .append("tag TEXT,")
                .append("ticker TEXT,")
                .append("title TEXT,")
                .append("content TEXT,")
                .append("time INTEGER")
                .append(")");
        db.execSQL(sb.toString());
    }

    /** Deletes and recreates the database file if it cannot be opened. */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        try{
            database = super.getWritableDatabase();
        } catch(Exception e){
            // Deleting the file discards every stored notification and muted app, and the retry
            // runs onCreate to rebuild both tables. A second failure is thrown to the caller.
            context.deleteDatabase("notification_db.db");
            database = super.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createNotificationTable(db);
        createMutedAppTable(db);
    }

    /**
     * Empty because only version 1 exists; if the version is raised, the existing tables stay
     * exactly as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
}
