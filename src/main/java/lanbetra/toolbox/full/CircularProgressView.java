/*
 * Custom view that draws a full ring in the underlay color, with a fixed-length arc in the overlay
 * color on top, and spins the arc while attached and visible. An ObjectAnimator drives
 * setStartAngle from 0 to 360 each second, and each call redraws. Colors, stroke width and rounded
 * caps come from XML attributes or setters. The paint is rebuilt only on inflate and size changes,
 * so stroke settings take effect then.
 */
package lanbetra.toolbox.full;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import base.util.DensityUtil;

import lanbetra.toolbox.full.baseresources.R;

public class CircularProgressView extends View {

    private static final int defaultUnderlayColor;
    private static final int defaultOverlayColor;

    static {
        defaultUnderlayColor = Color.parseColor("#D4DADD");
        defaultOverlayColor = Color.parseColor("#09C392");
    }

    /**
     * 2dp converted to pixels; getContext works here because field initializers run after View's
     * constructor has set the context.
     */
    private float strokeWidth = DensityUtil.dpToPx(this.getContext(), 2.0F);
    private int underlayColor = defaultUnderlayColor;
    private int overlayColor = defaultOverlayColor;

    /**
     * Angles run clockwise from 3 o'clock, so 180 starts at the left and the default sweep covers
     * a quarter circle.
     */
    private float startAngle = 180.0F;
    private float sweepAngle = 90.0F;

    private RectF arcBounds = new RectF();
    private boolean round = false;
    private Paint paint;
    private Context context;

    public CircularProgressView(Context context) {
        // The two-argument constructor already applies attributes; the call below with null only
        // stores the context again.
        this(context, null);
        applyAttributes(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
            underlayColor = a.getColor(R.styleable.CircularProgressView_cpv_underlayColor, defaultUnderlayColor);
            overlayColor = a.getColor(R.styleable.CircularProgressView_cpv_overlayColor, defaultOverlayColor);
            // The attribute value comes back in pixels, and the fallback 2.0 is raw pixels, not
            // the 2dp used by the field default.
            strokeWidth = a.getDimension(R.styleable.CircularProgressView_cpv_strokeWidth, 2.0F);
            round = a.getBoolean(R.styleable.CircularProgressView_cpv_round, false);
            a.recycle();
        }
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * Reads strokeWidth and round at call time; later setStrokeWidth or setRound calls reach the
     * paint only at the next inflate or size change.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            paint.setStrokeCap(Paint.Cap.BUTT);
        }
    }

    private ObjectAnimator animator;

    private void startAnimation() {
        // Cancelling first keeps a single animator running when attach and visibility changes both
        // start one.
        if (animator != null) {
            animator.cancel();
        }
        // "StartAngle" drives setStartAngle(float)
        animator = ObjectAnimator.ofFloat(this, "StartAngle", new float[]{0, 360f});
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000L);
        animator.setRepeatCount(-1);
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public int getUnderlayColor() {
        return underlayColor;
    }

    @Override
    protected void onAttachedToWindow() {
        startAnimation();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景环
        paint.setColor(getUnderlayColor());
        // The ring is drawn first so that the overlay arc paints on top of it.
        canvas.drawArc(arcBounds, 0, 360f, false, paint);

        // 画前景弧
        paint.setColor(getOverlayColor());
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square from the smaller spec size; for example, specs of 300 by 200 give 200 by
        // 200.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The stroke is centered on the path, so insetting by half of it keeps the ring inside the
        // view; for example, a 100px view with a 4px stroke gives bounds from 2 to 98.
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, w - strokeWidth / 2f, h - strokeWidth / 2f);
        initPaint();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility belongs to changedView, which may be this view or an ancestor, so hiding a
        // parent also stops the spin.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }


    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    /**
     * Neither redraws nor rebuilds the paint; the new cap applies at the next initPaint.
     */
    public void setRound(boolean round) {
        this.round = round;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setUnderlayColor(int underlayColor) {
        this.underlayColor = underlayColor;
        invalidate();
    }

    public int getOverlayColor() {
        return overlayColor;
    }
}
