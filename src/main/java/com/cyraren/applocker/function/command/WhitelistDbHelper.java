/*
 * Stores, in SQLite, the package names that the process scan must skip. When the database is first
 * created, the table is filled with two static lists plus packages found on the device at that
 * moment: receivers of the uninstall-shortcut broadcast, home-screen activities and enabled input
 * methods. getWhitelist reads every package column back. onUpgrade drops and recreates the table,
 * so any added rows are lost and the device lookups run again.
 */
package com.cyraren.applocker.function.command;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import base.util.CloseUtils;

import java.util.ArrayList;
import java.util.List;

public class WhitelistDbHelper extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance without synchronization. The inserting methods lock on it,
     * which depends on it being set before onCreate runs.
     */
    private static WhitelistDbHelper instance = null;

    /**
     * Only read and written through its static accessors. No shown code in this class sets it.
     */
    private static boolean initialized = false;

    /**
     * The context from the first getInstance call. Later calls with other contexts do not replace
     * it.
     */
    private Context context;

    // The index (key) column name.
        public static final String KEY_INDEX = "_rowId";

        // Column names of the whitelist table.
        public static final String KEY_APP_NAME = "_appName";
        public static final String KEY_PKG_NAME = "_pkgName";


        /**
         * The app-name column holds the package name for default rows and an empty string for rows
         * found on the device.
         */
        public static final String CREATE_TABLE_SQL =  String.format("CREATE TABLE %1$s(%2$s integer primary key autoincrement, %3$s text not null, %4$s text not null);", "whitelist_tb", KEY_INDEX, KEY_APP_NAME, KEY_PKG_NAME);
        private static final String DROP_TABLE_SQL = String.format("DROP TABLE IF EXISTS %1$s", "whitelist_tb");

    /**
     * Written into the table by insertDefaults together with extraWhitelist.
     */
    public static final List<String> systemWhitelist = new ArrayList<String>();
    static {
        systemWhitelist.add("com.cyraren.applocker");
        systemWhitelist.add("com.ixbenor.best.cleaner");
        systemWhitelist.add("com.samsung.sec.android.inputmethod.axt9");
        systemWhitelist.add("com.android.phone");
        systemWhitelist.add("com.sec.android.app.dialertop");
        systemWhitelist.add("android");
        systemWhitelist.add("com.sec.mms");
        systemWhitelist.add("com.skt.skaf.OA00018282");
        systemWhitelist.add("com.android.alarmclock");
        systemWhitelist.add("com.sec.android.app.clockpackage");
        systemWhitelist.add("com.android.mms");
        systemWhitelist.add("com.android.inputmethod.latin");
        systemWhitelist.add("com.android.providers.telephony");
        systemWhitelist.add("com.spritemobile.backup.semc");
        systemWhitelist.add("com.htc.rosiewidgets.showme");
        systemWhitelist.add("com.htc.showme");
        systemWhitelist.add("com.android.contacts");
        systemWhitelist.add("com.android.providers.contacts");
        systemWhitelist.add("com.android.htccontacts");
        systemWhitelist.add("com.android.systemui");
        systemWhitelist.add("com.android.server.telecom");
        systemWhitelist.add("com.android.settings");
        systemWhitelist.add("com.android.incallui");
        systemWhitelist.add("com.sec.phone");
        systemWhitelist.add("com.google.android.gms");
    }

    public static final List<String> extraWhitelist = new ArrayList<String>();
    static {
    extraWhitelist.add("com.android.browser");
    extraWhitelist.add("com.oasisfeng.greenify");
    extraWhitelist.add("com.tencent.mm");
    extraWhitelist.add("com.tencent.mobileqq");
    extraWhitelist.add("com.github.shadowsocks");
    extraWhitelist.add("com.google.android.talk");
    }

    public static final List<String> googleWhitelist = new ArrayList<String>();
    static {
    googleWhitelist.add("com.android.email");
    googleWhitelist.add("com.android.exchange");
    googleWhitelist.add("com.android.vending");
    googleWhitelist.add("com.google.android.googlequicksearchbox");
    googleWhitelist.add("com.google.android.youtube");
    googleWhitelist.add("com.google.android.apps.docs");
    googleWhitelist.add("com.google.android.apps.plus");
    googleWhitelist.add("com.google.android.apps.maps");
    googleWhitelist.add("com.samsung.android.app.memo");
    googleWhitelist.add("com.sec.android.app.samsungapps");
    googleWhitelist.add("com.quickoffice.android");
    googleWhitelist.add("com.google.android.music");
    googleWhitelist.add("com.samsung.SMT");
    googleWhitelist.add("android.speech.tts.TtsEngines");
    googleWhitelist.add("com.google.android.marvin.talkback");
    googleWhitelist.add("com.google.android.tts");

    }

    public static final List<String> playServicesWhitelist = new ArrayList<String>();
    static {
        playServicesWhitelist.add("com.google.android.gms");
    }

        /**
         * Opens the database file "whitelist_db" at schema version 1.
         */
        private WhitelistDbHelper(Context context) {
            super(context, "whitelist_db", null, 1);
            this.context = context;
        }

        /**
         * Returns the same helper on every call. Only the first caller's context is stored.
         */
        public static WhitelistDbHelper getInstance(Context context) {
            if (instance == null) {
                instance = new WhitelistDbHelper(context);
            }
            return instance;
        }

        private void insertHomeApps(SQLiteDatabase db) {
            synchronized (instance) {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_HOME);

            List<ResolveInfo> list = this.context.getPackageManager().queryIntentActivities(mainIntent, 0);
            if (!list.isEmpty()) {
                for (ResolveInfo res : list) {
                    ContentValues cv = new ContentValues();
                    cv.put(WhitelistDbHelper.KEY_APP_NAME, "");
                    cv.put(WhitelistDbHelper.KEY_PKG_NAME, res.activityInfo.packageName);
                    // The table has no uniqueness constraint, so a package found by several
                    // lookups gets several rows. The contains checks in ProcessKiller are
                    // unaffected.
                    insert(db, "whitelist_tb", null, cv);
                }
            }
            }
        }


        private void insertReceiverApps(SQLiteDatabase db) {

            synchronized (instance) {
            Intent broadcastIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(broadcastIntent, 0);

                for (int index = 0; index < list.size(); index++) {
                    String packageName = list.get(index).activityInfo.packageName;
                    ContentValues cv = new ContentValues();
                    cv.put(WhitelistDbHelper.KEY_APP_NAME, "");
                    cv.put(WhitelistDbHelper.KEY_PKG_NAME, packageName);
                    insert(db, "whitelist_tb", null, cv);
                }
            }

        }


    /**
     * Returns an empty list if the database cannot be opened or the query fails. The database is
     * closed after each call, so the next call reopens it.
     */
    public List<String> getWhitelist(){
        List<String> result = new ArrayList<String>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query("whitelist_tb",
                    new String[]{WhitelistDbHelper.KEY_INDEX, WhitelistDbHelper.KEY_APP_NAME, WhitelistDbHelper.KEY_PKG_NAME},
                    null, null, null, null, null);

            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex(WhitelistDbHelper.KEY_PKG_NAME)));
            }

        } catch (Throwable e) {

        } finally {
            CloseUtils.closeQuietly(cursor);
            CloseUtils.closeQuietly(db);
        }
        return result;
    }



    /**
     * Creates the table and fills it in order: static defaults, uninstall-shortcut receivers, home
     * apps, then enabled input methods.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_SQL);
        insertDefaults(db);
        insertReceiverApps(db);
        insertHomeApps(db);
        insertInputMethods(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    protected long insert(SQLiteDatabase db, String tableName, String nullColumnHack, ContentValues values) {
        return db.insert(tableName, nullColumnHack, values);
    }

    /**
     * Writes one row per entry of systemWhitelist and then extraWhitelist, using the package name
     * for both columns.
     */
    public void insertDefaults(SQLiteDatabase db) {
        synchronized (instance) {
            for (int index = 0; index < systemWhitelist.size(); index++) {
                ContentValues cv = new ContentValues();
                cv.put(WhitelistDbHelper.KEY_APP_NAME, systemWhitelist.get(index));
                cv.put(WhitelistDbHelper.KEY_PKG_NAME, systemWhitelist.get(index));
                insert(db, "whitelist_tb", null, cv);
            }
            for (int index = 0; index < extraWhitelist.size(); index++) {
                ContentValues cv = new ContentValues();
                cv.put(WhitelistDbHelper.KEY_APP_NAME, extraWhitelist.get(index));
                cv.put(WhitelistDbHelper.KEY_PKG_NAME, extraWhitelist.get(index));
                insert(db, "whitelist_tb", null, cv);
            }
        }
    }

    private void insertInputMethods(SQLiteDatabase db) {
        synchronized (instance) {
            InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only input methods that are enabled when the database is created are added. Input
            // methods enabled later are not picked up unless the table is recreated.
            List<InputMethodInfo> infos = imeManager.getEnabledInputMethodList();
            for (int index = 0; index < infos.size(); index++) {
                ContentValues cv = new ContentValues();
                cv.put(WhitelistDbHelper.KEY_APP_NAME, "");
                cv.put(WhitelistDbHelper.KEY_PKG_NAME, infos.get(index).getPackageName());
                insert(db, "whitelist_tb", null, cv);
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Sets initialized.
     *
     * @param initialized the initialized
     */
    public static void setInitialized(boolean initialized) {
        WhitelistDbHelper.initialized = initialized;
    }

}
