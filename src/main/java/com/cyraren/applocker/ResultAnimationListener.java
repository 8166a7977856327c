/*
 * Chains two animations on ResultActivity's views. While the first runs, the hook view is shown;
 * when it ends, the hook is hidden and the result layout is revealed and started on the second
 * animation given at construction. On the first end after a start, the adapter is asked to load an
 * ad for the result type, except for type 1.
 */
package com.cyraren.applocker;

import android.util.Log;
import android.view.animation.Animation;

class ResultAnimationListener implements Animation.AnimationListener {
    final ResultActivity resultActivity;
    final Animation animation;

    ResultAnimationListener(ResultActivity resultActivity, Animation animation) {
        this.resultActivity = resultActivity;
        this.animation = animation;
    }

    public void onAnimationEnd(Animation animation) {
        resultActivity.mHook.clearAnimation();
        // 8 and 0 are View.GONE and View.VISIBLE.
        resultActivity.mHook.setVisibility(8);
        resultActivity.mResultLl.setVisibility(0);
        resultActivity.mResultLl.startAnimation(this.animation);
        // isFirstAnimationEnd is set in onAnimationStart() and cleared here, so loadAd() runs at
        // most once per start. Type 1 skips it.
        if (resultActivity.isFirstAnimationEnd) {
            resultActivity.isFirstAnimationEnd = false;
            Log.i("ResultActivity", "ResultActivity::mResultType-->" + resultActivity.mResultType);
            switch (resultActivity.mResultType) {
                case 0: {
                    resultActivity.mAdapter.loadAd(resultActivity.mResultType);
                    break;
                }
                case 1: {
                    break;
                }
                default: {
                    resultActivity.mAdapter.loadAd(resultActivity.mResultType);
                }
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        resultActivity.isFirstAnimationEnd = true;
        resultActivity.mHook.setVisibility(0);
    }
}
