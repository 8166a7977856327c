/*
 * Picasso request handler for package: URIs that renders an installed app's launcher icon as PNG
 * bytes. load takes the URI authority as the package name, and loadPackageIconStream asks
 * PackageManager for that app's icon. A BitmapDrawable's bitmap is used directly. From Android 8.0
 * on, an adaptive icon's background and foreground layers are flattened onto a new bitmap. Any
 * other drawable type leaves the bitmap null, which, like a package that is not installed, ends as
 * a null stream.
 */
package com.cyraren.applocker.image.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PackageIconRequestHandler extends RequestHandler {

    private Context context;

    public PackageIconRequestHandler(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public RequestHandler.Result load(Request data, int flag) {
        RequestHandler.Result result = null;
        try {
            String packageUrl = data.uri.getAuthority();
            result = new RequestHandler.Result(loadPackageIconStream(packageUrl), Picasso.LoadedFrom.DISK);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private InputStream loadPackageIconStream(String filePath) {
        InputStream stream = null;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and this is caught below as a null stream.
            Drawable iconDrawable = getContext().getPackageManager().getApplicationInfo(filePath, 0).loadIcon(getContext().getPackageManager());
            Bitmap bitmap = null;
            if (iconDrawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) iconDrawable).getBitmap();
            } else {
                // 8.0适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (iconDrawable instanceof AdaptiveIconDrawable) {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = ((AdaptiveIconDrawable) iconDrawable).getBackground();
                        layers[1] = ((AdaptiveIconDrawable) iconDrawable).getForeground();

                        // The background is drawn first and the foreground over it; no mask is
                        // applied to the pair.
                        LayerDrawable layerDrawable = new LayerDrawable(layers);

                        // Sized from the largest intrinsic size among the layers; if no layer
                        // reports a positive size, createBitmap throws, and this is caught below.
                        bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        layerDrawable.draw(canvas);
                    }
                }
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // bitmap is still null for an icon that is neither a BitmapDrawable nor adaptive, and
            // the NullPointerException here is caught and yields a null stream.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();
            stream = new ByteArrayInputStream(bitmapdata);
        } catch (Exception e) {
        }

        return stream;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        boolean ok = false;
        try {
            String scheme = data.uri.getScheme();
            if ("package".equals(scheme)) {
                ok = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ok;
    }
}
