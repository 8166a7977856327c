/*
 * Swipe-dismiss callback that ignores which positions were dismissed and hands every dismissal to
 * the fragment's handleOnDismiss.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.AbsListView;

import lib.listanim.swipe.dismiss.DismissCallback;

class WifiBoostSwipeDismissListener implements DismissCallback {
    final WifiBoostFragment fragment;

    WifiBoostSwipeDismissListener(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void onDismiss(AbsListView absListView, int[] iArr) {
        this.fragment.handleOnDismiss();
    }
}
