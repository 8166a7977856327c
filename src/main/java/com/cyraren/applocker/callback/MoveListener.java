/*
 * Callback told the destination path after a move to external or internal storage.
 */
package com.cyraren.applocker.callback;

public interface MoveListener {
    void onMovedToExternal(String destPath);

    void onMovedToInternal(String destPath);
}
