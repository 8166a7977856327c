/*
 * Lets the fragment handle back first, and finishes the hosting activity only when pressBack
 * returns false.
 */
package com.velvatra;

import android.view.View;

class FileAudioBackClickListener implements View.OnClickListener {

    final FileAudioFragment fragment;

    FileAudioBackClickListener(FileAudioFragment f) { fragment = f; }

    @Override
    public void onClick(View v) {
        if (!fragment.pressBack()) {
            fragment.getActivity().finish();
        }
    }
}
