/*
 * Callback contract for objects notified of a new color, passed as one int.
 */
package base.util.ui.titlebar;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
