/*
 * Forwards FileActionDialog refresh callbacks to the held FileSearchFragment by calling its
 * refresh method, so the search results reload.
 */
package com.velvatra.util;

import com.velvatra.searchengine.view.FileSearchFragment;

final class FileSearchRefresher implements FileActionDialog.RefreshListener {
    final FileSearchFragment fragment;

    FileSearchRefresher(FileSearchFragment filesearchfragment) {
        fragment = filesearchfragment;

    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
