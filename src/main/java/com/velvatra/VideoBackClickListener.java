/*
 * Back-button handler for the video screen: the hosting activity is finished only when the
 * fragment's pressBack returns false.
 */
package com.velvatra;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
    final FileVideoFragment fragment;

    VideoBackClickListener(FileVideoFragment fileVideoFragment) {
        this.fragment = fileVideoFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.pressBack()) {
            this.fragment.getActivity().finish();
        }
    }
}
