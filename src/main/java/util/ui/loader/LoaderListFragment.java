/*
 * ListFragment base holding the shared ImageLoader, one DisplayImageOptions built at construction,
 * and a PauseOnScrollListener set to pause on scroll and fling. The options use no placeholders,
 * cache in memory and on disk, respect EXIF orientation and use a 200 ms FadeInBitmapDisplayer
 * with its flags false. Helpers attach the listener to lists, load images with default or given
 * options, and clear the disk or memory cache, doing nothing when imageLoader is null.
 */
package util.ui.loader;

import android.graphics.drawable.Drawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class LoaderListFragment extends ListFragment implements ImageLoaderHost {
    protected ImageLoader imageLoader;

    protected DisplayImageOptions imageOptions;

    protected PauseOnScrollListener listener;

    protected boolean isMemoryCacheCleared;

    public LoaderListFragment() {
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

    /**
     * A null list is ignored; otherwise it gets the shared listener that pauses loading during
     * scroll and fling.
     */
    public void applyScrollListener(ListView listView) {
        if (listView != null) {
            listView.setOnScrollListener(this.listener);
        }
    }

    public void applyScrollListener(ExpandableListView listView) {
        if (listView != null) {
            listView.setOnScrollListener(this.listener);
        }
    }

    public void clearDiskCache() {
        if (this.imageLoader != null) {
            this.imageLoader.clearDiskCache();
        }
    }

    /**
     * Loads with the options built in the constructor; the four-argument overload accepts other
     * options.
     */
    public void loadImage(ImageView imageView, String url, ImageLoadingListener l) {
        if (this.imageLoader != null) {
            this.imageLoader.displayImage(url, imageView, this.imageOptions, l);
        }
    }

    public void loadImage(ImageView imageView, String url, DisplayImageOptions options, ImageLoadingListener l) {
        if (this.imageLoader != null) {
            this.imageLoader.displayImage(url, imageView, options, l);
        }
    }

    /**
     * The flag is never cleared in this class, so the memory cache is cleared only on the first
     * call per instance.
     */
    public void clearMemoryCache() {
        if (this.imageLoader != null && !isMemoryCacheCleared) {
            isMemoryCacheCleared = true;

            this.imageLoader.clearMemoryCache();
        }
    }
}
