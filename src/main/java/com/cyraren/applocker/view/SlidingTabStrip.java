/*
 * Draws a colored underline beneath the selected child tab of this LinearLayout, plus a bottom
 * border line. The owning layout feeds setScrollPosition with the current position and scroll
 * fraction, and onDraw slides and color-blends the underline toward the next tab as the fraction
 * grows. Colors come from a custom TabColorizer when one is set, otherwise from an internal array
 * colorizer that cycles through its colors.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

	private final int bottomBorderHeight;
	private final Paint bottomBorderPaint;

	private final int selectedIndicatorHeight;
	private final Paint selectedIndicatorPaint;
	private final int dividerColor;

	private int selectedPosition;
	private float positionOffset;

	private SlidingTabLayout.TabColorizer customColorizer;
	private final ArrayColorizer defaultColorizer;

	/**
	 * Cycles through its colors by position: with three colors, position 4 maps to colors[1].
	 */
	private static class ArrayColorizer implements SlidingTabLayout.TabColorizer {

        @Override
        public final int getIndicatorColor(int position) {
            return colors[(position % colors.length)];
        }
        private int[] colors;
        void setColors(int... colors) {
            this.colors = colors;
        }
    }

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw unless told it will draw, so this call is what lets the
		// underline appear.
		setWillNotDraw(false);

        float density = getResources().getDisplayMetrics().density;
		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		// Takes the theme's foreground color and gives it alpha 38 out of 255, about 15% opacity,
		// for the border paint.
		dividerColor = modifyAlpha(outValue.data, (byte)38);

		defaultColorizer = new ArrayColorizer();
        defaultColorizer.setColors(new int[]{getContext().getResources().getColor(2131034760)});

		bottomBorderHeight = (int) (0*density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(dividerColor);

		// Three dp converted to pixels and truncated: at density 1.5, 3 * 1.5 = 4.5 becomes 4 px.
		selectedIndicatorHeight = (int) (3*density);
		selectedIndicatorPaint = new Paint();
	}

	void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
		// A custom colorizer takes priority over the default array in onDraw until setTabColors
		// clears it.
		this.customColorizer = customTabColorizer;
		invalidate();
	}

	void setTabColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
        defaultColorizer.setColors(colors);
		invalidate();
	}

	/**
	 * onDraw reads both values, treating positionOffset as the 0-to-1 fraction scrolled toward the
	 * next tab, hence the invalidate.
	 */
	void setScrollPosition(int position, float positionOffset) {
		this.selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final SlidingTabLayout.TabColorizer tabColorizer = (customColorizer != null) ? customColorizer : defaultColorizer;

		// Thick colored underline below the current selection
		if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int selectedLeft = selectedTitle.getLeft();
            int selectedRight = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolates only when partly scrolled and a next tab exists. Example: offset 0.25,
            // current left 0, next left 100 gives left = 0.25 * 100 + 0.75 * 0 = 25.
            if ((positionOffset > 0.f) && (selectedPosition < (getChildCount() - 1))) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                // blendColors weights its first argument by the ratio, so at offset 0.25 the color
                // is 25% next tab and 75% current.
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                selectedLeft = (int) (positionOffset * nextTitle.getLeft() +
                                (1.0f - positionOffset) * selectedLeft);
                selectedRight = (int) (positionOffset * nextTitle.getRight() +
                                (1.0f - positionOffset) * selectedRight);
            }

            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(selectedLeft, height - selectedIndicatorHeight, selectedRight,
                                height, selectedIndicatorPaint);
		}

		// Thin underline along the entire bottom edge
		canvas.drawRect(0, height - bottomBorderHeight, getWidth(), height, bottomBorderPaint);

	}

	/**
	 * Set the alpha value of the {@code color} to be the given {@code alpha} value.
	 */
	private static int modifyAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * Blend {@code color1} and {@code color2} using the given ratio.
	 *
	 * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
	 *              0.0 will return {@code color2}.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		// Channels are truncated, not rounded, and Color.rgb makes the result fully opaque.
		// Example: reds 200 and 100 at ratio 0.25 give 200 * 0.25 + 100 * 0.75 = 125.
		return Color.rgb((int) r, (int) g, (int) b);
	}
}
