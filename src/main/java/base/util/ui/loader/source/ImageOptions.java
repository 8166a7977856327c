/*
 * Options object handed to load calls; the three-argument constructor delegates to the
 * four-argument one with a null scroll listener.
 */
package base.util.ui.loader.source;

import android.widget.AbsListView;

public class ImageOptions {

    public ImageOptions(ImageLoader loader, boolean isLoading, boolean isLoaded,final AbsListView.OnScrollListener listener) {

    }

    public ImageOptions(ImageLoader loader, boolean isLoading, boolean isLoaded) {
        this(loader, isLoading, isLoaded, null);
    }

    public void onScrollStateChanged(AbsListView parent, int scrollState) {

    }

}
