/*
 * Ends a loading phase in CleanActivity by swapping which of two layouts is visible when the
 * watched animation finishes.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Same body as CleanShowProgressListener: onAnimationEnd shows scaleLayout and hides
 * spinnerLayout; others are empty.
 */
class CleanHideProgressListener implements Animator.AnimatorListener {
	/**
	 * Activity whose scaleLayout and spinnerLayout are toggled.
	 */
	final private CleanActivity activity;

	CleanHideProgressListener(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {
		// Both fields are read from the activity when the animation ends, so they must be non-null
		// by then.
		activity.scaleLayout.setVisibility(View.VISIBLE);
		activity.spinnerLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) { }

	@Override
	public void onAnimationRepeat(Animator animation) { }
}
