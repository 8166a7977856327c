/*
 * Every setter changes one drawing parameter, calls invalidateSelf so an attached view repaints,
 * and returns the same object so calls can chain. draw() works everything out at paint time from
 * the current bounds, so the glyph follows any later setBounds. toBitmap() renders the same
 * picture into a new square bitmap and leaves the drawable's bounds as they were.
 */
package lib.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import font.icon.api.FontIcon;

/**
 * A drawable of one icon-font glyph: the glyph in a colour, on an optional background colour,
 * at an intrinsic size, with padding, a scale of the glyph within the box and a vertical offset.
 * Sizes and padding are in pixels unless the method says Dp.
 */
public class IconDrawableBuilder extends Drawable {

    private final Context context;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text = "";
    /**
     * -1 means no size has been set. getIntrinsicWidth and getIntrinsicHeight then report -1, the
     * Drawable convention for no intrinsic size, and toBitmap falls back to the bounds.
     */
    private int size = -1;
    private int padding;
    private float scale = 1f;
    private float offset = 0.5f;
    private boolean hasBackground;

    public IconDrawableBuilder(Context context) {
        this.context = context;
        iconPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setStyle(Paint.Style.FILL);
    }

    public IconDrawableBuilder setIcon(FontIcon icon) {
        text = String.valueOf(icon.getCharacter());
        Typeface typeface = icon.getTypeface().loadTypeface(context);
        if (typeface != null) {
            iconPaint.setTypeface(typeface);
        }
        invalidateSelf();
        return this;
    }

    public IconDrawableBuilder setColor(int color) {
        iconPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    public IconDrawableBuilder setColorRes(int colorRes) {
        return setColor(context.getResources().getColor(colorRes));
    }

    public IconDrawableBuilder setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        hasBackground = true;
        invalidateSelf();
        return this;
    }

    public IconDrawableBuilder setBackgroundColorRes(int colorRes) {
        return setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public IconDrawableBuilder setPadding(int padding) {
        this.padding = padding;
        invalidateSelf();
        return this;
    }

    public IconDrawableBuilder setPaddingDp(int dp) {
        return setPadding(dpToPx(dp));
    }

    public IconDrawableBuilder setSize(int size) {
        this.size = size;
        // The bounds follow the size at once, so the drawable can be drawn straight away without
        // the caller setting them.
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    public IconDrawableBuilder setSizeDp(int dp) {
        return setSize(dpToPx(dp));
    }

    /**
     * The glyph's share of the box (1 fills it).
     */
    public IconDrawableBuilder setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
        return this;
    }

    /**
     * Where the glyph's centre sits from the top, as a share of the height (0.5 is centred).
     */
    public IconDrawableBuilder setOffset(float offset) {
        this.offset = offset;
        invalidateSelf();
        return this;
    }

    public Bitmap toBitmap() {
        // A set size wins; otherwise the bounds width is used, at least 1 because createBitmap
        // rejects zero. The bitmap is always square.
        int width = size > 0 ? size : Math.max(getBounds().width(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The old bounds are copied and put back afterwards, so a view still showing this drawable
        // keeps its own layout.
        Rect old = new Rect(getBounds());
        setBounds(0, 0, width, width);
        draw(canvas);
        setBounds(old);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (hasBackground) {
            canvas.drawRect(bounds, backgroundPaint);
        }
        // Example: 48 by 48 bounds with padding 4 give a 40-pixel box, and scale 0.5 then sets the
        // text size to 20. A box of zero or less (padding too large) or an empty glyph leaves only
        // the background.
        int box = Math.min(bounds.width(), bounds.height()) - 2 * padding;
        if (box <= 0 || text.length() == 0) {
            return;
        }
        iconPaint.setTextSize(box * scale);
        iconPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The glyph bounds are measured from the baseline, so subtracting their centre places the
        // glyph's visual centre, not its baseline, at cy. Offset 0.5 on 48-pixel bounds puts that
        // centre 24 pixels below the top.
        float cy = bounds.top + bounds.height() * offset;
        canvas.drawText(text, bounds.exactCenterX(), cy - textBounds.exactCenterY(), iconPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        iconPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter tints only the glyph; the background paint keeps its colour.
        iconPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
