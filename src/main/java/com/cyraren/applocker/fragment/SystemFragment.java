/*
 * LoaderFragment subclass whose list is filled from AppCache. When initView builds the view, it
 * loads the locked apps. When the cache reports a finished load, initData replaces them with the
 * unlocked apps. Both paths create a new AppAdapter with this fragment as the box listener, so row
 * taps end in OnClickBox.
 */
package com.cyraren.applocker.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.cache.CacheListener;

public class SystemFragment extends LoaderFragment implements CacheListener<AppInfo> {


    /**
     * Any exception, such as from a null activity, leaves the list without an adapter and is not
     * logged.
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

        return new SystemFragment();
    }

    @Override
    protected String getTrackModule() {

        return SystemFragment.class.getSimpleName();
    }

    @Override
    public void initData() {
        Activity appContext = getActivity();

        // A detached or finishing host skips the reload and only closes the dialog if it is
        // showing.
        if(appContext != null && !appContext.isFinishing()) {
            mListAppInfo = AppCache.getInstance(appContext.getApplicationContext())
                    .getUnlockedApps();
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
        initDataOnCreate();
    }

    @Override
    protected BaseFragment getFragment() {

        return this;
    }
}
