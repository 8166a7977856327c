/*
 * Single shared tracker for a cooling window. The window is a timestamp kept in ThrottlePrefs
 * under one key, together with a list of pending items and a counter, and showResult uses them to
 * pick the screen to open. isCoolingDown holds while items are pending and ThrottlePrefs does not
 * report the key expired for 60 000 ms; isWaiting holds while the list is empty and the key is not
 * expired for 300 000 ms. clearCooling records the time under the key, and cancelCooling writes -1
 * in its place.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.Log;

import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.result.ResultItemFactory;

import java.util.ArrayList;
import java.util.List;

import base.util.ThrottlePrefs;

public class CoolingManager {
    private static CoolingManager instance;
    private static final String TAG = "d";
    private final Context context;

    private static final String CoolingKey = TAG + BoostFragment.TAG + "UpdateTask";
    /**
     * getPendingItems hands out this same list object, so callers change it directly; nothing in
     * this class replaces it.
     */
    private List<AppProcessItem> pendingItems = new ArrayList<>();
    /**
     * Changed only through setCoolingCount or increaseCount; showResult treats any value above 0
     * as at least one cooling.
     */
    private int coolingCount = 0;

    private CoolingManager(Context context) {

        this.context = context;
    }

    public static CoolingManager getInstance(Context context) {
        if (instance == null) {
            instance = new CoolingManager(context);
        }
        return instance;
    }

    public void showResult() {

        // Only when at least one cooling is counted, the window is still running and nothing is
        // pending does this show the clean result; every other case opens ABoost2.
        if (getCoolingCount() > 0 && pendingItems != null) {
            // With a count of 2, an empty pending list and isWaiting true, the result screen opens
            // with arguments 1 and -1L. With a count of 0, the list is never checked and ABoost2
            // opens.
            if (isCooling() && pendingItems.isEmpty()) {
                ResultItemFactory.launchCleanResult(getContext(), 1, -1L);
            } else {
                IntentUtils.startActivity(getContext(), ABoost2.class);

            }
            return;
        }
        IntentUtils.startActivity(getContext(), ABoost2.class);


    }

    public List<AppProcessItem> getPendingItems() {
        return pendingItems;
    }

    public int getCoolingCount() {
        return coolingCount;
    }

    public void setCoolingCount(int coolingCount) {
        this.coolingCount = coolingCount;
    }


    public Context getContext() {
        return context;
    }

    public void increaseCount() {
        setCoolingCount(getCoolingCount() + 1);
    }

    public boolean isReady() {
        return !isCooling();
    }

    /**
     * isCoolingDown needs a non-empty list and isWaiting needs an empty one, so for a given list
     * at most one of them can be true.
     */
    public boolean isCooling() {
        return isCoolingDown() || isWaiting();
    }

    public boolean isCoolingDown() {
        return getPendingItems() != null
                && getPendingItems().size() > 0
                && !ThrottlePrefs.isExpired(getContext(), CoolingKey, 60 * 1000L);
    }

    public boolean isWaiting() {
        return getPendingItems() != null
                && getPendingItems().size() == 0
                && !ThrottlePrefs.isExpired(getContext(), CoolingKey, 5 * 60 * 1000L);
    }

    public void clearCooling() {
        ThrottlePrefs.recordTime(getContext(), CoolingKey);
    }

    public void cancelCooling() {

        Log.i(TAG, "FC::cancelCooling");
        ThrottlePrefs.putTime(getContext(), CoolingKey, -1L);
    }
}
