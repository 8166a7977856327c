/*
 * Picasso request handler that turns "apk" scheme URIs into the launcher icon of an APK file on
 * disk. canHandleRequest claims a request by its scheme, and load takes the URI path as the file
 * path. loadApkIcon reads the icon through PackageManager and draws it into a bitmap if needed.
 * apkIconStream then re-encodes that bitmap as PNG bytes for Picasso to decode.
 */
package base.util.ui.loader.source;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import base.util.CleanState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class ApkRequestHandler extends RequestHandler {
    public final static String TAG = "a";
    /**
     * Held for its PackageManager; ImageLoader passes the application context.
     */
    private Context context;

    public ApkRequestHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the archive cannot be parsed or its icon cannot be drawn. Every
     * failure is caught here.
     */
    private Bitmap loadApkIcon(String apkFullPath) {
        Bitmap icon = null;
        try {
            PackageManager packageManager = getContext().getPackageManager();
            // Returns null when the file is not a readable package, which leaves icon null.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFullPath, 1);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // Point the archive's application info at the file so its icon can be resolved
                if (Build.VERSION.SDK_INT >= 8) {
                    applicationInfo.sourceDir = apkFullPath;
                    applicationInfo.publicSourceDir = apkFullPath;
                }
                // Non-bitmap icons are drawn onto a bitmap of their intrinsic size.
                Drawable drawable = applicationInfo.loadIcon(packageManager);
                if (drawable instanceof BitmapDrawable) {
                    icon = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // Drawables without an intrinsic size report -1 here, which makes createBitmap
                    // throw; the catch below then leaves icon null.
                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();
                    icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(icon);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(canvas);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return icon;
    }

    private InputStream apkIconStream(String path) {
        try {
            // A null bitmap from loadApkIcon makes the compress call throw; the catch logs it and
            // the method returns null.
            Bitmap bitmap = loadApkIcon(path);

            // PNG keeps the icon's transparency and gives Picasso an ordinary image stream to
            // decode.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);// Output into the output stream
            byte[] byteArray = bos.toByteArray();
            return new ByteArrayInputStream(byteArray);
        } catch (Exception e) {
            CleanState.logError(ApkRequestHandler.class.getSimpleName(), e);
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
            result = "apk".equals(scheme);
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
            String path = data.uri.getPath();
            CleanState.log(TAG, "LD::load path " + path);
            final String fPath = path;
            // The result reports DISK as its source, since the icon is read from a file.
            result = new RequestHandler.Result(apkIconStream(fPath), Picasso.LoadedFrom.DISK);
        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
