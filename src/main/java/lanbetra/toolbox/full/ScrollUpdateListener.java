/*
 * Per-frame update for PictureScrollView's scroll: stores the animated x in rightX, stretches the
 * mask from 0 to x over the full height, moves the left reel so that it ends at x, notifies the
 * observer and redraws.
 */
package lanbetra.toolbox.full;

import android.animation.ValueAnimator;

class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PictureScrollView scrollView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        scrollView.rightX = value;
        scrollView.rightMaskRect.set(0, 0, scrollView.rightX, scrollView.getMeasuredHeight());
        // For example, x = 300 with leftReelWidth 40 places the reel from 260 to 300.
        scrollView.leftReelRect.left = scrollView.rightX - scrollView.leftReelWidth;
        scrollView.leftReelRect.right = scrollView.rightX;

        if (null != scrollView.observer) {
            scrollView.observer.onScrolled(scrollView.progressX);
        }
        scrollView.invalidate();
    }

    ScrollUpdateListener(PictureScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
