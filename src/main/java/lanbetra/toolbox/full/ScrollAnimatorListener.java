/*
 * Animator listener that blocks touches on PictureScrollView while its scroll animation runs, then
 * clears both reel-touched flags and notifies the observer when the scroll stops.
 */
package lanbetra.toolbox.full;

import android.animation.Animator;

class ScrollAnimatorListener implements Animator.AnimatorListener {
    final PictureScrollView scrollView;

    @Override
    public void onAnimationCancel(Animator arg0) {
        // Animator.cancel also calls onAnimationEnd after this, so a cancelled scroll re-enables
        // touch there and notifies the observer twice.
        scrollView.rightReelTouched = false;
        scrollView.leftReelTouched = false;
        if (null != scrollView.observer) {
            scrollView.observer.onScrollFinished();
        }
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        scrollView.touchDisabled = false;
        scrollView.rightReelTouched = false;
        scrollView.leftReelTouched = false;
        if (null != scrollView.observer) {
            scrollView.observer.onScrollFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }

    @Override
    public void onAnimationStart(Animator arg0) {
        scrollView.touchDisabled = true;
    }

    ScrollAnimatorListener(PictureScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
