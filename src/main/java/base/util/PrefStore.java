/*
 * Every method fetches the store from LanguagePrefs.getPrefs, so the typed settings and the SD
 * card tree uri all live in that one file. getStorageList and setSdCardUri are the pair FileUtil
 * relies on: one stored tree uri, or none.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes of single settings by key, in the preference file PrefUtils uses.
 * Also keeps the Storage Access Framework tree uri granted for the SD card.
 */
public class PrefStore {

    private static final String KEY_SD_CARD_URI = "key_sd_card_tree_uri";

    private static SharedPreferences getPrefs(Context context) {
        return LanguagePrefs.getPrefs(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * The granted tree uris: none, or the one stored by setSdCardUri. An empty uri clears it.
     */
    public static String[] getStorageList(Context context) {
        // A missing key gives "" and so an empty array.
        String uri = getPrefs(context).getString(KEY_SD_CARD_URI, "");
        if (uri == null || uri.length() == 0) {
            return new String[0];
        }
        // At most one uri is ever returned.
        return new String[]{uri};
    }

    public static void setSdCardUri(Context context, String uri) {
        // Passing null removes the key, so getStorageList then returns an empty array too.
        getPrefs(context).edit().putString(KEY_SD_CARD_URI, uri).apply();
    }
}
