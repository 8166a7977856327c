/*
 * On each animator frame, moves PictureScrollView's reveal edge to the animated float and redraws.
 * The clip rect spans 0 to currentX over the full measured height. The picture rect is shifted so
 * its right edge sits at currentX: with currentX 300 and pictureWidth 1000 it covers -700 to 300,
 * so its last 300 pixels show.
 */
package lanbetra.toolbox.full;

import android.animation.ValueAnimator;

class PictureScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final PictureScrollView view;

    PictureScrollUpdateListener(PictureScrollView view){
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values.
        float animatorValue = (Float) valueAnimator.getAnimatedValue();
        view.currentX = animatorValue;
        view.clipRect.set(0, 0, view.currentX, view.getMeasuredHeight());
        view.pictureRect.left = view.currentX - view.pictureWidth;
        view.pictureRect.right = view.currentX;
        if (null != view.listener){
            // Reports the view's existing progress field, which this listener does not recompute.
            view.listener.onProgress(view.progress);
        }
        view.invalidate();
    }
}
