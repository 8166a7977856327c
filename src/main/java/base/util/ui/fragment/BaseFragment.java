/*
 * Base fragment built on LoaderFragment. It adds a one-time first-visible callback, a content view
 * inflated on demand, a cached application context with system-service helpers, and forwarding of
 * dynamicAddView to the host activity. setUserVisibleHint feeds onUserVisible, which calls
 * onUserFirstVisible on the first true hint only. onAttach keeps the activity as an
 * IDynamicNewView when it implements that interface, and dynamicAddView later delegates to it.
 * setContentView must run before findViewById. getContext, getInflater and the manager getters
 * need an attached activity on their first call.
 */
package base.util.ui.fragment;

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

import ui.dynamic.item.DynamicItem;
import ui.dynamic.view.IDynamicNewView;

import base.util.ui.loader.LoaderFragment;

import java.util.List;

public abstract class BaseFragment extends LoaderFragment implements IDynamicNewView {
    /*Tag*/
    @SuppressWarnings("unused")
    public static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * The count is incremented before the comparison, so only the first true hint makes it 1 and
     * fires onUserFirstVisible; false hints leave it unchanged. Example: the hints false, true,
     * false, true fire the callback once, on the second call.
     */
    public void onUserVisible(boolean HasUserVisible) {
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
     * Counts true visibility hints; nothing in this class resets it, so the first-visible callback
     * fires at most once per instance.
     */
    private int userVisibleCount = 0;

    /*Member*/
    private View contentView = null;
    /**
     * Application context cached by getContext on its first call.
     */
    private Context             context        = null;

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
    public void onAttach(Activity base) {
        super.onAttach(base);
        try {
            // A host that does not implement IDynamicNewView raises ClassCastException here; the
            // delegate stays null and dynamicAddView then throws.
            mIDynamicNewView = (IDynamicNewView) base;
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
        // Runs after super, so the framework has recorded the hint before subclasses react in
        // onUserFirstVisible.
        onUserVisible(isVisibleToUser);
    }

    protected abstract BaseFragment getFragment();

    /*method*/
    public Context getContext() {
        if (null == context) {
            // Needs an attached activity the first time; once cached, the application context is
            // returned even after detach.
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

    //param
    public View getContentView() {
        return contentView;
    }

    //method
    public void setContentView(int layout) {
        //look inflate layout
        contentView = getInflater().inflate(layout, null);
    }

    /**
     * Searches only the tree inflated by setContentView; before that call getContentView is null
     * and this throws NullPointerException.
     */
    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public PackageManager getPM() {
        return getContext().getPackageManager();
    }

    public ActivityManager getAM() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

    }

    public Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * Set in onAttach; null when the host activity is not an IDynamicNewView.
     */
    private IDynamicNewView mIDynamicNewView;

    @Override
    public void dynamicAddView(View v, List<DynamicItem> referenceAndMethod) {
        if (null == mIDynamicNewView) {
            throw new RuntimeException("IDynamicNewView should be implements !");
        }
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

}
