/*
 * Turns integer-coded messages into activity updates on the thread this handler is bound to. Code
 * 1 removes the adapter item at group arg1 and child arg2, code 2 refreshes the data, and code 3
 * turns the loading state on. Other codes are ignored, and exceptions are printed, not rethrown.
 */
package com.velvatra.duplicatefile.view;

import android.os.Handler;
import android.os.Message;

class DuplicateFileHandler extends Handler {
    final DuplicateFileActivity activity;

    DuplicateFileHandler(DuplicateFileActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            int i = message.what;
            switch (i) {
                case 1:
                    this.activity.adapter.removeChild(message.arg1, message.arg2);
                    return;
                case 2:
                    this.activity.refreshData();
                    return;
                case 3:
                    this.activity.setLoading(true);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
