/*
 * Application subclass that sets up the toolbox for each process it runs in. onCreate installs a
 * crash handler and returns early in any process whose name contains ":prepare". In other
 * processes it initializes storage paths, icon fonts, skin attributes and system broadcast
 * receivers. The CPU cooler, battery receiver, notifier alarms and smart-charge timer start only
 * where ProcessUtils.isCurrentProcess is true. Public fields such as currentLevel, chargeStep and
 * chargeStartLevel/chargeStartTime are state that ChargeReceiver and the battery receiver share
 * through this instance. EventBus foreground and background events toggle the foreground flag.
 */
package lanbetra.toolbox.full;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.EventLogger;

import base.android.BaseApplication;

import base.util.CleanState;
import base.util.PrefUtils;
import base.util.ThrottlePrefs;
import base.util.format.StoragePathUtils;

import com.velvatra.iconicdroid.FmFont;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import ext.battery.notify.BatteryNotifier;

import lanbetra.toolbox.full.attrs.CheckBoxButtonDrawableAttr;
import lanbetra.toolbox.full.attrs.IconicsImageViewBgColorAttr;
import lanbetra.toolbox.full.attrs.IconicsImageViewColorAttr;
import lanbetra.toolbox.full.attrs.ProgressBarDrawableAttr;
import lanbetra.toolbox.full.attrs.ProgressBarIndeterminateDrawableAttr;
import lanbetra.toolbox.full.attrs.ProgressWheelBarColorAttr;
import lanbetra.toolbox.full.boost.CoolingManager;
import lanbetra.toolbox.full.clean.CacheManager;
import lanbetra.toolbox.full.clean.leftover.LeftoverCleaner;
import lanbetra.toolbox.full.clean.leftover.LeftoverPaths;
import com.cyraren.applocker.function.command.ProcessUtils;
import lanbetra.toolbox.full.cooler.CpuCoolerHelper;
import lanbetra.toolbox.full.crash.CrashFilterHandler;
import lanbetra.toolbox.full.iconicdroid.Toolbox;
import lanbetra.toolbox.full.notifier.NotifierAlarmScheduler;
import lanbetra.toolbox.full.receiver.PackageEventReceiver;
import lanbetra.toolbox.full.widget.Widget;

import java.io.File;
import java.util.List;

import lib.icons.IconRegistry;
import lib.skin.attr.AttrRegistry;
import com.cyraren.applocker.AppContextHolder;

import me.weishu.reflection.Reflection;

public class App extends BaseApplication {
    private static final String TAG = "App";
    boolean initialized;

    public float batteryScale = 0;
    public boolean enabled = true;
    private BatteryNotifier batteryNotifier;
    private ScreenStateReceiver screenReceiver;
    private PackageRemovedReceiver packageReceiver;
    private ChargeReceiver chargeReceiver;
    public int chargeCount = 0;
    /**
     * ChargeReceiver shows the full-charge dialog only when this equals 5.
     */
    public int chargeStep = 0;
    /**
     * Copied into chargeStartLevel when power is connected.
     */
    public int currentLevel = 0;
    /**
     * Set true by ForegroundEvent and false by BackgroundEvent, both delivered on the main thread.
     */
    public boolean foreground = false;
    public String appName;
    /**
     * Guard read by ChargeReceiver so that a second smart-charge dialog is not opened while one is
     * showing.
     */
    private boolean smartChargeShowing = false;
    /**
     * Epoch milliseconds of the last power connect; -1 means disconnected, or no connect seen yet.
     */
    public long chargeStartTime = -1;
    public int chargeStartLevel = -1;
    public float batteryPercent = 0;
    public String statusText;
    public int rewardType = 0;
    public int unlockFeature = 0;
    public int unlockType = 0;

