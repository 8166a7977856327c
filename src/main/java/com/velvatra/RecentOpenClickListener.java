/*
 * On click, creates a SortDialogListener on the recent-files fragment; that construction is all
 * the click does.
 */
package com.velvatra;

import android.view.View;

class RecentOpenClickListener implements View.OnClickListener {
    final FileRecentFragment fragment;

    RecentOpenClickListener(FileRecentFragment fileRecentFragment) {
        this.fragment = fileRecentFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new SortDialogListener();
    }
}
