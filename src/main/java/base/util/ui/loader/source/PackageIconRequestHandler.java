/*
 * Picasso request handler that shows the launcher icon of an installed app for "package" URIs.
 * load reads the package name from the URI authority. packageIconStream fetches the icon through
 * PackageManager, converts it with BitmapUtil.toBitmap and re-encodes it as PNG bytes that Picasso
 * decodes.
 */
package base.util.ui.loader.source;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import base.util.BitmapUtil;
import base.util.CleanState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PackageIconRequestHandler extends RequestHandler {
    public final static String TAG = "d";
    private Context context;

    public PackageIconRequestHandler(Context context) {
        this.context = context;
    }

    private InputStream packageIconStream(String pkgName) {
        try {
            PackageManager packageManager = getContext().getPackageManager();
            // Throws NameNotFoundException when the package is not installed; it is caught below
            // and logged, and the stream is null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            Drawable d = applicationInfo.loadIcon(packageManager);
            Bitmap bitmap = null;
            // Unlike the apk and packageDrawable handlers, this one does not cast the icon itself;
            // any drawable type goes to BitmapUtil for conversion.
            bitmap = BitmapUtil.toBitmap(d);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);// Output into the output stream
            byte[] byteArray = bos.toByteArray();
            return new ByteArrayInputStream(byteArray);
        } catch (Exception e) {
            CleanState.logError(PackageIconRequestHandler.class.getSimpleName(), e);
        }
        return null;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        boolean result = false;
        try {
            String scheme = data.uri.getScheme();
            CleanState.log(TAG, "LD::canHandleRequest scheme " + scheme);
            // Only an exact "package" scheme is claimed, so packageDrawable URIs go to their own
            // handler.
            result = "package".equals(scheme);
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public RequestHandler.Result load(final Request data, int arg1) {

        RequestHandler.Result result = null;
        try {
            String pkgName = data.uri.getAuthority();
            CleanState.log(TAG, "LD::load pkgName " + pkgName);
            result = new RequestHandler.Result(packageIconStream(pkgName), Picasso.LoadedFrom.DISK);
        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }


}
