/*
 * getIcon maps an icon key to its glyph, and loadTypeface gives the Typeface that renders the
 * glyphs' characters.
 */
package font.icon.api;

import android.content.Context;
import android.graphics.Typeface;

/**
 * An icon font. Its icons are named "<font name>_...", e.g. "AIO_ICON_HOME" for the font "AIO",
 * and are written "{AIO_ICON_HOME}" in texts.
 */
public interface IconFont {
    FontIcon getIcon(String key);

    Typeface loadTypeface(Context context);

    String getFontName();
}
