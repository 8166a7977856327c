/*
 * Activity base class whose loadImage overloads each hand the request to the one shared
 * ImageLoader. Each call fetches the loader through getInstance with the application context, so
 * the loader is built on first use and holds no reference to this activity. The overloads differ
 * only in the fallback image and options they pass on.
 */
package base.util.ui.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import base.util.ui.loader.source.ImageLoader;
import base.util.ui.loader.source.ImageOptions;

public class LoaderActivity extends Activity implements ImageLoaderHost {


    public void applyScrollListener(ListView listView) {

    }

    public void loadImage(ImageView imageView, String imageUrl) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl);
    }

    public void loadImage(ImageView imageView, String imageUrl, int resource) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, resource);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, imageDrawable);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable, ImageOptions options) {
        ImageLoader.getInstance(getApplicationContext()).loadImage(imageView, imageUrl, imageDrawable, options);
    }
}
