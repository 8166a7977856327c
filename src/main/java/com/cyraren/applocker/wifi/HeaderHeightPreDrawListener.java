/*
 * Sizes the boost fragment's list header on a pre-draw pass after layout. It unregisters itself
 * from the title container's tree observer. Then, only while mMaxHeaderHeight is still 0, it sets
 * the header height from a dimension resource and the shadow digit text's maximum size from an sp
 * resource chosen by API level. Returning true lets the frame draw.
 */
package com.cyraren.applocker.wifi;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.unblockwindow.ImageUtils;
import base.android.view.ShadowDigitView;

class HeaderHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WifiBoostFragment fragment;

    HeaderHeightPreDrawListener(WifiBoostFragment wifiboostFragment) {
        this.fragment = wifiboostFragment;
    }

    public boolean onPreDraw() {
        RelativeLayout titleContainer = (RelativeLayout) this.fragment.findViewById(R.id.title_container);
        if (titleContainer != null) {
            ViewTreeObserver viewTreeObserver = titleContainer.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removal goes through the title container's observer; when that container is
                // missing, the listener is not removed and runs again on later frames.
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        AbsListView.LayoutParams layoutParams;
        if (this.fragment.mMaxHeaderHeight == 0) {
            layoutParams = (AbsListView.LayoutParams) this.fragment.mListHeaderView.getLayoutParams();
            if (layoutParams == null) {
                return true;
            }
            this.fragment.mMaxHeaderHeight = this.fragment.getResources().getDimensionPixelSize(R.dimen.internal_storage_header_height);
            layoutParams.height = this.fragment.mMaxHeaderHeight;
            this.fragment.mListHeaderView.setLayoutParams(layoutParams);
            // API 26 and above read a separate integer resource; either value is converted from sp
            // to pixels before setMaxTextSize.
            if (ShadowDigitView.isApi26OrAbove()) {
                this.fragment.mListHeaderViewShadowText.setMaxTextSize(ImageUtils.spToPx(this.fragment.getContext(), this.fragment.getResources().getInteger(R.integer.shadow_digit_max_text_size_sp_o)));
            } else {
                this.fragment.mListHeaderViewShadowText.setMaxTextSize(ImageUtils.spToPx(this.fragment.getContext(), this.fragment.getResources().getInteger(R.integer.shadow_digit_max_text_size_sp)));
            }
        }
        return true;
    }
}
