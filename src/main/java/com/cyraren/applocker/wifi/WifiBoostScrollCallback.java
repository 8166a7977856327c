/*
 * Keeps the overlay in step with the list: on every scroll change it has the scroll controller lay
 * the overlay out again against the boost controller, and it ignores touch down and up or cancel
 * events.
 */
package com.cyraren.applocker.wifi;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class WifiBoostScrollCallback implements ObservableScrollViewCallbacks {

    final WifiBoostFragment fragment;

    WifiBoostScrollCallback(WifiBoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        fragment.scrollController.updateLayout(fragment.boostController, fragment.overlayView);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

}
