package com.cyraren.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import b.h.a.C;
import b.h.a.I;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class BoostDigitView extends ShadowDigitView implements b.h.a.a_2.a_3, I.b_2 {

    private I animator;
    /**
     * Length of the next step in ms: with setSizeSmoothly, 200 when moving down and 400 when
     * moving up; with setTargetFast, 10 either way.
     */
    private long animationDuration; // 动画时长
    /**
     * Set true in a(a_2) and false in c; d chains another step only while it is false.
     */
    private boolean animating; // 正在动画
    private OnJunkSizeListener junkSizeListener;
    public boolean stopScanFlag;// 停止动画
    private long currentSize; // 当前显示的文件数值
    private long targetSize; // 目标文件数值
    /**
     * The target seen at the last computeNextValue call, used to tell a new target from the
     * current one.
     */
    private long lastTarget; // 上次文件数值
    private long lastUpdateTime; // 上次更新时间
    C<Long> valueListener;

    public interface OnJunkSizeListener {
        void onJunkSizeChanged(long size);
    }

    public BoostDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = null;
        animationDuration = 200L;
        animating = false;
        lastUpdateTime = 0;
        junkSizeListener = null;
        stopScanFlag = false;
        lastTarget = 0L;
        targetSize = 0L;
        currentSize = 0L;
        valueListener = new BoostDigitEvaluator(this);
    }

    private long computeNextValue() {
        long nextSize = 0;
        // A new target closes half the gap, and each further step a tenth. Example: from 0 toward
        // 1000, the steps give 500, then 550, then 595. Integer division makes the step 0 once the
        // gap is within 9 of an unchanged target, and startAnimation then returns without building
        // a step.
        if (lastTarget != targetSize) {
            lastTarget = targetSize;
            nextSize = currentSize + (targetSize - currentSize) / 2;
        } else {
            nextSize = currentSize + (targetSize - currentSize) / 10;
        }
        return nextSize;
    }

    public void getTextStartX() {
        stopScanFlag = false;
    }

    private void startAnimation() {
        if (currentSize == targetSize)
            return;
        // At most one step is held at a time; a target set meanwhile is picked up when d chains
        // the next step.
        if (animator != null)
            return;

        long nextSize = computeNextValue();

        if (nextSize == currentSize)
            return;

        animator = new I();
        animator.a(this.animationDuration);
        animator.a((b.h.a.a_2.a_3) this);
        animator.a((I.b_2) this);
        animator.a(new Object[]{Long.valueOf(currentSize), Long.valueOf(nextSize)});
        animator.a(valueListener);
        animator.f();
    }

    @Override
    public void a(I animation) {
        if (stopScanFlag) {
            animation.a();
            return;
        }

        long curSize = (Long) animation.n();
        if (curSize == currentSize)
            return;

        // 刷新太频繁了，数字跳跃太快
        if (System.currentTimeMillis() - lastUpdateTime < 100) {
            return;
        }

        String str = formatSize(curSize);
        if (str == null || str.length() < 2) {
            return;
        }

        lastUpdateTime = System.currentTimeMillis();
        currentSize = curSize;
        // Every unit is two characters, so the last two characters are the unit and the rest is
        // the number; the second formatSize call yields the same string, whose tail past the
        // number is the unit.
        str = str.substring(0, str.length() - 2);
        setNumber(str);
        setUnit(formatSize(curSize).substring(str.length()));
        if (junkSizeListener != null) {
            junkSizeListener.onJunkSizeChanged(curSize);
        }
        invalidate();
    }

    public String formatSize(long size) {
        float size1 = 0.0F;
        String format = "";
        String unit = "KB";
        // Input is divided by 1024 for KB, and again for MB and for GB each time the value reaches
        // 1000. Example: 5,000,000 gives 4882.8, then 4.77 after the second division, printed as
        // 4.77MB; 512 gives 0.50KB.
        if (size >= 1000L) {
            size1 = (float) (size / 1024.0);
            if (size1 >= 1000.0F) {
                size1 /= 1024.0F;
                unit = "MB";
            }

            // 1000MB开始以GB为单位
            if (size1 >= 1000.0F) {
                size1 /= 1024.0F;
                unit = "GB";
            }
        } else {
            size1 = (float) (size / 1024.0);
        }

        // Larger values get fewer decimals: none above 100, one above 10, otherwise two.
        if (size1 > 100.0F) {
            format = "#0";
        } else if (size1 > 10.0F) {
            format = "#0.0";
        } else {
            format = "#0.00";
        }
        DecimalFormat decimalformat = new DecimalFormat(format);
        DecimalFormatSymbols symbols = decimalformat.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalformat.setDecimalFormatSymbols(symbols);
        StringBuilder stringbuilder = new StringBuilder(decimalformat.format(size1));
        stringbuilder.append(unit);
        return stringbuilder.toString().replaceAll("-", ".");
    }

    @Override
    public void c(b.h.a.a_2 animation) {
        animating = false;
        lastUpdateTime = 0;
    }

    @Override
    public void d(b.h.a.a_2 animation) {
        if (animator != null) {
            // The listeners are removed and the field cleared before chaining, so the null check
            // in startAnimation lets a new step through.
            animator.b((I.b_2) this);
            animator.b((b.h.a.a_2.a_3) this);
        }
        animator = null;
        if (!stopScanFlag && !animating) {
            startAnimation();
        }
    }

    @Override
    public void b(b.h.a.a_2 animation) {
    }

    @Override
    public void a(b.h.a.a_2 animation) {
        animating = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        offsetX = numberPaint.descent();
        super.onDraw(canvas);
    }

    public void setJunkCustomColor(int color) {
        setShadowTextBackgroundColor(color);
    }

    public void setJunkSize(long size) {
        String str = formatSize(size);
        if (str == null || str.length() < 2) {
            return;
        }
        // Any held step has a() called on it, then the three sizes are set together so
        // computeNextValue sees no pending target.
        if (animator != null) {
            animator.a();
        }
        if (size < 0) {
            currentSize = 0L;
            targetSize = currentSize;
            lastTarget = currentSize;
        } else {
            // With stopScanFlag set, only a larger size replaces currentSize; the text below still
            // shows the passed size.
            if (stopScanFlag) {
                if (size > currentSize) {
                    currentSize = size;
                    targetSize = currentSize;
                    lastTarget = currentSize;
                }
            } else {
                currentSize = size;
                targetSize = currentSize;
                lastTarget = currentSize;
            }
            if (junkSizeListener != null) {
                junkSizeListener.onJunkSizeChanged(size);
            }
        }

        setNumber(str.substring(0, str.length() - 2));
        setUnit(str.substring(str.length() - 2));
        invalidate();
    }

    public void setJunkSizeAndStop(long size) {
        stopScanFlag = true;
        setJunkSize(size);
    }

    public void setJunkSizeCallback(OnJunkSizeListener listener) {
        junkSizeListener = listener;
    }

    public void setJunkSizeForWhiteList(long size) {
        String str = formatSize(size);
        currentSize = size;
        targetSize = currentSize;
        lastTarget = currentSize;
        setNumber(str.substring(0, str.length() - 2));
        setUnit(str.substring(str.length() - 2));
        invalidate();
    }

    public void setSizeSmoothly(long target) {
        if (targetSize > target) {
            animationDuration = 200L;
        } else if (targetSize < target) {
            animationDuration = 400L;
        } else {
            return;
        }
        targetSize = target;
        startAnimation();
    }

    public void setStopScanFlag(boolean flag) {
        stopScanFlag = flag;
    }

    public void setTargetFast(long target) {
        if (targetSize > target) {
            animationDuration = 10L;
        } else if (targetSize < target) {
            animationDuration = 10L;
        } else {
            return;
        }
        targetSize = target;
        startAnimation();
    }
}
