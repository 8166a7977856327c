/*
 * Click handler that shows the fragment's disable dialog and then dismisses its popup, which needs
 * popupWindow already created by PopupClickListener.
 */
package com.cyraren.applocker.function.charge;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ChargingScreenFragment fragment;

    DismissClickListener(ChargingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDisableDialog();
        fragment.popupWindow.dismiss();
    }
}
