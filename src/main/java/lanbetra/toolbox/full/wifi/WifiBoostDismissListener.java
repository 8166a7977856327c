/*
 * Swipe-dismiss callback that removes each dismissed position from the fragment's main adapter.
 * After every removal it refreshes the shadow, toolbar and status bar texts.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.AbsListView;

import lib.listanim.swipe.dismiss.DismissCallback;

class WifiBoostDismissListener implements DismissCallback {
    final WifiBoostFragment fragment;

    WifiBoostDismissListener(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void onDismiss(AbsListView absListView, int[] iArr) {
        for (int i : iArr) {
            // Returns at the first position handled after the fragment is detached. Unlike the
            // animation-adapter callback, this one has no empty-count check.
            if (!this.fragment.isAdded()) {
                return;
            }
            if (this.fragment.mAdapter != null) {
                this.fragment.mAdapter.removeItem(i);
                this.fragment.updateShadowText(false);
                this.fragment.updateToolbarText();
                this.fragment.updateStatusbarText();
            }
        }
    }
}
