/*
 * Wraps showing an interstitial as a Runnable: run() passes the activity given at construction to
 * the shared InterstitialAdManager's show().
 */
package com.cyraren.applocker;

import android.app.Activity;

import lanbetra.luckad.ad.InterstitialAdManager;

class AdLoadRunnable implements Runnable {
    final Activity activity;
    final ResultActivity resultActivity;

    AdLoadRunnable(ResultActivity resultActivity, Activity activity) {
        this.resultActivity = resultActivity;
        this.activity = activity;
    }

    public void run() {
        InterstitialAdManager.getInstance().show(this.activity);
    }
}
