/*
 * Gates the rating dialog behind a stored call counter and several conditions, then shows it and
 * records marker files. check is the entry point: its first two calls only advance the counter.
 * Later calls show the dialog when the never-show and task-finished flags are unset, no .rated
 * file exists, the stored cleaned size exceeds 1 GiB and the 30-day reminder window has passed.
 * Showing the dialog rewrites the .unrated file, and isTimeUp reads that file's modification time
 * on later checks.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.DensityUtil;
import base.util.FileUtil;
import base.util.PrefStore;
import base.util.PrefUtils;
import base.util.format.StoragePathUtils;

import lanbetra.toolbox.full.log.DebugLogger;

import base.util.ThrottlePrefs;

import java.io.File;
import lanbetra.toolbox.full.R;

/**
 * Decides when to show the rating dialog, using preference flags, a call counter and marker files
 * under ixbenor on external storage.
 */
public class ReviewPrompter {
    private static final String TAG = "Da";
    private static final String TASK_FINISHED_KEY = TAG + "_task_finished";
    private static final String NEVER_SHOW_KEY = TAG + "_key_never";
    private static final String REMIND_TIME_KEY = TAG + "_remind_time";
    private static final String COUNT_KEY = TAG + "_key_count";

    private static boolean isOverLimit(Activity activity) {
        // The threshold is 1024 * 1024 * 1024 = 1,073,741,824 bytes and the test is strict:
        // exactly 1 GiB cleaned does not qualify, but 1.5 GiB does.
        boolean overLimit = PrefUtils.getCleanedSize(activity) > 1024L * (1024L * 1024L);
        DebugLogger.getInstance().log(TAG, TAG + "::isOverLimit " + overLimit);
        Log.e("check", "isOverLimit: " + overLimit);
        return overLimit;
    }

    private static boolean isTaskFinished(Activity activity) {
        boolean taskFinished = PrefStore.getBoolean(activity, TASK_FINISHED_KEY, false);
        DebugLogger.getInstance().log(TAG, TAG + "::isTaskFinished " + taskFinished);
        Log.e("check", "isTaskFinished: " + taskFinished);
        return taskFinished;
    }

    private static boolean isRatedExist() {
        boolean exists = FileUtil.exists(getRatedFilePath());
        DebugLogger.getInstance().log(TAG, TAG + "::isRatedExist " + exists);
        Log.e("check", "isRatedExist: " + exists);
        return exists;
    }

    public static void check(Activity activity) {
        DebugLogger.getInstance().log(TAG, TAG + "::check");
        int count = getCount(activity);
        // The first calls only count up.
        if (count < 2) {
            DebugLogger.getInstance().log(TAG, TAG + "::check " + count);
            // Stores count + 1, so a fresh counter goes 0 to 1, then 1 to 2, and the third call
            // reaches the checks; once the counter is at 2 this method never writes it again.
            setCount(activity,++count);
            return;
        }
        // && evaluates left to right and stops at the first false, so the file check, the size
        // check and isTimeUp run only when every earlier condition holds.
        if (!isNeverShow(activity) && !isTaskFinished(activity) && !isRatedExist() && isOverLimit(activity) && isTimeUp(activity)) {
            showReviewDialog(activity);
        }
    }

    private static boolean isNeverShow(Activity activity) {
        boolean neverShow = PrefStore.getBoolean(activity, NEVER_SHOW_KEY, false);
        DebugLogger.getInstance().log(TAG, TAG + "::isNeverShow " + neverShow);
        Log.e("check", "isNeverShow: " + neverShow);
        return neverShow;
    }

    private static String getRatedFilePath() {
        return StoragePathUtils.EXTERNAL_STORAGE_PATH + "/ixbenor/.rated";
    }

    private static String getUnratedFilePath() {
        return StoragePathUtils.EXTERNAL_STORAGE_PATH + "/ixbenor/.unrated";
    }

