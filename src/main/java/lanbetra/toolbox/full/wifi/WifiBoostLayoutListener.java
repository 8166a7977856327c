/*
 * Sizes the boost screen header once layout is done, just before the first draw. The listener
 * first detaches itself from the root view's tree observer. Then, if the fragment's header height
 * is still 0, it reads the junk_header_height dimension, writes it into the header's list layout
 * params and sets the digit view's maximum text size. It returns true on every path, so the
 * pending draw always goes ahead.
 */
package lanbetra.toolbox.full.wifi;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import base.android.view.ShadowDigitView;
import base.util.DensityUtil;

import com.cyraren.applocker.R;

class WifiBoostLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final WifiBoostFragment fragment;

    WifiBoostLayoutListener(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout relativelayout = (RelativeLayout) fragment.findView(R.id.root_view);
        if (relativelayout != null) {
            ViewTreeObserver viewtreeobserver = relativelayout.getViewTreeObserver();
            if (viewtreeobserver != null) {
                // Removing the listener here makes the sizing run on a single pass; if the root
                // view is not found, the listener stays attached and runs again on the next draw.
                viewtreeobserver.removeOnPreDrawListener(this);
            }
        }
        // A height of 0 means the header has not been sized yet, and once it is set, later passes
        // skip this block.
        if (fragment.headerHeight == 0) {
            AbsListView.LayoutParams layoutparams = (AbsListView.LayoutParams) fragment.headerView.getLayoutParams();
            if (layoutparams == null) {
                // Without layout params the draw goes on unsized, and headerHeight stays 0.
                return true;
            } else {
                fragment.headerHeight = fragment.F().getDimensionPixelSize(R.dimen.junk_header_height);
                layoutparams.height = fragment.headerHeight;
                fragment.headerView.setLayoutParams(layoutparams);
                // isSdk26 picks the integer resource for the size, which DensityUtil.toPixels
                // converts to pixels.
                if (ShadowDigitView.isApi26OrAbove())
                    fragment.digitView.setMaxTextSize(DensityUtil.toPixels(fragment.t(), fragment.F().getInteger(R.integer.clean_header_text_size_sdk26)));
                else
                    fragment.digitView.setMaxTextSize(DensityUtil.toPixels(fragment.t(), fragment.F().getInteger(R.integer.clean_header_text_size)));
            }
        }
        return true;
    }
}
