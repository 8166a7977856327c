/*
 * Renders a circular progress badge: a 100x100 bitmap with a full background ring, a green arc
 * proportional to the percentage, and the percentage text centred on top. createProgressIcon draws
 * the rings, then drawTextOnBitmap draws the text onto a mutable copy, and that copy is returned.
 */
package com.cyraren.applocker.function.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import com.cyraren.applocker.R;

public class ProgressIconRenderer {
    public static Bitmap createProgressIcon(Context context, int progress, int textColorRes) {
        Resources resources = context.getResources();
        int size = 100;
        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(resources.getColor(R.color.ram_circle_bg));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float f = (float) 5;
        paint.setStrokeWidth(f);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setColor(resources.getColor(R.color.green));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(f);
        // Insetting the oval by 5 pixels, the stroke width, keeps the rounded stroke inside the
        // bitmap edges.
        RectF rectF = new RectF(f, f, (float) (createBitmap.getWidth() - 5), (float) (createBitmap.getHeight() - 5));
        Path path = new Path();
        path.addArc(rectF, 0.0f, 360.0f);
        Path path2 = new Path();
        // The arc starts at -90 degrees (the top) and sweeps progress times 3.6 degrees clockwise;
        // for 25 that is 9000 * 0.01 = 90 degrees, a quarter circle to the right.
        path2.addArc(rectF, -90.0f, ((float) (progress * 360)) * 0.01f);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawPath(path, paint);
        canvas.drawPath(path2, paint2);
        StringBuilder sb = new StringBuilder();
        sb.append(progress);
        sb.append("");
        return drawTextOnBitmap(context, sb.toString(), createBitmap, textColorRes);
    }

    public static Bitmap drawTextOnBitmap(Context context, String str, Bitmap bitmap, int colorRes) {
        Resources resources = context.getResources();
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Drawing goes onto a mutable copy, so the passed bitmap is left unchanged; a null config
        // falls back to ARGB_8888 for the copy.
        Bitmap copy = bitmap.copy(config, true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint(1);
        paint.setColor(resources.getColor(colorRes));
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("%");
        str = sb.toString();
        paint.setTextSize((float) 35);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        // x centres the measured text width; y is the baseline, placed half the text height below
        // the middle so the glyph box sits roughly centred. Both use integer division.
        canvas.drawText(str, (float) ((canvas.getWidth() - rect.width()) / 2), (float) ((canvas.getHeight() + rect.height()) / 2), paint);
        return copy;
    }
}
