/*
 * Switches the clean result screen from the progress view to the result view. Starting the
 * progress animation sets animationPending and shows progress. When it ends, progress is cleared
 * and hidden with GONE, so it no longer takes layout space. The result view is then shown and runs
 * the stored animation. The pending flag lets the rate reminder and result panel run at most once
 * per start.
 */
package lanbetra.toolbox.full;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import lanbetra.toolbox.full.clean.RateReminder;

class ResultCleanAnimationListener implements Animation.AnimationListener{
    final ResultCleanActivity activity;
    final Animation animation;
    ResultCleanAnimationListener(ResultCleanActivity activity, Animation animation){
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationPending = true;
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.progressView.clearAnimation();
        activity.progressView.setVisibility(View.GONE);
        activity.resultView.setVisibility(View.VISIBLE);
        // Uses the field through this because the method parameter of the same name is the
        // progress animation that just ended.
        activity.resultView.startAnimation(this.animation);
        if (activity.animationPending) {
            activity.animationPending = false;
            // The rate reminder is offered only for result type 0.
            if (activity.resultType == 0) {
                RateReminder.showIfNeeded(activity);
            }

            Log.i("ResultActivity", "ResultActivity::mResultType-->" + activity.resultType);
            // Every branch calls resultPanel.show with resultType, so types 0, 1 and any other
            // value all reach the panel the same way.
            switch (activity.resultType) {
                case 0:
                    activity.resultPanel.show(activity.resultType);
                    break;
                case 1:
                    activity.resultPanel.show(activity.resultType);
                    break;
                default:
                    activity.resultPanel.show(activity.resultType);
                    break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
