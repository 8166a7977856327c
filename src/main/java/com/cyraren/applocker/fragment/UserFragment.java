/*
 * LoaderFragment subclass listing the locked apps from AppCache. initView checks that the host
 * activity is alive and makes the list focusable so UserKeyListener receives key events. It then
 * prepares a non-cancelable progress dialog with a light dim and fills the list. initData refills
 * the list with the same query when the cache finishes loading, after which the base class
 * dismisses the dialog. Each adapter gets this fragment as the box listener, so row taps reach
 * OnClickBox.
 */
package com.cyraren.applocker.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.cyraren.applocker.R;
import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.cache.CacheListener;
import com.cyraren.applocker.util.AppLog;

public class UserFragment extends LoaderFragment implements CacheListener<AppInfo> {
    /**
     * Exceptions, such as from a missing activity, are swallowed and leave the list without an
     * adapter.
     */
    private void initDataOnCreate() {
        try {

            Activity appContext = getActivity();
            mListAppInfo = AppCache.getInstance(appContext.getApplicationContext())
                    .getLockedApps();
            mAdapter = new AppAdapter(appContext.getApplicationContext(), mListAppInfo);
            mAdapter.setBoxClickListener(this);
            mAppListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public static Fragment newInstance() {

        return new UserFragment();
    }

    @Override
    protected String getTrackModule() {

        return UserFragment.class.getSimpleName();
    }

    @Override
    public void initData() {
        Activity appContext = getActivity();

        if(appContext != null && !appContext.isFinishing()) {
            mListAppInfo = AppCache.getInstance(appContext.getApplicationContext())
                    .getLockedApps();
            mAdapter = new AppAdapter(appContext.getApplicationContext(), mListAppInfo);
            mAdapter.setBoxClickListener(this);
            mAppListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {

            if(mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void initView() {

        super.initView();
        // Returning early also leaves mDialog null, which onCacheLoadFinish tolerates.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Focus in touch mode lets the list receive the key events that homelistener watches.
        mAppListView.setFocusable(true);
        mAppListView.setFocusableInTouchMode(true);
        mAppListView.setOnKeyListener(homelistener);

        try {
            // The light-themed dialog is tried first. If that constructor throws, the default
            // theme is used.
            mDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        } catch (Exception e) {
            mDialog = new ProgressDialog(getActivity());
        }

        mDialog.setMessage(getString(R.string.loading));
        mDialog.setIndeterminate(false);
        mDialog.setCancelable(false);
        try {
            // Any failure while reading or writing the window attributes is logged, and the 0.2
            // dim is not applied.
            WindowManager.LayoutParams layoutParams = mDialog.getWindow()
                    .getAttributes();
            layoutParams.dimAmount = 0.2F;
            mDialog.getWindow().setAttributes(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the dialog exists, so a later onCacheLoadFinish has a dialog to dismiss.
        initDataOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.debug("UserFragment", "onDestroy()");
    }

    @Override
    protected BaseFragment getFragment() {

        return this;
    }
    /**
     * A field initializer, so it is set at construction, before onCreateView calls initView.
     */
    private View.OnKeyListener homelistener = new UserKeyListener(this);

}
