/*
 * Sets the static wrong-attempt counter, which all LockPatternActivity instances share, back to
 * zero when run.
 */
package com.cyraren.applocker.activity;

class CounterResetRunnable implements Runnable {

    final LockPatternActivity activity;

    CounterResetRunnable(LockPatternActivity l) {
        activity = l;
    }

    @Override
    public void run() {
        LockPatternActivity.wrongAttempts = 0;
    }
}
