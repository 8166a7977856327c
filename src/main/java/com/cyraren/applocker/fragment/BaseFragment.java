/*
 * Base fragment that keeps a content view inflated by setContentView, caches the application
 * context on first use, and offers shortcuts to system services, resources and ImageLoader.
 * Visibility hints from setUserVisibleHint pass through onUserVisible, which fires
 * onUserFirstVisible once. The lifecycle overrides only call super, and the pager and
 * first-visible hooks do nothing until a subclass overrides them.
 */
package com.cyraren.applocker.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyraren.applocker.image.picasso.ImageLoader;
import com.cyraren.applocker.image.picasso.LoadCallback;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {
    protected static final String TAG = "BaseFragment";

    /**
     * Counts the hints in which the fragment became visible; only the step from 0 to 1 triggers
     * onUserFirstVisible.
     */
    private int userVisibleCount = 0;
    private View contentView = null;
    private Context context = null;

    protected abstract BaseFragment getFragment();

    protected abstract String getTrackModule();

    /**
     * Searches the view stored by setContentView, so that call must come first; otherwise
     * getContentView() returns null.
     */
    public View findViewById(int resId) {
        return getContentView().findViewById(resId);
    }

    public ActivityManager getAM() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 缓存并返回Activity的ApplicationContext
     *
     * @return
     */
    @Override
    public Context getContext() {
        // The first call must come while the fragment is attached, because getActivity() is
        // dereferenced. After that, the cached application context is returned even after detach.
        if (null == context) {
            context = getActivity().getApplicationContext();
        }
        return context;
    }

    public Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public LayoutInflater getInflater() {
        return getActivity().getLayoutInflater();
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // Ignores the saved state and returns the activity's inflater, the same one getInflater()
        // gives.
        return getActivity().getLayoutInflater();
    }

    public PackageManager getPM() {
        return getContext().getPackageManager();
    }


    public void loadImage(ImageView imageView, String url) {
        // Every loadImage overload passes the cached application context, not the activity, to
        // ImageLoader.getInstance.
        ImageLoader.getInstance(getContext()).display(imageView, url);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * No-op page hooks with the same parameters as ViewPager.OnPageChangeListener, for subclasses
     * to override.
     */
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(final int state) {
    }

    public void onPageSelected(final int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onUserVisible(boolean visible) {
        // Pre-increment: the first visible call makes the count 1 and fires the hook; later
        // visible calls give 2, 3 and so on and do not fire it. Hidden calls leave the count
        // unchanged.
        if (visible && (1 == (++userVisibleCount))) {
            onUserFirstVisible();
        }
    }

    public void onUserFirstVisible() {

    }

    public void setContentView(int layoutId) {
        // Inflated with no parent, so the root layout params in the XML are not applied. The
        // onCreateView here returns super's result, not this view.
        contentView = getInflater().inflate(layoutId, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first, so the fragment's own hint is already updated when onUserFirstVisible
        // runs.
        onUserVisible(isVisibleToUser);
    }

    public void loadImage(ImageView imageView, String url, LoadCallback loadCallback) {
        ImageLoader.getInstance(getContext()).display(imageView, url, loadCallback);
    }

    public void loadImage(ImageView imageView, String url, int loadingImageId) {
        ImageLoader.getInstance(getContext()).display(imageView, url, loadingImageId);
    }

    public void loadImage(ImageView imageView, String url, Drawable loadingImage) {
        ImageLoader.getInstance(getContext()).display(imageView, url, loadingImage);
    }

    public void loadImage(ImageView imageView, String url, int loadingImageId, LoadCallback loadCallback) {
        ImageLoader.getInstance(getContext()).display(imageView, url, loadingImageId, loadCallback);
    }

    public void loadImage(ImageView imageView, String url, Drawable loadingImage, LoadCallback loadCallback) {
        ImageLoader.getInstance(getContext()).display(imageView, url, loadingImage, loadCallback);
    }
}
