/*
 * Process-wide singleton that decides whether the update task's throttle period has passed. The
 * period is one minute when items are present and five minutes when the list is empty, both
 * tracked under one ThrottlePrefs tag. checkResult opens the clean result screen only when count
 * is positive, the list is empty, and neither period has expired.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.result.ResultItemFactory;
import base.util.ThrottlePrefs;

public class BoostTimeChecker {
    private static final String LOG_TAG = "p";
    private static BoostTimeChecker instance;

    private static final String UPDATE_TASK_TAG = LOG_TAG + BoostFragment.TAG + "UpdateTask";

    private final Context context;

    private List<Object> items = new ArrayList<>();

    private int count = 0;

    private BoostTimeChecker(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily without synchronization. Later calls keep the first context and
     * ignore their argument.
     */
    public static BoostTimeChecker getInstance(Context context) {
        if(instance == null) {
            instance = new BoostTimeChecker(context);
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public List<Object> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public boolean isNotTimeUp() {
        return !isTimeUp();
    }

    public boolean isTimeUp() {
        Log.e(LOG_TAG, "isTimeUp: isTimeUp1Min = " + isTimeUp1Min());
        Log.e(LOG_TAG, "isTimeUp: isTimeUp5Min = " + isTimeUp5Min());
        // At most one of the two checks can be true, because one needs a non-empty list and the
        // other an empty one.
        return isTimeUp1Min() || isTimeUp5Min();
    }

    public boolean isTimeUp1Min() {
        return getItems() != null && getItems().size() > 0 &&
                ThrottlePrefs.isExpired(getContext(), UPDATE_TASK_TAG, DateUtils.MINUTE_IN_MILLIS);
    }

    public boolean isTimeUp5Min() {
        return getItems() != null && getItems().size() == 0 &&
                ThrottlePrefs.isExpired(getContext(), UPDATE_TASK_TAG, 5 * DateUtils.MINUTE_IN_MILLIS);
    }

    public void checkResult() {
        if (getCount() > 0 && items != null && isNotTimeUp()
                && items.isEmpty()) {
            ResultItemFactory.launchCleanResult(getContext(), 3, -1L);
        }
    }

}
