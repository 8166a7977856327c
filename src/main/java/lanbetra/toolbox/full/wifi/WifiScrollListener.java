/*
 * Keeps the header placement in step with scrolling: each scroll change recomputes the header
 * position from the scan and result panels. Touch-down and touch-up events are ignored, so the
 * position follows only scroll changes.
 */
package lanbetra.toolbox.full.wifi;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class WifiScrollListener implements ObservableScrollViewCallbacks {

    final WifiDetectActivity activity;

    WifiScrollListener(WifiDetectActivity wifiDetectActivity) {
        this.activity = wifiDetectActivity;
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onScrollChanged(int i, boolean z, boolean z2) {
        // The scroll offset and drag flags are not passed on; updatePosition receives only the two
        // panels.
        this.activity.headerHelper.updatePosition(this.activity.scanPanel, this.activity.resultPanel);
    }

    @Override
    public void onDownMotionEvent() {
    }
}
