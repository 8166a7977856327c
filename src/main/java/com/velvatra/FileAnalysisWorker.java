/*
 * A WorkManager job that may launch ActivityFileAnalysisDialog as a new task. ThrottlePrefs limits
 * the launches by time, and the opt-out flag that the dialog's never button writes can stop them
 * entirely. The job reports success on every run, whatever happens.
 */
package com.velvatra;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import base.util.PrefStore;
import base.util.ThrottlePrefs;


public class FileAnalysisWorker extends Worker {
    /**
     * Preference key for the throttle. The interval passed with it is AlarmManager.INTERVAL_HOUR *
     * 3, which is 3 × 3,600,000 = 10,800,000 ms.
     */
    public static final String KEY_ANALYSIS = "file_analysis_time";
    public static final String KEY_NEVER_SHOW = "file_analysis_never_show";

    public FileAnalysisWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    @NonNull
    public Result doWork() {
        try {
            // Show the analysis dialog at most once every three hours, unless the user opted out
            boolean allow = ThrottlePrefs.tryAcquire(getApplicationContext(), KEY_ANALYSIS, AlarmManager.INTERVAL_HOUR * 3);
            if (allow && !PrefStore.getBoolean(getApplicationContext(), KEY_NEVER_SHOW, false)) {
                Intent intent = new Intent(getApplicationContext(), ActivityFileAnalysisDialog.class);
                // The activity is started from the application context, not from an activity, so
                // it needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success is returned even after an exception, so WorkManager does not schedule a retry.
        return Result.success();
    }
}
