/*
 * Keeps the fragment's title tied to the spiral while the observable scroll view moves. Every
 * scroll change calls syncTitle with the spiral presenter and title view, ignoring the offset and
 * both flags, and the down and up-or-cancel events do nothing.
 */
package lanbetra.toolbox.full.wifi;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class WifiBoostScrollListener implements ObservableScrollViewCallbacks {
    final WifiBoostFragment fragment;

    WifiBoostScrollListener(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void onScrollChanged(int i, boolean z, boolean z2) {
        this.fragment.mActivityScrollPresenter.syncTitle(this.fragment.mActivitySpiralPresenter, this.fragment.mTitleView);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
