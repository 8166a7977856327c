/*
 * Turns the end of a CleanActivity animation into a hand-off to the result screen, marked as
 * finished.
 */
package com.cyraren.applocker.activity;

import android.os.Bundle;

import com.cyraren.applocker.function.unblockwindow.ActivityStarter;

import com.nineoldandroids.animation.Animator;

/**
 * onAnimationEnd opens ResultActivity with clean/done extras, then shows the ad; other callbacks
 * are empty.
 */
class CleanFinishResultListener implements Animator.AnimatorListener {
	final private CleanActivity activity;

	CleanFinishResultListener(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {
		Bundle bundle = new Bundle();
		bundle.putString( "tool_type", "clean" );
		bundle.putString( "tool_status", "done" );
		// Starts from the application context, not the activity; the status sent here is done,
		// where CleanDoneResultListener sends doing.
		ActivityStarter.startWithExtras(activity.getApplicationContext(), ResultActivity.class, bundle);
		// Runs after the start call returns, so the ad is requested while the result screen is
		// launching.
		activity.showAd();
	}

	@Override
	public void onAnimationCancel(Animator animation) { }

	@Override
	public void onAnimationRepeat(Animator animation) { }
}
