/*
 * Relays AdmobExitAd's AdLoader events. A load failure marks the owner failed and not ready and
 * tells its NativeAdLoadCallback. Open and leave-application events go to the owner's
 * ExitAdListener.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobExitListener extends AdListener {
    final AdmobExitAd owner;

    AdmobExitListener(AdmobExitAd adMobAdvanced) {
        owner = adMobAdvanced;
    }


    /**
     * The AdMob error code is only logged. Exceptions from the callback are caught and printed, so
     * they do not escape into the SDK's callback.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("AdmobAdExit", "AdmobAdExit::Failed to load native ad-" + errorCode);
        owner.failed = true;
        owner.ready = false;
        try {
            if (owner.getCallback() != null) {
                owner.getCallback().onAdFailed();
            }
        }catch ( Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Runs when an ad click takes the user out of the app; the owner's listener is told after
     * super.
     */
    @Override
    public void onAdLeftApplication() {
        Log.i("AdmobAdExit", "AdmobAdExit::onAdLeftApplication-click!!!");
        super.onAdLeftApplication();
        try {
            if (owner.getListener()!=null){
                owner.getListener().onAdLeftApplication();
            }
        }catch ( Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void onAdOpened() {
        super.onAdOpened();
        try {
            if (owner.getListener()!= null) {
                owner.getListener().onOpened();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}// end of listener
