/*
 * Process-wide singleton that decides whether an update task is due, using a timestamp stored
 * under TASK_KEY in TimestampPrefs. The wait depends on the pending list: with items queued the
 * task is due after one minute, and with an empty list after five. resetTimeUp stores the current
 * time and so restarts the wait. The counter is a plain int that is kept only in memory.
 */
package com.cyraren.applocker.core;

import android.content.Context;
import android.util.Log;

import com.cyraren.applocker.battery.AppGroup;
import com.cyraren.applocker.util.TimestampPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeUpManager {

    /**
     * Also the prefix of TASK_KEY, so changing it changes the stored key and an earlier timestamp
     * is no longer found.
     */
    private static final String TAG = "a";

    //key for the update task
    private final static String TASK_KEY = TAG + "UpdateTask";

    /**
     * Created lazily without locking; the first caller's context is kept and contexts passed later
     * are ignored.
     */
    private static TimeUpManager INSTANCE;
    /**
     * Returned directly, so callers add to or clear this list, and its size picks the one-minute
     * or five-minute interval.
     */
    private List<AppGroup> pendingItems = new ArrayList<>();
    private final Context context;
    private int counter = 0;

    private TimeUpManager(Context context) {
        this.context = context;
    }

    public static TimeUpManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TimeUpManager(context);
        }
        return INSTANCE;
    }

    public List<AppGroup> getPendingItems() {
        return pendingItems;
    }

    public Context getContext() {
        return context;
    }

    public void incrementCounter() {
        setCounter(getCounter() + 1);
    }

    public boolean isNotTimeUp() {
        return !isTimeUp();
    }

    public boolean isTimeUp() {
        Log.e(TAG, "isTimeUp: isTimeUp1Min = " + isOneMinuteUp());
        Log.e(TAG, "isTimeUp: isTimeUp5Min = " + isFiveMinutesUp());
        // The two checks are exclusive on list size, so at most one can be true; each is evaluated
        // twice, once for the logs and once for the result.
        return isOneMinuteUp() || isFiveMinutesUp();
    }

    public boolean isOneMinuteUp() {
        // True only when items are pending and a minute has passed, e.g. 3 items and 90 seconds
        // since the timestamp.
        return getPendingItems() != null && getPendingItems().size() > 0 && TimestampPrefs.hasElapsed(getContext(), TASK_KEY, TimeUnit.MINUTES.toMillis(1));
    }

    public boolean isFiveMinutesUp() {
        // True only for an empty list after five minutes, e.g. 0 items and 4 minutes gives false.
        return getPendingItems() != null && getPendingItems().size() == 0 && TimestampPrefs.hasElapsed(getContext(), TASK_KEY, TimeUnit.MINUTES.toMillis(5));
    }

    public void resetTimeUp() {
        Log.e(TAG, "resetTimeUp: ");
        // Stores the current time, so both intervals count again from now.
        TimestampPrefs.recordTimestamp(getContext(), TASK_KEY);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
