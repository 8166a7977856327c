/*
 * Draws a number string with a unit beside it, centred around the view's middle, in the asset
 * font. On API 26 and above, a single glyph taken from the font's own code point is drawn centred
 * instead. setMaxTextSize sizes both paints and redraws. setNumber and setUnit only store text, so
 * callers must invalidate.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import base.util.DensityUtil;

public class ShadowDigitView extends View {

	private static final float NUMBER_OFFSET = 10F;
	/**
	 * NUMBER_OFFSET is the default for numberOffset, which shifts the number/unit boundary right.
	 * UNIT_OFFSET is the default for unitOffset, which raises the number's baseline.
	 */
	private static final float UNIT_OFFSET = 12F;
	private int numberColor;

	protected Paint numberPaint;
	private Paint unitPaint;

	float viewWidth = 0;
	float viewHeight = 0;

	private String number = "0.00";
	private String unit = "KB";
	private String extraText="";

	private float maxTextSize = 0;
	protected float baseOffset = 0f;

	private Rect textBounds;

	private boolean unitSizeFixed = false;

	private int percentTextSizeDivisor = 4;
	
	protected float numberOffset = NUMBER_OFFSET;

	protected float unitOffset = UNIT_OFFSET;

	int scratchX;

	int scratchY;

	public ShadowDigitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void drawUnit(Canvas canvas) {
		if (!TextUtils.isEmpty(unit)) {
			Paint.FontMetricsInt fontMetricsInt = unitPaint.getFontMetricsInt();
			int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
			// The baseline sits where the top of a vertically centred unit box would be. For
			// example, height 100 with text height 30 gives y 35.
			float baseLineY = (viewHeight - textHeight) / 2;
			canvas.drawText(unit, computeUnitX(), baseLineY, unitPaint);
		}
	}

	private void initPaints() {

		Typeface numberTf = Typeface.createFromAsset(getContext().getAssets(),
				"dinproregular.ttf");

		Typeface unitTf = Typeface.createFromAsset(getContext().getAssets(),
				"dinproregular.ttf");

		numberPaint = new Paint();
		numberPaint.setAntiAlias(true);
		numberPaint.setTypeface(numberTf);

		unitPaint = new Paint();
		unitPaint.setAntiAlias(true);
		unitPaint.setTypeface(unitTf);

		// Registered once per view, at construction.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ShadowDigitLayoutListener(this));
	}

	final void measureNumber() {
		Rect bounds = new Rect();
		numberPaint.getTextBounds("1", 0, 1, bounds);
		// Re-applies numberColor to the paint each time sizes are measured.
		numberPaint.setColor(numberColor);

	}

	final void measureUnit() {
		Rect bounds = new Rect();
		unitPaint.getTextBounds("%", 0, 1, bounds);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// On newer platforms the number and unit are not drawn at all, only the glyph.
		if (isApi26OrAbove()) {
			drawSymbol(canvas);
		} else {
			drawNumber(canvas);
			drawUnit(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// These sizes drive all text placement. setHeight can override the height until the next
		// size change.
		viewWidth = w;
		viewHeight = h;

		measureNumber();
		measureUnit();
	}

	public void setHeight(float height) {
		viewHeight = height;
	}

	public void setMaxTextSize(int maxTextSize) {
		this.maxTextSize = maxTextSize;
		numberPaint.setTextSize(maxTextSize);
		if (!unitSizeFixed) {
			float dipToPx = DensityUtil.dipToPx(getContext()
					.getApplicationContext(), 1);
			// The unit text is a fraction of the number size, less 1 dp. For example, size 80 with
			// divisor 4 on a density-2 screen gives 20 − 2 = 18 px. A new divisor only applies on
			// the next call.
			unitPaint.setTextSize(this.maxTextSize
					/ percentTextSizeDivisor - dipToPx);
		}
		textBounds = new Rect();
		numberPaint.getTextBounds("1", 0, "1".length(), textBounds);
		measureNumber();
		measureUnit();
		invalidate();
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPaintColor(int numberColor, int unitColor) {
		this.numberColor = numberColor;
		numberPaint.setColor(numberColor);
		unitPaint.setColor(unitColor);
	}

	public void setPercentTextSizeDivisor(int percentTextSizeDivisor) {
		this.percentTextSizeDivisor = percentTextSizeDivisor;
	}

	public void setShadowTextBackgroundColor(int numberColor) {
		this.numberColor = numberColor;
		numberPaint.setColor(this.numberColor);
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public static boolean isApi26OrAbove() {
		return android.os.Build.VERSION.SDK_INT >= 26;
	}

	public String getNumber() {
		return number;
	}
	
	// draw the symbol glyph centred in the view
	private void drawSymbol(Canvas canvas) {
		if (!TextUtils.isEmpty(number)) {
			String symbol = Character.toString(
					(char) Integer.parseInt("e002", 16));
			Paint.FontMetrics fm = numberPaint.getFontMetrics();
			int numberWidth = (int) numberPaint.measureText(symbol);
			int numberHeight = (int) Math.ceil(fm.descent - fm.ascent);
			
			// Centres the glyph horizontally, with its baseline half the glyph height below the
			// middle.
			canvas.drawText(symbol, viewWidth / 2 - numberWidth / 2,
					viewHeight / 2 + numberHeight / 2F, numberPaint);
		}
	}

	private void drawNumber(Canvas canvas) {
		if (!TextUtils.isEmpty(number)) {
			float textWidth = numberPaint.measureText(number);
			Paint.FontMetricsInt fontMetricsInt = numberPaint.getFontMetricsInt();
			// The baseline is the mean of the font height and the view height, raised by
			// unitOffset. For example, height 200 with font height 60 gives 130 − 12 = 118.
			float baseLineY = fontMetricsInt.bottom - fontMetricsInt.top
					+ viewHeight;
			baseLineY /= 2;

			// The number is right-aligned to the point where the unit starts.
			canvas.drawText(number, computeUnitX() - textWidth, baseLineY
					- unitOffset, numberPaint);

		}
	}

	private float computeUnitX() {
		if(textBounds!=null){
			numberPaint.getTextBounds("1", 0,1, textBounds);
		}
		// The boundary is the centre plus a third of the number's width plus numberOffset. For
		// example, width 300 with number width 90 gives 150 + 30 + 10 = 190.
		return viewWidth / 2 + (numberPaint.measureText(getNumber())) / 3 + numberOffset;
	}

}
