/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the SDK: only the members the
 * app calls. loadAd never fills: the listener hears onAdFailedToLoad(ERROR_CODE_NO_FILL) and
 * isLoaded() stays false, so show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and a missing ad unit id goes unnoticed; the SDK requires the id
     * before loadAd.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        NoFill.report(listener, new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Like the SDK, showing an ad that is not loaded does nothing. */
    public void show() {
    }
}