    private static void showReviewDialog(Activity activity) {
        DebugLogger logger = DebugLogger.getInstance();
        String str = TAG;
        logger.log(str, TAG + "::showReviewDialog ");
        // A null or finishing activity returns before any dialog or marker file is made.
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_rate, null);
        // The cleaned size is formatted by Formatter.formatFileSize and put into
        // review_result_message_total through String.format.
        String sizeText = Formatter.formatFileSize(activity, PrefUtils.getCleanedSize(activity));
        String dialog_message = activity.getString(R.string.review_result_message_total);
        dialog_message = String.format(dialog_message, sizeText);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.rate_message_tv);
        TextView confirm_tv = (TextView) dialogView.findViewById(R.id.rate_confirm_tv);
        TextView notnow_tv = (TextView) dialogView.findViewById(R.id.rate_notnow_tv);
        cancel_tv.setText(dialog_message);
        builder.customView(dialogView, false);
        MaterialDialog dialog = builder.build();
        dialog.show();
        // Recreating the file after show stamps its modification time with this showing, so
        // isTimeUp waits another 30 days from now.
        createUnRatedFile();
        confirm_tv.setOnClickListener(new RateClickListener(dialog, activity));
        notnow_tv.setOnClickListener(new DismissClickListener(dialog));
        // A width of 360dp is converted to pixels and applied to the window after the dialog is
        // shown.
        int dialogWidth = DensityUtil.dipToPx(activity.getApplicationContext(), 360.0F);
        setDialogLayout(dialog, activity.getApplication(), dialogWidth);
    }

    private static boolean isTimeUp(Context context) {
        // The window is 30 * 86,400,000 = 2,592,000,000 ms, which is 30 days. 24 * 3,600,000 fits
        // in int, and the 30L makes the final product long, which it needs because the result
        // exceeds Integer.MAX_VALUE.
        boolean timeUp = ThrottlePrefs.isExpired(context, REMIND_TIME_KEY, 30L * (24 * (1000 * 60 * 60)));
        DebugLogger.getInstance().log(TAG, TAG + "::isTimeUp " + timeUp);
        String filePath = getUnratedFilePath();
        // Once the preference window has passed, an existing .unrated file must also be older than
        // 30 days; a file touched 10 days ago turns timeUp false. Without the file, only the
        // preference decides.
        if (timeUp) {
            if (FileUtil.exists(filePath)) {
                if (System.currentTimeMillis() - new File(filePath).lastModified() > 30L * (24 * (1000 * 60 * 60))) {
                    timeUp = true;
                } else {
                    timeUp = false;
                }
            }
        }
        return timeUp;
    }

    /**
     * Setting either this flag or the task-finished flag to true stops check from showing the
     * dialog until the flag is cleared.
     */
    static void setNeverShow(Activity activity, boolean neverShow) {
        DebugLogger.getInstance().log(TAG, TAG + "::setNeverShow " + neverShow);
        PrefStore.putBoolean(activity, NEVER_SHOW_KEY, neverShow);
    }

    static void setTaskFinished(Activity activity, boolean taskFinished) {
        DebugLogger.getInstance().log(TAG, TAG + "::setTaskFinished " + taskFinished);
        PrefStore.putBoolean(activity, TASK_FINISHED_KEY, taskFinished);
    }

    /**
     * The file is deleted and then created so its modification time becomes now; any failure is
     * printed and swallowed.
     */
    public static void createUnRatedFile() {
        try {
            DebugLogger.getInstance().log(TAG, TAG + "::createUnRatedFile ");
            String filePath = getUnratedFilePath();
            FileUtil.mkdirs(StoragePathUtils.EXTERNAL_STORAGE_PATH + "/ixbenor");
            FileUtil.deleteFile(filePath);
            FileUtil.createFile(filePath);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getCount(Context context) {
        int count = PrefStore.getInt(context, COUNT_KEY, 0);
        DebugLogger.getInstance().log(TAG, TAG + "::getCount " + count);
        return count;
    }

    private static void setCount(Context context, int count) {
        PrefStore.putInt(context, COUNT_KEY, count);
    }

    /**
     * Once .rated exists, isRatedExist returns true and check no longer shows the dialog; this
     * method catches no exceptions.
     */
    public static void createRatedFile() {
        DebugLogger.getInstance().log(TAG, TAG + "::createRatedFile ");
        FileUtil.mkdirs(StoragePathUtils.EXTERNAL_STORAGE_PATH + "/ixbenor");
        FileUtil.createFile(getRatedFilePath());
    }

    /**
     * Writes the position, the pixel width and the height into the window's own attributes and
     * sets them back on the window.
     */
    private static void setDialogLayout(Dialog dialog, Context context, int windowWidth) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = 17;
        layoutParams.width = windowWidth;
        layoutParams.height = -2;
        dialog.getWindow().setAttributes(layoutParams);
    }
}
