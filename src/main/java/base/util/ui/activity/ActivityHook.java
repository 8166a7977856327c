/*
 * Declares an interface with no members, so implementing it adds no behavior.
 */
package base.util.ui.activity;

public interface ActivityHook {
}
