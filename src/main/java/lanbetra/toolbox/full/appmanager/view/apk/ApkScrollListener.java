/*
 * Passes each scroll-state change on to the shared image-loader options and ignores scroll
 * position. The fragment reference is stored but not read here.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.widget.AbsListView;

import base.util.ui.loader.ImageLoaderHost;

class ApkScrollListener implements AbsListView.OnScrollListener {
    final ApkManagerFragment fragment;

    ApkScrollListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageLoaderHost.DEFAULT_OPTIONS.onScrollStateChanged(view, scrollState);
    }

    /**
     * Left empty on purpose, because only state changes matter here.
     */
    @Override public void onScroll(
            AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
