/*
 * Dismiss callback for the boost fragment's list: for each position received, it removes that item
 * from the fragment's adapter and refreshes the shadow, toolbar and status bar texts.
 */
package com.cyraren.applocker.wifi;

import android.widget.AbsListView;

class ListDismissListener implements com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {
    final WifiBoostFragment fragment;

    ListDismissListener(WifiBoostFragment wifiboostFragment) {
        this.fragment = wifiboostFragment;
    }

    @Override
    public void onDismiss(AbsListView absListView, int[] iArr) {
        for (int dismissed : iArr) {

            // Returns at once if the fragment has been detached, leaving the remaining positions
            // unremoved.
            if (!fragment.isAdded()) {
                return;
            }
            if (fragment.mAdapter != null) {
                fragment.mAdapter.removeItem(dismissed);
                fragment.updateShadowText(false);
                fragment.updateToolbarText();
                fragment.updateStatusbarText();
            }

        }
    }
}
