/*
 * Copies the x position of the spiral background's anchor view into the scroll controller's
 * offset, reruns its layout update for the overlay view, then passes the overlay and 1.0f to
 * b.h.c.a_2.a.
 */
package com.cyraren.applocker.wifi;

class WifiBoostAnimRunnable implements Runnable {

    final WifiBoostFragment fragment;

    WifiBoostAnimRunnable(WifiBoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollController.offsetX = fragment.boostController.spiralBackground.anchorView.getX();
        fragment.scrollController.updateLayout(fragment.boostController, fragment.overlayView);
        b.h.c.a_2.a(fragment.overlayView, 1.0f);
    }
}
