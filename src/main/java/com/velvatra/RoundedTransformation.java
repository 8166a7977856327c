/*
 * Picasso transformation that paints the source through a clamped BitmapShader into a new,
 * transparent ARGB_8888 bitmap of the same size, keeping only a rounded rectangle. It then
 * recycles the source.
 */
package com.velvatra;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    private final int inset;
    private final int radius;

    public RoundedTransformation(int radius, int inset) {
        this.radius = radius;
        this.inset = inset;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Example: a 100x80 source with inset 4 draws the rect (4,4)-(96,76) with the given corner
        // radius. Pixels keep their coordinates, so the inset crops the image rather than scaling
        // it.
        new Canvas(output).drawRoundRect(new RectF((float) this.inset, (float) this.inset, (float) (source.getWidth() - this.inset), (float) (source.getHeight() - this.inset)), (float) this.radius, (float) this.radius, paint);
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded";
    }
}
