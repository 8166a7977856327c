/*
 * Handles swipe dismissals on the secondary list by removing each dismissed position from the
 * fragment's secondary adapter. After every removal it updates the state with true and refreshes
 * the views and the summary.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.AbsListView;

import lib.list.swipe.dismiss.DismissCallback;

class WifiListSelectionListener implements DismissCallback {
    final WifiBoostFragment fragment;

    WifiListSelectionListener(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public void onDismiss(AbsListView abslistview, int ai[]) {
        int i = ai.length;
        int j = 0;
        do {
            if (j >= i || !fragment.O())
                return;
            int k = ai[j];
            // Once the adapter is empty or absent, the remaining positions are skipped, but the
            // loop still walks to the end of the array unless fragment.O() turns false.
            if (fragment.secondaryAdapter != null && fragment.secondaryAdapter.getCount() > 0) {
                fragment.secondaryAdapter.remove(k);
                fragment.updateState(true);
                fragment.refreshViews();
                fragment.refreshSummary();
            }
            j++;
        } while (true);
    }
}
