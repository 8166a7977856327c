/*
 * Contract for objects that can be told to refresh, taking no arguments.
 */
package base.util.ui.titlebar;

public interface Refreshable {
    void refresh();
}
