/*
 * Wraps one running process or installed app as a list item holding its pid, package name, display
 * label, memory size and an enabled flag. The constructor does all the lookups at once: it builds
 * the package URI, resolves the label through AppInfoUtil, and then reads the process memory
 * through MemoryUtils, so creating an instance has a cost. fromProcess is the entry point for raw
 * system or library records: it picks the pid and package name out of whichever of four record
 * types it receives. enabled is the only state that changes after construction, through setEnabled
 * or toggleEnabled.
 */
package com.cyraren.applocker.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.cyraren.applocker.function.util.MemoryUtils;
import com.cyraren.applocker.util.AppInfoUtil;

public class AppProcessInfo {

    /**
     * Held for the object's lifetime; the label lookup and the size query both read it during
     * construction.
     */
    public Context context;

    /**
     * Process ID
     */
    public int pid;

    /**
     * Package name
     */
    public String packageName;

    /**
     * Label for display
     */
    public String label;

    /**
     * Package uri
     */
    public String packageUri;

    /**
     * Size of the process
     */
    public long sizeBytes;


    /**
     * Every item starts enabled; toggleEnabled flips it by way of setEnabled.
     */
    public boolean enabled = true;

    public AppProcessInfo(Context context, int pid, String packageName) {
        this.context = context;
        this.pid = pid;
        this.packageName = packageName;
        packageUri = "package://" + packageName;
        final ApplicationInfo appInfo = AppInfoUtil.getApplicationInfoOrNull(getContext(), packageName);
        label = AppInfoUtil.getAppLabel(getContext(), appInfo);
        // If no label was found, or it came back null or empty, the package name is shown instead,
        // so the label is never empty while the package name is not.
        if (TextUtils.isEmpty(label)) {
            label = packageName;
        }
        // Runs last because it reads pid, which must already be assigned.
        loadSize();
    }

    private Context getContext() {
        return context;
    }

    /**
     * Accepts an untyped record and picks pid and package name by its runtime type; any type other
     * than the four checked below throws IllegalArgumentException.
     */
    public static AppProcessInfo fromProcess(Context context, Object proc) {
        final AppProcessInfo appProcess;
        if (proc instanceof ActivityManager.RunningAppProcessInfo) {
            final ActivityManager.RunningAppProcessInfo runningAppProcess
                    = (ActivityManager.RunningAppProcessInfo) proc;
            // Only the first entry of pkgList names the item, so a process that hosts several
            // packages is labelled by the first one; an empty array throws
            // ArrayIndexOutOfBoundsException.
            appProcess = new AppProcessInfo(context,
                    runningAppProcess.pid, runningAppProcess.pkgList[0]);
        } else if (proc instanceof AndroidAppProcess) {
            final AndroidAppProcess androidRunningAppProcess = (AndroidAppProcess) proc;
            appProcess = new AppProcessInfo(context,
                    androidRunningAppProcess.pid, androidRunningAppProcess.getPackageName());
        } else if (proc instanceof ActivityManager.RunningServiceInfo) {
            final ActivityManager.RunningServiceInfo runningServiceInfo =
                    (ActivityManager.RunningServiceInfo) proc;
            appProcess = new AppProcessInfo(context,
                    runningServiceInfo.pid, runningServiceInfo.service.getPackageName());
        } else if (proc instanceof ApplicationInfo) {
            final ApplicationInfo applicationInfo = (ApplicationInfo) proc;
            // An installed app has no process here, so pid 0 is passed and loadSize queries memory
            // for pid 0.
            appProcess = new AppProcessInfo(context,
                    0, applicationInfo.packageName);
        } else {
            throw new IllegalArgumentException("Argument object is neither "
                    + ActivityManager.RunningAppProcessInfo.class.getSimpleName() + " or "
                    + AndroidAppProcess.class.getSimpleName());
        }
        return appProcess;
    }

    private void loadSize() {
        // Asks MemoryUtils for the PSS of this pid; the result replaces any earlier size.
        sizeBytes = MemoryUtils.getProcessPss(getContext(), pid);
    }

    /**
     * Get package name
     *
     * @return Package name
     */
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Size of the process
     *
     * @return The result
     */
    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Return if enabled
     *
     * @return True if enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Toggle enabled
     */
    public void toggleEnabled() {
        setEnabled(!this.enabled);
    }

    /**
     * The label for display
     *
     * @return The label for display
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Set if enabled
     *
     * @param enabled True if enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
