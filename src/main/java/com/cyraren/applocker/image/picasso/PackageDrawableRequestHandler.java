/*
 * Picasso request handler for packageDrawable: URIs that yields a named drawable resource of a
 * package as PNG bytes. load splits the URI string on slashes to get the package name and the
 * resource name. It passes them to h.a for the Drawable and re-encodes that Drawable's bitmap. Any
 * failure leaves a null stream or a null result.
 */
package com.cyraren.applocker.image.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.b.h;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PackageDrawableRequestHandler extends RequestHandler {

    private Context context;

    public PackageDrawableRequestHandler(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public RequestHandler.Result load(Request data, int flag) {
        RequestHandler.Result result = null;
        try {
            String dataUrl = data.uri.toString();
            String split[] = dataUrl.split("/");
            String pkg = split[2];
            String res = split[3];
            result = new RequestHandler.Result(loadPackageDrawableStream(pkg, res), Picasso.LoadedFrom.DISK);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private InputStream loadPackageDrawableStream(String packageName, String iconResourceNameStr) {
        InputStream stream = null;
        try {
            Drawable drawable = h.a(getContext(), packageName, iconResourceNameStr);
            // The cast needs a BitmapDrawable; any other Drawable type, or null, throws and yields
            // a null stream.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();
            stream = new ByteArrayInputStream(bitmapdata);
        } catch (Exception e) {
        }
        return stream;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        // Exact, case-sensitive match on the scheme.
        return "packageDrawable".equals(scheme);
    }
}
