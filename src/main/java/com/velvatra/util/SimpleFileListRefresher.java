/*
 * Forwards FileActionDialog refresh callbacks to the held SimpleFileListFragment, so the list
 * reloads each time the dialog calls onRefresh.
 */
package com.velvatra.util;

import com.velvatra.lists.SimpleFileListFragment;

final class SimpleFileListRefresher implements FileActionDialog.RefreshListener {
    final SimpleFileListFragment fragment;

    SimpleFileListRefresher(SimpleFileListFragment simplefilelistfragment) {
        fragment = simplefilelistfragment;

    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
