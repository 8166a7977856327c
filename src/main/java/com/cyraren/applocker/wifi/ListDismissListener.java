package com.cyraren.applocker.wifi;

import android.widget.AbsListView;

/**
 * Receives positions highest first, so each remove leaves the lower indices valid. It stops as
 * soon as the fragment is detached.
 */
class ListDismissListener implements b.e.a.b_2 {
    final WifiBoostFragment fragment;

    ListDismissListener(WifiBoostFragment wifiboostFragment) {
        this.fragment = wifiboostFragment;
    }

    @Override
    public void a(AbsListView absListView, int[] iArr) {
        for (int dismissed : iArr) {

            if (!fragment.isAdded()) {
                return;
            }
            if (fragment.mAdapter != null) {
                fragment.mAdapter.remove(dismissed);
                fragment.updateShadowText(false);
                fragment.updateToolbarText();
                fragment.updateStatusbarText();
            }

        }
    }
}
