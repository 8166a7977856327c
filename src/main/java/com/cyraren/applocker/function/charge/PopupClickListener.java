/*
 * Click handler that creates the fragment's settings popup on first use, keeps it in the fragment
 * for reuse, and shows it next to the settings icon unless it is already showing.
 */
package com.cyraren.applocker.function.charge;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import base.util.DensityUtil;

class PopupClickListener implements View.OnClickListener {
    final ChargingScreenFragment fragment;

    PopupClickListener(ChargingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow == null) {
            fragment.popupWindow = new PopupWindow(fragment.popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A color of 0 is fully transparent, so only the popup content is visible.
            fragment.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            fragment.popupWindow.setOutsideTouchable(true);
        }
        if (fragment.popupWindow.isShowing()) return;
        // showAsDropDown places the popup below the anchor. A y offset of minus the icon height
        // lifts it so its top lines up with the icon's top (an icon 96 px tall gives -96), and the
        // x offset moves it 40 dp to the left.
        fragment.popupWindow.showAsDropDown(fragment.screenSettingIcon, DensityUtil.dipToPx(fragment.getContext(), -40.0F), -fragment.screenSettingIcon.getHeight());
    }
}
