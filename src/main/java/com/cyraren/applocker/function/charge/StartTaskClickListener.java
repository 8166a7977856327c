/*
 * Click handler that starts a new BoostTask unless one is already boosting, and only when at least
 * 300000 ms (five minutes) have passed since lastBoostTime. For example, with lastBoostTime at 0
 * the check passes, and TimerHandler resets the field to 0.
 */
package com.cyraren.applocker.function.charge;

import android.view.View;

class StartTaskClickListener implements View.OnClickListener {
    final ChargingScreenFragment fragment;

    StartTaskClickListener(ChargingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.boosting && fragment.boostTask != null) return;
        long now = System.currentTimeMillis();
        if (now - fragment.lastBoostTime >= 300000L) {
            fragment.boostTask = fragment.new BoostTask();
            fragment.boostTask.execute(new Void[0]);
        }
    }
}
