/*
 * Turns the end of a BoostActivity animation into a hand-off to the result screen, marked as still
 * in progress.
 */
package com.cyraren.applocker.activity;

import android.os.Bundle;

import com.cyraren.applocker.function.unblockwindow.ActivityStarter;

import com.nineoldandroids.animation.Animator;

/**
 * onAnimationEnd opens ResultActivity with boost/doing extras, then shows the ad; other callbacks
 * are empty.
 */
class BoostDoneResultListener implements Animator.AnimatorListener {
	final private BoostActivity activity;

	BoostDoneResultListener(BoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {
		Bundle bundle = new Bundle();
		bundle.putString( "tool_type", "boost" );
		bundle.putString( "tool_status", "doing" );
		// Starts from the application context, not the activity; the status sent here is doing,
		// where BoostFinishResultListener sends done.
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
