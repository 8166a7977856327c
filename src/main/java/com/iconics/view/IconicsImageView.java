/*
 * The view holds a single glyph drawable for its lifetime. Attributes and setIcon put text,
 * typeface and colour into that drawable's paint, and ImageView spreads it over the whole view
 * because it reports no size of its own.
 */
package com.iconics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyraren.applocker.R;

import font.icon.api.FontIcon;
import lib.icons.IconRegistry;

/**
 * An ImageView that shows one glyph of an icon font, filling the view, in one colour. XML:
 * iiv_icon ("AIO_ICON_HOME" or "{AIO_ICON_HOME}"), iiv_color, iiv_background_color.
 */
public class IconicsImageView extends ImageView {
    /**
     * Shared by every setIcon call, so the colour survives icon changes.
     */
    private final GlyphDrawable glyph = new GlyphDrawable();

    public IconicsImageView(Context context) {
        this(context, null);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconicsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconicsImageView, defStyle, 0);
        String icon = a.getString(R.styleable.IconicsImageView_iiv_icon);
        // Opaque black when iiv_color is absent.
        glyph.paint.setColor(a.getColor(R.styleable.IconicsImageView_iiv_color, 0xff000000));
        // Checked first, so a missing attribute leaves the background as the style set it instead
        // of forcing the default 0.
        if (a.hasValue(R.styleable.IconicsImageView_iiv_background_color)) {
            setBackgroundColor(a.getColor(R.styleable.IconicsImageView_iiv_background_color, 0));
        }
        a.recycle();
        // The icon is set after recycle, from the string read before it.
        if (icon != null) {
            setIcon(icon);
        }
    }

    /**
     * Shows the named icon; nothing when its font is not registered.
     */
    public void setIcon(String icon) {
        FontIcon fontIcon = IconRegistry.getIcon(icon);
        if (fontIcon != null) {
            setIcon(fontIcon);
        }
    }

    public void setIcon(FontIcon icon) {
        // One character of the icon font.
        glyph.text = String.valueOf(icon.getCharacter());
        // The typeface is loaded again on every call.
        glyph.paint.setTypeface(icon.getTypeface().loadTypeface(getContext()));
        // ImageView ignores being given the drawable it already holds, so null is set first to
        // make it take the same glyph object afresh with its new text and typeface.
        setImageDrawable(null);
        setImageDrawable(glyph);
    }

    public void setColor(int color) {
        glyph.paint.setColor(color);
        // invalidateSelf has the view that hosts the drawable redraw it with the new colour.
        glyph.invalidateSelf();
    }

    public void setColorRes(int colorRes) {
        setColor(getResources().getColor(colorRes));
    }

    /**
     * Draws the glyph centred in its bounds, as large as the smaller side.
     */
    private static class GlyphDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String text = "";
        private final Rect textBounds = new Rect();

        GlyphDrawable() {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The text size equals the smaller side: bounds of 96 by 64 give a size of 64.
            paint.setTextSize(Math.min(bounds.width(), bounds.height()));
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // textBounds is measured from the baseline, so subtracting its centre puts the glyph's
            // visible middle at the middle of the bounds: a glyph spanning -50 to 10 has a centre
            // of -20, so the baseline lands 20 below the centre.
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT, as the glyph covers only part of its bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
