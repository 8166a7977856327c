/*
 * Click filter for a FileManagerMainActivity that accepts every view, so nothing is filtered; the
 * stored activity is never read here.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.view.HomeFunctionView;

class HomeFunctionLongClickListener implements HomeFunctionView.ClickFilter {
    final FileManagerMainActivity activity;
    HomeFunctionLongClickListener(FileManagerMainActivity activity) {
        this.activity = activity;
    }

    /**
     * @param v Target view
     * @return Accept click event ?
     */
    @Override
    public boolean accept(View v) {
        return true;
    }
}
