/*
 * Base list fragment built on LoaderListFragment with the same helpers as BaseFragment. It has a
 * first-visible callback driven by setUserVisibleHint, a lazily cached application context, and a
 * content view searched by findViewById. dynamicAddView is forwarded to a host activity that
 * implements IDynamicNewView. getPM and getPackageManager both resolve through getContext, so they
 * need an attached activity on first use. setContentView must be called before findViewById.
 */
package base.util.ui.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.dynamic.item.DynamicItem;
import ui.dynamic.view.IDynamicNewView;

import base.util.ui.loader.LoaderListFragment;

import java.util.List;

public abstract class BaseListFragment extends LoaderListFragment implements IDynamicNewView {
    /*Tag*/
    @SuppressWarnings("unused")
    public static final String TAG = BaseListFragment.class.getSimpleName();

    /*Member*/
    private int userVisibleCount = 0;
    private View contentView = null;

    /*Method*/
    // onChangeState
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*Override*/
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement this interface leaves the delegate null, so later
            // dynamicAddView calls throw a RuntimeException.
            mIDynamicNewView = (IDynamicNewView) activity;
        } catch (ClassCastException e) {
            mIDynamicNewView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded after super, so subclasses react only once the fragment has recorded the hint.
        onUserVisible(isVisibleToUser);
    }

    public void onUserVisible(boolean HasUserVisible) {
        // Pre-increment: the first true hint sets the count to 1 and triggers onUserFirstVisible;
        // later true hints raise it further, and false hints are ignored. Example: true, true
        // gives one callback.
        if (HasUserVisible && 1 == ++userVisibleCount) {
            onUserFirstVisible();
        }
    }

    /**
     * User Visible First Call this method
     */
    public void onUserFirstVisible() {

    }

    /**
     * Goes through the cached application context rather than calling getActivity() directly.
     */
    protected PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    /*method*/
    public Context getContext() {
        if (null == context) {
            // getActivity must be non-null on the first call; the cached value is still returned
            // after detach.
            context = getActivity().getApplicationContext();
        }
        return context;
    }

    public LayoutInflater getInflater() {
        return getActivity().getLayoutInflater();
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getActivity().getLayoutInflater();
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(int id) {
        // look inflate layout
        contentView = getInflater().inflate(id, null);
    }

    public View findViewById(int id) {
        // Only the tree from setContentView is searched; with no content view set this throws
        // NullPointerException.
        return getContentView().findViewById(id);
    }

    public PackageManager getPM() {
        return getPackageManager();
    }

    public ActivityManager getAM() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

    }

    private IDynamicNewView mIDynamicNewView;

    @Override
    public void dynamicAddView(View v, List<DynamicItem> referenceAndMethod) {
        if (null == mIDynamicNewView) {
            throw new RuntimeException("IDynamicNewView should be implements !");
        }
        // Delegates to the host captured in onAttach.
        mIDynamicNewView.dynamicAddView(v, referenceAndMethod);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
    }

    /**
     * Filled lazily by getContext; null until first use.
     */
    private Context context = null;
}
