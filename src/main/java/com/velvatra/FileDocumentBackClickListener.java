/*
 * Lets the document fragment handle back first, finishing the hosting activity only when pressBack
 * returns false.
 */
package com.velvatra;

import android.view.View;

class FileDocumentBackClickListener implements View.OnClickListener {

    final FileDocumentTypeFragment fragment;

    FileDocumentBackClickListener(FileDocumentTypeFragment f) { fragment = f; }

    @Override
    public void onClick(View v) {
        if (!fragment.pressBack()) {
            fragment.getActivity().finish();
        }
    }
}
