/*
 * Aligns the title with the spiral's center view. It copies the center view's current x into
 * titleX, syncs the title against the spiral presenter, and then sets the title to full opacity,
 * reversing the zero alpha applied when stage 40 exits.
 */
package lanbetra.toolbox.full.wifi;

import lib.anim.view.ViewProps;

class WifiBoostLayoutRunnable implements Runnable {
    final WifiBoostFragment fragment;

    WifiBoostLayoutRunnable(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void run() {
        this.fragment.mActivityScrollPresenter.titleX = this.fragment.mActivitySpiralPresenter.spiralHolder.centerView.getX();
        this.fragment.mActivityScrollPresenter.syncTitle(this.fragment.mActivitySpiralPresenter, this.fragment.mTitleView);
        ViewProps.setAlpha(this.fragment.mTitleView, 1.0f);
    }
}
