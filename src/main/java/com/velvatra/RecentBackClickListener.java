/*
 * Back-button handler for the recent-files screen: fragment.pressBack may consume the press, and
 * only if it returns false is the hosting activity finished.
 */
package com.velvatra;

import android.view.View;

class RecentBackClickListener implements View.OnClickListener {
    final FileRecentFragment fragment;

    RecentBackClickListener(FileRecentFragment fileRecentFragment) {
        this.fragment = fileRecentFragment;
    }

    @Override
    public void onClick(View v) {
        boolean handled = this.fragment.pressBack();
        if (!handled) {
            this.fragment.getActivity().finish();
        }
    }
}
