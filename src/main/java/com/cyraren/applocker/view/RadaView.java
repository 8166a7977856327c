package com.cyraren.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyraren.applocker.util.AppLog;

/**
 * Draws a faint ring and, until stop() is called, a sweep-gradient disc rotated by rotateMatrix;
 * while scanning, a background thread keeps posting rotation steps.
 */
public class RadaView extends FrameLayout {

    int scanOffset = 0;
    private int radius;
    private Paint strokePaint;
    private Paint sweepPaint;
    private boolean stopped = false;
    /**
     * Scanning or not
     */
    public boolean scanning = false;

    private ScanThread scanThread;
    Matrix rotateMatrix;

    /** X location of the center of the view. */
    int centerX;
    /** Y location of the center of the view. */
    int centerY;

    /**
     * Creates a new radar scan view
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public RadaView(Context context) {
        this(context, null);
    }

    /**
     * Creates a new radar scan view
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view
     */
    public RadaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is half of a dimension resource, so that dimension is the ring's diameter.
        radius = (int) (getResources().getDimension(2131100180) / 2.0F);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn before the canvas is rotated, so it stays fixed while the sweep turns.
        canvas.drawCircle(centerX, centerY, radius, strokePaint);
        if (!stopped) {
            Shader mShader = new SweepGradient(centerX, centerY, 0x00000000, 0x50ffffff);
            sweepPaint.setShader(mShader);
            canvas.concat(rotateMatrix);
            canvas.drawCircle(centerX, centerY, radius, sweepPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The view's own centre: the layout sizes the view, not the radius.
        centerX = w / 2;
        centerY = h / 2;
    }

    public void setmRadius(int r) {
        radius = r;
        setMeasuredDimension(radius, radius);
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0x1affffff);

        sweepPaint = new Paint();
        sweepPaint.setColor(0x50ffffff);
        sweepPaint.setAntiAlias(true);
    }

    protected class ScanThread extends Thread {
        RadaView owner;

        public ScanThread(RadaView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void run() {
            // scanning is re-read on every pass, so stopScan() ends the loop after at most one
            // more post and sleep.
            while (scanning) {
                owner.post(new RadaRotator(this));
                try {
                    // A 10 ms pause queues up to about 100 rotation posts per second on the UI
                    // thread.
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            AppLog.debug("RadaView", "ScanThread end");
        }
    }

    public void startScan() {
        // A call while scanning is already true does nothing.
        if (!scanning) {
            AppLog.debug("RadaView", "startScann");
            scanning = true;
            scanThread = new ScanThread(this);
            scanThread.start();
        }
    }

    public void stopScan() {
        scanning = false;
        AppLog.debug("RadaView", "stopScann");
    }

    /**
     * Unlike stopScan(), this also hides the sweep on the next draw; stopped is never cleared in
     * this class.
     */
    public void stop() {
        stopScan();
        stopped = true;
        invalidate();
    }
}
