/*
 * Once layout has run, sizes the layout's texts and margins from the percent view's measured size,
 * then unregisters itself so this happens only once. progressCount holds the width and
 * progressIndex holds the height.
 */
package util.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

import base.util.DensityUtil;

class PercentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PercentLayout layout;

    PercentLayoutListener(PercentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.progressCount = layout.percentView.getWidth();
        layout.progressIndex = layout.percentView.getHeight();

        // For a height of 400 the value size is 120 and the summary and title sizes are 53. A
        // width of 400 gives top and bottom margins of 100.
        layout.valueText.setTextSize((int) (layout.progressIndex * 0.4f * 0.75f));
        DensityUtil.setMargins(layout.valueText, 0, (int) (layout.progressCount * 0.25f), 0, 0);
        layout.setValueText("0");

        layout.summaryView.setTextSize(0, (int) (layout.progressIndex * 0.4f / 3f));
        layout.titleView.setTextSize(0, (int) (layout.progressIndex * 0.4f / 3f));
        DensityUtil.setMargins(layout.summaryView, 0, 0, 0, (int) (layout.progressCount / 4f));

        // removeOnGlobalLayoutListener exists from API 16, so older versions need the earlier
        // method name.
        if (Build.VERSION.SDK_INT > 15) {
            layout.percentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            layout.percentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
