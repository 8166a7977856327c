/*
 * Holds one shared cache of devices and a refresh counter, and decides whether a new scan is due
 * from the time saved under one TimeUtil key. A non-empty cache is checked against a 60000 ms
 * interval and an empty one against 300000 ms; markUpdated saves the current time under that key.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;

import com.cyraren.applocker.booster.BoostItem;
import com.cyraren.applocker.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiScanManager {

    private static final String TAG = "g";

    private static final String UPDATE_TASK_TAG = TAG + WifiBoostFragment.TAG + "UpdateTask";

    private List<BoostItem> cachedDevices = new ArrayList<>();

    private int refreshCount = 0;

    private final Context context;

    private static WifiScanManager instance;

    /**
     * The first caller's context is kept; contexts passed later are ignored.
     */
    public static WifiScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanManager(context);
        }
        return instance;
    }

    private WifiScanManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, so callers that fill or clear it change the cache itself.
     */
    public List<BoostItem> getCachedDevices() {
        return cachedDevices;
    }

    public Context getContext() {
        return context;
    }

    public void incrementRefreshCount() {
        setRefreshCount(getRefreshCount() + 1);
    }

    public boolean shouldUpdate() {
        return !needsUpdate();
    }

    public boolean needsUpdate() {
        // At most one branch can be true, since the size checks exclude each other; a null cache
        // makes both false.
        return isDeviceListFresh() || isEmptyListFresh();
    }

    public boolean isDeviceListFresh() {
        return getCachedDevices() != null && getCachedDevices().size() > 0 && TimeUtil.checkInterval(getContext(), UPDATE_TASK_TAG, 60000L);
    }

    public boolean isEmptyListFresh() {
        return getCachedDevices() != null && getCachedDevices().size() == 0 && TimeUtil.checkInterval(getContext(), UPDATE_TASK_TAG, 300000L);
    }

    public void markUpdated() {
        TimeUtil.saveTime(getContext(), UPDATE_TASK_TAG);
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }
}
