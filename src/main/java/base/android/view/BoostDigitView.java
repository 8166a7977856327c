package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Shows a byte count as a number plus a two-letter unit, and moves it toward a target in stepped
 * runs, one run at a time.
 */
public class BoostDigitView extends ShadowDigitView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private ValueAnimator animator = null;
    private long duration = 200L;
    private boolean paused = false;
    private long lastUpdateTime = 0L;
    private JunkSizeListener junkSizeListener = null;
    public boolean stopScan = false;
    private long prevTarget = 0L;
    private long targetSize = 0L;
    private long currentSize = 0L;
    TypeEvaluator<Long> updateListener = new BoostDigitEvaluator(this);

    public BoostDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // After a new target the first step covers half the distance, later steps a tenth of it.
    private long nextValue() {
        long next;
        // Integer division: current 0 and target 1000 give 500, then 550, then 595. Once fewer
        // than 10 remain, the step is 0.
        if(this.prevTarget != this.targetSize) {
            this.prevTarget = this.targetSize;
            next = this.currentSize + (this.targetSize - this.currentSize) / 2L;
        } else {
            next = this.currentSize + (this.targetSize - this.currentSize) / 10L;
        }

        return next;
    }

    private void startAnimation() {
        if(this.currentSize != this.targetSize) {
            // At most one run at a time; onAnimationEnd clears animator so the next step can start.
            if(this.animator == null) {
                long nextSize = this.nextValue();
                // A zero step starts nothing, which ends the chain of runs.
                if(nextSize != this.currentSize) {
                    this.animator = new ValueAnimator();
                    this.animator.setDuration(this.duration);
                    this.animator.addListener((Animator.AnimatorListener) this);
                    this.animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
                    ValueAnimator animator = this.animator;
                    Object[] values = new Object[]{Long.valueOf(this.currentSize), Long.valueOf(nextSize)};
                    animator.setObjectValues(values);
                    this.animator.setEvaluator(this.updateListener);
                    this.animator.start();
                }
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(this.stopScan) {
            animation.cancel();
        } else {
            long value = ((Long)animation.getAnimatedValue()).longValue();
            if(value != this.currentSize) {
                long now = System.currentTimeMillis();
                long lastUpdate = this.lastUpdateTime;
                // throttle display updates to at most one every 100 ms
                if(now - lastUpdate >= 100L) {
                    String text = this.formatSize(value);
                    // The last two characters are the unit, so shorter text is skipped. A skipped
                    // value leaves currentSize unchanged.
                    if(text != null && text.length() >= 2) {
                        this.lastUpdateTime = System.currentTimeMillis();
                        this.currentSize = value;
                        this.setNumber(text.substring(0, text.length() - 2));
                        this.setUnit(text.substring(text.length() - 2));
                        if(this.junkSizeListener != null) {
                            this.junkSizeListener.onJunkSizeChanged(value);
                        }

                        this.invalidate();
                    }
                }
            }
        }

    }

    public void setJunkSizeFinal(long size) {
        this.stopScan = true;
        this.setJunkSize(size);
    }

    public void setSizeQuickly(long size) {
        // Any change uses 10 ms steps; an equal size returns without starting anything.
        if(this.targetSize > size) {
            this.duration = 10L;
        } else {
            if(this.targetSize >= size) {
                return;
            }

            this.duration = 10L;
        }

        this.targetSize = size;
        this.startAnimation();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(this.animator != null) {
            this.animator.removeUpdateListener((ValueAnimator.AnimatorUpdateListener)this);
            this.animator.removeListener((Animator.AnimatorListener)this);
        }

        this.animator = null;
        // Chains the next step toward targetSize unless stopped or paused; paused is set by
        // onAnimationCancel and cleared by onAnimationStart.
        if(!this.stopScan && !this.paused) {
            this.startAnimation();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.baseOffset = this.numberPaint.descent();
        super.onDraw(canvas);
    }

    public void setJunkCustomColor(int color) {
        setShadowTextBackgroundColor(color);
    }

    public void setJunkSize(long size) {
        String text = this.formatSize(size);
        if(text != null && text.length() >= 2) {
            if(this.animator != null) {
                this.animator.cancel();
            }

            // Negative sizes reset to zero without notifying the listener.
            if(size < 0L) {
                this.currentSize = 0L;
                this.prevTarget = this.targetSize = 0L;
            } else {
                // After stopScan, the stored size only grows.
                if(this.stopScan) {
                    if(size > this.currentSize) {
                        this.currentSize = size;
                        this.prevTarget = this.targetSize = size;
                    }
                } else {
                    this.currentSize = size;
                    this.prevTarget = this.targetSize = size;
                }

                if(this.junkSizeListener != null) {
                    this.junkSizeListener.onJunkSizeChanged(size);
                }
            }

            this.setNumber(text.substring(0, text.length() - 2));
            this.setUnit(text.substring(text.length() - 2));
            this.invalidate();
        }

    }

    public void setJunkSizeCallback(JunkSizeListener listener) {
        this.junkSizeListener = listener;
    }

    public void setJunkSizeForWhiteList(long size) {
        String text = this.formatSize(size);
        // With all three equal, nextValue and startAnimation see nothing left to animate.
        this.currentSize = this.targetSize = this.prevTarget = size;
        this.setNumber(text.substring(0, text.length() - 2));
        this.setUnit(text.substring(text.length() - 2));
        this.invalidate();
    }

    public void setSizeSmoothly(long size) {
        // Shrinking steps take 200 ms and growing ones 400 ms; an equal size is ignored.
        if(this.targetSize > size) {
            this.duration = 200L;
        } else {
            if(this.targetSize >= size) {
                return;
            }

            this.duration = 400L;
        }

        this.targetSize = size;
        this.startAnimation();
    }

    public void setStopScanFlag(boolean stopScan) {
        this.stopScan = stopScan;
    }

    public void computeUnitX() {
        this.stopScan = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.paused = false;
        // Resetting the timestamp lets the first update after this pass the 100 ms throttle.
        this.lastUpdateTime = 0L;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.paused = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Bytes to text with a two-letter unit: 512 gives 0.50KB, 1500 gives 1.46KB, 5000000 gives
     * 4.77MB.
     */
    public String formatSize(long bytes) {
        String size = "KB";
        float value = 0.0F;
        // A 1000 threshold with 1024 divisors keeps at most three integer digits, so 1000 KB shows
        // as 0.98MB.
        if(bytes >= 1000L) {
            value = (float)((double)bytes / 1024.0D);
            if(value >= 1000.0F) {
                value /= 1024.0F;
                size = "MB";
            }

            if(value >= 1000.0F) {
                value /= 1024.0F;
                size = "GB";
            }
        } else {
            value = (float)((double)bytes / 1024.0D);
            size = "KB";
        }

        String pattern;
        // Smaller values get more decimals: 150.3 gives 150, 15.27 gives 15.3, 1.5 gives 1.50.
        if(value > 100.0F) {
            pattern = "#0";
        } else if(value > 10.0F) {
            pattern = "#0.0";
        } else {
            pattern = "#0.00";
        }

        DecimalFormat decimalformat = new DecimalFormat(pattern);
        DecimalFormatSymbols dfs = decimalformat.getDecimalFormatSymbols();
        // Forcing '.' keeps the output independent of the default locale's separator.
        dfs.setDecimalSeparator('.');
        decimalformat.setDecimalFormatSymbols(dfs);
        return (new StringBuilder(decimalformat.format(value))).append(size).toString().replaceAll("-", ".");
    }

    public interface JunkSizeListener {
        void onJunkSizeChanged(long size);
    }
}
