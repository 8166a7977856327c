/*
 * Fragment base class whose loadImage overloads forward to the shared ImageLoader, choosing among
 * a fallback resource id, a fallback drawable and ImageOptions. The loader is fetched on each call
 * with the fragment's context, and getInstance keeps only that context's application context.
 */
package base.util.ui.loader;

import android.graphics.drawable.Drawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import base.util.ui.loader.source.ImageLoader;
import base.util.ui.loader.source.ImageOptions;

public class LoaderFragment extends Fragment implements ImageLoaderHost {

    public void applyScrollListener(ListView listView) {

    }

    public void applyScrollListener(ExpandableListView listView) {

    }

    public void clearMemoryCache() {

    }

    public void clearDiskCache() {

    }

    /**
     * getContext() returns null while the fragment is not attached. If the shared loader has not
     * been created yet, getInstance then fails on that null, so call these only between attach and
     * detach.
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
