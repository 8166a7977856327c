/*
 * Records package names in the cooling_time table together with the current time. It does this
 * through one lazily created instance that holds a writable database. getInstance and
 * insertProcess lock on the same mLock, so instance creation and inserts run one at a time across
 * threads.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import base.android.BaseApplication;

import com.cyraren.applocker.util.AppLog;

public class ProcessCoolingDao {
    private static final String TAG = "ProcessCoolingDbDao";

    private static ProcessCoolingDao instance = null;
    private static Object mLock = new Object();
    private boolean enabled = true;
    private SQLiteDatabase database;

    /**
     * Uses the application context so the instance holds no activity. The writable database is
     * opened once here and stays open for the life of the instance.
     */
    private ProcessCoolingDao(Context context) {
        Context appContext;
        appContext = context.getApplicationContext();
        CoolingDbHelper coolingDbHelper = new CoolingDbHelper(appContext);
        database = coolingDbHelper.getWritableDatabase();
    }

    public static ProcessCoolingDao getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new ProcessCoolingDao(BaseApplication.getContext());
            }
            return instance;
        }
    }

    /**
     * Returns true only when a row is written. An empty name, a missing database, an insert error
     * or a thrown exception each give false. Because pkg is the primary key, a second insert for
     * the same package fails and also returns false.
     */
    public boolean insertProcess(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            if (database != null) {
                synchronized (mLock) {
                    long result = database.insert(
                            "cooling_time",
                            null,
                            buildValues(packageName));
                    if (result == -1) {
                        return false;
                    } else {
                        AppLog.debug(TAG, "insertCoolingProcess: " + packageName);
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    protected ContentValues buildValues(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("pkg", packageName);
        // The time column holds wall-clock milliseconds from the moment the row is built.
        values.put("time", System.currentTimeMillis());
        return values;

    }

}
