/*
 * A HomeFunctionView click filter that accepts every view without conditions. It holds a reference
 * to the main activity.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.view.HomeFunctionView;

class HomeFunctionLongPressConsumer implements HomeFunctionView.ClickFilter {
    final FileManagerMainActivity activity;

    HomeFunctionLongPressConsumer(FileManagerMainActivity activity) {
        this.activity = activity;
    }

    public boolean accept(View view) {
        return true;
    }
}
