/*
 * An accessibility service that, on each accessibility event, logs a marker and checks whether the
 * base activity of the top running task belongs to this app. Nothing acts on the result of that
 * check. The eventHandlingOn flag is written by ServiceStateReceiver according to the broadcast
 * action it receives, but onAccessibilityEvent never reads it.
 */
package com.cyraren.applocker.service;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class BoostPlusService extends AccessibilityService{
    public static final String TAG = BoostPlusService.class.getSimpleName();
    boolean eventHandlingOn = false;
    private List<AccessibilityNodeInfo> nodeList = null;

    /**
     * The receiver is built with a reference to this service so it can flip eventHandlingOn; this
     * class never registers it.
     */
    private BroadcastReceiver stateReceiver = new ServiceStateReceiver(this);

    @Override
	public void onInterrupt() {

	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.i(TAG, "ACC:::::::::::::::::::::::::::::::::::::::::::::::::::::::");
        // The result is currently not acted upon.
        if (!isBasePackage()) {
        }
	}

    private boolean isBasePackage() {
        Log.i(TAG, "ACC::isBasePackage-->");
        boolean isBase = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one entry returns at most the most recent task, so index 0 is the only
        // element ever read.
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
        if (info.size() > 0) {
            // getRunningTasks is called a second time here only for the log line; the decision
            // below uses the first result in info.
            Log.i(TAG, "ACC::isBasePackage-->" + activityManager.getRunningTasks(1).get(0).baseActivity.getPackageName());
        }
        if (info.size() > 0) {
            String packageName = info.get(0).baseActivity.getPackageName();
            Log.i(TAG, "Package-->" + packageName);
            // The result is true only when the top task's base package equals this app's own
            // package; an empty task list leaves it false.
            if (getPackageName().equals(packageName)) {
                isBase = true;
            }
        }
        return isBase;
    }

}
