/*
 * Applies the language and orientation saved in preferences to the context's resource
 * configuration, then pushes the changed configuration back to the resources.
 */
package base.multlang;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import base.util.PrefUtils;

import java.util.Locale;

/**
 * locale helper
 */
public class LocaleHelper {

    public static void applyLocale(Context context) {
        String engLang = PrefUtils.getLanguage(context);

        // Reset the language configuration
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        // "default" follows the device locale, "zh" and "tw" map to simplified and traditional
        // Chinese, and any other value is used as a language code.
        if ("default".equals(engLang)) {
            config.locale = Locale.getDefault();
        } else {
            if ("zh".equals(engLang)) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } else if ("tw".equals(engLang)) {
                config.locale = Locale.TRADITIONAL_CHINESE;
            } else {
                config.locale = new Locale(engLang);
            }
        }

        // A stored orientation of 0 selects landscape; every other value selects portrait.
        if (PrefUtils.getScreenOrientation(context) == 0) { // start landscape
            config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
