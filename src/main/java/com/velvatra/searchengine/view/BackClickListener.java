/*
 * Header click handler that leaves selection mode when it is active and otherwise finishes the
 * hosting activity, so the header acts as a back button.
 */
package com.velvatra.searchengine.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final FileSearchFragment fragment;

    BackClickListener(FileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.pressBack()) {
            fragment.getActivity().finish();
        }
    }

}
