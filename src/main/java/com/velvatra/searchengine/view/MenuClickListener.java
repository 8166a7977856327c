/*
 * Opens the sort dialog; constructing a SortDialog both builds and shows it.
 */
package com.velvatra.searchengine.view;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final FileSearchFragment fragment;

    MenuClickListener(FileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new SortDialog();
    }

}
