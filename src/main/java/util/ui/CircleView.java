/*
 * Draws an open arc inside a square view, stroked with a sweep gradient centred on the view.
 * onMeasure makes the view square. onSizeChanged stores the size, insets the arc bounds by half
 * the stroke and rebuilds the paint in initPaint, which onFinishInflate also calls. setPosition,
 * setRound and setStrokeWidth only store their values, so they show up only when initPaint or
 * onSizeChanged next runs.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import base.util.DensityUtil;

public class CircleView extends View {
    /**
     * Default stroke of 6 dp converted to pixels; getContext() already works here because field
     * initializers run after the super constructor.
     */
    private float strokeWidth = DensityUtil.dpToPx(getContext(), 6.0f);
    private RectF arcBounds = new RectF();
    private Paint paint;
    /**
     * Angles are in degrees, measured clockwise from the 3 o'clock direction; 180 start with 180
     * sweep draws the upper half, from 9 o'clock over the top to 3 o'clock.
     */
    private float startAngle = 180.0f;
    private float sweepAngle = 180.0f;
    private int width, height;
    /**
     * Fraction of the full sweep, from 0 to 1, where the gradient is fully transparent.
     */
    private float gradientPosition = 0.5f;
    private boolean roundCap = true;
    private Context context;

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initPaint() {
        paint = new Paint(1536);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (roundCap) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        // White arc fading to transparent at gradientPosition and back to white
        SweepGradient sweepGradientsw = new SweepGradient(width / 2, height / 2,
                new int[]{0xffffffff, 0x00ffffff, 0xffffffff},
                new float[]{0, gradientPosition, 1});
        // The gradient centre is width / 2 and height / 2 in integer division, so it matches the
        // arc centre only once onSizeChanged has set the size.
        paint.setShader(sweepGradientsw);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With useCenter false the arc is drawn as an open stroke rather than a wedge joined to
        // the centre.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // At this point width and height are still 0, so the gradient is centred at the origin
        // until onSizeChanged rebuilds the paint.
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The mode of each spec is ignored and only the sizes are compared; for example, offers of
        // 300 by 500 give a 300 by 300 view.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // Insetting by half the stroke keeps the whole stroke inside the view; a 12 px stroke in a
        // 300 px view gives bounds from 6 to 294 on both axes.
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, w - strokeWidth / 2f, h - strokeWidth / 2f);
        initPaint();
    }

    public void setPosition(float position) {
        gradientPosition = position;
    }

    public void setRound(boolean isRound) {
        roundCap = isRound;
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

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleView(Context context) {
        this(context, null);
        this.context = context;
    }
}
