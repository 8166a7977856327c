/*
 * Forwards three calls to the FullScreenAdManager singleton and holds no state, so it shares that
 * manager's loaded ad and interval.
 */
package lanbetra.luckad.ad;

import android.app.Activity;

/**
 * The interstitial steps under the names the tool and result screens use; FullScreenAdManager
 * does the work.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd() {
        FullScreenAdManager.getInstance().onStart();
    }

    public boolean canShow(Activity activity) {
        // Only checks; a true result still needs show to put the ad up.
        return FullScreenAdManager.getInstance().tryShowFullAd(activity);
    }

    public void show(Activity activity) {
        // Shows without checking consent or interval, so call it after canShow returned true.
        FullScreenAdManager.getInstance().showFullAd(activity);
    }
}
