/*
 * Draws a numeric reading with its unit beside it, both in the asset font, placed relative to the
 * view's middle. Below API 26 the number ends at an x computed from the view width and the
 * number's width, and the unit starts at that x; on API 26 and later a single glyph from the
 * number paint is drawn centred instead. setMaxTextSize sizes both paints, and onSizeChanged
 * records the width and height that all positions are taken from. The number and unit setters only
 * store text, which appears at the next draw.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyraren.applocker.function.util.DisplayUtil;

public class ShadowDigitView extends View {
    /**
     * Gap in pixels added to the x where the number ends and the unit begins.
     */
    protected float numberOffset = 10.0F;
    protected float unitBaseline = 12.0F;
    
    float viewWidth = 0.0F;
    float viewHeight = 0.0F;
    private String number = "0.00";
    private String unit = "KB";
    private String unitSuffix = "";
    private int shadowColor;
    private float maxTextSize = 0.0F;
    protected float offsetX = 0.0F;
    protected Paint numberPaint;
    private Paint unitPaint;
    private boolean unitSizeFixed = false;
    /**
     * The unit text size is the number size divided by this value, less one dp.
     */
    private int percentDivisor = 4;
    int leftInset, topInset;
    private Rect textBounds;

    public ShadowDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void drawUnit(Canvas canvas) {
        if (!TextUtils.isEmpty(unit)) {
            Paint.FontMetricsInt fm = unitPaint.getFontMetricsInt();
            int fontHeight = fm.bottom - fm.top;
            // The baseline is half of what is left of the view height after the unit font's full
            // top-to-bottom extent, so a taller unit font sits higher.
            float y = (viewHeight - fontHeight)/2;
            canvas.drawText(unit, getTextStartX(), y, unitPaint);
        }
    }

    private void initPaints() {
        Typeface numberTypeface = Typeface.createFromAsset(getContext().getAssets(), "dinproregular.ttf");
        Typeface unitTypeface = Typeface.createFromAsset(getContext().getAssets(), "dinproregular.ttf");

        this.numberPaint = new Paint();
        this.numberPaint.setAntiAlias(true);
        this.numberPaint.setTypeface(numberTypeface);
        this.unitPaint = new Paint();
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setTypeface(unitTypeface);

        ViewTreeObserver observer = this.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ShadowDigitLayoutListener(this));
    }

    /**
     * Measures into a throwaway rect, then resets the number colour to shadowColor, the colour last
     * set by setPaintColor or setShadowTextBackgroundColor.
     */
    final void updateNumberBounds() {
        // bound倾向于用数字1来算
        Rect nbound = new Rect();
        this.numberPaint.getTextBounds("1", 0, 1, nbound);

        this.numberPaint.setColor(this.shadowColor);
    }

    final void updateUnitBounds() {
        Rect bd = new Rect();
        this.unitPaint.getTextBounds("%", 0, 1, bd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Exactly one branch draws: the glyph on API 26 and later, otherwise the number and then
        // the unit at the shared x from getTextStartX.
        if (isApi26OrLater()) {
            drawIcon(canvas);
        }
        else {
            drawNumber(canvas);

            drawUnit(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;

        // Both helpers run after the new size is stored; the number helper also puts shadowColor
        // back on the number paint.
        this.updateNumberBounds();
        this.updateUnitBounds();
    }

    public void setHeight(float height) {
        this.viewHeight = height;
    }

    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;

        this.numberPaint.setTextSize(this.maxTextSize);

        // Example: maxTextSize 80 with divisor 4 on a density-2 screen gives a unit size of 20 - 2
        // = 18 px.
        if (!this.unitSizeFixed) {
            this.unitPaint.setTextSize(this.maxTextSize / this.percentDivisor - DisplayUtil.dpToPx(this.getContext().getApplicationContext(), 1.0F));
        }

        textBounds = new Rect();
        this.numberPaint.getTextBounds("1", 0, 1, textBounds);
        this.updateNumberBounds();
        this.updateUnitBounds();
        invalidate();
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPaintColor(int shadowColor, int unitColor) {
        this.shadowColor = shadowColor;
        this.numberPaint.setColor(shadowColor);
        this.unitPaint.setColor(unitColor);
    }

    public void setPercentTextSizeDivisor(int div) {
        this.percentDivisor = div;
    }

    public void setShadowTextBackgroundColor(int color) {
        this.shadowColor = color;
        this.numberPaint.setColor(this.shadowColor);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public static boolean isApi26OrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public String getNumber() {
        return number;
    }

    private void drawIcon(Canvas canvas) {
        if (!TextUtils.isEmpty(number)) {
            // A single character from the number typeface, centred with integer halving of its
            // width. View width 200 and glyph width 41 give x = 100 - 20 = 80, and the baseline
            // sits half the ascent-to-descent height below the middle.
            final String iconStr = Character.toString((char) 0xe002);
            Paint.FontMetrics fm = this.numberPaint.getFontMetrics();
            int iconWidth = (int) this.numberPaint.measureText(iconStr);
            int fontHeight = (int) Math.ceil(fm.descent - fm.ascent);
            canvas.drawText(iconStr, viewWidth / 2 - iconWidth / 2, viewHeight / 2 + fontHeight / 2.0F, this.numberPaint);
        }
    }

    private void drawNumber(Canvas canvas) {
        if (!TextUtils.isEmpty(number)) {

            float tw = this.numberPaint.measureText(number);
            Paint.FontMetricsInt fm = this.numberPaint.getFontMetricsInt();
            float metricsheight = fm.bottom - fm.top;

            // The baseline starts at half of the view height plus the font extent, then
            // unitBaseline raises it; height 100, extent 40 and unitBaseline 12 give 70 - 12 = 58.
            float y = (viewHeight + metricsheight) / 2;

            // x is the shared start point minus the text width, so the number's right edge meets
            // the unit's left edge.
            canvas.drawText(number, getTextStartX() - tw, y - this.unitBaseline, this.numberPaint);
        }
    }

    private float getTextStartX() {
        Rect rt = this.textBounds;
        if (rt != null) {
            this.numberPaint.getTextBounds("1", 0, 1, rt);
        }
        // The result grows with the number's measured width, so the unit shifts right as the
        // number lengthens. Width 300, a number 90 px wide and offset 10 give 150 + 30 + 10 = 190.
        return viewWidth / 2.0F +  this.numberPaint.measureText(getNumber()) / 3.0F + this.numberOffset;
    }
}
