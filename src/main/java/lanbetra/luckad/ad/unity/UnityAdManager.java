/*
 * Wraps the Unity Ads SDK behind one shared instance. getInstance stores the calling activity in a
 * weak reference, init starts the SDK once with a shared listener, and showFullAd plays the
 * "FullAd" placement only when the SDK reports it ready. A close listener set by the caller is
 * invoked once when the SDK reports a finished ad, and is then cleared, so callers must set it
 * again before each ad. SDK calls are wrapped so that failures are printed rather than thrown.
 */
package lanbetra.luckad.ad.unity;

import android.app.Activity;

import base.util.CleanState;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;

public class UnityAdManager {
    /**
     * Static and replaced on every getInstance call, so SDK calls use the activity passed most
     * recently; get() yields null once that activity has been collected.
     */
    private static WeakReference<Activity> activityRef;
    private static UnityAdManager instance;
    private AdCloseListener closeListener;
    private Boolean testMode = false;

    final UnityAdsListener rewardListener = new UnityAdsListener();

    private boolean adShowing = false;

    private UnityAdManager(){}

    /**
     * Overwrites the stored activity even when the instance already exists; the lazy creation
     * below has no locking.
     */
    public static UnityAdManager getInstance(Activity activity) {
        setActivity(activity);
        if (instance == null) {
            instance = new UnityAdManager();
        }
        return instance;
    }

    private static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }


    public void init() {
        try {
            if (!UnityAds.isInitialized()){
                CleanState.log("Unity","Unity::init Unity SDK!");
                // Passes the shared rewardListener so that finish events reach the close callback;
                // testMode is false unless changed here.
                UnityAds.initialize(activityRef.get(), "YOUR_UNITY_GAME_ID", rewardListener,testMode);
            }else {
                CleanState.log("Unity","Unity::Already init Unity SDK!");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void showFullAd() {
        try {
            // When the placement is not ready nothing is shown and the close listener stays set,
            // so it would fire on a later finish instead.
            if (UnityAds.isReady("FullAd") ) {
                CleanState.log("UnityAd","UnityAd::showFullAd!!!");
                UnityAds.show(activityRef.get(), "FullAd");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public AdCloseListener getCloseListener() {
        return closeListener;
    }

    public boolean isFullAdReady() {
        try {
            // Returns false both when the placement is not ready and when the SDK call throws.
            return UnityAds.isReady("FullAd");
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public void setCloseListener(AdCloseListener listener) {
        this.closeListener = listener;
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            CleanState.log("Unity", "UnityAd::User is rewarded!--placementId-->" + placementId);
            placementId.equals("RewardAd");
            try {
                if (getCloseListener()!=null) {
                    getCloseListener().onAdClosed();
                    // Clearing after the call makes the listener one-shot; a listener set from
                    // inside onAdClosed is wiped by this line.
                    setCloseListener(null);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }

        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {

        }
    }

}
