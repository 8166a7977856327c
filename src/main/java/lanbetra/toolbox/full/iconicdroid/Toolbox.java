/*
 * Supplies an icon font to a font-icon API: the enum maps names to glyph characters, and getIcon
 * turns a name string into one of those constants. loadTypeface loads the font file from assets
 * once and caches it in a static field that every Toolbox shares. Each Icon constant reports the
 * same lazily created Toolbox as its IconFont, so a caller can go from a name to a character and
 * from there to the font that holds it. loadTypeface needs a Context, and it reports a load
 * failure as null rather than as an exception.
 */
package lanbetra.toolbox.full.iconicdroid;

import android.content.Context;
import android.graphics.Typeface;

import font.icon.api.FontIcon;
import font.icon.api.IconFont;

/**
 * Holds no instance state, so every instance behaves the same; the typeface cache is static.
 */
public class Toolbox implements IconFont {

    // Loaded once from the assets and shared afterwards
    private static Typeface typeface = null;


    /**
     * Looks up the exact constant name through Enum.valueOf, so "AIO_ICON_HOME" returns that
     * constant. "aio_icon_home" or an unknown name throws IllegalArgumentException, and a null key
     * throws NullPointerException; no fallback icon is returned.
     */
    @Override
    public FontIcon getIcon(String key) {
        return Icon.valueOf(key);
    }


