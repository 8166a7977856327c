/*
 * On click, constructs the fragment's inner FileSortDialog, bound to that fragment; the created
 * instance is not kept.
 */
package com.velvatra;

import android.view.View;

class SortDialogOpenListener implements View.OnClickListener {

    final FileListFragment fragment;

    SortDialogOpenListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.new FileSortDialog();
    }
}
