/*
 * Click handler that asks for the app list's permissions one at a time, in a fixed order: usage
 * access, then overlay drawing, then the PermissionChecker permission. Every click runs the checks
 * from the top, so the first missing permission is the one handled. Only when all three pass does
 * it open SecurityissueActivity, show the full-screen ad and close the current activity.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.UsageStatsHelper;

class AppListPermissionClickListener implements View.OnClickListener {
    final AppListFragmentActivity activity;

    AppListPermissionClickListener(AppListFragmentActivity fragmentactivity) {
        activity = fragmentactivity;
    }

    @Override
    public void onClick(View v) {
        // Usage access is checked only from API 21 (LOLLIPOP) up. UsageStatsHelper's answer
        // decides whether it counts as missing.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && !UsageStatsHelper.hasRecentUsageStats(activity.getApplicationContext())) {
            try { 
                Intent intent1 = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent1);
                activity.setUsagePermissionListener();
              }catch(Throwable e){
                  e.printStackTrace();
              }
              // createView runs even when opening the usage-access settings threw, so the view is
              // rebuilt in either case.
              activity.createView();
        }else if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity.getActivity().getApplicationContext())) {
            activity.setFloatWindowPermissionListener();
        }else if (!PermissionChecker.isPermissionGranted(activity.getActivity().getApplicationContext())){
            PermissionChecker.openPermissionSettings(activity.getActivity());
            try {
                // Waits one second after opening the permission settings, then createViewFloating
                // runs. An interrupt during the wait is printed and ignored.
                Thread.sleep(1000);
            }catch (Exception e){
                e.printStackTrace();
            }
            
            activity.createViewFloating();
        }else{
            try{
                // This branch is reached only when every earlier check has passed.
                activity.startActivity(new Intent(activity.getActivity(), SecurityissueActivity.class));
                activity.showFullAd();
                activity.finish();
                }catch (Throwable e){
                e.printStackTrace();
                }
        }    
    }
}
