/*
 * Answers any swipe dismissal by asking the fragment to refresh its list, without using the list
 * view or the dismissed positions.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.AbsListView;

import lib.list.swipe.dismiss.DismissCallback;

class WifiScrollRefreshListener implements DismissCallback {
    final WifiBoostFragment fragment;

    WifiScrollRefreshListener(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public void onDismiss(AbsListView abslistview, int ai[]) {
        fragment.refreshList();
    }
}
