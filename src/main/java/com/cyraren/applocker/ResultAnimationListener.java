package com.cyraren.applocker;

import android.util.Log;
import android.view.animation.Animation;

/**
 * Swaps the hook view for the content view when the hook animation ends, then runs the pending
 * result once.
 */
class ResultAnimationListener implements Animation.AnimationListener {
    final ResultActivity resultActivity;
    final Animation animation;

    ResultAnimationListener(ResultActivity resultActivity, Animation animation) {
        this.resultActivity = resultActivity;
        this.animation = animation;
    }

    public void onAnimationEnd(Animation animation) {
        resultActivity.hookView.clearAnimation();
        // 8 is View.GONE and 0 is View.VISIBLE.
        resultActivity.hookView.setVisibility(8);
        resultActivity.contentView.setVisibility(0);
        resultActivity.contentView.startAnimation(this.animation);
        // pendingAction is set in onAnimationStart() and cleared here, so handleResult() runs at
        // most once per start. Type 1 skips it.
        if (resultActivity.pendingAction) {
            resultActivity.pendingAction = false;
            Log.i("ResultActivity", "ResultActivity::mResultType-->" + resultActivity.resultType);
            switch (resultActivity.resultType) {
                case 0: {
                    resultActivity.adapter.handleResult(resultActivity.resultType);
                    break;
                }
                case 1: {
                    break;
                }
                default: {
                    resultActivity.adapter.handleResult(resultActivity.resultType);
                }
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        resultActivity.pendingAction = true;
        resultActivity.hookView.setVisibility(0);
    }
}
