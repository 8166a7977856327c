/*
 * Callback interface with one hook, onFinish, which takes no arguments.
 */
package lanbetra.toolbox.full.callback;

public interface TaskFinishCallback{
    void onFinish();
}
