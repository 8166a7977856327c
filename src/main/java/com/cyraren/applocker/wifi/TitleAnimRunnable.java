/*
 * Positions and reveals the boost fragment's title: it stores the spiral panel's button container
 * x as the scroll presenter's scrollFactor, applies the parallax with it, then sets the title
 * fully opaque.
 */
package com.cyraren.applocker.wifi;

class TitleAnimRunnable implements Runnable {
    final WifiBoostFragment fragment;

    TitleAnimRunnable(WifiBoostFragment wifiboostFragment) {
        this.fragment = wifiboostFragment;
    }

    public void run() {
        this.fragment.mActivityScrollPresenter.scrollFactor = this.fragment.mActivitySpiralPresenter.panel.buttonContainer.getX();
        this.fragment.mActivityScrollPresenter.applyParallax(this.fragment.mActivitySpiralPresenter, this.fragment.mTitleView);
        com.nineoldandroids.view.ViewHelper.setAlpha(this.fragment.mTitleView, 1.0f);
    }
}
