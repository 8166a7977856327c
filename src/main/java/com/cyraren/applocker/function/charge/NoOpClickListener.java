/*
 * Dialog button handler with an empty onClick, so pressing the button adds nothing to what the
 * dialog does by itself.
 */
package com.cyraren.applocker.function.charge;

import android.content.DialogInterface;

class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    final ChargingScreenFragment fragment;

    NoOpClickListener(ChargingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
