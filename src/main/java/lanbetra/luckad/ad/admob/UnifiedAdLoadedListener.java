/*
 * Receives each native ad that an AdmobExitAd request loads and makes it the current ad. The ad
 * goes to the front of the owner's adList, index is reset to 0, and the owner is marked ready and
 * not failed. Only then is its NativeAdLoadCallback told.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobExitAd owner;

    UnifiedAdLoadedListener(AdmobExitAd adMobAdvanced) {
        owner = adMobAdvanced;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if(owner.adList==null){
            owner.adList=new ArrayList<>();
        }
        // Inserting at 0 while index is 0 makes nextAd return the newest ad first.
        owner.adList.add(0,unifiedNativeAd);
        owner.index=0;
        owner.nativeAd=unifiedNativeAd;
        owner.ready=true;
        owner.failed=false;

        try {
            if (owner.getCallback() != null) {
                Log.i(AdmobExitAd.TAG, "AdmobAdExit::reload unified ads!");
                owner.getCallback().onAdLoaded();
            }
        }catch ( Exception exception){
            exception.printStackTrace();
        }
    }
}
