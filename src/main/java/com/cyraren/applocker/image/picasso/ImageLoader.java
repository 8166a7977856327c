package com.cyraren.applocker.image.picasso;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyraren.applocker.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * <p/>
 * 图片加载工具类
 *
 */
public class ImageLoader {

    private static ImageLoader instance;
    private Context context;
    private Picasso picasso;
    private Picasso handlerPicasso;

    private ImageLoader(Context context) {
        this.context = context;
        // Picasso.with returns Picasso's global default instance, shared with any other caller of
        // it.
        picasso = Picasso.with(context);

        // 系统图标处理类
        Picasso.Builder builder = new Picasso.Builder(getContext());
        builder.addRequestHandler(new ApkIconRequestHandler(getContext()));
        builder.addRequestHandler(new PackageIconRequestHandler(getContext()));
        builder.addRequestHandler(new PackageDrawableRequestHandler(getContext()));
        // Each added handler claims one exact URI scheme through its canHandleRequest.
        handlerPicasso = builder.build();
    }

    public Context getContext() {
        return context;
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, not the caller's, so the singleton does not hold an
            // activity; later calls ignore their context argument.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void display(final ImageView imageView, String url) {
        load(url).into(imageView);
    }

    public void display(final ImageView imageView, String url, final LoadCallback cb) {
        display(imageView, url);
    }

    public void display(ImageView imageView, String url, int defaultImageId) {
        RequestCreator requestCreator = load(url);
        requestCreator.error(defaultImageId);
        requestCreator.placeholder(defaultImageId);
        requestCreator.into(imageView);
    }

    public void display(ImageView imageView, String url, int defaultImageId, final LoadCallback cb) {
        RequestCreator requestCreator = load(url);
        requestCreator.error(defaultImageId);
        requestCreator.placeholder(defaultImageId);
        requestCreator.into(imageView);
    }

    public void display(ImageView imageView, String url, Drawable defaultImageDrawable) {
        RequestCreator requestCreator = load(url);
        requestCreator.error(defaultImageDrawable);
        requestCreator.placeholder(defaultImageDrawable);
        requestCreator.into(imageView);
    }

    public void display(final ImageView imageView, String url, Drawable defaultImageDrawable, final LoadCallback cb) {
        RequestCreator requestCreator = load(url);
        requestCreator.error(defaultImageDrawable);
        requestCreator.placeholder(defaultImageDrawable);
        requestCreator.into(imageView);
    }

    public RequestCreator load(String url) {
        RequestCreator requestCreator = createRequest(url);
        // fit() defers the request until the target ImageView is measured and scales the image to
        // its bounds; Picasso rejects fit() on requests with no view target, such as get().
        requestCreator.fit();
        return requestCreator;
    }

    private RequestCreator createRequest(String url) {
        RequestCreator builder = null;
        if (url == null) {
            builder = picasso.load(R.drawable.applocker_default_app_ic);
        } else if (url.startsWith("apk")
                || url.startsWith("package")
                || url.startsWith("packageDrawable")) {
            builder = handlerPicasso.load(url);
        } else if (url.startsWith("drawable")) {
            String[] splits = url.split("://");
            builder = picasso.load(Integer.parseInt(splits[1]));
        } else {
            builder = picasso.load(url);
        }
        return builder;
    }
}
