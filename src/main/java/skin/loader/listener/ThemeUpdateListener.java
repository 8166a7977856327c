/*
 * A single no-argument callback; implementers restyle on each call.
 */
package skin.loader.listener;

/**
 * Told by IconLoader when the theme changes, so it can restyle its views.
 */
public interface ThemeUpdateListener {
    void onThemeUpdate();
}
