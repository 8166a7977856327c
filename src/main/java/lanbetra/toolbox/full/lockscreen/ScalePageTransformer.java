/*
 * Scales each ViewPager page by its distance from the centre, from 1.0 for the centred page down
 * to 0.5 for a page one full width or more away.
 */
package lanbetra.toolbox.full.lockscreen;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1)  { // [-Infinity,-1)
            position = -1;  // This page is way off-screen to the left.
        } else if (position > 1) { // (1,+Infinity]
            position = 1;
        }

        // Equals 1 minus the absolute clamped position. For example, position 0.4 gives 0.6, so
        // the scale is 0.5 + 0.6 * 0.5 = 0.8.
        float tempScale = position < 0 ? 1f + position : 1f - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1f;
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        // Below API 19, the parent is asked to lay out again after the scale changes.
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }

    }
}
