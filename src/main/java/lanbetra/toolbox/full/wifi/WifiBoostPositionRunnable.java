/*
 * Places the result view against the header. It records the x of the header's anchor view as the
 * result controller's start x, aligns the result view to the header controller and then makes the
 * result view fully opaque.
 */
package lanbetra.toolbox.full.wifi;

import lib.anim.view.ViewAlphaHelper;

class WifiBoostPositionRunnable implements Runnable {
    final WifiBoostFragment fragment;

    WifiBoostPositionRunnable(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public void run() {
        fragment.resultController.startX = fragment.headerController.window.anchorView.getX();
        fragment.resultController.alignTo(fragment.headerController, fragment.resultView);
        ViewAlphaHelper.setAlpha(fragment.resultView, 1.0F);
    }
}
