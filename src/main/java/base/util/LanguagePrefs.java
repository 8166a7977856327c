/*
 * Writes values into the "swipe_preference" SharedPreferences file, with saveLanguage storing a
 * language string under a key read from the app's string resources.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;

import lanbetra.toolbox.full.baseresources.R;

public class LanguagePrefs {
    private static final String TAG = "p";
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("swipe_preference", 4);
    }
    public static void putInt2(Context context, String name, int value) {
        if (context != null && name != null) {
            // commit() writes synchronously, so the value is stored when the call returns; a null
            // context or name skips the write without error.
            getPrefs(context).edit().putInt(name, value).commit();
        }
    }

    public static void putString2(Context context, String name, String value) {
        if (context != null && name != null) {
            getPrefs(context).edit().putString(name, value).commit();
        }
    }

    public static String saveLanguage(Context context, String language) {
        try {
            String key = context.getString(R.string.sp_key_languages);
            // String.valueOf turns a null language into the text "null", so something is always
            // written; the argument is returned unchanged even when the lookup throws.
            putString2(context, key, String.valueOf(language));
        } catch (Exception e) {
            e.printStackTrace();
            CleanState.logError(TAG, e);
        }

        return language;
    }
}
