/*
 * Holds the single Application object in a static field so code without a Context can reach it.
 * All typed settings go through Config wrappers around the private "config" preference file. The
 * static getters work only after the framework has constructed the application; before that
 * instance is null, and getAppContext and getConfig throw NullPointerException.
 */
package base.android;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * Base of the app's Application class: keeps the running instance and one preference store
 * ("config") that the instance getters, getConfig() and getPreferences() all share.
 */
public class BaseApplication extends Application {
    public static final String PREFS_NAME = "config";

    private static BaseApplication instance;

    /**
     * Assigning here, before onCreate, makes the getters usable as soon as the object exists.
     */
    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static ContextWrapper getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The framework caches the preference file, so a new wrapper each call costs little.
     */
    public static Config getConfig() {
        return new Config(instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Same store as getConfig; both return a fresh wrapper over one file.
     */
    public static Config getPreferences() {
        return getConfig();
    }

    /**
     * These instance methods go through the static instance, not this, so they read the same file
     * as getConfig.
     */
    public int getIntPref(String key, int defValue) {
        return getConfig().getInt(key, defValue);
    }

    public void putIntPref(String key, int value) {
        getConfig().putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getConfig().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getConfig().putBoolean(key, value);
    }

    public long getLong(String key, long defValue) {
        return getConfig().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getConfig().putLong(key, value);
    }

    /**
     * Typed access to the shared preference file.
     */
    public static class Config {
        private final SharedPreferences prefs;

        /**
         * Package-private, so outside base.android a Config comes only from getConfig or
         * getPreferences.
         */
        Config(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getInt(String key, int defValue) {
            return prefs.getInt(key, defValue);
        }

        public void putInt(String key, int value) {
            // apply() stores the value in memory at once and writes the file in the background, so
            // a following get already sees the new value.
            prefs.edit().putInt(key, value).apply();
        }

        public boolean getBoolean(String key, boolean defValue) {
            return prefs.getBoolean(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public long getLong(String key, long defValue) {
            return prefs.getLong(key, defValue);
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
