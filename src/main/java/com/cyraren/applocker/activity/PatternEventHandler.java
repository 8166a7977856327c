/*
 * Pattern listener for LockPatternActivity that ignores start, progress and clear events and acts
 * only on a finished pattern. It hands the cells to onPatternComplete and then schedules an
 * ActivityRefreshRunnable for half a second later.
 */
package com.cyraren.applocker.activity;

import android.os.Handler;

import com.cyraren.applocker.view.LockPatternView;

import java.util.List;

class PatternEventHandler implements LockPatternView.OnPatternListener {

    final LockPatternActivity activity;

    PatternEventHandler(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStarted() {
    }

    @Override
    public void onPatternProgress(List<LockPatternView.PatternCell> progressPattern) {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(
            List<LockPatternView.PatternCell> pattern) {
        activity.onPatternComplete(pattern);
        // The Handler is bound to the looper of the thread delivering the callback, so the refresh
        // runs there 500 ms after onPatternComplete returns.
        new Handler().postDelayed(
                new ActivityRefreshRunnable(this), 500);
    }
}
