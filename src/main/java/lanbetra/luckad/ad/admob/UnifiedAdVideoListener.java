package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.VideoController;

/**
 * Video callbacks for ads bound by inflateAd. Video end only calls super.
 */
class UnifiedAdVideoListener extends VideoController.VideoLifecycleCallbacks {
    final NativeAdInflater owner;

    UnifiedAdVideoListener(NativeAdInflater nativeAdInflater){
        owner=nativeAdInflater;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
