/*
 * Handles a tap on a row of the app list by running permission checks in a fixed order and
 * toggling the lock only when every check passes. Each failed check opens a settings or helper
 * screen through the adapter's owning LoaderFragment and ends the click, so the next check waits
 * for a later tap. When all checks pass, the item's checked state is flipped and passed to the
 * adapter's box listener, which the fragments set to themselves.
 */
package com.cyraren.applocker.fragment;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.UsageStatsHelper;

/**
 * Asks for any missing permission first, otherwise toggles the lock of the clicked app.
 */
class AppClickListener implements View.OnClickListener {

    final LoaderFragment.AppAdapter adapter;
    final AppInfo item;
    final int position;

    AppClickListener(LoaderFragment.AppAdapter theAdapter, AppInfo theInfo, int thePosition) {

        this.adapter = theAdapter;
        this.item = theInfo;
        this.position = thePosition;
    }

    @Override
    public void onClick(View view) {

        // Usage access is checked first. After its settings page opens, a watcher is registered,
        // and then createView starts the accessibility activity as a new cleared task.
        if (Build.VERSION.SDK_INT >= 21 && !UsageStatsHelper.hasRecentUsageStats(this.adapter.context)) {
            try {
                adapter.getFragment().startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                adapter.getFragment().setUsagePermissionListener();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            adapter.getFragment().createView();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(this.adapter.getFragment().getActivity().getApplicationContext())) {
            adapter.getFragment().setFloatWindowPermissionListener();

        } else if (!PermissionChecker.isPermissionGranted(this.adapter.getFragment()
                .getActivity().getApplicationContext())) {

            PermissionChecker.openPermissionSettings(this.adapter.getFragment().getActivity());
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.adapter.getFragment().createViewFloating();

        } else {
            try {
                // The requested state is the opposite of the state captured when the row was
                // bound, so a checked row asks for an unlock.
                boolean lockStatus = item.isChecked();
                if (adapter.boxClickListener != null) {
                    adapter.boxClickListener.OnClickBox(position, !lockStatus);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
