/*
 * Video lifecycle callbacks that AdmobSingleAd attaches to ads with video. Video end only calls
 * the base class, so nothing changes.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.VideoController;

class SingleAdVideoListener extends VideoController.VideoLifecycleCallbacks {
    final AdmobSingleAd owner;

    SingleAdVideoListener(AdmobSingleAd adMobAdvanced) {
        owner = adMobAdvanced;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
