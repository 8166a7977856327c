/*
 * Draws a value string followed by a smaller suffix on one line, using colours from IconLoader and
 * an asset font when it loads. The view's height is the text size plus 10 px, and its width is
 * whatever width the parent offers. drawValueText either centres the value and suffix together as
 * one block, or centres the value alone and lets the suffix hang to its right. Either way both are
 * shifted by contentCenterOffsetRatio times the value width. setBoostedSize turns a size number
 * into the value and suffix text through FileSizeFormatter.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import base.util.format.FileSizeFormatter;
import com.manager.loader.IconLoader;
import com.cyraren.applocker.R;

public class CustomTextView extends View {
    private int textColor;
    /**
     * Starts at 0, so nothing visible is drawn until setTextSize is called.
     */
    private int textSize;
    private Paint textPaint;
    private String customText;
    private String suffixText = "%";
    private Typeface typeface;
    private int suffixTextColor;

    /**
     * The suffix is drawn at this fraction of textSize; with a text size of 80 px the suffix is 20
     * px.
     */
    private float suffixTextSizeRatio = 0.25f;

    /**
     * Horizontal shift of the content, as a fraction of the value text's width.
     */
    private float contentCenterOffsetRatio = 0.0f;
    private boolean contentCenter = false;
    private int measuredWidth;
    private int measuredHeight;

    private float boostedSize;

    private Context context;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initResources();
    }

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
        initResources();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initResources();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
        initResources();
    }

    private void initResources() {
        textColor = IconLoader.getInstance().getColor(R.color.main_circle_text_color);
        suffixTextColor = IconLoader.getInstance().getColor(R.color.main_circle_text_suffix_color);

        try {
            // If the asset cannot be loaded, typeface stays null and drawValueText keeps the
            // paint's current typeface.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "main_light.ttf");
        } catch (Exception ignored) {
        }

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawValueText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);


        // Height depends only on textSize, so a size of 60 measures 70 px tall; the stored size is
        // what drawValueText centres against.
        measuredHeight = textSize + 10;
        measuredWidth = width;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setBold(boolean bold) {
        // drawValueText replaces this typeface with the asset font whenever that font loaded, so
        // bold takes effect only when the asset failed to load. This setter also does not
        // invalidate.
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setBoostedSize(float boostedSize) {
        this.boostedSize = boostedSize;
        // The cast drops any fraction; the number and its short unit are formatted separately so
        // they can be drawn at different sizes.
        customText = FileSizeFormatter.formatNumber(context, (long) boostedSize, false);
        // The leading space keeps the unit apart from the number when the two are drawn side by
        // side.
        setSuffixText(" " + FileSizeFormatter.formatSizeShort(context, (long) boostedSize));
        invalidate();
    }

    public void setContentCenter(boolean centering) {
        contentCenter = centering;
    }

    public void setContentCenterOffsetRatio(float contentCenterOffsetRatio) {
        this.contentCenterOffsetRatio = contentCenterOffsetRatio;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        // Like setContentCenter, setContentCenterOffsetRatio and setSuffixTextSizeRatio, this
        // setter does not invalidate, so the change appears on the next draw.
        this.suffixText = suffixText;
    }

    public void setSuffixTextColor(int suffixTextColor) {
        this.suffixTextColor = suffixTextColor;
        invalidate();
    }

    public void setSuffixTextSizeRatio(float suffixTextSizeRatio) {
        this.suffixTextSizeRatio = suffixTextSizeRatio;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // The measured height comes from textSize, so a layout pass is needed and not just a
        // redraw.
        requestLayout();
    }

    private void drawValueText(Canvas canvas) {
        // A null or empty value draws nothing, not even the suffix.
        if (TextUtils.isEmpty(customText)) {
            return;
        }

        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        if (contentCenter) {
            // Center the value and its suffix together as one block
            float fontHeight = (textPaint.descent() + textPaint.ascent());
            float integerBaseLine = (measuredHeight - fontHeight) / 2f;
            float integerWidth = textPaint.measureText(customText);
            // The suffix is measured at its smaller size, then the full size is restored before
            // the value is drawn.
            textPaint.setTextSize(textSize * suffixTextSizeRatio);
            float suffixTextWidth = textPaint.measureText(suffixText);
            textPaint.setTextSize(textSize);

            float centerOffset = integerWidth * contentCenterOffsetRatio;
            // Block centring: in a 400 px view with a 200 px value and a 40 px suffix, the value
            // starts at 80 and the suffix at 280, with no offset.
            canvas.drawText(customText, (measuredWidth - integerWidth - suffixTextWidth) / 2f + centerOffset, integerBaseLine, textPaint);

            textPaint.setTextSize(textSize * suffixTextSizeRatio);
            textPaint.setColor(suffixTextColor);
            // The suffix shares the value's baseline, so it sits on the same bottom line at the
            // smaller size.
            canvas.drawText(suffixText, (measuredWidth - integerWidth - suffixTextWidth) / 2f + integerWidth + centerOffset, integerBaseLine, textPaint);
        } else {
            // Center only the value; the suffix follows it on the right
            float fontHeight = (textPaint.descent() + textPaint.ascent());
            float integerBaseLine = (measuredHeight - fontHeight) / 2f;
            float integerWidth = textPaint.measureText(customText);

            float centerOffset = integerWidth * contentCenterOffsetRatio;
            canvas.drawText(customText, (measuredWidth - integerWidth) / 2f + centerOffset, integerBaseLine, textPaint);

            textPaint.setTextSize(textSize * suffixTextSizeRatio);
            textPaint.setColor(suffixTextColor);
            // The suffix starts at the right edge of the centred value; it is not part of the
            // centring, so the pair leans right.
            canvas.drawText(suffixText, measuredWidth / 2f + integerWidth / 2f + centerOffset, integerBaseLine, textPaint);
        }

    }
}
