package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a number with a unit after it. Both are placed around one anchor near the horizontal
 * middle, and their sizes come from the layout listener and onSizeChanged.
 */
public class ShadowText extends View {
    float viewWidth = 0;
    float viewHeight = 0;
	private String number = "0.00";
	private String unit = "KB";
	private String extra = "";
    private float maxTextSize = 0;
    protected Paint numberPaint;
	private Paint unitPaint;
    private int backgroundColor;
    private Rect boundsRect;
    protected float verticalOffset = 0;
    /**
     * When set, setMaxTextSize leaves the unit text size unchanged.
     */
    private boolean unitSizeFixed = false;
    /**
     * Unit text size is maxTextSize divided by this, e.g. 70 / 7 = 10. It is read only inside
     * setMaxTextSize, so set it before that call.
     */
    private int percentDivisor = 7;
    protected float leftOffset = 30;
    protected float topOffset = 15;


	public ShadowText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setUnit(String unit) {
		this.unit = unit;
		invalidate();
	}

	public void setExtra(String extra) {
		this.extra = extra;
		invalidate();
	}

	/**
	 * Sizes the number and, unless unitSizeFixed, the unit. maxTextSize also sets how far drawUnit
	 * shifts the unit down.
	 */
	public void setMaxTextSize(int size) {
		this.maxTextSize = size;
        numberPaint.setTextSize(maxTextSize);
        if(!unitSizeFixed) {
			unitPaint.setTextSize(maxTextSize / percentDivisor);
        }
        boundsRect = new Rect();
        numberPaint.getTextBounds("1", 0, 1, boundsRect);
        // refreshNumberPaint resets the number color to backgroundColor, which setPaintColor
        // also sets.
        refreshNumberPaint();
        refreshUnitPaint();
		invalidate();
	}

	public void setNumber(String number) {
		this.number = number;
		invalidate();
	}

	/**
	 * Does not redraw, and the next size change or layout pass overwrites this value.
	 */
	public void setHeight(float height) {
        viewHeight = height;
	}

	private void init() {
		// The font file must be present in the app assets when the view is built.
		Typeface type = Typeface.createFromAsset(getContext().getAssets(), "dinproregular.ttf");
		Typeface typeSmall = Typeface.createFromAsset(getContext().getAssets(), "dinproregular.ttf");

		numberPaint = new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setTypeface(type);
		unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setTypeface(typeSmall);
        getViewTreeObserver().addOnGlobalLayoutListener(new ShadowTextLayoutListener(this));
	}

	public String getNumber() {
		return number;
	}

    /**
     * Horizontal anchor point: the number ends here and the unit starts right after it.
     */
    private float computeCenterX() {

        if(boundsRect != null ) {
            numberPaint.getTextBounds("1", 0, 1, boundsRect);
        }
        // Example: width 300, number measuring 90 px, leftOffset 30 gives 150 + 30 + 30 = 210.
        return (((float)viewWidth)/2)
                + (float)numberPaint.measureText(getNumber())/3
                //for a different degree of centering
                + leftOffset;
	}

    /**
     * Draws the number right-aligned to the anchor point, so that its right edge
     * stays next to the unit no matter how long the number is.
     */
	private void drawNumber(Canvas canvas) {
        //don't do anything if number is empty
		if(TextUtils.isEmpty(number)) {
			return;
		}

		float bounds = numberPaint.descent() - numberPaint.ascent();
		// Half the line height minus the descent centers the glyphs on the middle line, before
		// verticalOffset is applied.
		float heightOffset = bounds/2-numberPaint.descent()-verticalOffset;
		// Subtracting the full width makes the number end at the anchor, whatever its length.
		float xOffset = numberPaint.measureText(number);
		canvas.drawText(number,
                computeCenterX() - xOffset, //left
                viewHeight / 2 + heightOffset + topOffset, //top
                numberPaint);
    }

    final void refreshUnitPaint() {
        Rect boundsRect = new Rect();
        unitPaint.getTextBounds("%", 0, 1, boundsRect);
    }

    final void refreshNumberPaint() {
        Rect boundsRect = new Rect();
        numberPaint.getTextBounds("1", 0, 1, boundsRect);
        // Runs on every layout, size change and setMaxTextSize call, so it overrides any color
        // given to numberPaint earlier.
        numberPaint.setColor(backgroundColor);
    }

    /**
     * Draws the unit to the right of the number, shifted down by a share of the
     * maximum text size.
     */
	private void drawUnit(Canvas canvas) {
        //don't do anything if unit is empty
		if (TextUtils.isEmpty(unit)) {
			return;
        }

        float bounds = unitPaint.descent() - unitPaint.ascent();
        float heightOffset = bounds / 2 - unitPaint.descent()-verticalOffset;
        //magic number to adjust the offset of percent text
        float xMagicOffset = maxTextSize/100*6;
		canvas.drawText(unit,
                computeCenterX() + 10, //left
                // default is right after the actual number
                viewHeight / 2 - heightOffset + xMagicOffset+ topOffset,//top
                unitPaint);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawNumber(canvas);
		drawUnit(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        refreshNumberPaint();
        refreshUnitPaint();
    }

    public void setShadowTextBackgroundColor(int color) {
        this.backgroundColor = color;
        numberPaint.setColor(color);
    }

    public void setPaintColor(int color1, int color2) {
        this.backgroundColor = color1;
        this.numberPaint.setColor(color1);
        this.unitPaint.setColor(color2);
	}

    /**
     * Increase for smaller percentage text.
     */
    public void setPercentTextSizeDivisor(int percentDivisor) {
        // Has no effect until setMaxTextSize runs again.
        this.percentDivisor =  percentDivisor;
    }
}
