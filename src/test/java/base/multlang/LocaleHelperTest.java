/*
 * Exercises LocaleHelper.applyLocale through the preferences LanguagePrefs writes, under
 * BaseApplication. After each change it reads the first locale and the orientation of the
 * application's resource configuration. Steps build on each other, because saved values stay in
 * the preferences.
 */
package base.multlang;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Configuration;

import base.android.BaseApplication;
import base.util.LanguagePrefs;

import lanbetra.toolbox.full.baseresources.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocaleHelperTest {

    /**
     * Saves the language, applies it to the application and returns the resulting configuration.
     * Orientation is whatever an earlier step saved.
     */
    private static Configuration apply(Application app, String language) {
        LanguagePrefs.saveLanguage(app, language);
        LocaleHelper.applyLocale(app);
        return app.getResources().getConfiguration();
    }

    /**
     * The saved language picks the resources' locale ("default" the device's, "zh"/"tw" the two
     * Chinese variants, anything else a language code), and the saved orientation forces portrait
     * unless it is 0 (landscape); with nothing saved the screen is portrait.
     */
    @Test
    public void appliesSavedLanguageAndOrientation() {
        Application app = RuntimeEnvironment.getApplication();
        // Read before any change, to be the expected locale for "default".
        Locale device = Locale.getDefault();

        // No orientation has been saved yet, so this step also checks the portrait default.
        Configuration config = apply(app, "zh");
        assertEquals(Locale.SIMPLIFIED_CHINESE, config.getLocales().get(0));
        assertEquals(Configuration.ORIENTATION_PORTRAIT, config.orientation);

        // This 0 remains saved for later calls, which is why it is set back to 1 before the "de"
        // step.
        LanguagePrefs.putInt2(app, app.getString(R.string.sp_key_orientation), 0);
        config = apply(app, "tw");
        assertEquals(Locale.TRADITIONAL_CHINESE, config.getLocales().get(0));
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, config.orientation);

        LanguagePrefs.putInt2(app, app.getString(R.string.sp_key_orientation), 1);
        config = apply(app, "de");
        // new Locale("de") has no country, so only the language code must match.
        assertEquals(new Locale("de"), config.getLocales().get(0));
        assertEquals(Configuration.ORIENTATION_PORTRAIT, config.orientation);

        // Orientation 1 is still saved here; only the locale is checked.
        assertEquals(device, apply(app, "default").getLocales().get(0));
    }
}