    /**
     * Caches the font after the first successful load, and because typeface is static, that one
     * load serves every Toolbox and every Icon. If loading fails, the cache stays null, so the
     * next call tries again instead of remembering the failure.
     */
    @Override
    public Typeface loadTypeface(Context context) {
        if (typeface == null) {
            // createFromAsset reads the font from the app's assets, and a missing or unreadable
            // file raises an exception that is caught below.
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
            } catch (Exception e) {
                // Callers get null on failure and must check for it; the exception itself is
                // discarded.
                return null;
            }
        }
        return typeface;
    }


    /**
     * Returns the same fixed string whether or not the typeface has been loaded.
     */
    @Override
    public String getFontName() {
        return "AIO";
    }


    /**
     * Each constant's name is the key getIcon accepts, and its character is a Unicode Private Use
     * Area code point that only has meaning when drawn with this font. Lookups go by name, so
     * renaming a constant breaks any stored key string, while reordering constants leaves those
     * lookups unaffected.
     */
    public static enum Icon implements FontIcon {
        AIO_ICON_BUTTON_DOWN('\ue907'),
        AIO_ICON_BUTTON_RIGHT('\ue908'),
        AIO_ICON_BUTTON_UP('\ue909'),

        AIO_ICON_HOME('\ue943'),
        AIO_ICON_AD_DETECT('\ue917'),
        AIO_ICON_APP_LOCK('\ue919'),
        AIO_ICON_AUTO_TASK('\ue91b'),
        AIO_ICON_QR('\ue91d'),
        AIO_ICON_BATCH_INSTALL('\ue91f'),
        AIO_ICON_BATCH_UNINSTALL('\ue921'),
        AIO_ICON_BOOT_SPEEDUP('\ue923'),
        AIO_ICON_COMPASS('\ue925'),

        AIO_ICON_CLEAN('\ue912'),
        AIO_ICON_CPU_COOLER('\ue927'),
        AIO_ICON_FILE_MANAGER('\ue929'),
        AIO_ICON_FLASH_LIGHT('\ue933'),
        AIO_ICON_GAME_BOOSTER('\ue939'),
        AIO_ICON_PERMISSIONS('\ue92d'),
        
        AIO_ICON_PRO_KEY('\ue93b'),
        AIO_ICON_QUICK_SETTINGS('\ue937'),
        AIO_ICON_BATTERY('\ue931'),
        AIO_ICON_APP_TO_SD('\ue930'),
        AIO_ICON_SENSOR_BOX('\ue93f'),
        AIO_ICON_BOOST('\ue914'),
        AIO_ICON_STARTUP_CUSTOMIZE('\ue93d'),
        AIO_ICON_SYSTEM_APP_UNINSTALL('\ue936'),
        AIO_ICON_TOOLBOX('\ue916'),
        AIO_ICON_VOLUME_SETTINGS('\ue92b'),

        AIO_ICON_CAMERA('\ue945'),
        AIO_ICON_CALCULATE('\ue94a'),
        AIO_ICON_RECENT('\ue94b'),
        AIO_ICON_MUSIC('\ue946'),

        /**
         * Has the same character as AIO_ICON_PRO_KEY, so both names draw the same glyph.
         */
        AIO_ICON_MENU_PRO('\ue93b'),
        AIO_ICON_MENU_RATE('\ue950'),
        AIO_ICON_MENU_ABOUT('\ue94c'),
        AIO_ICON_MENU_FEEDBACK('\ue94e'),
        AIO_ICON_MENU_SYSTEM_INFO('\ue951'),
        AIO_ICON_MENU_DIY_EDIT('\ue94d'),

        AIO_ICON_GALLERY('\ue944'),
        AIO_ICON_QUIET_NOTIFICATION('\ue98a'),

        /**
         * Each SOLID_ constant carries a different character from the plain constant of the same
         * name, so the two styles are separate glyphs in the font.
         */
        AIO_ICON_SOLID_CLEAN('\ue913'),
        AIO_ICON_SOLID_AD_DETECT('\ue918'),
        AIO_ICON_SOLID_APP_LOCK('\ue91a'),
        AIO_ICON_SOLID_AUTO_TASK('\ue91c'),
        AIO_ICON_SOLID_QR('\ue91e'),
        AIO_ICON_SOLID_BATCH_INSTALL('\ue920'),
        AIO_ICON_SOLID_BATCH_UNINSTALL('\ue922'),
        AIO_ICON_SOLID_BOOT_SPEEDUP('\ue924'),
        AIO_ICON_SOLID_COMPASS('\ue926'),
        AIO_ICON_SOLID_CPU_COOLER('\ue928'),
        AIO_ICON_SOLID_FILE_MANAGER('\ue92a'),
        AIO_ICON_SOLID_VOLUME_SETTINGS('\ue92c'),
        AIO_ICON_SOLID_PERMISSIONS('\ue92e'),
        AIO_ICON_SOLID_APP_TO_SD('\ue92f'),
        AIO_ICON_BATTERY_LOW('\ue932'),
        AIO_ICON_SOLID_FLASH_LIGHT('\ue934'),
        AIO_ICON_SOLID_SYSTEM_APP_UNINSTALL('\ue935'),
        AIO_ICON_SOLID_QUICK_SETTINGS('\ue938'),
        AIO_ICON_SOLID_GAME_BOOSTER('\ue93a'),
        AIO_ICON_SOLID_PRO_KEY('\ue93c'),
        AIO_ICON_SOLID_STARTUP_CUSTOMIZE('\ue93e'),
        AIO_ICON_SOLID_SENSOR_BOX('\ue940'),
        AIO_ICON_SOLID_BOOST('\ue915'),
        AIO_ICON_SOLID_QUIET_NOTIFICATION('\ue98b'),

        AIO_ICON_BATTERY_0('\ue952'),
        AIO_ICON_BATTERY_20('\ue953'),
        AIO_ICON_BATTERY_40('\ue954'),
        AIO_ICON_BATTERY_60('\ue955'),
        AIO_ICON_BATTERY_80('\ue956'),
        AIO_ICON_BATTERY_100('\ue957'),

        AIO_ICON_WIDGET_MORE('\ue959'),
        AIO_ICON_MORE('\ue958'),

        AIO_ICON_DIY_DOWNLOAD('\ue90f'),
        AIO_ICON_DIY_NEW('\ue90e'),

        AIO_ICON_DEFAULT('\ue941'),
        AIO_ICON_SOLID_DEFAULT('\ue942'),

        AIO_ICON_CLEAN_EMPTY_FOLDER('\ue968'),
        AIO_ICON_CLEAN_TEMP_FILES('\ue96b'),
        AIO_ICON_CLEAN_RESIDUAL_FILES('\ue967'),
        AIO_ICON_CLEAN_CLIPBOARD('\ue96f'),
        AIO_ICON_CLEAN_YOUTUBE('\ue95f'),
        AIO_ICON_CLEAN_SEARCH('\ue960'),
        AIO_ICON_CLEAN_DOWNLOAD('\ue962'),
        AIO_ICON_CLEAN_CHROME_HISTORY('\ue95e'),
        AIO_ICON_WHITE_LIST('\ue970'),
        AIO_ICON_CLEAN_SMS_LOGS('\ue965'),
        AIO_ICON_CLEAN_WIFI('\ue961'),
        AIO_ICON_CLEAN_BLUETOOTH('\ue95c'),
        AIO_ICON_CLEAN_BIG_FILES('\ue95b'),
        AIO_ICON_CLEAN_RECOMMENDED('\ue95d'),
        AIO_ICON_CLEAN_USER_CACHE('\ue96a'),
        AIO_ICON_CLEAN_APK('\ue966'),
        AIO_ICON_CLEAN_MANUAL('\ue964'),
        AIO_ICON_CLEAN_ICON_BETA_TEST('\ue963'),
        AIO_ICON_CLEAN_CLEAN_LIST_PROCESS('\ue969'),
        AIO_ICON_CLEAN_THUMB_IMAGES('\ue96c'),

        AIO_ICON_CLEAN_BLOG('\ue971'),
        AIO_ICON_LOGO('\ue96e'),
        AIO_ICON_GOOGLE_PLUS('\ue972'),
        AIO_ICON_SMILE('\ue973'),

        AIO_ICON_MENU('\ue905'),
        AIO_ICON_BACK('\ue906'),
        AIO_ICON_OK('\ue904'),
        AIO_ICON_LAYOUT_LIST('\ue903'),
        AIO_ICON_LAYOUT_GRID('\ue901'),
        AIO_ICON_GIFTBOX('\ue975'),
        AIO_ICON_SLIDE_MENU('\ue902'),
        AIO_ICON_BOOST_PLUS_HEADER_VIEW('\ue976'),
        AIO_ICON_MENU_OPEN('\ue977'),
        AIO_ICON_MENU_SHORTCUT('\ue978'),
        AIO_ICON_MENU_UNINSTALL('\ue979'),
        AIO_ICON_FACEBOOK('\ue974'),
        AIO_ICON_ROM('\ue98c'),
        AIO_ICON_ROM_LARGE_FILE('\ue98d'),
        AIO_ICON_ROM_UNINSTALL_APP('\ue98e'),
        AIO_ICON_CREATE_SHORTCUT('\ue98f'),
        AIO_ICON_ARROW_DOWN('\ue990'),
        AIO_ICON_CPU_SHARE('\ue991'),
        AIO_ICON_PLUGIN_LIST_HOT('\ue992'),
        AIO_ICON_PLUGIN_GRID_HOT('\ue993'),

        AIO_ICON_LUCKAD_BG1('\ue994'),
        AIO_ICON_LUCKAD_BG2('\ue995'),
        AIO_ICON_DEVICE('\ue996'),
        AIO_ICON_JVM('\ue997'),
        AIO_ICON_SCREEN('\ue998'),
        AIO_ICON_ANDROID('\ue999'),

        AIO_ICON_ADD_IGNORE_FILE('\ue99a'),
        AIO_ICON_ADD_IGNORE_FOLDER('\ue99b'),

        AIO_ICON_SOLID_TOOLBOX('\ue99c'),
        AIO_ICON_SWIPE('\ue99d'),
        AIO_ICON_SOLID_SWIPE('\ue99e'),
        AIO_ICON_PLUS_SIGN('\ue99f'),
        AIO_ICON_CLOSE_SIGN('\ue9a0'),


        AIO_ICON_ICON_SYSTEM_CACHE('\ue9a1'),
        AIO_ICON_CPU_TIPS('\ue9a2'),

        AIO_ICON_BAT_0('\ue9a3'),
        AIO_ICON_BAT_20('\ue9a4'),
        AIO_ICON_BAT_40('\ue9a5'),
        AIO_ICON_BAT_60('\ue9a6'),
        AIO_ICON_BAT_80('\ue9a7'),
        AIO_ICON_BAT_100('\ue9a8'),

        AIO_ICON_RATE_STAR('\ue9a9'),

        AIO_ICON_FAST_CHARGE('\ue9aa'),
        AIO_ICON_CONTINUOUS_CHARGE('\ue9ab'),
        AIO_ICON_TRICKLE_CHARGE('\ue9ac'),

        AIO_ICON_CHARGE_CONNECTOR('\ue9ad'),

        AIO_ICON_WIFI_0_4('\ue9ae'),
        AIO_ICON_SIGNAL_4_4('\ue9af'),
        AIO_ICON_SIGNAL_3_4('\ue9b0'),
        AIO_ICON_SIGNAL_2_4('\ue9b1'),
        AIO_ICON_SIGNAL_1_4('\ue9b2'),
        AIO_ICON_SIGNAL_0_4('\ue9b3'),

        AIO_ICON_SKIN('\ue9b4'),

        AIO_ICON_PRO('\ue9b5'),

        AIO_ICON_SEARCH('\ue9b6'),

        AIO_ICON_NEW('\ue9b7'),

        AIO_ICON_BACKUP_WINDOW_OPEN('\ue9b8'),

        AIO_ICON_RESULT_VIEW_CUP('\ue9b9'),

        AIO_ICON_PLUGIN_INSTALL('\ue9ba'),

        AIO_ICON_ITEM_EXPAND_ICON('\ue9bb'),

        AIO_ICON_SLIM_UNINSTALL_ROOT('\ue9bc'),

        AIO_ICON_SLIM_UNINSTALL('\ue9bd'),
        AIO_ICON_SLIM_RESTORE('\ue9be'),

        AIO_ICON_AUDIO('\ue9bf'),
        AIO_ICON_VIDEO('\ue9c0'),
        AIO_ICON_VOICE('\ue9c1'),
        AIO_ICON_WHATSAPP('\ue9c2'),
        AIO_ICON_IMAGE('\ue9c3'),

        AIO_ICON_MENU_RESTORE('\ue9c6'),
        AIO_ICON_PHOTO_RESTORE('\ue9c7'),

        AIO_ICON_DRUNK_MODE('\ue9c8'),
        AIO_ICON_SIDEBAR_BLOG('\ue9c9'),

        AIO_ICON_APK_CLEANER('\ue9ca'),

        AIO_ICON_ENTER('\ue9cb'),
        AIO_ICON_OK_2('\ue9cc'),

        AIO_ICON_WIFI_DISABLE('\ue9cd'),
        AIO_ICON_TIP('\ue9ce'),
        AIO_ICON_ERROR('\ue9cf'),
        AIO_ICON_WIFI_OK('\ue9d0'),

        AIO_ICON_WIFI('\ue9d1'),

        AIO_ICON_DUPLICATE_FILE('\ue9d2'),
        AIO_ICON_VIDEO_ICON('\ue9d3');

        /**
         * Glyph code point set once by the constructor; it is package-private, so code in this
         * package can read it directly as well as through getCharacter.
         */
        char character;

        private Icon(char character) {
            this.character = character;
        }


        @Override
        public char getCharacter() {
            return character;
        }


        /**
         * Returns the declared constant name, e.g. AIO_ICON_HOME, which is the same string getIcon
         * turns back into this constant.
         */
        public String getName() {
            return name();
        }


        /**
         * Wraps the name in braces, so AIO_ICON_HOME becomes "{AIO_ICON_HOME}".
         */
        public String getFormattedName() {
            return "{" + getName() + "}";
        }


        /**
         * Creates a Toolbox on the first call from any constant and returns that same object
         * afterwards, because toolboxInstance is static and shared by the whole enum. The font is
         * not loaded here; loading it still needs loadTypeface with a Context.
         */
        @Override
        public IconFont getTypeface() {
            if (toolboxInstance == null) {
                toolboxInstance = new Toolbox();
            }
            return toolboxInstance;
        }

        /**
         * Shared by all Icon constants, and stays null until the first getTypeface call.
         */
        private static IconFont toolboxInstance = null;
    }
}
