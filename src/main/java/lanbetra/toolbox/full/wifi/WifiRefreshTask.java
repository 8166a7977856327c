/*
 * A Runnable that stores the scan panel anchor's current X on the header helper, repositions the
 * header against the scan and result panels, and then makes the result panel opaque. This undoes
 * the zero alpha that WifiAnimationListener sets for event 40.
 */
package lanbetra.toolbox.full.wifi;

import anim.compat.view.ViewAlphaHelper;

class WifiRefreshTask implements Runnable {

    final WifiDetectActivity activity;


    WifiRefreshTask(WifiDetectActivity wifiDetectActivity) {
        this.activity = wifiDetectActivity;
    }

    @Override
    public void run() {
        this.activity.headerHelper.anchorX = this.activity.scanPanel.header.anchorView.getX();
        this.activity.headerHelper.updatePosition(this.activity.scanPanel, this.activity.resultPanel);
        ViewAlphaHelper.setAlpha(this.activity.resultPanel, 1.0f);
    }
}
