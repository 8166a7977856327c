/*
 * FragmentActivity base class that forwards every loadImage overload to the one shared
 * ImageLoader, passing the application context so the lazily built loader keeps no reference to
 * this activity. The six overloads map one to one onto ImageLoader's methods: a URL alone, or a
 * URL with ImageOptions, a fallback resource id, a fallback drawable, or a fallback plus options.
 */
package base.util.ui.loader;

import android.graphics.drawable.Drawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import base.util.ui.loader.source.ImageLoader;
import base.util.ui.loader.source.ImageOptions;

public class LoaderFragmentActivity extends FragmentActivity implements ImageLoaderHost {

    public void applyScrollListener(ListView listView) {

    }

    public void applyScrollListener(ExpandableListView listView) {

    }

    public void clearMemoryCache() {

    }

    public void clearDiskCache() {

    }


    public void loadImage(ImageView imageView, String imageUrl) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl);
    }

    public void loadImage(ImageView imageView, String imageUrl, ImageOptions options) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, options);
    }

    /**
     * ImageLoader uses the resource id both as the placeholder shown while loading and as the
     * image shown when the load fails.
     */
    public void loadImage(ImageView imageView, String imageUrl, int resource) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, resource);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, imageDrawable);
    }

    public void loadImage(ImageView imageView, String imageUrl, int resource, ImageOptions options) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, resource, options);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable, ImageOptions options) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, imageDrawable, options);
    }
}
