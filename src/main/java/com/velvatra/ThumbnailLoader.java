/*
 * Puts small thumbnails for file rows into ImageViews. loadThumbnail first shows a cached bitmap;
 * otherwise it sets a type or app icon, sends image files to Picasso, and submits other files to
 * the executor. Worker tasks render a video frame or a sampled bitmap, cache it by absolute path
 * and post a BitmapDisplayTask to the handler. Bitmaps live in a 40-entry access-ordered map whose
 * evicted entries move to a soft-reference map. Each request re-arms an idle timer, and release
 * stops the executor, clears the caches and makes later loadThumbnail calls return at once.
 */
package com.velvatra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.ImageView;

import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.iconicdroid.FmFont;
import com.velvatra.util.MimeTypeRegistry;
import com.velvatra.util.ScaleUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import base.util.DensityUtil;
import base.util.PathUtils;
import lib.drawable.IconDrawableBuilder;
import util.MediaFileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThumbnailLoader {

    /**
     * Milliseconds between the latest loadThumbnail call and the run of the idle task.
     */
    private static final long IDLE_RELEASE_DELAY = 40000;
    /**
     * Width and height passed to ScaleUtil.scaleBitmap after a sampled decode.
     */
    private static final int TARGET_THUMB_SIZE = 72;

    private Context context;
    /**
     * Per-axis target used only to choose inSampleSize in decodeSampledBitmap.
     */
    private static int THUMB_WIDTH = 96;
    private static int THUMB_HEIGHT = 96;
    private Runnable idleTask;
    private Handler handler;
    private PausableThreadPool executor;
    /**
     * Absolute paths whose bounds decode gave no size; they are not queued again until
     * clearCaches. Wrapped as a synchronized list because worker threads add to it.
     */
    private List<String> failedPaths;
    private ConcurrentHashMap<String, SoftReference<Bitmap>> softCache;
    /**
     * Access-ordered (the true flag) and guarded by synchronizing on itself, because the calling
     * thread and worker threads both read and write it.
     */
    private LinkedHashMap<String, Bitmap> lruCache;
    private boolean released;
    private Bitmap overlayIcon;
    /**
     * Read once from the "usebestmatch" preference, default true; chooses the first or the last
     * matching activity in resolveIcon.
     */
    private final boolean useBestMatch;
    private MimeTypeRegistry mimeIcons;

    public ThumbnailLoader(Context c) {
        // The application context keeps no Activity alive; release sets it to null, which
        // BitmapDisplayTask checks.
        this.context = c.getApplicationContext();
        this.idleTask = new CachePurgeTask(this);
        // Created on the constructing thread, so idle and display tasks run on that thread's
        // looper.
        this.handler = new Handler();
        this.executor = new PausableThreadPool(5);
        this.failedPaths = Collections.synchronizedList(new ArrayList<String>());
        this.softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(20);
        this.lruCache = new LinkedHashMap<String, Bitmap>(20, 0.75f, true) {
            private static final long serialVersionUID = 1347795807259717646L;

            // entries pushed out of the LRU cache stay reachable through soft references
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                // Keeps at most 40 entries; on the 41st put the eldest moves into softCache, where
                // the GC may reclaim it under memory pressure.
                if (size() > 40) {
                    softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
                    return true;
                }
                return false;
            }
        };
        this.useBestMatch = PreferenceManager.getDefaultSharedPreferences(c).getBoolean("usebestmatch", true);

        IconDrawableBuilder builder = new IconDrawableBuilder(c);
        builder.setIcon(FmFont.Icon.FMT_ICON_VIDEO);
        builder.setColorRes(R.color.thumbnail_icon_color);
        builder.setSize(48);
        // Video icon bitmap that createVideoThumbnail draws centered over each frame.
        overlayIcon = builder.toBitmap();
        mimeIcons = MimeTypeRegistry.getInstance(this.context.getApplicationContext());
    }

    private void resetIdleTimer() {
        // Removing first leaves a single pending idle task, which fires 40 seconds after the
        // latest request.
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, IDLE_RELEASE_DELAY);
    }

    private boolean isImageFile(String name) {
        // Only all-lowercase or all-uppercase extensions match, so a name ending in ".Jpg" is not
        // sent to Picasso.
        return (name.endsWith(".jpg") ||
                name.endsWith(".JPG") ||
                name.endsWith(".jpeg") ||
                name.endsWith(".JPEG") ||
                name.endsWith(".png") ||
                name.endsWith(".PNG") ||
                name.endsWith(".gif") ||
                name.endsWith(".GIF") ||
                name.endsWith(".bmp") ||
                name.endsWith(".BMP"));
    }

    final void clearCaches() {
        // The soft map and the failed list are thread-safe on their own, while the LRU map needs
        // its lock.
        softCache.clear();
        synchronized (lruCache) {
            lruCache.clear();
        }
        failedPaths.clear();
    }

    public void pauseLoading() {
        this.executor.pause();
    }

    public void cancelIdleTimer() {
        handler.removeCallbacks(idleTask);
    }

    public void loadThumbnail(FileHolder holder, ImageView iv, boolean roundedCorners) {
        if (released) {
            return;
        }

        resetIdleTimer();
        // Keys are absolute paths, the same key ThumbnailLoadTask stores under.
        Bitmap cached = getCachedBitmap(holder.getFile().getAbsolutePath());
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }

        // Directories keep whatever icon the holder already has; files get a type icon at once so
        // the row is not blank while loading.
        if (holder.getFile().isFile()) {
            Drawable icon = getFileIcon(holder, this.context, roundedCorners);
            holder.setIcon(icon);
            iv.setImageDrawable(holder.getIcon());
        }

        // Image extensions go to Picasso with a 40dp center crop, a RoundedTransformation and a
        // placeholder, then return, so these bypass lruCache and failedPaths.
        if (isImageFile(holder.getFile().getName())) {
            try {
                Drawable photo = FileIconFactory.getFileIcon(this.context, "3");
                RequestCreator loader = Picasso.with(this.context.getApplicationContext()).load(holder.getFile());
                loader.resize(DensityUtil.dpToPx(this.context.getApplicationContext(), 40f), DensityUtil.dpToPx(this.context.getApplicationContext(), 40f));
                loader.centerCrop();
                loader.transform(new RoundedTransformation(DensityUtil.dpToPx(this.context.getApplicationContext(), 5f), 0));
                loader.placeholder(photo);
                loader.into(iv);
            } catch (Exception ignored) {}
            return;
        }

        // Paths whose decode already failed are not queued again.
        if (released || failedPaths.contains(holder.getFile().getAbsolutePath())) {
            return;
        }

        ThumbnailRequest req = new ThumbnailRequest(iv, holder);
        ThumbnailLoadTask task = new ThumbnailLoadTask(req, roundedCorners);
        this.executor.submit(task);
    }

    public void resumeLoading() {
        this.executor.resume();
    }

    public void loadThumbnail(FileHolder holder, ImageView iv) {
        loadThumbnail(holder, iv, true);
    }

    public void release() {
        // Set first so running tasks stop at their released checks before the context is cleared.
        released = true;
        if (!this.executor.isShutdown()) {
            this.executor.shutdown();
        }
        cancelIdleTimer();
        this.context = null;
        clearCaches();
    }

    private Bitmap getCachedBitmap(String key) {
        try {
            Bitmap cached;
            // A hit is re-inserted so it becomes the most recently used entry.
            synchronized (lruCache) {
                cached = lruCache.get(key);
                if (cached != null) {
                    lruCache.remove(key);
                    lruCache.put(key, cached);
                    return cached;
                }
            }
            // Falls back to soft references of evicted bitmaps; a reference the GC has cleared is
            // removed so later lookups skip it.
            SoftReference<Bitmap> soft = softCache.get(key);
            if (soft != null) {
                cached = soft.get();
                if (cached != null) return cached;
                softCache.remove(key);
            }
        } catch (Exception ignored) {}
        return null;
    }

    private Bitmap decodeSampledBitmap(File file) {
        if (released) return null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated.
            opts.inJustDecodeBounds = true;
            opts.outWidth = 0;
            opts.outHeight = 0;
            opts.inSampleSize = 1;

            String path = file.getAbsolutePath();
            BitmapFactory.decodeFile(path, opts);

            // A size of zero means BitmapFactory could not read the file; the path is recorded so
            // loadThumbnail stops queueing it.
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                if (!failedPaths.contains(file.getAbsolutePath())) {
                    failedPaths.add(file.getAbsolutePath());
                }
                return null;
            }

            if (released) return null;

            // Ceiling division on each axis, keeping the larger: a 1000x600 image gives
            // max((1000+95)/96, (600+95)/96) = max(11, 7) = 11.
            int sampleSize = Math.max(Math.max(
                    (opts.outWidth + THUMB_WIDTH - 1) / THUMB_WIDTH,
                    (opts.outHeight + THUMB_HEIGHT - 1) / THUMB_HEIGHT), 1);

            // round the sample size up to the next power of two
            if (sampleSize > 1 && ((sampleSize - 1) & sampleSize) != 0) {
                // Clearing the lowest set bit until one bit remains leaves the highest bit: 11
                // (binary 1011) becomes 8, and the shift gives 16. Exact powers of two such as 8
                // skip this block.
                int highestBit = sampleSize;
                while (true) {
                    int next = highestBit & (highestBit - 1);
                    if (next == 0) break;
                    highestBit = next;
                }
                sampleSize = highestBit << 1;
            }

            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;

            Bitmap decoded = BitmapFactory.decodeFile(path, opts);
            return ScaleUtil.scaleBitmap(decoded, TARGET_THUMB_SIZE, TARGET_THUMB_SIZE);
        } catch (Exception ignored) {
            return null;
        }
    }

    private Bitmap createVideoThumbnail(String path, boolean roundedCorners) {
        // MICRO_KIND asks the platform for its smallest video thumbnail; a null result means no
        // frame was extracted, and no overlay is drawn.
        Bitmap captured = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        if (captured == null) return null;
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        // The frame is painted through a clamped shader, so drawRoundRect with 10px radii clips
        // the corners, while drawRect copies it square.
        BitmapShader shader = new BitmapShader(captured, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);

        Bitmap output = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        if (roundedCorners) {
            RectF bounds = new RectF(0, 0, captured.getWidth(), captured.getHeight());
            canvas.drawRoundRect(bounds, 10f, 10f, bitmapPaint);
        } else {
            RectF bounds = new RectF(0, 0, captured.getWidth(), captured.getHeight());
            canvas.drawRect(bounds, bitmapPaint);
        }

        // Each offset is half the frame size minus half the icon size, which centers the overlay.
        canvas.drawBitmap(overlayIcon,
                captured.getWidth() / 2f - overlayIcon.getWidth() / 2f,
                captured.getHeight() / 2f - overlayIcon.getHeight() / 2f,
                iconPaint);

        if (captured != output) captured.recycle();
        return output;
    }

    private Drawable getFileIcon(FileHolder holder, Context ctx, boolean roundedCorners) {
        Drawable icon = resolveIcon(holder, ctx);
        if (icon == null) {
            return FileIconFactory.getFileIconWithPadding(ctx, "1", roundedCorners);
        }
        // Resolved icons are scaled to 48dp per side, converted to pixels for the current display
        // density.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0f, ctx.getResources().getDisplayMetrics());
        return ScaleUtil.scaleDrawable(icon, px, px);
    }

    private Drawable resolveIcon(FileHolder holder, Context ctx) {
        if (holder.getMimeType() == null) return null;

        PackageManager pm = ctx.getPackageManager();
        // An APK shows its packaged app's icon; pointing sourceDir and publicSourceDir at the
        // archive lets loadIcon read resources from that file.
        if (holder.getMimeType().equals("application/vnd.android.package-archive")) {
            String srcPath = holder.getFile().getPath();
            PackageInfo pkg = pm.getPackageArchiveInfo(srcPath, PackageManager.GET_ACTIVITIES);
            if (pkg != null) {
                ApplicationInfo appInfo = pkg.applicationInfo;
                if (Build.VERSION.SDK_INT >= 8) {
                    appInfo.sourceDir = srcPath;
                    appInfo.publicSourceDir = srcPath;
                }
                return appInfo.loadIcon(pm);
            }
        }

        Drawable cached = mimeIcons.getIcon(holder.getMimeType());
        if (cached != null) return cached;

        // A wildcard MIME type gets no handler lookup, so getFileIcon falls back to the
        // FileIconFactory icon.
        if ("*/*".equals(holder.getMimeType())) return null;

        // Otherwise the icon of an activity that can VIEW this type is used: the first match when
        // useBestMatch is set, else the last.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(PathUtils.getUri(holder.getFile()), holder.getMimeType());
        List<ResolveInfo> resolvers = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolvers == null || resolvers.isEmpty()) return null;
        return resolvers.get(useBestMatch ? 0 : resolvers.size() - 1).loadIcon(pm);
    }

    /**
     * Runs on the handler's thread to put a finished bitmap on its view and holder. A tagged view
     * takes the bitmap only if the tag equals the holder's path, so a recycled row now bound to
     * another file is left alone; an untagged view takes it directly. Any exception shows the
     * default drawable instead.
     */
    private class BitmapDisplayTask implements Runnable {
        private Bitmap bitmap;
        private ThumbnailRequest request;

        public BitmapDisplayTask(Bitmap bmp, ThumbnailRequest req) {
            this.bitmap = bmp;
            this.request = req;
        }

        @Override
        public void run() {
            try {
                if (bitmap != null && context != null && !released) {
                    if (request.view.getTag() != null) {
                        if (request.view.getTag().equals(request.holder.getFile().getAbsolutePath())) {
                            request.view.setImageBitmap(bitmap);
                            request.holder.setIcon(new BitmapDrawable(bitmap));
                        }
                    } else {
                        request.view.setImageBitmap(bitmap);
                        request.holder.setIcon(new BitmapDrawable(bitmap));
                    }
                }
            } catch (Exception e) {
                request.view.setImageDrawable(DensityUtil.getDefaultDrawable());
            } finally {
                // Dropping the request lets the view and holder go once the task has run.
                request = null;
            }
        }
    }

    /**
     * Worker-thread job: paths MediaFileUtil reports as video get a frame with the overlay, all
     * others a sampled decode; a non-null result is cached under its absolute path before display
     * is posted.
     */
    private class ThumbnailLoadTask implements Runnable {
        ThumbnailRequest request;
        boolean roundCorners = true;

        ThumbnailLoadTask(ThumbnailRequest req, boolean rounded) {
            this.request = req;
            this.roundCorners = rounded;
        }

        @Override
        public void run() {
            if (released) return;

            Bitmap bitmap = null;
            if (MediaFileUtil.isVideo(request.holder.getFile().getAbsolutePath())) {
                bitmap = createVideoThumbnail(request.holder.getFile().getAbsolutePath(), roundCorners);
            } else {
                bitmap = decodeSampledBitmap(request.holder.getFile());
            }

            // released is checked again after the slow decode, so nothing is cached or posted once
            // release has run.
            if (!released && bitmap != null) {
                synchronized (lruCache) {
                    lruCache.put(request.holder.getFile().getAbsolutePath(), bitmap);
                }
                // the stored context is the application context, so post through the handler
                handler.post(new BitmapDisplayTask(bitmap, request));
            }
        }
    }

    /**
     * Pairs the target view with the holder whose file it shows.
     */
    private class ThumbnailRequest {
        public ImageView view;
        public FileHolder holder;

        public ThumbnailRequest(ImageView iv, FileHolder holder) {
            this.view = iv;
            this.holder = holder;
        }
    }
}
