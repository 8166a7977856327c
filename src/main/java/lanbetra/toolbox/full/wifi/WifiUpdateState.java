/*
 * Process-wide holder of the boost update list, an attempt counter and the rules that decide
 * whether the update may run again. A non-empty list is held back while ThrottlePrefs.isExpired
 * reports the tag's recorded time as not expired against 60000, and an empty list is held back the
 * same way against 300000. recordUpdateTime stores the time under a tag built from
 * WifiBoostFragment.TAG.
 */
package lanbetra.toolbox.full.wifi;

import android.content.Context;

import lanbetra.toolbox.full.boost.AppProcessItem;
import base.util.ThrottlePrefs;

import java.util.ArrayList;
import java.util.List;

public class WifiUpdateState {
    private static final String classTag;
    private static WifiUpdateState instance;
    private static final String updateTaskTag;
    private final Context context;
    private List<AppProcessItem> updates;
    private int attempts = 0;

    static {
        classTag = "d";
        updateTaskTag = classTag + WifiBoostFragment.TAG + "UpdateTask";
    }

    private WifiUpdateState(Context context) {
        this.updates = new ArrayList();
        this.context = context;
    }

    /**
     * Keeps the first context passed, and later calls get the same instance whatever context they
     * pass.
     */
    public static WifiUpdateState getInstance(Context context) {
        if (instance == null) {
            instance = new WifiUpdateState(context);
        }
        return instance;
    }

    public List<AppProcessItem> getUpdates() {
        return this.updates;
    }

    public Context getContext() {
        return this.context;
    }

    public void incrementAttempts() {
        setAttempts(getAttempts() + 1);
    }

    public boolean canUpdate() {
        return !isInCooldown();
    }

    public boolean isInCooldown() {
        // A null list matches neither rule, so canUpdate returns true in that case.
        return isListCooldownActive() || isEmptyCooldownActive();
    }

    public boolean isListCooldownActive() {
        return getUpdates() != null && getUpdates().size() > 0 && !ThrottlePrefs.isExpired(getContext(), updateTaskTag, 60000L);
    }

    public boolean isEmptyCooldownActive() {
        return getUpdates() != null && getUpdates().size() == 0 && !ThrottlePrefs.isExpired(getContext(), updateTaskTag, 300000L);
    }

    public void recordUpdateTime() {
        ThrottlePrefs.recordTime(getContext(), updateTaskTag);
    }

    public int getAttempts() {
        return this.attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
}