    /**
     * Matches this pid against the running processes. Returns null when nothing matches or the
     * lookup throws; for example, a null process list makes the loop throw, and that is caught
     * here.
     */
    private String findProcessName(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process == null) {
                    continue;
                }
                if (process.pid == pid) {
                    return process.processName;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Three cases: main-named process with the preference on starts the cooler; preference off
     * stops it in any process; a differently named process with the preference on does nothing.
     */
    private void initCpuCooler() {
        String processName = findProcessName(App.this);

        boolean isMain = PrefUtils.isCoolerEnabled(App.this);

        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName()) && isMain) {
            CpuCoolerHelper.getInstance().start();
        } else {
            if (!isMain)
                CpuCoolerHelper.getInstance().stop();
        }
    }

    /**
     * Hands the previous default handler to CrashFilterHandler before installing it; any failure
     * here is swallowed so that startup continues.
     */
    private void initCrashHandler() {
        try {
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            CrashFilterHandler h = new CrashFilterHandler(getApplicationContext(), defaultHandler);
            h.install();
        } catch (Throwable ignored) { }
    }

    /**
     * IconRegistry.init must run before fonts are registered; if any step throws, the remaining
     * steps are skipped silently.
     */
    private void initLibraries() {

        try {
            IconRegistry.init(getApplicationContext());

            IconRegistry.registerFont(new Toolbox());
            IconRegistry.registerFont(new FmFont());
        } catch (
                Throwable ignored) {
        }
    }




    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, so it takes effect before any onCreate
        // code.
        Reflection.unseal(base);
    }

    /**
     * Starts LeftoverInitThread only while no file exists at LeftoverPaths.dbPath; if the file
     * exists, this launch skips it.
     */
    private void checkLeftoverCleanup() {
        try {
            String path = LeftoverPaths.dbPath;

            File file = new File(path);
            if (!file.exists()) {
                new LeftoverInitThread(App.this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds skin attribute names to their handler classes, then loads icons; restoreDefault
     * follows load only where ProcessUtils.isCurrentProcess is false.
     */
    private void initIconConfig() {
        AttrRegistry.register("iiv_background_color", new IconicsImageViewBgColorAttr());
        AttrRegistry.register("iiv_color", new IconicsImageViewColorAttr());
        AttrRegistry.register("matProg_barColor", new ProgressWheelBarColorAttr());
        AttrRegistry.register("progressDrawable", new ProgressBarDrawableAttr());
        AttrRegistry.register("indeterminateDrawable", new ProgressBarIndeterminateDrawableAttr());
        AttrRegistry.register("button", new CheckBoxButtonDrawableAttr());


        IconLoader.getInstance().init(this);
        IconLoader.getInstance().load();
        if (!ProcessUtils.isCurrentProcess(BaseApplication.getAppContext())) {
            IconLoader.getInstance().restoreDefault();
        }
    }

    /**
     * Forces both classes to load by name; the results are unused and any lookup failure is
     * ignored.
     */
    private void preloadClasses() {
        try {
            Class c = Class.forName("android.os.AsyncTask");
            Class w = Class.forName("com.android.webview");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the prepare check, so ":prepare" processes also receive foreground and
        // background events.
        EventBus.getDefault().register(this);
        initCrashHandler();
        // A ":prepare" process gets only EventBus registration and the crash handler.
        if (isPrepareProcess()) {
            return;
        }
        StoragePathUtils.init(this);

        preloadClasses();
        initLibraries();
        initIconConfig();
        AppContextHolder.init(this);
        // Runs in every non-prepare process, not only the one ProcessUtils accepts.
        registerReceivers(BaseApplication.getAppContext());

        if (ProcessUtils.isCurrentProcess(BaseApplication.getAppContext())) {
            long time = ThrottlePrefs.getLastTime(this, "key_show_smart_dialog");
            // A stored time of 0 for this key leads to resetShowTime on the smart-charge dialog.
            if (time == 0) {
                SmartChargeDialog.resetShowTime();
            }
            initCpuCooler();
            registerBatteryReceiver();
            NotifierAlarmScheduler.getInstance(this).reschedule();
            initOptional();
            // onStartup is the last call of the per-process setup, after alarms are rescheduled.
            onStartup();

            if (Build.VERSION.SDK_INT >= 24) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
        }
        batteryNotifier = new BatteryNotifier(this);

        AppKillReceiver appKillReceiver = new AppKillReceiver();
        IntentFilter filter = new IntentFilter("com.cyraren.applocker_lanbetra.toolbox.full.kill");
        // From API 33 a context-registered receiver must declare whether it is exported;
        // NOT_EXPORTED limits delivery to broadcasts from this app's own UID and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(appKillReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(appKillReceiver, filter);
        }
        // These flags are set at the end of onCreate, so they do not affect anything that ran
        // earlier in this method.
        EventLogger.enabled = false;
        CleanState.debug = false;

        checkLeftoverCleanup();

    }

    public void registerBatteryReceiver() {
        // BATTERY_CHANGED is a sticky broadcast, so the current battery intent reaches
        // batteryReceiver as soon as this registration is made.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

    }

    public boolean isSmartChargeShowing() {
        return smartChargeShowing;
    }

    public boolean isPrepareProcess() {
        final String processName = currentProcessName(this);
        // A null process name (lookup failed) counts as not prepare, so the full startup runs.
        return !TextUtils.isEmpty(processName) && processName.contains(":prepare");
    }

    public void onEventMainThread(ForegroundEvent event) {

        foreground = true;
    }

    /**
     * Every registration here happens only on API 26 (O) and above; on older versions this method
     * registers nothing.
     */
    private void registerReceivers(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter remove_filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            IntentFilter add_filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);

            // Package add and remove broadcasts carry a package: data URI, so without this scheme
            // the filters match nothing.
            remove_filter.addDataScheme("package");
            add_filter.addDataScheme("package");

            try {
                // Two separate receiver instances are used, one per filter.
                context.registerReceiver(new PackageEventReceiver(), remove_filter);
                context.registerReceiver(new PackageEventReceiver(), add_filter);
            } catch (Exception e) {
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            try {
                filter.addAction(Intent.ACTION_USER_PRESENT);
            }catch (Throwable t){
                t.printStackTrace();
            }

            screenReceiver = new ScreenStateReceiver();
            this.registerReceiver(screenReceiver, filter);


            // Package removal is also routed to PackageRemovedReceiver, so one removal reaches
            // both this receiver and PackageEventReceiver.
            try {
                IntentFilter pkgfilter = new IntentFilter();
                pkgfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                pkgfilter.addDataScheme("package");
                packageReceiver = new PackageRemovedReceiver();
                this.registerReceiver(packageReceiver, pkgfilter);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                IntentFilter power = new IntentFilter();
                power.addAction(Intent.ACTION_POWER_CONNECTED);
                power.addAction(Intent.ACTION_POWER_DISCONNECTED);
                chargeReceiver = new ChargeReceiver();
                this.registerReceiver(chargeReceiver, power);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    public void onEventMainThread(BackgroundEvent backgroundEvent) {
        foreground = false;
    }

    /**
     * Static form of findProcessName that can run before an instance exists; a null list or a
     * lookup error returns null.
     */
    public static String currentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Logs each screen action; the per-action branches have no statements.
     */
    class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "intent::" + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏

            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) { // 解锁

            }
        }
    }


    private class AppKillReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String processName = findProcessName(context);

            // Kills the current process only when its name is one of the two hard-coded process
            // names; other processes ignore the broadcast.
            if (!TextUtils.isEmpty(processName) && (processName.equals("com.cyraren.applocker") || processName.equals("com.cyraren.applocker:core"))) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }


    class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "ScreenPackageReceiver intent::" + action);

            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                try {
                    // The data string has the form "package:<name>"; for example,
                    // "package:com.example.app" becomes "com.example.app". A missing data string
                    // throws, and the catch below absorbs it.
                    String app = intent.getDataString();
                    app = app.replace("package:", "");

                    // 一次性处理完数据清理
                    // An app being updated (EXTRA_REPLACING) stays installed and keeps its data.
                    if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        LeftoverCleaner.getInstance(context).onPackageRemoved(context, app);
                    }
                    Widget.notifyMatchingWidgets(context, app);
                    cleanAfterUninstall(context, app);

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public void showBatteryNotification(int level) {
        CleanState.log(TAG, "SR:showBatteryNotif ");
        // level + "%" is the format argument; for example, 80 gives "80%".
        final String notificationText = BaseApplication.getAppContext().getString( R.string.battery_notification_text, level + "%");
        final String contentText = BaseApplication.getAppContext().getString(R.string.battery_notification_content_text);
        final String title = BaseApplication.getAppContext().getString(R.string.app_name);
    }


    /**
     * Cancels cooling in both managers whatever package was removed; pkgName is not consulted.
     */
    private void cleanAfterUninstall(Context context, String pkgName) {
        CacheManager cm = CacheManager.getInstance(context);
        cm.cancelCooling();

        CoolingManager cm2 = CoolingManager.getInstance(context);
        cm2.cancelCooling();
    }

    /**
     * Field initializers run during construction, so this is non-null by the time onCreate
     * registers it.
     */
    private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);

    public void setSmartChargeShowing(boolean smartChargeShowing) {
        this.smartChargeShowing = smartChargeShowing;
    }

    /**
     * Empty hook called from onCreate only where ProcessUtils.isCurrentProcess is true.
     */
    public void onStartup(){
    }

    private void initOptional() {
    }
}
