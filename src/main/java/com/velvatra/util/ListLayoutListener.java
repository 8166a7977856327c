/*
 * Sets layoutReady on the owning ListScrollTracker after every global layout pass while it stays
 * registered.
 */
package com.velvatra.util;

import android.view.ViewTreeObserver;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ListScrollTracker tracker;

    ListLayoutListener(ListScrollTracker listscrolltracker) {
        tracker = listscrolltracker;
    }

    @Override
    public void onGlobalLayout() {
        tracker.layoutReady = true;
    }
}
