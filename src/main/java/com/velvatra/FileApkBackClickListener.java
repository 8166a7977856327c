/*
 * Click handler that calls the APK fragment's pressBack and finishes the host activity only when
 * that call returns false.
 */
package com.velvatra;

import android.view.View;

class FileApkBackClickListener implements View.OnClickListener {
    final FileApkFragment fragment;

    FileApkBackClickListener(FileApkFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (!this.fragment.pressBack()) {
            this.fragment.getActivity().finish();
        }
    }
}
