/*
 * Resizes images to exact pixel sizes, either by scaling a Bitmap or by rendering a Drawable into
 * a new Bitmap.
 */
package com.velvatra.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Scales bitmaps and drawables to a fixed size.
 */
public class ScaleUtil {

    /**
     * Null stays null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Width and height are set independently, so 200x100 scaled to 50x50 is squashed; true
        // turns on filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws the drawable into a bitmap of the given size.
     */
    public static Drawable scaleDrawable(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the bounds of the caller's drawable, which keeps them afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(null, bitmap);
    }
}
