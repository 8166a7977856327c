/*
 * Keeps static state shared by all callers: the context from init, and a map from font name to
 * font filled by registerFont. getIcon splits an icon name at its first underscore to pick the
 * font. style scans text for braced names and swaps each known one for its glyph, with a span
 * carrying the font's typeface. Fonts must be registered before style can replace anything.
 */
package lib.icons;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import font.icon.api.FontIcon;
import font.icon.api.IconFont;

/**
 * The icon fonts, registered by the application at start-up, and the lookup of icon names.
 * init(Context) gives the context the fonts load their typefaces with.
 */
public class IconRegistry {
    private static Context context;
    private static final Map<String, IconFont> fonts = new HashMap<String, IconFont>();
    /**
     * Matches a brace, a prefix of letters and digits, an underscore, an optional rest of letters,
     * digits and underscores, and a closing brace; group 1 is the name without the braces.
     */
    private static final Pattern ICON_PATTERN = Pattern.compile("\\{([A-Za-z0-9]+_[A-Za-z0-9_]*)\\}");

    public static void init(Context context) {
        IconRegistry.context = context.getApplicationContext();
    }

    public static void registerFont(IconFont font) {
        fonts.put(font.getFontName(), font);
    }

    /**
     * The icon for a name such as "AIO_ICON_HOME" or "{AIO_ICON_HOME}"; null when its font is not
     * registered.
     */
    public static FontIcon getIcon(String name) {
        String key = name.startsWith("{") && name.endsWith("}") ? name.substring(1, name.length() - 1) : name;
        int prefixEnd = key.indexOf('_');
        // The text before the first underscore names the font, e.g. "AIO" for "AIO_ICON_HOME"; a
        // name that starts with an underscore or has none finds no font.
        IconFont font = prefixEnd > 0 ? fonts.get(key.substring(0, prefixEnd)) : null;
        return font == null ? null : font.getIcon(key);
    }

    /**
     * Replaces every "{NAME}" of a known icon by its glyph drawn in the icon font. Other text is
     * kept as it is.
     */
    public static CharSequence style(CharSequence text) {
        // With no fonts registered nothing can be replaced, so the input itself is returned.
        if (text == null || fonts.isEmpty()) {
            return text;
        }
        Matcher matcher = ICON_PATTERN.matcher(text);
        SpannableStringBuilder builder = null;
        int shift = 0;
        while (matcher.find()) {
            FontIcon icon;
            try {
                icon = getIcon(matcher.group(1));
            } catch (IllegalArgumentException e) {
                // not an icon of that font: left as text
                continue;
            }
            if (icon == null) {
                continue;
            }
            // The builder is made only at the first known icon, so text without one comes back as
            // the same object.
            if (builder == null) {
                builder = new SpannableStringBuilder(text);
            }
            // The matcher walks the original text while the builder shrinks with each earlier
            // replacement, and shift maps between the two. In "a{AIO_X}b{AIO_Y}" the first match
            // spans 1 to 8 and leaves shift at 6, so the second match, 9 to 16, is replaced at 3
            // to 10.
            int start = matcher.start() - shift;
            builder.replace(start, matcher.end() - shift, String.valueOf(icon.getCharacter()));
            Typeface typeface = icon.getTypeface().loadTypeface(context);
            if (typeface != null) {
                builder.setSpan(new IconTypefaceSpan(typeface), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            shift += matcher.end() - matcher.start() - 1;
        }
        return builder == null ? text : builder;
    }

    /**
     * Sets the typeface in updateMeasureState as well as in updateDrawState, so the glyph is
     * measured with the same font it is drawn with.
     */
    private static class IconTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        IconTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
