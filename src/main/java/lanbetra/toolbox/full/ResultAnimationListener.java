/*
 * Animation listener for a result view. On start it shows mHook. On end it swaps mHook for
 * mResultLl and runs the stored animation on mResultLl; once per start it may also run the
 * ReviewPrompter check and pass the result type to the adapter.
 */
package lanbetra.toolbox.full;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import lanbetra.toolbox.full.clean.ReviewPrompter;

class ResultAnimationListener implements Animation.AnimationListener {

    final ResultCleanActivity activity;
    final Animation animation;

    ResultAnimationListener(ResultCleanActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // The flag is raised at every start and lowered in onAnimationEnd, so the block there runs
        // once for each start it follows.
        activity.isFirstAnimationEnd = true;
        activity.mHook.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity. mHook.clearAnimation();
        activity. mHook.setVisibility(View.GONE);
        activity. mResultLl.setVisibility(View.VISIBLE);
        activity. mResultLl.startAnimation(this.animation);
        if (activity.isFirstAnimationEnd) {
            activity.isFirstAnimationEnd = false;
            // Only result type 0 triggers the review check.
            if (activity. mResultType == 0) {
                ReviewPrompter.check(activity);
            }
            Log.i("ResultActivity", "ResultActivity::mResultType-->" + activity. mResultType);
            // Every case passes mResultType to the adapter unchanged, so the outcome is the same
            // for any type.
            switch (activity. mResultType) {
                case 0:
                    activity.mAdapter.setResultType(activity. mResultType);
                    break;
                case 1:
                    activity.mAdapter.setResultType(activity. mResultType);
                    break;
                default:
                    activity.mAdapter.setResultType(activity. mResultType);
                    break;
            }
        }
    }
}
