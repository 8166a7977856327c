/*
 * Counts unlocks under UNLOCK_COUNT_KEY in the application config: canShow increments the count
 * and decides, and show resets it and shows the shared full ad through FullScreenAdManager.
 */
package lanbetra.luckad.ad;

import android.app.Activity;

import base.android.BaseApplication;

/**
 * Full ad after unlocking the app: shown on every GiftBoxAd.getShowUnlockNum()-th unlock while
 * the server config turns it on (GiftBoxAd.isShowUnlock()).
 */
public class UnlockAdHelper {
    private static final String UNLOCK_COUNT_KEY = "UNLOCK_AD_COUNT_KEY";

    private static UnlockAdHelper instance;

    private UnlockAdHelper() {
    }

    public static UnlockAdHelper getInstance() {
        if (instance == null) {
            instance = new UnlockAdHelper();
        }
        return instance;
    }

    /**
     * Called once per successful unlock, and counts it. True when unlock ads are on, the count has
     * reached the configured number and a full ad is loaded; with none loaded a load is started,
     * and the count waits for a later unlock.
     */
    public boolean canShow(Activity activity) {
        GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(activity.getApplicationContext());
        // Unlock ads off: the count is left untouched.
        if (!giftBoxAd.isShowUnlock()) {
            return false;
        }
        int count = BaseApplication.getConfig().getInt(UNLOCK_COUNT_KEY, 0) + 1;
        BaseApplication.getConfig().putInt(UNLOCK_COUNT_KEY, count);
        // E.g. with getShowUnlockNum 3, unlocks 1 and 2 return false and the third returns true if
        // an ad is loaded.
        if (count < giftBoxAd.getShowUnlockNum()) {
            return false;
        }
        // No ad ready: a load starts and the count stays at or above the limit, so the next unlock
        // tries again.
        if (!FullScreenAdManager.getInstance().isFullAdReady(activity)) {
            FullScreenAdManager.getInstance().onStart();
            return false;
        }
        return true;
    }

    /**
     * Shows the full ad and starts counting unlocks again.
     */
    public void show(Activity activity) {
        // Reset even when no ad is loaded and nothing gets shown.
        BaseApplication.getConfig().putInt(UNLOCK_COUNT_KEY, 0);
        FullScreenAdManager.getInstance().showFullAd(activity);
    }
}
