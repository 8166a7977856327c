/*
 * Receives the Mobile Ads SDK's initialization-complete callback for AdsInitTask. It keeps the
 * task that created it but does nothing with the status.
 */
package com.cyraren.applocker.global;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener {
    final AdsInitTask task;

    AdsInitListener(AdsInitTask task) {
        this.task = task;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
