/*
 * On click, leaves the fragment's selection mode if exitSelectionMode reports one was active;
 * otherwise finishes the hosting activity.
 */
package com.velvatra;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final FileListFragment fragment;

    BackButtonListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.exitSelectionMode()) {
            fragment.getActivity().finish();
        }
    }
}
