/*
 * Applies one AdView's load results to the shared AdmobBanner only while that view is still the
 * current one; each showBanner call builds its own listener.
 */
package lanbetra.luckad.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Load events of one banner view. Events of a banner that has since been replaced are ignored.
 */
class AdmobBannerListener extends AdListener {
    final AdmobBanner owner;
    final AdView adView;
    final ViewGroup container;

    AdmobBannerListener(AdmobBanner owner, AdView adView, ViewGroup container) {
        this.owner = owner;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // After a newer showBanner or a destroy, owner.adView differs from this view, so the stale
        // event changes nothing.
        if (owner.adView != adView) {
            return;
        }
        owner.state = AdmobBanner.STATE_LOADED;
        // If the same view loads again, clearing first detaches it, so addView does not fail on a
        // child that already has a parent.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i("AdmobBanner", "AdmobBanner::failed to load-->" + errorCode);
        if (owner.adView != adView) {
            return;
        }
        owner.state = AdmobBanner.STATE_FAILED;
    }
}
