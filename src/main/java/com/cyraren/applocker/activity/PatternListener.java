/*
 * Passes each completed pattern to the activity and ignores start, progress and clear events.
 * After each detected pattern, it schedules a PatternDelayedRunnable 500 ms later.
 */
package com.cyraren.applocker.activity;

import android.os.Handler;

import com.cyraren.applocker.view.LockPatternView;

import java.util.List;

class PatternListener implements LockPatternView.OnPatternListener {

    final LockPatternActivity activity;

    PatternListener(LockPatternActivity r) {
        activity = r;
    }

    @Override
    public void onPatternStarted() {
    }

    @Override
    public void onPatternProgress(List<LockPatternView.PatternCell> list) {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> p) {
        activity.onPatternDetected(p);
        // A Handler created with no arguments posts to the looper of the calling thread, so this
        // must be called from a thread that has a looper.
        new Handler().postDelayed(new PatternDelayedRunnable(this), 500L);
    }
}
