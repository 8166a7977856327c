/*
 * Detects which app is in the foreground and decides whether to put a lock screen over it,
 * remembering recently unlocked apps so they are not locked again at once. checkForeground reads
 * the foreground package in one of two ways. On Lollipop and later it uses usage events, falling
 * back to usage stats. On older versions it uses the top running task. It then weighs that package
 * against lastLockedApp, the recent-unlock map, a two-pass pending counter and the lock flags in
 * preferences. Show and hide requests are posted to MonitorHandler, which calls back into
 * launchLockScreen or removes the lock window. init must run before start or checkForeground,
 * since it sets context, prefs, activityManager and the timeout.
 */
package com.cyraren.applocker.monitor;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import base.android.BaseApplication;

import com.cyraren.applocker.activity.LockPatternActivity;
import com.cyraren.applocker.activity.MainActivity;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.view.LockWindowManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppMonitor {
    /**
     * Guards the running flag in start and stopMonitor, and wraps the timeout reload in
     * reloadSettings.
     */
    public static final Object stateLock = new Object();
    public final static Object sharedLock = new Object();

    /**
     * Created lazily by getInstance; it has no context or preferences until init is called.
     */
    public static AppMonitor instance = null;
    Context context;
    /**
     * Counts passes that reach the recent-unlock lookup; once past 50 it triggers a sweep of
     * expired entries.
     */
    private int checkCount = 0;
    /**
     * Counts checks that saw an app other than lastLockedApp or this app. The first such check
     * raises it to 1, and the second resets it, sets shouldLock and clears lastLockedApp.
     */
    private int pendingCount = 0;
    private boolean started = false;
    private boolean shouldLock = false;
    private boolean active = true;
    /**
     * When set, the next check that finds this app itself in front clears lastLockedApp.
     */
    private boolean pendingReset = false;
    private ActivityManager activityManager;
    private String lastLockedApp; // 上次被上锁的app
    /**
     * updateScreenOffTimeout sets this to 0, 30000, 120000 or Long.MAX_VALUE, and 0 turns off the
     * recent-unlock grace check in checkForeground.
     */
    private long lockTimeout; // 记录用户选择的锁屏的超时时间，毫秒为单位
    private String allowedShortExitPkg; // 用户最近一次解锁的应用
    /**
     * Values are SystemClock.elapsedRealtime() readings, so ages are measured on the monotonic
     * clock rather than wall time.
     */
    private Map<String, Long> recentlyAllowed; // 超时锁屏情况下，最近解锁的应用及其解锁时间
    /**
     * MonitorHandler uses the default Handler constructor, so messages run on the Looper of the
     * thread that creates this instance, not on the executor thread.
     */
    private Handler handler = new MonitorHandler(this);
    private int retries = 0;
    /**
     * Filled by initInstallerPackage; holds a package name on Lollipop and later, and an activity
     * class name below that.
     */
    private String installerPackage = "";
    String lastPkgName = "";
    /**
     * start returns early while this is true, so repeated calls do not queue more tasks.
     */
    boolean running = false;
    /**
     * Created on the first start and reused afterwards; a single thread runs submitted tasks one
     * at a time.
     */
    public ExecutorService executor = null;
    SharedPreferences prefs;

    private Runnable checkTask = new CheckTask(this);

    /**
     * 启动前台应用检测
     */
    public void start() {

        try {


            // The start_applock preference defaults to true; when false, monitoring is marked
            // stopped and no task is submitted.
            boolean iswork = prefs.getBoolean("start_applock", true);
            if (iswork == false) {
                synchronized (stateLock) {
                    running = false;
                }
                onStopped();
                return;


            }
            if (running) {
                return;
            }
            synchronized (stateLock) {
                running = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {

            // The executor is kept across stop and start, so later starts submit to the same
            // thread.
            if (executor == null) {
                executor = Executors
                        .newSingleThreadExecutor();
            }
            executor.execute(checkTask);
        } catch (Throwable e) {
            // Ignored
        }

    }

    public static synchronized AppMonitor getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new AppMonitor();
        return instance;
    }

    /**
     * Covers the last 86,400,000 ms (24 hours) up to now, and uses the application instance so it
     * can be called statically.
     */
    public static UsageEvents queryUsageEvents() {
        UsageStatsManager usageStatsManager =
                (UsageStatsManager) BaseApplication.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
        return usageStatsManager.queryEvents(System.currentTimeMillis() - 86400000, System.currentTimeMillis());
    }

    public void setPendingReset(boolean reset) {
        pendingReset = reset;
    }

    /**
     * Reloads lastLockedApp from the last_unlock_app preference, so an app unlocked before a
     * restart is still treated as unlocked.
     */
    public void init(Context context) {
        started = true;
        this.context = context;
        prefs = this.context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        recentlyAllowed = new HashMap<String, Long>();
        activityManager = (ActivityManager) this.context
                .getSystemService(Context.ACTIVITY_SERVICE);
        lastLockedApp = prefs.getString("last_unlock_app", "");
        updateScreenOffTimeout();
        initInstallerPackage();
    }

    /**
     * getRunningTasks(1) returns at most the most recent task; null is returned when the list is
     * empty or the call throws.
     */
    public ActivityManager.RunningTaskInfo getTopTask() {
        try {
            final List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
            if (taskInfos != null && taskInfos.size() > 0) {
                return taskInfos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks every event of the last day and keeps the last MOVE_TO_FOREGROUND, giving the most
     * recent one. Both slots stay null with no such event, or on API 21 itself, because the test
     * is strictly greater than LOLLIPOP.
     */
    public static String[] getForegroundComponent(final Context context) {
        String[] componentName = new String[2];
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                UsageEvents.Event mUsageEvent = new UsageEvents.Event();
                UsageEvents mUsageEvents = queryUsageEvents();
                while (mUsageEvents.hasNextEvent()) {
                    mUsageEvents.getNextEvent(mUsageEvent);
                    if (mUsageEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {// 记录最近切到前台的app
                        componentName[0] = mUsageEvent.getPackageName();
                        componentName[1] = mUsageEvent.getClassName();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return componentName;
    }

    /**
     * Below Lollipop the value is an activity class, which checkForeground matches against fgClass
     * rather than the package.
     */
    private void initInstallerPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            installerPackage = "com.google.android.packageinstaller";
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                installerPackage = "com.android.packageinstaller";
            } else {
                installerPackage = "com.android.packageinstaller.UninstallerActivity";
            }
        }

    }

    /**
     * Puts daily stats from the last minute into a TreeMap keyed by getLastTimeUsed and takes
     * lastKey. For equal times the later entry in the list wins. Returns "" when there are no
     * stats or the query throws.
     */
    private String getLastUsedPackage() {
        String packageName = "";
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 60 * 1000, time);
            if (stats != null) {
                SortedMap<Long, UsageStats> statsMap = new TreeMap<Long, UsageStats>();
                for (UsageStats usageStats : stats) {
                    statsMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (!statsMap.isEmpty()) {
                    packageName = statsMap.get(statsMap.lastKey()).getPackageName();
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return packageName;
    }

    /**
     * The order of the checks matters: grace period, then same or own app, then pending counter,
     * then installer, then lock flag, and finally the unlock message.
     */
    final void checkForeground() {
        String fgPkg = null;
        String fgClass = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] app = getForegroundComponent(this.context.getApplicationContext());
            try {
                fgPkg = app[0];
                fgClass = app[1];
                // When events give nothing, as on API 21, the last-used package from usage stats
                // is used and the class is left empty.
                if (fgPkg == null || fgPkg.trim().equals("")) {
                    fgPkg = getLastUsedPackage();
                    fgClass = "";
                }
            } catch (Throwable e) {
                e.printStackTrace();
                fgPkg = getLastUsedPackage();
                fgClass = "";
            }
        } else {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = getTopTask();
            if (foregroundTaskInfo == null) {
                return;
            }

            final ComponentName foregroundActivity = foregroundTaskInfo.topActivity;
            if (foregroundActivity == null) {
                return;
            }


            fgPkg = foregroundActivity.getPackageName();
            fgClass = foregroundActivity.getClassName();
        }


        // When no app is detected, the pass ends without touching any counter.
        if (TextUtils.isEmpty(fgPkg)) {
            lastPkgName = fgPkg;
            return;
        }
        AppLog.debug("mLastPkgName", lastPkgName + "," + fgPkg);

        // Example with lockTimeout 30000 and an app allowed at elapsed 100000. At 120000 the age
        // is 20000, which is not over 30000, so the flag stays true and the pass returns without
        // locking. At 140000 the age is 40000, so the entry is dropped and the normal checks
        // continue.
        if (this.lockTimeout > Long.valueOf(0)) {
            if (this.recentlyAllowed != null && this.recentlyAllowed.size() > 0) {
                // 从最近解锁的app中查找相同包名的

                Long recentTime = this.recentlyAllowed.get(fgPkg);
                boolean flag = true;
                if (recentTime != null) {
                    if ((SystemClock.elapsedRealtime() - recentTime) > this.lockTimeout) {
                        this.recentlyAllowed.remove(fgPkg);
                        flag = false;
                    }
                } else {
                    flag = false;
                }

                // 定期清除过期的记录
                if (checkCount++ > 50) {
                    checkCount = 0;
                    Iterator<Map.Entry<String, Long>> it = recentlyAllowed
                            .entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Long> entry = it.next();
                        long t = entry.getValue();
                        if ((SystemClock.elapsedRealtime() - t) > this.lockTimeout) {
                            it.remove();
                        }
                    }
                }

                // Inside the grace period the app also becomes lastLockedApp, so later passes
                // return through that match as well.
                if (flag) {
                    lastLockedApp = fgPkg;
                    allowedShortExitPkg = fgPkg;
                    lastPkgName = fgPkg;
                    return;
                }
            }
        }

        // While the user stays on the last unlocked app or on this app, the pending counter resets
        // and nothing is locked.
        if (fgPkg.equals(lastLockedApp)
                || fgPkg.equals(context.getPackageName())) {
            pendingCount = 0;
            lastPkgName = fgPkg;
            if (pendingReset && fgPkg.equals(context.getPackageName())) {
                lastLockedApp = "";
                pendingReset = false;
            }
            return;
        }

        if (pendingCount >= 1) {
            pendingCount = 0;
            shouldLock = true;


            // When the grace app is the one being left, its short-exit marker is cleared.
            if (lockTimeout > 0 && !TextUtils.isEmpty(lastLockedApp) && lastLockedApp.equals(allowedShortExitPkg)) {

                allowedShortExitPkg = "";
                Log.i("AppMonitor", "AppMonitor::check clear");

            }

            // Uses commit, which writes synchronously, so the stored unlocked app is cleared at
            // the same time as the field.
            if (!lastLockedApp.equals("")) {
                final SharedPreferences.Editor editorWifi = prefs
                        .edit();

                editorWifi
                        .putString("last_unlock_app", "")
                        .commit();
                lastLockedApp = "";
            }
        } else {
            shouldLock = false;
            pendingCount++;
        }


        // The system installer is always handled as locked: by package on Lollipop and later, and
        // below that by package plus uninstaller class. what 10 makes MonitorHandler show the lock
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (installerPackage.equals(fgPkg)) {
                lastLockedApp = fgPkg;
                lastPkgName = fgPkg;
                Message msg = handler.obtainMessage();
                msg.obj = fgPkg;
                msg.what = 10;
                handler.sendMessage(msg);
                return;
            }

        } else {
            if ("com.android.packageinstaller".equals(fgPkg) && installerPackage.equals(fgClass)) {
                lastLockedApp = fgPkg;
                lastPkgName = fgPkg;
                Message msg = handler.obtainMessage();
                msg.obj = fgPkg;
                msg.what = 10;
                handler.sendMessage(msg);
                return;

            }

        }

        // 判断是否被上锁
        if (isLocked(fgPkg)) {
            lastLockedApp = fgPkg;
            lastPkgName = fgPkg;
            Message msg = handler.obtainMessage();
            msg.obj = fgPkg;
            msg.what = 10;
            handler.sendMessage(msg);

            return;
        }


        // Reached only for unlocked apps; from the second foreign check on, what 12 asks
        // MonitorHandler to remove any lock window.
        if (shouldLock) {

            try {
                handler.sendEmptyMessage(12);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        lastPkgName = fgPkg;
    }

    /**
     * 重置记录的最后被解锁的app
     */
    public void resetLock() {
        lastLockedApp = "";
        allowedShortExitPkg = "";

        // With the unlimited timeout the whole grace map is emptied.
        if (this.lockTimeout == Long.MAX_VALUE) {
            clearAllowed();
        } else if (this.lockTimeout > Long.valueOf(0)) {
            if (recentlyAllowed != null) {
                recentlyAllowed.put(allowedShortExitPkg, SystemClock.elapsedRealtime());
            }

        }

    }

    private boolean isLocked(String pkg) {
        // Check whether the application was locked
        boolean locked = false;
        // AppCache is asked first; otherwise the preference named after the package plus "_locked"
        // decides, defaulting to false.
        if (AppCache.getInstance(context.getApplicationContext()).isLocked(pkg)) {
            locked = true;
        } else {
            locked = prefs.getBoolean(pkg
                    + "_locked", false);
        }
        return locked;
    }

    /**
     * 记录解锁的应用
     */
    public void allowApp(String pkg) {

        // Empty names are ignored. The package is stored with apply, which writes asynchronously,
        // and a grace entry is added only when a timeout is set.
        if (TextUtils.isEmpty(pkg)) return;

        final SharedPreferences.Editor editorWifi = prefs.edit();
        editorWifi.putString("last_unlock_app", pkg).apply();
        this.allowedShortExitPkg = pkg;
        if (this.lockTimeout > Long.valueOf(0)) {
            if (recentlyAllowed != null) {
                recentlyAllowed.put(pkg, SystemClock.elapsedRealtime());
            }
            AppLog.debug("mAllowShortExitPkg", "-------------- " + pkg);
        }

    }

    /**
     * 启动解锁界面
     */
    public void launchLockScreen(Intent intent, Context context,
                                 String runningApp, boolean delayLaunch) {

        // Without a stored password nothing is shown. password_stytle_position 0 selects the
        // digital screen, and any other value selects the pattern screen.
        if (!prefs.getString("password", "").equals("")) {
            if (prefs.getInt("password_stytle_position", 1) == 0) {
                intent.setClass(context, MainActivity.class);
            } else {
                intent.setClass(context, LockPatternActivity.class);
            }

            intent.putExtra("pkgName", runningApp);
            intent.putExtra("apps_type", "lock_app");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // true starts an activity; false overlays a window through LockWindowManager.
            if (delayLaunch) {
                context.startActivity(intent);
            } else {
                if (prefs.getInt("password_stytle_position", 1) == 0) {
                    LockWindowManager.createDigitalWindow(context, intent);
                } else {
                    LockWindowManager.createPatternWindow(context, intent);
                }
            }
        }

    }

    /**
     * 清除最近解锁的应用记录
     */
    private void clearAllowed() {
        if (recentlyAllowed != null) {
            recentlyAllowed.clear();
        }

    }

    public void reloadSettings() {
        // Runs under stateLock, the same lock start and stopMonitor take when they change running.
        synchronized (stateLock) {
            try {

                // 加载锁上时间间隔；
                updateScreenOffTimeout();

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void updateScreenOffTimeout() {
        // Position 0 gives no timeout and clears all unlock state; 1 gives 30 s, 2 gives 2 min and
        // 3 gives Long.MAX_VALUE. Any other value keeps the old timeout, yet any nonzero value
        // empties the grace map, so each reload forgets recent unlocks.
        int timeout = prefs.getInt("screenoff_outtime_position", 0);
        if (timeout == 1) {
            lockTimeout = Long.valueOf(30 * 1000);
        } else if (timeout == 2) {
            lockTimeout = Long.valueOf(120 * 1000);
        } else if (timeout == 3) {
            lockTimeout = Long.MAX_VALUE;
        }

        if (timeout == 0) {
            lockTimeout = Long.valueOf(0);
            lastLockedApp = "";
            allowedShortExitPkg = "";
            if (recentlyAllowed != null) {
                recentlyAllowed.clear();
            }

        } else {
            switch (timeout) {

                case 1:
                    lockTimeout = Long.valueOf(30 * 1000);
                    break;
                case 2:
                    lockTimeout = Long.valueOf(120 * 1000);
                    break;
                case 3:
                    lockTimeout = Long.MAX_VALUE;
                    break;
                default:
                    break;
            }

            if (recentlyAllowed == null) {
                recentlyAllowed = new HashMap<String, Long>();
            } else {
                recentlyAllowed.clear();
            }
        }
    }

    /**
     * Sets the package that checkForeground treats as already unlocked.
     */
    public void setLastLockName(String name) {
        Log.i("AppMonitor", "AppMonitor::reset mlastLockName-->" + name);
        lastLockedApp = name;
    }

    /**
     * 停止应用锁，并标记为停止状态
     */
    public void stop() {
        running = false;
        onStopped();
    }

    /**
     * Empty hook called by start, stop and stopMonitor.
     */
    public void onStopped() {

    }

    /***
     * 停止检测
     */
    public void stopMonitor() {
        synchronized (stateLock) {
            running = false;
            onStopped();
        }
    }

}
