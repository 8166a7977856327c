/*
 * Handler that, on message code 1000, resets the boost label and lastBoostTime, refreshes the RAM
 * info and re-posts the same message after 300000 ms while the screen is on. Once the screen is
 * off, the chain stops until 1000 is posted again; other codes are ignored.
 */
package com.cyraren.applocker.function.charge;

import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.R;

class TimerHandler extends Handler {
    final ChargingScreenFragment fragment;

    TimerHandler(ChargingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are ignored whenever fragment.isAdded() is false.
        if (!fragment.isAdded()) return;

        switch (msg.what) {
            case 1000:
                fragment.boostText.setText(R.string.charging_screen_boost);
                // Zero lets StartTaskClickListener's five-minute check pass on the next tap.
                fragment.lastBoostTime = 0;
                fragment.updateRamInfo();

                if (fragment.powerManager.isScreenOn()) {
                    fragment.handler.sendEmptyMessageDelayed(1000, 300000L);
                }
                break;
        }
    }
}
