/*
 * Scroll listener for the phone app list that forwards scroll-state changes to the shared image
 * loader options and leaves onScroll empty.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import android.widget.AbsListView;

import base.util.ui.loader.ImageLoaderHost;

class PhoneScrollListener implements AbsListView.OnScrollListener {
  final Sd2PhoneActivity activity;

  PhoneScrollListener(Sd2PhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    ImageLoaderHost.DEFAULT_OPTIONS.onScrollStateChanged(view, scrollState);
  }
}
