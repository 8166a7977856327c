/*
 * Pairs a glyph's character with the IconFont whose typeface draws it.
 */
package font.icon.api;

/**
 * One glyph of an icon font.
 */
public interface FontIcon {
    char getCharacter();

    IconFont getTypeface();
}
