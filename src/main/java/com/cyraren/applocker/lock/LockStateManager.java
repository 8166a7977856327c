/*
 * Keeps one int for the whole process: a synchronized lazy singleton reads it from private
 * preferences once, and later reads and writes touch only the field until save is called.
 */
package com.cyraren.applocker.lock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which tool feature the tools page should offer to unlock (0 file manager, 1 duplicate
 * photos, 2 image compression). setLockState keeps the value in memory; save writes it to the
 * preferences, from which the next instance starts.
 */
public class LockStateManager {

    private static final String PREFS_NAME = "lock_state";
    private static final String KEY_LOCK_STATE = "key_lock_state";

    private static LockStateManager instance;

    private final SharedPreferences prefs;
    private int lockState;

    private LockStateManager(Context context) {
        // Holding the application context keeps the singleton from pinning whichever activity
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With nothing saved yet, the value is 0.
        lockState = prefs.getInt(KEY_LOCK_STATE, 0);
    }

    /**
     * The context matters only on the first call; later calls get the existing instance whatever
     * context they pass.
     */
    public static synchronized LockStateManager getLockStateManager(Context context) {
        if (instance == null) {
            instance = new LockStateManager(context);
        }
        return instance;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void save() {
        // apply writes the file in the background and returns at once; the field already holds the
        // new value.
        prefs.edit().putInt(KEY_LOCK_STATE, lockState).apply();
    }
}
