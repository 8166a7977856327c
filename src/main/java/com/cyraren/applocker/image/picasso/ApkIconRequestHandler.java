/*
 * Picasso request handler for apk: URIs that turns the icon inside an APK file into image data.
 * canHandleRequest claims only the apk scheme. load passes the URI path as a file path to
 * loadIconStream, which parses the archive with PackageManager, gets its icon as a bitmap and
 * re-encodes it as PNG in memory for Picasso to decode. A failure at any step ends as a null
 * stream or a null result, never as a thrown exception.
 */
package com.cyraren.applocker.image.picasso;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import base.util.BitmapUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class ApkIconRequestHandler extends RequestHandler {

    private Context context;

    public ApkIconRequestHandler(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public RequestHandler.Result load(Request data, int flag) {
        RequestHandler.Result result = null;
        try {
            String requestPath = data.uri.getPath();
            result = new RequestHandler.Result(loadIconStream(requestPath), Picasso.LoadedFrom.DISK);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private Bitmap loadApkIcon(String filePath) {
        Bitmap icon = null;
        try {
            PackageManager pm = getContext().getPackageManager();
            // Returns null for a file PackageManager cannot parse as a package, leaving icon null.
            PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                // An archive parsed this way has no install location, so both source dirs are
                // pointed at the file for loadIcon to read its resources from it.
                if (Build.VERSION.SDK_INT >= 8) {
                    appInfo.sourceDir = filePath;
                    appInfo.publicSourceDir = filePath;
                }
                // An icon that is not a BitmapDrawable is drawn onto a bitmap of its own size.
                Drawable d = appInfo.loadIcon(pm);
                icon = BitmapUtil.toBitmap(d);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return icon;
    }

    private InputStream loadIconStream(String filePath) {
        InputStream stream = null;
        try {
            Bitmap bitmap = loadApkIcon(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // A null bitmap from loadApkIcon throws here and is swallowed, giving a null stream.
            // The quality value 100 has no effect on PNG, which is lossless.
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
            // A null scheme compares false here without throwing.
            if ("apk".equals(scheme)) {
                ok = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ok;
    }
}
