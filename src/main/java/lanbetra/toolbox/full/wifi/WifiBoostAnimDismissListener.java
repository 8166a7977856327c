/*
 * Swipe-dismiss callback that removes each dismissed position from the fragment's animation
 * adapter. After every removal it refreshes the shadow counter, the toolbar text and the status
 * bar text.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.AbsListView;

import lib.listanim.swipe.dismiss.DismissCallback;

class WifiBoostAnimDismissListener implements DismissCallback {
    final WifiBoostFragment fragment;

    WifiBoostAnimDismissListener(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void onDismiss(AbsListView absListView, int[] iArr) {
        for (int i : iArr) {
            // Stops at the first position handled after the fragment is detached, leaving the
            // remaining positions in place.
            if (!this.fragment.isAdded()) {
                return;
            }
            // The count check skips the removal once the adapter is empty, and a null adapter is
            // skipped as well.
            if (this.fragment.mAnimationAdapter != null && this.fragment.mAnimationAdapter.getCount() > 0) {
                this.fragment.mAnimationAdapter.removeAt(i);
                this.fragment.updateShadowText(true);
                this.fragment.updateToolbarText();
                this.fragment.updateStatusbarText();
            }
        }
    }
}
