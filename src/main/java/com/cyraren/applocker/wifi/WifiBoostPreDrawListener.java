/*
 * On a pre-draw pass, unregisters itself from the root view and, if the header height is still
 * unset, sizes the header row from a dimension resource and sets the digit view's maximum text
 * size from an integer resource, with a separate value on API 26 and above.
 */
package com.cyraren.applocker.wifi;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.unblockwindow.ViewStyles;
import base.android.view.ShadowDigitView;

class WifiBoostPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final WifiBoostFragment fragment;

    WifiBoostPreDrawListener(WifiBoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout root = (RelativeLayout) fragment.findViewById(R.id.root_view);
        if (root != null) {
            ViewTreeObserver viewTreeObserver = root
                    .getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removing the listener keeps this sizing from running before every frame.
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        // A pendingCount of 0 marks the header as not yet sized; once set to the resource height,
        // later passes skip this block.
        if (fragment.pendingCount == 0) {
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) fragment.headerView
                    .getLayoutParams();

            if (layoutParams != null) {
                fragment.pendingCount = fragment.F().getDimensionPixelSize(R.dimen.junk_header_height);
                layoutParams.height = fragment.pendingCount;
                fragment.headerView.setLayoutParams(layoutParams);
                if (ShadowDigitView.isApi26OrAbove()){
                    fragment.digitView.setMaxTextSize(ViewStyles.toPixels(fragment.t(), fragment.F().getInteger(R.integer.clean_header_text_size_sdk26)));
                } else {
                    fragment.digitView.setMaxTextSize(ViewStyles.toPixels(fragment.t(), fragment.F().getInteger(R.integer.clean_header_text_size)));
                }

            }
        }
        return true;
    }
}
