/*
 * Video lifecycle callbacks attached by NativeAdInflater.inflateAdvancedAd. Video end only calls
 * the base class, so no state changes.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.VideoController;

class AdvancedAdVideoListener extends VideoController.VideoLifecycleCallbacks {
    final NativeAdInflater owner;

    AdvancedAdVideoListener(NativeAdInflater nativeAdInflater){
        owner=nativeAdInflater;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
