package base.util;

import android.content.Context;
import android.content.SharedPreferences;

import lanbetra.toolbox.full.baseresources.R;

/**
 * App settings kept in the same preference file that LanguagePrefs writes.
 */
public class PrefUtils {

    public static SharedPreferences getPrefs(Context context) {
        return LanguagePrefs.getPrefs(context);
    }

    /**
     * "default" (follow the system), "zh", "tw" or a language code.
     */
    public static String getLanguage(Context context) {
        return getPrefs(context).getString(context.getString(R.string.sp_key_languages), "default");
    }

    /**
     * 0 is landscape; anything else portrait, the default.
     */
    public static int getScreenOrientation(Context context) {
        return getPrefs(context).getInt(context.getString(R.string.sp_key_orientation), 1);
    }

    public static boolean isEnabled(Context context) {
        return getPrefs(context).getBoolean("enabled", false);
    }
}
