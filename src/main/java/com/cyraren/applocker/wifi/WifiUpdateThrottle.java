/*
 * Process-wide holder of a list of AppProcessInfo, a counter and one timestamp kept under
 * UPDATE_TAG, used to decide whether another update should run. isThrottled is true in two cases:
 * the list is non-empty and TimestampPrefs.hasElapsed reports 60 seconds for the tag, or the list
 * is empty and it reports 5 minutes. shouldScan is the negation of isThrottled, and resetThrottle
 * records a fresh timestamp.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;

import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.util.TimestampPrefs;

import java.util.ArrayList;
import java.util.List;

public class WifiUpdateThrottle {

    /**
     * Created lazily without locking; it keeps the first Context passed to getInstance, and later
     * contexts are ignored.
     */
    private static WifiUpdateThrottle instance;

    private static final String TAG_PREFIX = "g";
    private static final String UPDATE_TAG = TAG_PREFIX + WifiBoostFragment.TAG + "UpdateTask";

    private final Context context;

    private List<AppProcessInfo> scanResults = new ArrayList<>();
    private int counter = 0;

    public static WifiUpdateThrottle getInstance(Context context) {
        if (instance == null)
            instance = new WifiUpdateThrottle(context);

        return instance;
    }

    private WifiUpdateThrottle(Context context) {
        this.context = context;
    }

    public List<AppProcessInfo> getScanResults() {
        return scanResults;
    }

    public Context getContext() {
        return context;
    }

    public void incrementCounter() {
        setCounter(getCounter() + 1);
    }

    public boolean shouldScan() {
        return !isThrottled();
    }

    public boolean isThrottled() {
        return isScanDue() || isEmptyThrottled();
    }

    public boolean isScanDue() {
        // A null list makes both checks false, so isThrottled is false and shouldScan is true.
        return getScanResults() != null && getScanResults().size() > 0
                && TimestampPrefs.hasElapsed(getContext(), UPDATE_TAG, 60 * 1000L);
    }

    public boolean isEmptyThrottled() {
        return getScanResults() != null && getScanResults().size() == 0
                && TimestampPrefs.hasElapsed(getContext(), UPDATE_TAG, 5 * 60 * 1000L);
    }

    public void resetThrottle() {
        TimestampPrefs.recordTimestamp(getContext(), UPDATE_TAG);
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
