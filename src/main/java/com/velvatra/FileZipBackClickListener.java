/*
 * Click handler that calls the zip fragment's pressBack and finishes the host activity only when
 * that call returns false.
 */
package com.velvatra;

import android.view.View;

class FileZipBackClickListener implements View.OnClickListener {
    final FileZipFragment fragment;

    FileZipBackClickListener(FileZipFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (!this.fragment.pressBack()) {
            this.fragment.getActivity().finish();
        }
    }
}
