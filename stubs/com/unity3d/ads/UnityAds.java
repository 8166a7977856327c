/*
 * Stand-in for Unity Ads (com.unity3d.ads), not the SDK: only the members the app calls.
 * initialize contacts nothing; no placement ever becomes ready (isReady is always false), so
 * nothing is shown and no reward is granted. show reports SHOW_ERROR to the listener.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    private static boolean initialized;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Becomes initialized at once and never calls onUnityAdsReady; the SDK initializes in the
     * background and calls it as each placement becomes ready.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement " + placementId + " is not ready");
            }
        });
    }
}
