/*
 * Horizontal tab container that paints, beneath its children, a one-pixel bottom border across its
 * full width and a short colored bar under the selected tab. A caller reports scroll progress
 * through onPageScrolled, which stores the position and offset and invalidates. onDraw then slides
 * the bar and blends its color between the current and next tab. Bar colors come from a custom
 * colorizer when one is set, otherwise from the built-in cycling colorizer. Both setters for
 * default colors clear the custom one. Initial colors are read through IconLoader.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.baseresources.R;

/**
 * sliding indicator
 */
class SlidingTabStrip extends LinearLayout {
    private final int bottomBorderThickness;

    private final Paint bottomBorderPaint;

    /**
     * Equals one density-independent pixel truncated to whole pixels, e.g. 3 px at density 3.0;
     * the border in onDraw does not use it and stays one pixel high.
     */
    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;

    private final SimpleTabColorizer defaultColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so without this flag neither the border nor the
        // bar would appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;
        selectedIndicatorColor = IconLoader.getInstance().getColor(R.color.home_tab_bg_line);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setColors(IconLoader.getInstance().getColor(R.color.slide_indicator_color));

        bottomBorderThickness = (int) (1.0f * density);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(selectedIndicatorColor);

        selectedIndicatorThickness = bottomBorderThickness;
        indicatorPaint = new Paint();
    }

    private int selectedIndicatorColor;

    private SlidingTabLayout.TabColorizer customTabColorizer;

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    /**
     * Sets the border to action_color and the bar to the single color indicator_line, dropping any
     * custom colorizer.
     */
    void setIndicatorColor(int action_color,int indicator_line){
        customTabColorizer = null;
        selectedIndicatorColor = action_color;
        if (bottomBorderPaint!=null){
            bottomBorderPaint.setColor(selectedIndicatorColor);
        }
        defaultColorizer.setColors(indicator_line);
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private int selectedPosition;
    private float positionOffset;

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultColorizer;

        // Draw the selection indicator
        if (tabCount > 0) {
            // draw bottom border
            float count_all = (float) getWidth();
            canvas.drawRect(0, height - 1, count_all, height, bottomBorderPaint);

            View selectedTitle = getChildAt(selectedPosition);
            int selectedLeft = selectedTitle.getLeft();
            int selectedRight = selectedTitle.getRight();
            int indicatorColor = tabColorizer.getIndicatorColor(selectedPosition);
            // Interpolation runs only mid-scroll and when a next tab exists, so the last tab never
            // reads a child past the end.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (indicatorColor != nextColor) {
                    indicatorColor = blendColors(nextColor, indicatorColor, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of the edges: with the current left at 0, the next left at
                // 100 and an offset of 0.25, the bar starts at 25.
                selectedLeft = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * selectedLeft);
                selectedRight = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * selectedRight);
            }

            // draw indicator
            indicatorPaint.setColor(indicatorColor);
            // Each side is inset by one eighth of the whole strip's width, not the tab's width; on
            // an 800 px strip the bar loses 100 px at each end.
            canvas.drawRect(selectedLeft + getWidth() * 1.0f / 8, height - selectedIndicatorThickness, selectedRight
                    - getWidth() * 1.0f / 8, height, indicatorPaint);
        }

    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend, 0.0 will return
     *              {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Alpha is dropped because Color.rgb returns an opaque color; e.g. red 200 blended with
        // red 0 at ratio 0.25 gives 50.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // Cycles through the colors by position, so three colors repeat every three tabs; the
            // array must hold at least one color.
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }

    }
}
