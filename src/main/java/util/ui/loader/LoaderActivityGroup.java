/*
 * ActivityGroup base that prepares image-loading state for subclasses when constructed: the shared
 * ImageLoader instance, and display options without placeholder drawables that cache in memory and
 * on disk, respect EXIF orientation and use a 200 ms FadeInBitmapDisplayer with its flags false.
 * It also prepares a PauseOnScrollListener set to pause on scroll and fling. No method in this
 * class attaches or uses these fields.
 */
package util.ui.loader;

import android.app.ActivityGroup;
import android.graphics.drawable.Drawable;

import base.util.ui.loader.ImageLoaderHost;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class LoaderActivityGroup extends ActivityGroup implements ImageLoaderHost {
    protected ImageLoader imageLoader;

    protected DisplayImageOptions imageOptions;

    protected PauseOnScrollListener listener;

    protected boolean isMemoryCacheCleared;

    public LoaderActivityGroup() {
        this.imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(null);
        builder.showImageForEmptyUri((Drawable) null);
        builder.showImageOnFail(null);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new FadeInBitmapDisplayer(200, false, false, false));

        this.imageOptions = builder.build();
        this.listener = new PauseOnScrollListener(this.imageLoader, true, true);

        this.isMemoryCacheCleared = false;
    }
}
