/*
 * Provides an icon font in which each Icon constant maps its name to one character of a typeface
 * loaded from the app assets. A caller resolves a key with getIcon and takes getCharacter for the
 * glyph. It gets the font back from any constant through getTypeface, which hands out one shared
 * FmFont.
 */
package com.velvatra.iconicdroid;

import android.content.Context;
import android.graphics.Typeface;

import font.icon.api.FontIcon;
import font.icon.api.IconFont;

/**
 * File-manager icon font read from fonts/fm_icons.ttf in the app assets ("{FMT_ICON_...}" names).
 * Glyphs are looked up by Icon constant name, like Toolbox.
 */
public class FmFont implements IconFont {

    // Loaded once from the assets and shared afterwards
    private static Typeface typeface = null;

    @Override
    public FontIcon getIcon(String key) {
        // valueOf needs the exact constant name, such as "FMT_ICON_SD"; any other key throws
        // IllegalArgumentException.
        return Icon.valueOf(key);
    }

    @Override
    public Typeface loadTypeface(Context context) {
        // The typeface is cached in a static field after the first successful load. On failure
        // null is returned and the field stays null, so the next call tries again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/fm_icons.ttf");
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }

    @Override
    public String getFontName() {
        return "FMT";
    }

    public static enum Icon implements FontIcon {
        FMT_ICON_COMPRESS('\ue600'),
        FMT_ICON_FILE_APK('\ue601'),
        FMT_ICON_FILE_CSV('\ue602'),
        FMT_ICON_FILE_DOC('\ue603'),
        FMT_ICON_FILE_FOLDER('\ue604'),
        FMT_ICON_FILE_HTML('\ue605'),
        FMT_ICON_FILE_IMAGE('\ue606'),
        FMT_ICON_FILE_MUSIC('\ue607'),
        FMT_ICON_FILE_PPT('\ue608'),
        FMT_ICON_FILE_TXT('\ue609'),
        FMT_ICON_FILE_UNKNOW('\ue60a'),
        FMT_ICON_FILE_VIDEO('\ue60b'),
        FMT_ICON_FILE_XLS('\ue60c'),
        FMT_ICON_FILE_XML('\ue60d'),
        FMT_ICON_FILE_ZIP('\ue60e'),
        FMT_ICON_MUSIC('\ue60f'),
        FMT_ICON_SD('\ue610'),
        FMT_ICON_SELECT_ALL('\ue611'),
        FMT_ICON_SELECT_NONE('\ue612'),
        FMT_ICON_VIDEO('\ue613');

        char character;

        private Icon(char character) {
            this.character = character;
        }

        @Override
        public char getCharacter() {
            return character;
        }

        public String getName() {
            return name();
        }

        /**
         * Wraps the name in braces, e.g. "{FMT_ICON_SD}".
         */
        public String getFormattedName() {
            return "{" + getName() + "}";
        }

        @Override
        public IconFont getTypeface() {
            // Created on first use and shared by all constants.
            if (fontInstance == null) {
                fontInstance = new FmFont();
            }
            return fontInstance;
        }

        private static IconFont fontInstance = null;
    }
}
