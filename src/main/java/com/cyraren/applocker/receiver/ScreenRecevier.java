/*
 * Drives lock behaviour from screen events; register subscribes this instance to SCREEN_ON,
 * SCREEN_OFF and USER_PRESENT. Screen on restarts AppMonitor and, below API 26, PrivacyService.
 * Screen off sends the user to the home screen, removes the lock window, stops and resets
 * AppMonitor, then may start a BoostTask. User present may launch the UnlockBoostWindow and
 * broadcasts a memory-status request. BoostTask runs a ProcessKiller in the background and copies
 * its running totals into MyApplication fields, and isBoostRunning keeps a second task from
 * starting while one runs.
 */
package com.cyraren.applocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import base.android.BaseApplication;

import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.function.command.BoostCommand;
import com.cyraren.applocker.function.command.CommandListener;
import com.cyraren.applocker.function.command.ProcessKiller;
import com.cyraren.applocker.function.unblockwindow.UnlockBoostWindow;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import com.cyraren.applocker.global.MyApplication;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.service.PrivacyService;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.view.LockWindowManager;

import java.util.List;

public class ScreenRecevier extends BroadcastReceiver {
    /**
     * The last task started, kept so isBoostRunning can refuse to start another.
     */
    private BoostTask boostTask;

    private boolean mIsRegistered = false;

    /**
     * Starts a boost only when no task is running and the feature, first-time and time-up checks
     * all pass; otherwise it returns without effect.
     */
    private void startUnlockBoost(Context context){
        if(isBoostRunning()){
            return;
        }
        if (UnlockBoostWindow.isFeatureEnabled(context) && UnlockBoostWindow.isFirstTime(context) && UnlockBoostWindow.isTimeUp(context)) {
            Log.e("ScreenRecevier", "unlockBoost: boostTask");
            boostTask = new BoostTask(context);
            boostTask.execute(new Void[0]);
        }
    }

    /**
     * Each instance runs once. onPreExecute clears the counters, doInBackground drives a
     * ProcessKiller that reports through the CommandListener callbacks, and onPostExecute logs the
     * totals.
     */
    public class BoostTask extends ModernAsyncTask<Void, Void, Void> implements CommandListener {
        private Context context;

        /**
         * Number of results carrying data seen in this run.
         */
        private int boostCount;
        /**
         * Running sum of getSizeBytes over those results.
         */
        private long boostSize;

        public BoostTask(Context context){
            this.context = context;
        }

        /**
         * Marks the killer cancelled. The empty catch also absorbs the NullPointerException thrown
         * if this runs before doInBackground has assigned executor.
         */
        @Override
        protected void onFinished() {
            super.onFinished();
            AppLog.info("ScreenRecevier", "UNLOCK::onCancelled ");
            try {
                executor.setCancelled(true);
            } catch (Exception ex) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resetting both the task's counters and the MyApplication copies keeps totals from an
            // earlier run out of this one.
            boostCount = 0;
            boostSize = 0L;
            ((MyApplication) BaseApplication.getInstance()).pendingCount = 0;
            ((MyApplication) BaseApplication.getInstance()).lastTime = 0L;
            ((MyApplication) BaseApplication.getInstance()).lockedPackages.clear();
        }

