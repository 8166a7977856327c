/*
 * Draws a ring gauge: a thin full track with a thicker arc on top whose sweep is progress / max of
 * arcAngle. Both arcs start at 90 degrees, the bottom of the circle. Measuring forces a square of
 * the smaller side, and onSizeChanged derives stroke width, arc bounds and text size from the
 * width before rebuilding the paints. The three-argument setProgress and setProgressAnimFinish
 * animate the progress property through ObjectAnimator, which calls the one-argument setProgress
 * on each frame. Listener classes report the values as they change.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.manager.loader.IconLoader;
import com.cyraren.applocker.R;

public class PercentView extends View {
    private Context context;

    private RectF arcBounds = new RectF();
    private float startAngle;
    private float arcAngle;

    private int progressColor;
    private int trackColor;
    private int textColor;
    private Paint textPaint;
    private Paint strokePaint;

    private int max;
    private int progress = 0;

    private float textSize;

    private int width;
    private int height;

    private float strokeWidth;
    /**
     * Stroke width as a share of the view's width: 0.06 on a 200-pixel view gives 12.
     */
    private float strokeWidthRatio = 0.06f;
    private ObjectAnimator animator;

    public PercentView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDefaults();
        initPaints();
    }

    /**
     * Runs before any size is known, so textSize and strokeWidth are still zero when initPaints
     * first builds the paints.
     */
    protected void initDefaults() {
        startAngle = 90.0f;
        progressColor = IconLoader.getInstance().getColor(R.color.main_circle_onlay_color);
        trackColor = IconLoader.getInstance().getColor(R.color.main_circle_underonlay_color);
        textColor = IconLoader.getInstance().getColor(R.color.main_circle_text_color);

        arcAngle = 360f;

        setMax(100);
        // Starts a 500 ms animation from 0 to 0, so an animator exists from construction on.
        setProgress(0, null, null);
    }

    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(trackColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // setMax ignores values that are not positive, so max is always positive and this never
        // divides by zero. A progress of 25 out of 100 over 360 degrees sweeps 90.
        drawArcs(canvas, (progress / (float) getMax()) * arcAngle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a 300 by 200 space measures as 200 by 200.
        final int size = (width < height) ? width : height;

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;

        strokeWidth = (w * strokeWidthRatio);
        // The bounds are inset by half the stroke so the stroke stays inside the view. A width of
        // 200 gives bounds from 6 to 194 and a text size of 72.
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f);
        textSize = width * 0.36f;
        initPaints();
    }


    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero and negative values are ignored, and the previous max is kept.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setOnlayColor(int newProgressColor) {
        progressColor = newProgressColor;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgress(int progress, OnProgressListener progressListener, OnFinishListener finishListener) {
        ValueAnimator current = animator;
        if (current != null && current.isRunning()) {
            animator.cancel();
        }
        // Values above max wrap around: 130 out of 100 becomes 30. Exactly 100 stays, and negative
        // values pass through unchanged.
        if (progress > getMax()) {
            progress %= getMax();
        }
        int animPercent = this.progress;
        animator = ObjectAnimator.ofInt(this, "progress", new int[]{animPercent, progress});
        // Longer moves take longer: going from 20 to 80 lasts 500 + 8 * 60 = 980 ms.
        animator.setDuration(500 + 8 * Math.abs(progress - animPercent));
        animator.addUpdateListener(new ProgressUpdateListener(this, progressListener));
        animator.addListener(new FinishAnimatorListener(this, finishListener, progress));

        animator.start();
    }

    public void setProgressAnimFinish(int progress, OnProgressListener progressListener) {
        ValueAnimator current = animator;
        if (current != null && current.isRunning()) {
            animator.cancel();
        }
        if (progress > getMax()) {
            progress %= getMax();
        }
        int animPercent = this.progress;
        // For example, going from 20 to 80 animates 20, then 75, then 80. The listener hears only
        // values at or above 80.
        int ts = progress - 5 <= 0 ? 0 : progress - 5;

        animator = ObjectAnimator.ofInt(this, "progress", new int[]{animPercent, ts, progress});
        animator.setDuration(500 + 8 * Math.abs(progress - animPercent));
        animator.addUpdateListener(new ThresholdProgressListener(this, progressListener, progress));
        animator.start();
    }

    public void setStrokeWidth(float newStrokeWidth) {
        strokeWidth = newStrokeWidth;
        invalidate();
    }

    /**
     * Takes effect only at the next onSizeChanged, which recomputes strokeWidth.
     */
    public void setStrokeWidthRatio(float ratio) {
        strokeWidthRatio = ratio;
    }

    /**
     * textPaint keeps its old color until initPaints runs again.
     */
    public void setTextColor(int newTextColor) {
        textColor = newTextColor;
        invalidate();
    }

    public void setUnderlayColor(int newTrackColor) {
        trackColor = newTrackColor;
        invalidate();
    }

    private void drawArcs(Canvas canvas, float sweepAngle) {
        strokePaint.setColor(trackColor);
        // The track uses half the stroke width, so the progress arc drawn over it looks thicker.
        strokePaint.setStrokeWidth(strokeWidth / 2);
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, strokePaint);

        strokePaint.setColor(progressColor);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint);
    }

    public interface OnFinishListener {
        void onFinish(int percent);
    }

    public interface OnProgressListener {
        void onProgress(int percent);
    }
}
