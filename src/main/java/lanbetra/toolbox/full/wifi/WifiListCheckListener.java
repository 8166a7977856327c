/*
 * Handles swipe dismissals on the app list by removing each dismissed position from the fragment's
 * app adapter. After every removal it updates the state with false and refreshes the views and the
 * summary.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.AbsListView;

import lib.list.swipe.dismiss.DismissCallback;

class WifiListCheckListener implements DismissCallback {
    final WifiBoostFragment fragment;

    WifiListCheckListener(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public void onDismiss(AbsListView abslistview, int ai[]) {
        int i = ai.length;
        int j = 0;
        do {
            // The loop ends once all positions are handled or as soon as fragment.O() returns
            // false, which drops the rest; an empty array does nothing.
            if (j >= i || !fragment.O())
                return;
            int k = ai[j];
            if (fragment.appAdapter != null) {
                fragment.appAdapter.remove(k);
                fragment.updateState(false);
                fragment.refreshViews();
                fragment.refreshSummary();
            }
            j++;
        } while (true);
    }
}
