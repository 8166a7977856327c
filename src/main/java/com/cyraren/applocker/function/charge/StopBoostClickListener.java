/*
 * Dialog button handler that turns the charging screen boost setting off, stops
 * ChargingBoostService and finishes the hosting activity. It needs the fragment to be attached,
 * since it uses getContext() and getActivity().
 */
package com.cyraren.applocker.function.charge;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyraren.applocker.util.AppSettings;

class StopBoostClickListener implements android.content.DialogInterface.OnClickListener {
    final ChargingScreenFragment fragment;

    StopBoostClickListener(ChargingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent2 = new Intent();
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setClass(fragment.getContext(), ChargingBoostService.class);
        AppSettings.setChargingScreenBoost(fragment.getContext(), false);
        fragment.getActivity().stopService(intent2);
        fragment.getActivity().finish();
    }
}
