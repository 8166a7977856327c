/*
 * Keeps the result view aligned with the header while the list scrolls. Down events and up or
 * cancel events are ignored.
 */
package lanbetra.toolbox.full.wifi;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class WifiBoostScrollCallback implements ObservableScrollViewCallbacks {
    final WifiBoostFragment fragment;

    WifiBoostScrollCallback(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public void onScrollChanged(int i, boolean flag, boolean flag1) {
        // The scroll offset and both flags are unused; each change repeats the same alignment call
        // the position runnable makes.
        fragment.resultController.alignTo(fragment.headerController, fragment.resultView);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollstate) {
    }
}
