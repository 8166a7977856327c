/*
 * Builds Picasso requests for image strings and loads them into views, acting as the one shared
 * entry point the screen base classes call. Two Picasso instances exist: the default one for plain
 * URLs and drawable resources, and a custom one that also knows the apk, package, packageDrawable
 * and video handlers. createRequest picks the instance by the string's prefix, and loadRequest
 * adds fit(). Each loadImage overload sets any fallback image before into().
 */
package base.util.ui.loader.source;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import base.util.CleanState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import lanbetra.toolbox.full.baseresources.R;

public class ImageLoader {
    public static final String TAG = "e";
    private Context context;
    private Picasso picasso;
    /**
     * Created by the first getInstance call and never reset by this class.
     */
    private static ImageLoader instance;
    /**
     * Separate instance built with the four custom request handlers, and so with its own memory
     * cache.
     */
    private Picasso customPicasso;


    private ImageLoader(Context context) {
        this.context = context;
        this.picasso = Picasso.with(context);
        Picasso.Builder peptidoBuilder = new Picasso.Builder(getContext());
        peptidoBuilder.addRequestHandler(new ApkRequestHandler(getContext()));
        peptidoBuilder.addRequestHandler(new PackageIconRequestHandler(getContext()));
        peptidoBuilder.addRequestHandler(new PackageDrawableRequestHandler(getContext()));
        peptidoBuilder.addRequestHandler(new VideoFrameRequestHandler(getContext()));
        this.customPicasso = peptidoBuilder.build();


    }

    /**
     * The first caller's context decides the stored application context; contexts passed by later
     * callers are ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    private RequestCreator createRequest(String imageUrl) {
        CleanState.log(TAG, "LD::load " + imageUrl);
        RequestCreator requestCreator;

        // A null URL loads the bundled default icon instead of failing.
        if (imageUrl == null) {
            requestCreator = picasso.load(R.drawable.common_default_icon);
        } else if (imageUrl.startsWith("apk") || imageUrl.startsWith("package") || imageUrl.startsWith("packageDrawable") || imageUrl.startsWith("customPackageDrawable") || imageUrl.startsWith("video")) {
            requestCreator = customPicasso.load(imageUrl);
        } else if (imageUrl.startsWith("drawable")) {
            String[] split = imageUrl.split("://");
            int drawableId = Integer.parseInt(split[1]);
            requestCreator = picasso.load(drawableId);
        } else {
            requestCreator = picasso.load(imageUrl);
        }
        return requestCreator;
    }

    public Context getContext() {
        return context;
    }

    public RequestCreator loadRequest(String imageUrl) {
        RequestCreator requestCreator = createRequest(imageUrl);
        // fit() waits for the view's measured size and scales to it, so these requests can only be
        // delivered into an ImageView, not a Target.
        requestCreator.fit();
        return requestCreator;
    }

    public RequestCreator loadResource(@DrawableRes int drawableId) {
        return picasso.load(drawableId);
    }

    public void loadImage(ImageView imageView, String imageUrl) {
        RequestCreator requestCreator = loadRequest(imageUrl);
        requestCreator.into(imageView);
    }

    public void loadImage(ImageView imageView, String imageUrl, ImageOptions options) {
        RequestCreator requestCreator = loadRequest(imageUrl);
        requestCreator.into(imageView);
    }

    public void loadImage(ImageView imageView, String imageUrl, int imageResId) {
        RequestCreator requestCreator = loadRequest(imageUrl);
        // The same resource serves as the placeholder while loading and as the error image if the
        // load fails.
        requestCreator.error(imageResId);
        requestCreator.placeholder(imageResId);
        requestCreator.into(imageView);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable) {
        RequestCreator requestCreator = loadRequest(imageUrl);
        requestCreator.error(imageDrawable);
        requestCreator.placeholder(imageDrawable);
        requestCreator.into(imageView);
    }

    public void loadImage(ImageView imageView, String imageUrl, int imageResId, ImageOptions options) {
        RequestCreator requestCreator = loadRequest(imageUrl);
        requestCreator.error(imageResId);
        requestCreator.placeholder(imageResId);
        requestCreator.into(imageView);
    }

    public void loadImage(ImageView imageView, String imageUrl, Drawable imageDrawable, ImageOptions options) {
        RequestCreator requestCreator = loadRequest(imageUrl);
        requestCreator.error(imageDrawable);
        requestCreator.placeholder(imageDrawable);
        requestCreator.into(imageView);
    }

}
