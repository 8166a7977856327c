/*
 * Drives the widget's display around the boost animation. At start it swaps the percent view for a
 * boosting message. At end it drops the memory bar to zero and schedules the result update.
 */
package lanbetra.toolbox.full.widget;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.cyraren.applocker.R;

class AnimationCallback implements Animation.AnimationListener {
    final AWidget widget;

    AnimationCallback(AWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        widget.boostingText.setVisibility(View.VISIBLE);
        widget.percentView.setVisibility(View.INVISIBLE);
        widget.boostingText.setText(R.string.widget_tap_boosting);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.memoryProgress.setTargetPercent(0);
        // The no-argument Handler binds to the calling thread's looper, so the update runs back on
        // that thread.
        new Handler().postDelayed(new BoostResultUpdater(this), 1000);
    }
}