        /**
         * Assigned in doInBackground and read by onFinished to cancel the run.
         */
        ProcessKiller executor;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                executor = new ProcessKiller(context);
                executor.setListener(this);
                // collect is called before killProcesses, which receives an empty array of lists;
                // results come back through onResult.
                executor.setMode(3);
                executor.collect();
                executor.killProcesses(new List[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onStart(Context context, BoostCommand command, long timeStart, long expectedEnd) {
        }

        @Override
        public void onResult(BoostCommand.BoostCommandResult result) {
            // Results without data are skipped. Example: results of 1000 and 500 bytes leave
            // boostCount 2 and boostSize 1500, and MyApplication gets pendingCount 2, lastTime
            // 1500 and both package names.
            if (result != null && result.getData() != null) {
                AppProcessInfo info = (AppProcessInfo) result.getData();
                boostSize += info.getSizeBytes();
                boostCount++;
                ((MyApplication) BaseApplication.getInstance()).pendingCount = this.boostCount;
                ((MyApplication) BaseApplication.getInstance()).lastTime = this.boostSize;
                ((MyApplication) BaseApplication.getInstance()).lockedPackages.add(info.packageName);
            }
        }

        @Override
        public void onProgress(BoostCommand.BoostCommandResult result) {
        }

        @Override
        public void onEnd(Context context, BoostCommand command, long timeStart, long timeEnd) {
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Log.i("ScreenRecevier", "UNLOCK::onExecuted mBoostCount = " + boostCount);
            Log.i("ScreenRecevier", "UNLOCK::onExecuted mBoostSize = " + boostSize);
        }
    }

    /**
     * Registers at runtime, because screen on and off broadcasts reach only receivers registered
     * this way, not manifest-declared ones.
     */
    public void register(Context context) {
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, filter);
            mIsRegistered = true;
        }
    }

    public void unregister(Context context) {
        if (context != null) {
            context.unregisterReceiver(this);
            mIsRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            Log.i("ScreenReceiver", "ScreenReceiver::ACTION_SCREEN_ON");
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // Monitoring restarts only when "start_applock" is true, which is also the default
            // when the key is missing.
            if(prefs.getBoolean("start_applock", true)) {
                try {
                    AppMonitor.getInstance().start();
                    if (Build.VERSION.SDK_INT < 26) {
                        Intent newService = new Intent();
                        newService.setClass(context, PrivacyService.class);
                        context.startService(newService);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            try {
                if (UnlockBoostWindow.isFeatureEnabled(context) && UnlockBoostWindow.isFirstTime(context)) {
                    UnlockBoostWindow.isTimeUp(context);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            Log.i("ScreenReceiver", "ScreenReceiver::ACTION_SCREEN_OFF");
            try {
                Intent intentHome = new Intent("android.intent.action.MAIN");
                intentHome.addCategory("android.intent.category.HOME");
                intentHome.setFlags(268435456);
                // Launches the home screen before the lock window is removed.
                context.startActivity(intentHome);
                try {
                    SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE); //获取SharedPreferences对象
                    // A stored position of 0 selects the digital window; any other value,
                    // including the default 1, selects the pattern window.
                    if (prefs.getInt("password_stytle_position", 1) == 0) {
                        LockWindowManager.removeDigitalWindow(context);
                    } else {
                        LockWindowManager.removePatternWindow(context);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Runs only if the home launch did not throw, since both share the outer try.
                AppMonitor.getInstance().stopMonitor();
                AppMonitor.getInstance().resetLock();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Kept in its own try, so a boost failure is caught apart from the lock cleanup above.
            try {
                //启动加速
                startUnlockBoost(context);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            Log.i("ScreenReceiver", "ScreenReceiver::USER_PRESENT-->start_applock");

            try {
                //启动加速
                if (UnlockBoostWindow.isFeatureEnabled(context) && UnlockBoostWindow.isFirstTime(context)) {
                    // The window is launched only when the timer check also passes, and
                    // resetTimeUp is called only after a launch.
                    if(UnlockBoostWindow.isTimeUp(context)) {
                        UnlockBoostWindow.launchWindow(context);
                        UnlockBoostWindow.resetTimeUp(context);
                    }
                }
                // Sent on every user-present broadcast, whether or not the window appeared.
                sendStatusRequest(context);
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    private void sendStatusRequest(Context context) {
        AppLog.info("", "UNLOCK::updateStatus ");
        try {
            context.sendBroadcast(new Intent("com.cyraren.applocker_command_request_memory"));
        } catch (Exception ex) {
            AppLog.warn(ex.getMessage());
        }
    }

    private boolean isBoostRunning() {
        // A missing, cancelled or not-running task counts as idle, which lets startUnlockBoost
        // create a new one.
        if (boostTask != null && !boostTask.isCancelled() && boostTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return true;
        }
        return false;
    }
}
