/*
 * One-time pre-draw hook that sizes the boost list's header from resources before it is drawn. It
 * first removes itself from the close layout's view tree observer. Then, if mMaxHeaderHeight is
 * still 0, it sets the header height from a dimension and the shadow text's maximum size from one
 * of two integer resources, chosen by ShadowDigitView.isApi26OrAbove().
 */
package lanbetra.toolbox.full.wifi;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import base.android.view.ShadowDigitView;
import base.util.DensityUtil;
import lanbetra.toolbox.full.R;

class WifiHeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WifiBoostFragment fragment;

    WifiHeaderPreDrawListener(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout relativeLayout = (RelativeLayout) this.fragment.findViewById(R.id.unlock_boost_close_layout);
        if (relativeLayout != null) {
            ViewTreeObserver viewTreeObserver = relativeLayout.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        // A value of 0 means the header has not been sized yet; once the value holds the
        // dimension, this block is skipped.
        if (this.fragment.mMaxHeaderHeight == 0) {
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.fragment.mListHeaderView.getLayoutParams();
            // Without layout params the header stays unsized and mMaxHeaderHeight stays 0.
            if (layoutParams == null) {
                return true;
            }
            this.fragment.mMaxHeaderHeight = this.fragment.getResources().getDimensionPixelSize(2131099944);
            layoutParams.height = this.fragment.mMaxHeaderHeight;
            this.fragment.mListHeaderView.setLayoutParams(layoutParams);
            if (ShadowDigitView.isApi26OrAbove()) {
                this.fragment.mListHeaderViewShadowText.setMaxTextSize(DensityUtil.dpToPx(this.fragment.getContext(), this.fragment.getResources().getInteger(2131296264)));
            } else {
                this.fragment.mListHeaderViewShadowText.setMaxTextSize(DensityUtil.dpToPx(this.fragment.getContext(), this.fragment.getResources().getInteger(2131296263)));
            }
        }
        // Returning true lets the current draw go ahead in every case.
        return true;
    }
}
