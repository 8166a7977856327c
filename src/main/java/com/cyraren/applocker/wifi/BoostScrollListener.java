/*
 * Forwards each scroll change of an observable scroll view to the boost fragment, re-applying its
 * scroll presenter's parallax against the spiral presenter and the title view; down, up and cancel
 * motion events are ignored.
 */
package com.cyraren.applocker.wifi;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class BoostScrollListener implements ObservableScrollViewCallbacks {
    final WifiBoostFragment fragment;

    BoostScrollListener(WifiBoostFragment wifiboostFragment) {
        this.fragment = wifiboostFragment;
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onScrollChanged(int i, boolean z, boolean z2) {
        this.fragment.mActivityScrollPresenter.applyParallax(this.fragment.mActivitySpiralPresenter, this.fragment.mTitleView);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
