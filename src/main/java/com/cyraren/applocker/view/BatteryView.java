/*
 * Draws a battery icon whose filled share follows power, from 0 to 100. Style 0 draws it lying on
 * its side with a nub on the right; any other style draws it upright with a cap on top. All sizes
 * come from the dimensions cached in onMeasure, and onDraw picks the drawing path from style. In
 * the horizontal path, a draw with needsAnimation set starts a repeating ValueAnimator, and a
 * gradient overlay is drawn from the level's left edge to gradientRight. stopAnimation ends that
 * animator and collapses the overlay.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

import com.cyraren.applocker.R;
import base.util.DensityUtil;

public class BatteryView extends View {
    private Paint strokePaint;
    private Paint levelPaint;//电量矩形的颜色
    private Paint gradientPaint;
    private Paint frameFillPaint;

    /**
     * 0 selects drawHorizontal; any other value selects drawVertical.
     */
    private int style = 0;
    /**
     * Percent of the body to fill, kept within 0..100 by setPower.
     */
    private int power = 100;
    private float levelWidth;// battery real level width when drawn
    /**
     * Right edge of the gradient overlay in horizontal mode; the overlay's left edge is
     * strokeWidth + padding.
     */
    float gradientRight;

    private int measuredWidth;
    private int measuredHeight;
    private float strokeWidth;
    private float insetWidth;
    /**
     * Gap in pixels between the frame and the level fill, converted from 5 dp.
     */
    private int padding = DensityUtil.dp2px(getContext(), 5.0F);
    private int batteryColor;
    private int frameColor = Color.WHITE;

    /**
     * Starts true, so the first horizontal draw starts the animator; drawHorizontal clears it so
     * later draws do not restart it.
     */
    private boolean needsAnimation = true;
    private ValueAnimator animator;
    boolean charging = true;


    public BatteryView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Paints are created from the one-argument constructor and from onFinishInflate.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);

        frameFillPaint = new Paint();
        frameFillPaint.setAntiAlias(true);

        levelPaint = new Paint();
        levelPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
    }

    /**
     * 设置电池电量条的颜色
     */
    public void setBatteryColor(int color) {
        this.batteryColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        this.frameColor = color;
        invalidate();
    }

    /**
     * 设置电量
     */
    public void setPower(int power, boolean animate) {
        if (power != this.power) {
            // Only a changed value reaches here; a false animate clears the flag but leaves any
            // running animator alone, and stopAnimation is what ends it.
            needsAnimation = animate;
            this.charging = animate;
            this.power = power;
            if (this.power < 0) {
                this.power = 0;
            } else if (this.power > 100) {
                this.power = 100;
            }
            invalidate();
        }
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.Battery);
        // Attributes are read by index: 0 is the battery color (default white), 1 the style, 2 the
        // power (default 100).
        batteryColor = array.getColor(0,
                Color.WHITE);
        style = array.getInt(1, 0);
        power = array.getInt(2, 100);
        // Before measuring, both of these read 0; onMeasure sets the real values.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (style == 0) {
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
    }

    public void stopAnimation() {
        // Resets only when an animator exists and is running. Moving gradientRight back to
        // the level's left edge gives the overlay zero width.
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            charging = false;

            animator.cancel();
            animator = null;
            gradientRight = strokeWidth + padding;
            invalidate();
        }
    }

    private void drawHorizontal(Canvas canvas) {
        // draw skeleton
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is a fortieth of the width and the nub area twice that: width 200 gives
        // stroke 5 and insetWidth 10.
        strokeWidth = measuredWidth / 40.0F;
        insetWidth = strokeWidth * 2;
        float left = strokeWidth / 2;
        strokePaint.setStrokeWidth(strokeWidth);
        RectF rect = new RectF(left, left, measuredWidth - insetWidth
                - (strokeWidth / 2), measuredHeight - (strokeWidth / 2));
        strokePaint.setColor(frameColor);
        canvas.drawRoundRect(rect, 10f, 10f, strokePaint);
        // draw level
        levelPaint.setStrokeWidth(0);
        levelPaint.setStyle(Paint.Style.FILL);
        // Below 5% the width for 5% is used. Example with width 200 and a padding of 10 px: (200 -
        // 5 - 10 - 20) * 50 / 100 = 87.5 for power 50, and 8.75 for power 3.
        if (power < 5) {
            levelWidth = (measuredWidth - strokeWidth - insetWidth - padding * 2) * 5
                    / 100;
        } else {
            levelWidth = (measuredWidth - strokeWidth - insetWidth - padding * 2) * power
                    / 100;
        }
        RectF levelRect = new RectF(strokeWidth + padding, strokeWidth
                + padding, levelWidth + padding, measuredHeight - strokeWidth
                - padding);
        levelPaint.setColor(batteryColor);
        canvas.drawRect(levelRect, levelPaint);
        // draw frame
        frameFillPaint.setStrokeWidth(0);
        frameFillPaint.setStyle(Paint.Style.FILL);
        frameFillPaint.setColor(frameColor);
        // The nub spans the middle 30% of the height, from insetWidth + 5 px left of the right
        // edge out to the edge.
        RectF frameRect = new RectF(
                measuredWidth - insetWidth - 5.0F,
                measuredHeight * .35f, measuredWidth,
                measuredHeight * .65f);
        canvas.drawRoundRect(frameRect, 5.0F, 5.0F,
                frameFillPaint);

        // The animator's values run between the level's left and right edges, so they are
        // positions along the fill; its update listener is given this view.
        if (needsAnimation) { // animate fill once
            needsAnimation = false;
            if (animator != null) {
                // An earlier animator is cancelled before the field is overwritten, so a running
                // one is never dropped while still going.
                animator.cancel();
            }


            animator = ValueAnimator.ofFloat(new float[]{strokeWidth + padding,
                    levelWidth + padding});
            animator.setDuration(1500L);
            // repeat forever, reversing direction each time
            animator.setRepeatCount(-1);
            animator.setRepeatMode(2);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new BatteryUpdateListener(this));
            animator.start();
        }

        int[] colors = new int[2];
        colors[0] = 16777215;
        colors[1] = -1;

        // The shader's gradient spans the full level width, so which part of it shows depends only
        // on where gradientRight sits.
        RectF gradientRect = new RectF(strokeWidth + padding, strokeWidth
                + padding, gradientRight, measuredHeight - strokeWidth
                - padding);
        gradientPaint.setShader(new LinearGradient(strokeWidth + padding, 0,
                levelWidth + padding, 0, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(gradientRect, gradientPaint);
    }

    private void drawVertical(Canvas canvas) {
        // draw skeleton
        strokePaint.setStyle(Paint.Style.STROKE);
        // Here the stroke is a twentieth of the height and the cap the same height, rounded:
        // height 200 gives 10 and frameTopPadding 10.
        float topPadding = measuredHeight / 20.0F;
        float left = topPadding / 2;
        strokePaint.setStrokeWidth(topPadding);
        int frameTopPadding = (int) (topPadding + 0.5f);
        RectF rect = new RectF(left, left + frameTopPadding, measuredWidth
                - topPadding / 2, measuredHeight - topPadding / 2);
        // Unlike the horizontal path, this frame ignores frameColor and is always white.
        strokePaint.setColor(Color.WHITE);
        canvas.drawRect(rect, strokePaint);
        // draw level
        levelPaint.setStrokeWidth(0);
        // The empty part is measured from the top. With height 200 and power 25: (200 - 10 - 10) *
        // 75 / 100 = 135, so the level's top edge sits at 10 + 10 + 135 = 155.
        float levelVerticalPx = (measuredHeight - frameTopPadding - topPadding)
                * (100 - power) / 100;
        RectF levelRect = new RectF(topPadding, topPadding + frameTopPadding
                + levelVerticalPx, measuredWidth - topPadding, measuredHeight
                - topPadding);
        levelPaint.setStyle(Paint.Style.FILL);
        levelPaint.setColor(batteryColor);
        canvas.drawRect(levelRect, levelPaint);
        // draw frame
        RectF frameRect = new RectF(measuredWidth / 4.0F, 0, measuredWidth * .75f,
                frameTopPadding);
        canvas.drawRect(frameRect, strokePaint);
    }
}
