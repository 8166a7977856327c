/*
 * One no-argument hook, called when some action finishes; it carries no result.
 */
package lanbetra.toolbox.full.callback;

/**
 * Callback for a finished action.
 */
public interface Action {
    void onComplete();
}
