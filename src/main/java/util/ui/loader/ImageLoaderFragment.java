/*
 * Gives fragment subclasses one shared image loader, prebuilt display options and a scroll
 * listener, all set up at construction.
 */
package util.ui.loader;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Extension of the basic Android Fragment with ImageLoader fields added.
 * 
 */
public class ImageLoaderFragment extends Fragment implements ImageLoadable {

    /**
     * The library's singleton, so every fragment shares one loader; field initializers run before
     * the constructor body, so the scroll listener below receives it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions;
    protected PauseOnScrollListener scrollListener;
    protected boolean paused;

    public ImageLoaderFragment() {
        // Display options: no placeholder drawables, all three option flags on, 200 ms displayer
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Passing null leaves the view without a drawable while loading, for an empty URI and on
        // failure.
        builder.showImageOnLoading(null);
        builder.showImageForEmptyUri((Drawable) null);
        builder.showImageOnFail(null);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, false, false, false));
        displayOptions = builder.build();
        // Pauses loading while a list scrolls or flings.
        scrollListener = new PauseOnScrollListener(imageLoader, true, true);
        paused = false;
    }

}
