/*
 * ListFragment base class whose loadImage overloads forward to the shared ImageLoader, which turns
 * the URL into a fitted request and sets any fallback image. The loader is looked up on every call
 * through getInstance with this fragment's context; only the first lookup creates it, keeping the
 * application context.
 */
package base.util.ui.loader;

import android.graphics.drawable.Drawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import base.util.ui.loader.source.ImageLoader;
import base.util.ui.loader.source.ImageOptions;

public class LoaderListFragment extends ListFragment implements ImageLoaderHost {

    public void applyScrollListener(ListView listView) {

    }

    public void applyScrollListener(ExpandableListView listView) {

    }

    public void clearMemoryCache() {

    }

    public void clearDiskCache() {

    }

    /**
     * Needs an attached fragment: getContext() is null otherwise, and the very first lookup would
     * then fail when getInstance asks it for the application context.
     */
    public void loadImage(ImageView imageView, String imageUrl) {
        ImageLoader.getInstance(getContext()).loadImage(imageView, imageUrl);
    }

    public void loadImage(ImageView imageView, String imageUrl, ImageOptions options) {
        ImageLoader.getInstance(getContext()).loadImage(imageView, imageUrl, options);
    }

    public void loadImage(ImageView imageView, String imageUrl, int resource) {
        ImageLoader.getInstance(getContext()).loadImage(imageView, imageUrl, resource);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable) {
        ImageLoader.getInstance(getContext()).loadImage(imageView, imageUrl, imageDrawable);
    }

    public void loadImage(ImageView imageView, String imageUrl, int resource, ImageOptions options) {
        ImageLoader.getInstance(getContext()).loadImage(imageView, imageUrl, resource, options);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable, ImageOptions options) {
        ImageLoader.getInstance(getContext()).loadImage(imageView, imageUrl, imageDrawable, options);
    }
}
