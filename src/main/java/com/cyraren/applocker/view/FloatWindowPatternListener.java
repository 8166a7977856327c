/*
 * Passes a completed pattern to the float window pattern view, then clears the drawn pattern half
 * a second later; start, clear and progress events are ignored.
 */
package com.cyraren.applocker.view;

import android.os.Handler;

import java.util.List;

class FloatWindowPatternListener implements LockPatternView.OnPatternListener {
    final FloatWindowPatternView patternView;

    FloatWindowPatternListener(FloatWindowPatternView view) {
        this.patternView = view;
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> cells) {
        this.patternView.onPatternComplete(cells);
        // new Handler() binds to the calling thread's looper, so the clear runs on that thread
        // after 500 ms.
        new Handler().postDelayed(new FloatWindowPatternClearer(this), 500L);
    }

    @Override
    public void onPatternStarted() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternProgress(List<LockPatternView.PatternCell> cells) {
    }
}
