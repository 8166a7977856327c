/*
 * Tests the Picasso request handlers for the custom apk, package, packageDrawable and video
 * schemes, and ImageLoader's path into ImageViews, under BaseApplication. Robolectric's package
 * manager and media retriever shadows supply installed apps, archive info and video frames.
 * Handlers are called directly: canHandleRequest checks scheme matching, and load gives a Result
 * whose stream is decoded, or whose bitmap is read, to check pixel sizes. The last test goes
 * through ImageLoader and waits on the main looper until the views fill or fail.
 */
package base.util.ui.loader.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.widget.ImageView;

import base.android.BaseApplication;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import lanbetra.toolbox.full.baseresources.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImageSourcesTest {

    /**
     * A plain request with no resize or transformation, so a handler's output size is its own.
     */
    private static Request request(String uri) {
        return new Request.Builder(Uri.parse(uri)).build();
    }

    /**
     * Decodes a handler's streamed result back into a bitmap, so its width and height can be
     * compared.
     */
    private static Bitmap decode(RequestHandler.Result result) {
        return BitmapFactory.decodeStream(result.getStream());
    }

    /** Installs a package whose launcher icon is a width x height bitmap. */
    private static void installWithIcon(Application app, String pkg, int width, int height) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The package must be installed for the manager to know it. The icon is then set as its
        // unbadged application icon.
        pm.installPackage(info);
        pm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(app.getResources(),
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Every custom scheme is claimed by its own handler alone; "package" and "packageDrawable"
     * must not catch each other's URIs, and ordinary URLs are left to Picasso's own handlers.
     */
    @Test
    public void eachHandlerClaimsOnlyItsOwnScheme() {
        Application app = RuntimeEnvironment.getApplication();
        // Handlers are in the same order as the URIs, so handler h must accept URI h only: the h
        // == u diagonal.
        RequestHandler[] handlers = {new ApkRequestHandler(app), new PackageIconRequestHandler(app),
                new PackageDrawableRequestHandler(app), new VideoFrameRequestHandler(app)};
        String[] uris = {"apk:///sdcard/a.apk", "package://com.example.app",
                "packageDrawable://com.example.app/icon", "video:///sdcard/clip.mp4"};
        for (int h = 0; h < handlers.length; h++) {
            for (int u = 0; u < uris.length; u++) {
                // The message names the handler and the URI, so a failure shows which pair went
                // wrong.
                assertEquals(handlers[h].getClass().getSimpleName() + " on " + uris[u],
                        h == u, handlers[h].canHandleRequest(request(uris[u])));
            }
            // Plain http and file URLs must fall through to Picasso's own handlers.
            assertFalse(handlers[h].canHandleRequest(request("http://127.0.0.1/a.png")));
            assertFalse(handlers[h].canHandleRequest(request("file:///sdcard/a.png")));
        }
    }

    /**
     * package://pkg gives the installed app's icon and packageDrawable://pkg/name a drawable of
     * that package by name; a package that is not installed gives no result instead of throwing.
     */
    @Test
    public void packageSchemesDrawInstalledImagesAndFailForMissingPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // Width and height differ, so a swap would show.
        installWithIcon(app, "com.example.locked", 30, 20);

        PackageIconRequestHandler icons = new PackageIconRequestHandler(app);
        // The second argument of load is Picasso's network policy; 0 sets none.
        Bitmap icon = decode(icons.load(request("package://com.example.locked"), 0));
        assertEquals(30, icon.getWidth());
        assertEquals(20, icon.getHeight());
        // A package that is not installed gives null rather than throwing.
        assertNull(icons.load(request("package://com.example.absent"), 0));

        PackageDrawableRequestHandler drawables = new PackageDrawableRequestHandler(app);
        // The expected size comes from decoding the app's own common_default_icon resource, the
        // entry the URI below names.
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), R.drawable.common_default_icon);
        // The URI host is the package name and its path the resource entry name.
        Bitmap named = decode(drawables.load(
                request("packageDrawable://" + app.getPackageName() + "/common_default_icon"), 0));
        assertEquals(expected.getWidth(), named.getWidth());
        assertEquals(expected.getHeight(), named.getHeight());
        // An unknown package yields no resources to look in, so the result is null.
        assertNull(drawables.load(request("packageDrawable://com.example.absent/icon"), 0));
    }

    /** package://pkg also draws an installed app's icon that is not a bitmap (adaptive, vector, shape). */
    @Test
    public void packageSchemeDrawsNonBitmapIcon() {
        Application app = RuntimeEnvironment.getApplication();
        // Installed with a 1 x 1 bitmap that is then replaced, so only the ShapeDrawable's own 30
        // x 20 can pass.
        installWithIcon(app, "com.example.vector", 1, 1);
        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(30);
        shape.setIntrinsicHeight(20);
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon("com.example.vector", shape);

        // A ShapeDrawable has no bitmap to take, so the handler has to draw it at its intrinsic
        // size.
        RequestHandler.Result result = new PackageIconRequestHandler(app)
                .load(request("package://com.example.vector"), 0);
        assertNotNull("no icon for the installed app", result);
        Bitmap icon = decode(result);
        assertEquals(30, icon.getWidth());
        assertEquals(20, icon.getHeight());
    }

    /**
     * apk://path gives the icon of the archive at that path and video://path a first frame whose
     * longer side is cut to 128 (a smaller frame is kept as is); a path that cannot be read gives
     * no result.
     */
    @Test
    public void fileSchemesReadArchiveIconAndVideoFrame() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.download";
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = "com.example.download";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // No package is installed. The archive's PackageInfo is tied to this path, and its icon is
        // registered under the archive's package name.
        pm.setPackageArchiveInfo("/sdcard/download.apk", archive);
        pm.setUnbadgedApplicationIcon("com.example.download", new BitmapDrawable(app.getResources(),
                Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888)));

        ApkRequestHandler apks = new ApkRequestHandler(app);
        Bitmap apkIcon = decode(apks.load(request("apk:///sdcard/download.apk"), 0));
        assertEquals(40, apkIcon.getWidth());
        assertEquals(24, apkIcon.getHeight());
        // No archive info is tied to this path, so the handler returns null.
        assertNull(apks.load(request("apk:///sdcard/missing.apk"), 0));

        // Frames are registered per path at time 0; the longer side of 256 x 144 is 256.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/wide.mp4", 0,
                Bitmap.createBitmap(256, 144, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame("/sdcard/small.mp4", 0,
                Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        VideoFrameRequestHandler videos = new VideoFrameRequestHandler(app);
        // The video handler returns a bitmap in the Result, not a stream, so it is read directly.
        Bitmap wide = videos.load(request("video:///sdcard/wide.mp4"), 0).getBitmap();
        assertEquals(128, wide.getWidth());
        // 256 x 144 scaled by 128 / 256 = 0.5 is 128 x 72, keeping the aspect ratio.
        assertEquals(72, wide.getHeight());
        Bitmap small = videos.load(request("video:///sdcard/small.mp4"), 0).getBitmap();
        assertEquals(100, small.getWidth());
        // Both sides of 100 x 80 are below 128, so the frame is not scaled up.
        assertEquals(80, small.getHeight());
        // No frame is registered for this path, so the result is null.
        assertNull(videos.load(request("video:///sdcard/missing.mp4"), 0));
    }

    /**
     * A view counts as showing a picture only when it holds a BitmapDrawable with a bitmap.
     */
    private static boolean shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
    }

    /**
     * loadImage puts the picture into the view for a null URL (the default icon), a drawable://id
     * URL and an app-specific package:// URL; a package that is not installed ends in Picasso's
     * error path.
     */
    @Test
    public void loadImageShowsPicturesInImageViews() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        installWithIcon(app, "com.example.locked", 30, 20);
        ImageLoader loader = ImageLoader.getInstance(app);
        ImageView defaultIcon = new ImageView(app);
        ImageView drawable = new ImageView(app);
        ImageView packageIcon = new ImageView(app);
        ImageView missing = new ImageView(app);
        for (ImageView v : new ImageView[] {defaultIcon, drawable, packageIcon, missing}) {
            v.layout(0, 0, 48, 48); // fit() needs a measured view
        }
        // A one-element array, so the anonymous callback can set the flag.
        final boolean[] failed = {false};

        // A null URL should end in the default icon.
        loader.loadImage(defaultIcon, null);
        loader.loadImage(drawable, "drawable://" + R.drawable.recmd_small_puzzle);
        loader.loadImage(packageIcon, "package://com.example.locked");
        // loadRequest returns the request itself, so a Callback can be attached to watch for the
        // error.
        loader.loadRequest("package://com.example.absent").into(missing, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        });

        long end = System.currentTimeMillis() + 5000;
        // Picasso decodes on its own threads and delivers on the main thread. The loop therefore
        // alternates 50 ms of main-looper time with short sleeps, stopping when all four outcomes
        // are in or after five seconds.
        while (!(shown(defaultIcon) && shown(drawable) && shown(packageIcon) && failed[0])
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("null url shows the default icon", shown(defaultIcon));
        assertTrue("drawable:// url", shown(drawable));
        assertTrue("package:// url", shown(packageIcon));
        assertTrue("missing package fails", failed[0]);
        // The failed load left the view with no drawable at all.
        assertNull(missing.getDrawable());
    }
}
