/*
 * Keeps notifier entries in a one-table SQLite database keyed by an integer position, each row
 * holding a package name, class name, image name and title. The first open seeds positions 0, 1, 2
 * and 4. saveRow then upserts by calling exists and choosing updateRow or insertRow under the
 * singleton's lock, and queryAll returns every row as ContentValues. Each public method opens and
 * closes the database itself, so none depends on an earlier open.
 */
package lanbetra.toolbox.full.notifier;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;

import java.util.ArrayList;
import java.util.List;

/**
 * stores the notifier entries by position.
 */
public class NotifierDatabase extends SQLiteOpenHelper {
    /**
     * The column names repeat the table$ and column constants declared below. Position is the
     * INTEGER PRIMARY KEY, so a position holds at most one row.
     */
    private static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE IF NOT EXISTS %1$s (%2$s INTEGER PRIMARY KEY, %3$s TEXT, %4$s TEXT, %5$s TEXT, %6$s TEXT);",
            "notifier_tb", "position", "package", "class", "image", "title"
    );
    /**
     * Created lazily without synchronization; the first Context passed is kept for every later
     * call.
     */
    private static NotifierDatabase instance;
    private Context context;

    /**
     * singleton
     */
    public static NotifierDatabase getInstance(Context context) {
        if (instance == null)
            instance = new NotifierDatabase(context);
        return instance;
    }

    private NotifierDatabase(Context context) {
        // Version 1 comes with an empty onUpgrade, so raising the version would leave the old
        // table and rows unchanged.
        super(context, "notifier.db", null, 1);
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Used only by onCreate to build the seed rows, and unlike updateRow it includes the position
     * column.
     */
    private ContentValues buildValues(int position, String packagez, String classz, String image, String title) {
        ContentValues row = new ContentValues();
        row.put(position$, position);
        row.put(pkg$, packagez);
        row.put(class$, classz);
        row.put(image$, image);
        row.put(title$, title);
        return row;
    }

    /**
     * update row.
     */
    public void updateRow(int position, String packagez, String classz, String image, String title)
    {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(pkg$, packagez);
            values.put(class$, classz);
            values.put(image$, image);
            values.put(title$, title);
            // The position is bound as a string placeholder. If no row has that position nothing
            // changes, which is why saveRow checks exists first.
            db.update(table$, values, position$ + "=?", new String[]{position+""});
        } finally {
            db.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);

        // Rows 0 and 1 both name AClean, row 2 names ABoost2, and row 4 names a
        // com.android.settings component with the fixed title "100%". No row is seeded at position
        // 3.
        final String CURRPKG = getContext().getPackageName();
        String title = getContext().getString(R.string.app_name);
        db.insert(table$, null, buildValues(ROOT_CARD_IDX, CURRPKG, AClean.class.getName(), "notifier_aio", title));
        title = getContext().getString(R.string.tools_cache);
        db.insert(table$, null, buildValues(CLEAN_IDX, CURRPKG, AClean.class.getName(), "tools_cache", title));
        title = getContext().getString(R.string.clean_boost);
        db.insert(table$, null, buildValues(BOOST_IDX, CURRPKG, ABoost2.class.getName(), "tools_boost", title));
        db.insert(table$, null, buildValues(POWER_IDX, "com.android.settings", "com.android.settings.BatteryInfo", "battery_100", "100%"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * insert the row if not found else update.
     */
    public void saveRow(int position, String packagez, String classz, String image, String title) {
        // Locking on the singleton makes the exists check and the write a single step relative to
        // other saveRow and queryAll calls. Direct calls to exists, updateRow or insertRow take no
        // lock.
        synchronized (instance) {
            if (exists(position))
                updateRow(position, packagez, classz, image, title);
            else
                insertRow(position, packagez, classz, image, title);
        }
    }

    private static final String table$ = "notifier_tb";
    private static final String position$ = "position";
    private static final String pkg$ = "package";
    private static final String class$ = "class";
    private static final String image$ = "image";
    private static final String title$ = "title";

    /**
     * query all position rows.
     *
     * @return all position rows.
     */
    public List<ContentValues> queryAll() {
        synchronized (instance) {
            List<ContentValues> list = new ArrayList<ContentValues>();

            SQLiteDatabase db = getReadableDatabase();
            // An empty table yields an empty list rather than null.
            Cursor cursor = db.rawQuery("SELECT * FROM notifier_tb", null);
            try {
                while (cursor.moveToNext()) {
                    ContentValues row = new ContentValues();
                    // Rows are copied under the same column keys used for writing, so callers read
                    // them back with the position, package, class, image and title keys.
                    row.put(position$, cursor.getInt(cursor.getColumnIndex(position$)));
                    row.put(pkg$, cursor.getString(cursor.getColumnIndex(pkg$)));
                    row.put(class$, cursor.getString(cursor.getColumnIndex(class$)));
                    row.put(image$, cursor.getString(cursor.getColumnIndex(image$)));
                    row.put(title$, cursor.getString(cursor.getColumnIndex(title$)));
                    list.add(row);
                }
            } finally {
                cursor.close();
                db.close();
            }

            return list;
        } // synchronized
    }

    /**
     * If the specified position value exists.
     *
     * @return true if value exists.
     */
    public boolean exists(int position) {
        // Only the row count matters here; package is selected just to name a column.
        String FORMAT = "SELECT %1$s FROM %2$s WHERE %3$s = ?";
        String SQL = String.format(FORMAT, pkg$, table$, position$);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL, new String[]{position + ""});

        // The primary key on position keeps this count at 0 or 1.
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count > 0;
    }

    /**
     * insert row.
     */
    public void insertRow(int position, String packagez, String classz, String image, String title) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(position$, position);
            values.put(pkg$, packagez);
            values.put(class$, classz);
            values.put(image$, image);
            values.put(title$, title);
            // SQLiteDatabase.insert reports a primary key clash by returning -1 instead of
            // throwing, so inserting an existing position leaves the old row in place. Use saveRow
            // to replace a row.
            db.insert(table$, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * These are the positions written by onCreate; position 3 has no constant and no seed row.
     */
    public static final int ROOT_CARD_IDX = 0;
    public static final int CLEAN_IDX = 1;
    public static final int BOOST_IDX = 2;
    public static final int POWER_IDX = 4;
}
