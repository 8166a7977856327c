/*
 * Reports a leave-application click on an exit ad to the adapter's trackEvent. The event name is
 * chosen by the ad type given at construction: 0 clean, 1 boost, 2 home, 3 battery; other types
 * report nothing.
 */
package com.cyraren.applocker.result;

import lanbetra.luckad.ad.admob.ExitAdListener;

class AdLeaveListener implements ExitAdListener {
    final int adType;
    final ResultAdapter adapter;

    AdLeaveListener(ResultAdapter adapter, int i) {
        this.adapter = adapter;
        this.adType = i;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onAdLeftApplication() {
        switch (this.adType) {
            case 0:
                this.adapter.trackEvent("V1_Clean_Result_AD");
                return;
            case 1:
                this.adapter.trackEvent("V1_Boost_Result_AD");
                return;
            case 2:
                this.adapter.trackEvent("V1_Home_Result_AD");
                return;
            case 3:
                this.adapter.trackEvent("V1_Battery_Result_AD");
                return;
            default:
                return;
        }
    }
}
