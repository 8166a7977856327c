/*
 * Runnable that resets LockPatternActivity's static wrongAttempts counter to zero. Because the
 * counter is static, the reset applies to every instance of the activity.
 */
package com.cyraren.applocker.activity;

class ResetFlagTask implements Runnable {

    final LockPatternActivity activity;

    ResetFlagTask(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockPatternActivity.wrongAttempts = 0;
    }
}
