/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the SDK: only the members the
 * app calls. loadAds never delivers a native ad: the ad listener hears
 * onAdFailedToLoad(ERROR_CODE_NO_FILL).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final AdListener listener;
    private boolean loading;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        loading = true;
        NoFill.report(listener, new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }

    public static final class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The loaded-ad listener is dropped, unlike the SDK, which calls it with each native ad it
         * loads.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
