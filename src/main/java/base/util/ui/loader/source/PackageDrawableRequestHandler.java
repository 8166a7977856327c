/*
 * Picasso request handler for "packageDrawable" URIs, which name a drawable inside a given
 * package. load splits the URI into package and drawable name. drawableIconStream obtains the
 * drawable through h.a and re-encodes its bitmap as PNG bytes, and Picasso decodes that stream.
 */
package base.util.ui.loader.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import base.util.CleanState;

import com.nostra13.universalimageloader.b.h;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PackageDrawableRequestHandler extends RequestHandler {
    public final static String TAG = "c";
    private Context context;

    public PackageDrawableRequestHandler(Context context) {
        this.context = context;
    }

    private InputStream drawableIconStream(String pkgName, String drawableName) {
        try {
            // The result is cast to BitmapDrawable, so any other drawable type throws
            // ClassCastException; the catch logs it and the stream is null.
            Drawable d = h.a(getContext(), pkgName, drawableName);
            Bitmap bitmap = null;
            bitmap = ((BitmapDrawable) d).getBitmap();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);// Output into the output stream
            byte[] byteArray = bos.toByteArray();
            return new ByteArrayInputStream(byteArray);
        } catch (Exception e) {
            CleanState.logError(PackageDrawableRequestHandler.class.getSimpleName(), e);
        }
        return null;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        boolean result = false;
        String scheme = data.uri.getScheme();
        // Exact, case-sensitive match on the scheme.
        result = "packageDrawable".equals(scheme);
        CleanState.log(TAG, "LD::canHandleRequest " + data.uri + " " + result);
        return result;
    }

    @Override
    public RequestHandler.Result load(final Request data, int arg1) {
        RequestHandler.Result result = null;
        try {
            // Expected form: packageDrawable://<package>/<drawable name>
            String[] split = data.uri.toString().split("/");
            String pkgName = split[2];
            String drawableName = split[3];
            CleanState.log(TAG, "LD::load pkgName/drawableName " + pkgName + "/" + drawableName);
            result = new RequestHandler.Result(drawableIconStream(pkgName, drawableName), Picasso.LoadedFrom.DISK);
        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }


}
