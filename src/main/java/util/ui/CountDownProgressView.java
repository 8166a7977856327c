/*
 * Draws a white ring around the TextView's text, starting at the top and sweeping clockwise in
 * proportion to progress out of 100. start resets progress and posts the single shared ticker to
 * the view's queue, and stop removes it. The fields are package-private, so CountDownTicker, in
 * this package and built with this view, can read and change them between draws.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text (e.g. "Skip") in a ring that fills up (COUNT) or empties (COUNT_BACK) over duration ms,
 * in 100 steps driven by CountDownTicker.
 */
public class CountDownProgressView extends TextView {

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /**
     * With this default, start begins at 100 unless the type is changed first.
     */
    ProgressType progressType = ProgressType.COUNT_BACK;
    int progress;
    /**
     * Length of the whole count in milliseconds.
     */
    long duration = 3000L;
    OnProgressListener progressListener;
    /**
     * One instance per view, so removeCallbacks in start and stop always matches what was posted.
     */
    final Runnable progressRunnable = new CountDownTicker(this);

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A stroke of 3 dp turned into pixels: 6 px at density 2.
        ringPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        ringPaint.setColor(0xffffffff);
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Starts the count from 0 (COUNT) or 100 (COUNT_BACK).
     */
    public void start() {
        // Removing the pending ticker first keeps a repeated start from running two tickers at
        // once.
        removeCallbacks(progressRunnable);
        progress = progressType == ProgressType.COUNT ? 0 : 100;
        post(progressRunnable);
    }

    public void stop() {
        removeCallbacks(progressRunnable);
    }

    /**
     * The ticker stops once the progress leaves 0..100; the shown value stays at the bound.
     */
    int handleOutOfRange(int progress) {
        // Assumes the value is already out of range: any negative gives 0 and anything else gives
        // 100. For example, -1 gives 0 and 101 gives 100.
        return progress < 0 ? 0 : 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view. A 6 px stroke gives a 3 px inset.
        float inset = ringPaint.getStrokeWidth() / 2f;
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Each progress point sweeps 3.6 degrees from the top (-90). Progress 25 draws a quarter
        // ring and 100 a full circle.
        canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, ringPaint);
        // The text is drawn after the ring, so it lies on top of it.
        super.onDraw(canvas);
    }
}
