/*
 * Decides whether the Wi-Fi boost item list is due for a refresh, using a time that ThrottlePrefs
 * keeps under one fixed key. A non-empty list is due once ThrottlePrefs reports that key expired
 * for 60000 ms, and an empty one after 300000 ms. markUpdated records a new time, which restarts
 * both windows. A single instance is created on first use; it keeps the first context passed, the
 * shared list and a retry counter that increment raises by one.
 */
package lanbetra.toolbox.full.wifi;

import android.content.Context;

import lanbetra.toolbox.full.boost.BoostAppItem;
import base.util.ThrottlePrefs;

import java.util.ArrayList;
import java.util.List;

public class RefreshScheduler {
    private static final String keyPrefix = "d";
    private static final String keyName = (keyPrefix + WifiBoostFragment.TAG + "UpdateTask");
    private static RefreshScheduler instance = null;
    private final Context context;
    /**
     * getItems hands out this list itself, so callers fill or clear it in place, and the next
     * needsUpdate check sees the change.
     */
    private List<BoostAppItem> items = new ArrayList<>();
    private int retryCount = 0;

    private RefreshScheduler(Context ctx) {
        this.context = ctx;
    }

    public static RefreshScheduler getInstance(Context ctx) {
        if (instance == null) {
            instance = new RefreshScheduler(ctx);
        }
        return instance;
    }

    public List<BoostAppItem> getItems() {
        return this.items;
    }

    public Context getContext() {
        return this.context;
    }

    public void increment() {
        setRetryCount(getRetryCount() + 1);
    }

    /**
     * True when no refresh is due, including when the list is null.
     */
    public boolean isOutdated() {
        return !needsUpdate();
    }

    public boolean needsUpdate() {
        return hasFreshItems() || hasFreshEmpty();
    }

    public boolean hasFreshItems() {
        return getItems() != null && getItems().size() > 0 && ThrottlePrefs.isExpired(getContext(), keyName, 60000L);
    }

    public boolean hasFreshEmpty() {
        return getItems() != null && getItems().size() == 0 && ThrottlePrefs.isExpired(getContext(), keyName, 300000L);
    }

    public void markUpdated() {
        ThrottlePrefs.recordTime(getContext(), keyName);
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int retryCount2) {
        this.retryCount = retryCount2;
    }
}
