/*
 * Keeps PictureScrollView's animation flags in step with an Animator's lifecycle. Start sets
 * animating. End clears animating, dragging and flinging, then notifies the view's listener.
 * Cancel clears only dragging and flinging; animating is left to onAnimationEnd, which Animator
 * also calls after a cancel.
 */
package lanbetra.toolbox.full;

import android.animation.Animator;

class PictureScrollAnimatorListener implements Animator.AnimatorListener{
    final PictureScrollView view;

    PictureScrollAnimatorListener(PictureScrollView view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.animating = false;
        view.dragging = false;
        view.flinging = false;
        if (null != view.listener){
            view.listener.onFinish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.dragging = false;
        view.flinging = false;
        if (null != view.listener){
            view.listener.onFinish();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
