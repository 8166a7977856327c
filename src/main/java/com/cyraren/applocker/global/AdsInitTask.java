/*
 * Runnable that initializes the Mobile Ads SDK against the BaseApplication instance when run. Any
 * Throwable is printed and swallowed, so ad setup cannot crash the thread that runs it.
 */
package com.cyraren.applocker.global;

import base.android.BaseApplication;

import com.google.android.gms.ads.MobileAds;

class AdsInitTask implements Runnable {
    final MyApplication application;

    AdsInitTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            MobileAds.initialize(BaseApplication.getInstance(), new AdsInitListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
