/*
 * Keeps RAM and storage figures in one shared instance and checks whether a high-RAM notification
 * is due. RefreshTask runs a BoostCommand cleanup and then re-reads the figures, calling the
 * BoostStateListener's onStop before the work and onStart after it. UpdateTask re-reads the
 * figures after a half-second pause, between the UpdateTaskListener's pre- and post-execute calls.
 * Both tasks read their listener through the getter when each callback runs, so a listener set or
 * cleared while a task is running affects that task's later calls. checkBoost works out the
 * used-RAM percentage, compares it with a stored threshold and posts a notification that opens
 * ABoost2.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;

import base.util.CleanState;
import base.util.PrefUtils;
import base.util.format.StorageStats;

import com.cyraren.applocker.function.util.ModernAsyncTask;
import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.notifier.NotifierConfig;
import lanbetra.toolbox.full.reminder.ReminderManager;

import java.util.List;

import util.os.hardware.MemoryUtil;

public class BoostDataManager {
    public final static String TAG = "c";
    private static BoostDataManager instance;
    private Context context;
    /**
     * Nothing in this class writes these six figures except refreshMetrics, so they read 0 until
     * the first refresh or update has done its background work.
     */
    public long freeRam;
    public long totalRam;
    public long freeStorage;
    public long totalStorage;
    public long extraFree;
    public long extraTotal;
    private RefreshTask refreshTask;
    private BoostStateListener callback;
    private UpdateTaskListener updateListener;

    private BoostDataManager(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Called only from RefreshTask.doInBackground: builds a BoostCommand, calls prepare and then
     * executes it with an empty List array.
     */
    private void runCleanup() {
        BoostCommand command = new BoostCommand(getContext());
        command.prepare();
        command.execute(new List[0]);

    }

    /**
     * Free and total RAM come from MemoryUtil, the data-partition pair comes from getDataAvailable
     * and getDataTotal, and the context-based space pair goes into extraFree and extraTotal.
     */
    private void refreshMetrics() {
        freeRam = MemoryUtil.getFreeMemory(getContext());
        totalRam = MemoryUtil.getTotalMemory();
        freeStorage = StorageStats.getDataAvailable();
        totalStorage = StorageStats.getDataTotal();
        extraFree = StorageStats.getAvailableSpace(getContext());
        extraTotal = StorageStats.getTotalSpace(getContext());
    }

    /**
     * Does not check for a task that is already running, so each call creates and executes a new
     * UpdateTask.
     */
    public void startUpdate() {
        new UpdateTask().execute(new Void[0]);
    }

    public BoostStateListener getCallback() {
        return callback;
    }

    public UpdateTaskListener getUpdateListener() {
        return updateListener;
    }

    /**
     * The instance is created lazily with the first context passed in; later calls ignore their
     * argument and return that same instance.
     */
    public static BoostDataManager getInstance(Context context) {

        if (instance == null) {
            instance = new BoostDataManager(context);
        }
        return instance;
    }

    /**
     * A task still in the RUNNING state causes the call to be dropped, not queued; a finished or
     * pending task is replaced by a new one.
     */
    public void startRefresh() {
        if (refreshTask == null || refreshTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
            refreshTask = new RefreshTask();
            refreshTask.execute(new Void[0]);
        }
    }

    public void setUpdateListener(UpdateTaskListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setCallback(BoostStateListener callback) {
        this.callback = callback;
    }


    /**
     * Background job for startRefresh. It calls onStop before the work and onStart after it, and
     * each call happens only if a callback is set at that moment.
     */
    private class RefreshTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getCallback() != null) {
                getCallback().onStop();
            }
        }

        /**
         * Any exception from the cleanup or the metric reads is logged and swallowed, so
         * onPostExecute still runs. If runCleanup throws, refreshMetrics is skipped and the
         * previous figures stay in place.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                runCleanup();
                refreshMetrics();

            } catch (Exception ee) {
                CleanState.logError(TAG, ee);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (getCallback() != null) {
                getCallback().onStart();
            }
        }
    }

    /**
     * Unlike RefreshTask, this task runs no cleanup; it only re-reads the figures.
     */
    private class UpdateTask extends ModernAsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            if (getUpdateListener() != null) {
                getUpdateListener().onUpdateTaskPreExecute();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An interrupted sleep ends up in the catch below, which also skips refreshMetrics
                // for this run.
                Thread.sleep(500);
                refreshMetrics();
            } catch (Exception e) {
                CleanState.logError(TAG, e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (getUpdateListener() != null) {
                getUpdateListener().onUpdateTaskPostExecute();
            }
        }
    }

    public void checkBoost() {
        CleanState.log(TAG, "SR:checkBoost ");
        int threshold = PrefUtils.getRamNotifyThreshold(this.context);
        // A stored threshold of -1 turns the check off completely.
        if (threshold == -1) return;
        long free = MemoryUtil.getFreeMemory(context);
        long total = MemoryUtil.getTotalMemory();
        // Guards the percentage division below against a zero total.
        if (total == 0) return;
        // Used percent is 100 minus the truncated free share. With 1500 free out of 4000 total,
        // free*100f/total is 37.5, which is cast to 37, so used is 63.
        int used = 100 - (int) (free * 100f / total);
        // The comparison is strictly greater: with a threshold of 63 and used at 63, no
        // notification is shown.
        if (used > threshold) {
            String title = this.context.getString(R.string.np_boost_title, used + "%");
            String summary = this.context.getString(R.string.np_boost_summary);
            String action = this.context.getString(R.string.common_boost_action);
            // The title is formatted with the percentage text, for example "63%", and ABoost2 is
            // passed as the class to open. After posting, a reminder timestamp is recorded under
            // this class's TAG.
            NotifierConfig.getInstance(getContext()).showNotification(2, title, summary, action, ABoost2.class);
            ReminderManager reminderManager = ReminderManager.getInstance(getContext());
            reminderManager.updateTimestamp(TAG );
        }
    }
}
