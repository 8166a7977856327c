/*
 * Pattern listener that passes each completed pattern to FloatingLockPatternActivity, then
 * schedules the drawn pattern to be cleared. Start, progress and clear events are ignored.
 */
package com.cyraren.applocker.activity;

import android.os.Handler;

import com.cyraren.applocker.view.LockPatternView;

import java.util.List;

class FloatingLockPatternListener implements LockPatternView.OnPatternListener {
	final FloatingLockPatternActivity activity;

	FloatingLockPatternListener(FloatingLockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStarted() { }

	@Override
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
		activity.onPatternDetected(pattern);
		// The Handler binds to the looper of the thread that delivers the callback, so the clear
		// runs on that thread 500 ms later.
		new Handler().postDelayed(new FloatingLockPatternDelayRunnable(this), 500);
	}

	@Override
	public void onPatternProgress(List<LockPatternView.PatternCell> pattern) { }

	@Override
	public void onPatternCleared() { }
}
