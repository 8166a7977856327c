/*
 * Keeps its own text and colours and paints everything itself in onDraw, which does not call
 * TextView's drawing. The words shown therefore come from setCurrentText, not setText. Every
 * setter stores its value and invalidates, so the next draw uses it.
 */
package progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A rounded progress button: the part of the button up to the progress is drawn in the
 * background colour, the rest in the second colour, and the current text sits centred on top,
 * in the cover colour where it lies over the progress. States: 0 normal, 1 downloading,
 * 2 installing; only state 1 draws the progress, the others fill the whole button.
 */
public class AnimDownloadProgressButton extends TextView {

    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float buttonRadius;
    private int state = NORMAL;
    private int maxProgress = 100;
    private float progress;
    private CharSequence currentText = "";
    private int backgroundColor = Color.parseColor("#3385FF");
    private int backgroundSecondColor = Color.LTGRAY;
    private int textColor = Color.WHITE;
    private int textCoverColor = Color.WHITE;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The paint starts at the TextView's text size and re-reads it on every draw, so a later
        // setTextSize still applies.
        textPaint.setTextSize(getTextSize());
    }

    public void setButtonRadius(float radius) {
        buttonRadius = radius;
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setCurrentText(CharSequence text) {
        currentText = text == null ? "" : text;
        invalidate();
    }

    public void setTextCoverColor(int color) {
        textCoverColor = color;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
        invalidate();
    }

    public void setProgressBtnBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setProgressBtnBackgroundSecondColor(int color) {
        backgroundSecondColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Only the downloading state uses the progress, clamped to 0..1, and a zero or negative
        // maximum counts as full, which avoids dividing by zero. Example: progress 30 of 120 on a
        // 400-pixel button gives 0.25 and a split at 100.
        float fraction = state == DOWNLOADING && maxProgress > 0
                ? Math.max(0f, Math.min(1f, progress / maxProgress)) : 1f;
        float split = getWidth() * fraction;

        backgroundPaint.setColor(backgroundSecondColor);
        // The whole rounded shape is painted in the second colour, then painted again in the main
        // colour clipped to the left of the split. The progress edge is therefore straight while
        // both ends keep their rounding.
        canvas.drawRoundRect(rect, buttonRadius, buttonRadius, backgroundPaint);
        canvas.save();
        canvas.clipRect(0, 0, split, getHeight());
        backgroundPaint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, buttonRadius, buttonRadius, backgroundPaint);
        canvas.restore();

        String text = currentText.toString();
        textPaint.setTextSize(getTextSize());
        // Ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down until the middle of the text sits on the vertical centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.save();
        // The text is drawn twice, each time clipped to one side of the split, so a letter
        // crossing the split changes colour part-way through.
        canvas.clipRect(0, 0, split, getHeight());
        textPaint.setColor(textCoverColor);
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(split, 0, getWidth(), getHeight());
        textPaint.setColor(textColor);
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
        canvas.restore();
    }
}
