package util.ui.loader;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.d.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

/**
 * Extension of the basic Android Fragment with ImageLoader fields added.
 * 
 */
public class ImageLoaderFragment extends Fragment implements ImageLoadable {

    protected e_2 imageLoader = e_2.b();
    protected d_2 displayOptions;
    protected c_2 scrollListener;
    protected boolean paused;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so all setup
     * stays here.
     */
    public ImageLoaderFragment() {
        // Display options: no placeholder drawables, all three option flags on, 200 ms displayer
        d_2.a_2 builder = new d_2.a_2();
        builder.c(null);
        builder.a((Drawable) null);
        builder.b(null);
        builder.a(true);
        builder.b(true);
        builder.c(true);
        // The cast picks the Drawable overload of a, also called with a boolean and a b_2.
        builder.a(new com.nostra13.universalimageloader.core.b.b_2(200, false, false, false));
        displayOptions = builder.a();
        // Field initializers run first, so imageLoader is already set here.
        scrollListener = new c_2(imageLoader, true, true);
        paused = false;
    }

}
