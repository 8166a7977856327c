/*
 * Decides whether to ask the user to rate the app, using a counter and flags in preferences plus
 * marker files under the storage root. The first two calls only increment the stored counter. From
 * the third call on, showRateDialog is reached only if all of these hold: the never-show and
 * task-finished flags are off, no .rated file exists, total bytes exceed 1 GiB, and the remind
 * throttle has expired.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;

import lanbetra.toolbox.full.log.DebugLogger;

public class RateReminder {
    private static final String TAG = "Ba";
    private static final String KEY_TASK_FINISHED = TAG + "_task_finished";
    private static final String KEY_NEVER_SHOW = TAG + "_key_never";
    private static final String KEY_REMIND_TIME = TAG + "_remind_time";
    private static final String KEY_COUNT = TAG + "_key_count";

    public static void showIfNeeded(final Activity activity) {
        DebugLogger.getInstance().log(TAG, TAG + "::check");
        int count = getCount(activity);
        // A count of 0 saves 1 and a count of 1 saves 2; once the count reads 2 it stays there,
        // because the other branch never writes it.
        if (count < 2) {
            DebugLogger.getInstance().log(TAG, TAG + "::check " + count);
            saveCount(activity, ++count);
        } else if (!isNeverShow(activity)
                && !isTaskFinished(activity)
                && !isRated()
                && isOverLimit(activity) && isTimeUp(activity)) {
            showRateDialog(activity);
        }
    }

    private static boolean isNeverShow(Activity activity) {
        boolean showValue = base.util.PrefStore.getBoolean(activity, KEY_NEVER_SHOW, false);
        DebugLogger.getInstance().log(TAG, TAG + "::isNeverShow " + showValue);
        Log.e("check", "isNeverShow: " + showValue);

        return showValue;
    }

    private static boolean isRated() {
        boolean isExist = base.util.FileUtil.exists(getRatedPath());
        DebugLogger.getInstance().log(TAG, TAG + "::isRatedExist " + isExist);
        Log.e("check", "isRatedExist: " + isExist);
        return isExist;
    }

    private static boolean isTaskFinished(Activity activity) {
        boolean isFinished = base.util.PrefStore.getBoolean(activity, KEY_TASK_FINISHED, false);
        DebugLogger.getInstance().log(TAG, TAG + "::isTaskFinished " + isFinished);
        Log.e("check", "isTaskFinished: " + isFinished);
        return isFinished;
    }

    private static boolean isTimeUp(Context context) {
        // The period is 30 days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000. The l
        // suffix on the last factor makes that multiplication long, before the product would pass
        // the int range.
        boolean isTimeUp = base.util.ThrottlePrefs.isExpired(context, KEY_REMIND_TIME, 30 * 24 * 3600 * 1000l);

        DebugLogger.getInstance().log(TAG, TAG + "::isTimeUp " + isTimeUp);

        String unratedFile = getUnratedPath();
        // When a .unrated marker exists, its age replaces the throttle result: the time is up only
        // if the file was last modified more than 30 days ago.
        if (isTimeUp && base.util.FileUtil.exists(unratedFile)) {
            // 默认返回false
            isTimeUp = false;
            File file = new File(unratedFile);
            if (System.currentTimeMillis() - file.lastModified() > 30 * 24 * 3600 * 1000l) {
                isTimeUp = true;
            }
        }

        return isTimeUp;
    }

    private static boolean isOverLimit(Activity activity) {
        // 1024 × 1024 × 1024 = 1,073,741,824 still fits in an int, and it is compared against the
        // value ScreenUtil returns.
        boolean overLimit =
                base.util.ScreenUtil.getTotalBytes(activity) > 1024 * 1024 * 1024;
        DebugLogger.getInstance().log(TAG, TAG + "::isOverLimit " + overLimit);
        Log.e("check", "isOverLimit: " + overLimit);
        return overLimit;
    }

    private static String getUnratedPath() {
        return base.util.format.StoragePathUtils.rootPath + "/ixbenor/.unrated";
    }

    private static int getCount(Context context) {
        int count = base.util.PrefStore.getInt(context, KEY_COUNT, 0);
        DebugLogger.getInstance().log(TAG, TAG + "::getCount " + count);
        return count;
    }

    private static void saveCount(Context context, int count) {
        base.util.PrefStore.putInt(context, KEY_COUNT, count);
    }

    private static String getRatedPath() {
        return base.util.format.StoragePathUtils.rootPath + "/ixbenor/.rated";
    }

    private static void showRateDialog(final Activity activity) {
    }
}
