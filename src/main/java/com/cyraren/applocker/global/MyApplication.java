/*
 * Application subclass that sets up process-wide services at start. onCreate first runs the base
 * setup and stores the application context, then configures the Universal Image Loader singleton
 * through findProcessName in every process. Only when ProcessUtils.isCurrentProcess accepts the
 * running process does it go on. It then schedules the periodic file analysis work, starts
 * PrivacyService, starts ChargingBoostService if that setting is on, and posts ads initialization
 * five seconds later. The first three of those steps each catch their own failures, so one failing
 * does not stop the next.
 */
package com.cyraren.applocker.global;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.multidex.MultiDex;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import base.android.BaseApplication;

import com.cyraren.applocker.AppContextHolder;
import com.cyraren.applocker.function.charge.ChargingBoostService;
import com.cyraren.applocker.function.command.ProcessUtils;
import com.cyraren.applocker.service.PrivacyService;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.AppSettings;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velvatra.FileAnalysisWorker;

import lanbetra.toolbox.full.App;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MyApplication extends App {
    public int pendingCount;
    public long lastTime;
    public ArrayList<String> lockedPackages = new ArrayList<>();

    /**
     * Initializes the Universal Image Loader singleton with thread priority 3, only one cached
     * size per image in memory, and last-in-first-out task order, so the most recently queued
     * image is loaded first.
     */
    public static void findProcessName(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, after the base context is attached and before any
        // class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    /**
     * Starts ChargingBoostService only when the charging option is enabled in AppSettings. From
     * Android 8.0 (API 26) on it uses startForegroundService, since a plain startService from the
     * background is restricted there; the platform then expects the service to call
     * startForeground shortly after it starts.
     */
    private void startChargingBoostService(Context context) {
        try {
            if (AppSettings.isChargingOptionEnabled(context)) {
                Intent startServiceIntent = new Intent(context, ChargingBoostService.class);
                startServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(startServiceIntent);
                } else {
                    startService(startServiceIntent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs FileAnalysisWorker every three hours, the interval at which it may show its dialog.
     * WorkManager is started by its provider (AndroidManifest.xml) before this runs.
     */
    private void scheduleFileAnalysis(Context context) {
        try {
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(FileAnalysisWorker.class, 3, TimeUnit.HOURS)
                    .build();
            // KEEP leaves an already enqueued "file_analysis" work in place and drops this
            // request, so each app start does not reset the three-hour period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("file_analysis",
                    ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts PrivacyService. Below Android 8.0 it calls startService with this intent directly.
     * From 8.0 on it goes through bindPrivacyService, whose connection callback makes the
     * foreground start, and the intent built here goes unused on that path.
     */
    public void initCpuCooler() {
        try {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PrivacyService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bindPrivacyService();
            } else {
                startService(intent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service for the binding. PrivacyServiceConnection gets the
     * intent and context so it can start the service in the foreground and then unbind once
     * connected. Exceptions from binding are dropped without a log.
     */
    private void bindPrivacyService() {
        try {
            final Context context = getApplicationContext();
            final Intent intent = new Intent(context, PrivacyService.class);
            context.bindService(
                    intent,
                    new PrivacyServiceConnection(this, intent, context),
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(getApplicationContext());
        findProcessName(this);
        AppLog.debug("MyApplication", "onStart");
        // Everything below runs only when ProcessUtils.isCurrentProcess returns true for the
        // BaseApplication instance; the image loader setup above runs regardless.
        if (ProcessUtils.isCurrentProcess(BaseApplication.getInstance())) {
            scheduleFileAnalysis(getApplicationContext());
            initCpuCooler();
            startChargingBoostService(getApplicationContext());
            // new Handler() uses the calling thread's looper, the main thread in onCreate, so
            // AdsInitTask runs there 5000 ms (5 s) after start.
            new Handler().postDelayed(new AdsInitTask(this), 5000);
        }
    }
}
