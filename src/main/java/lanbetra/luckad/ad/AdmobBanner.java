/*
 * Keeps at most one AdView for the whole process: each showBanner destroys the previous banner
 * before creating and loading a new one, with a listener tied to that view. state goes from IDLE
 * to LOADING in showBanner, to LOADED or FAILED from the listener, and back to IDLE on destroy.
 * The Safely variants print any Throwable from the ad SDK instead of passing it to the screen.
 */
package lanbetra.luckad.ad;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The AdMob banner of the screen in front (one at a time). The banner view is put into the
 * screen's container only once it has an ad, so without one the container stays empty. Screens
 * pause and resume it only in STATE_LOADED.
 */
public class AdmobBanner {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_LOADED = 3;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static AdmobBanner instance;

    public int state = STATE_IDLE;
    /**
     * Package-private so the listener can compare it with its own view; null while no banner
     * exists, which makes pauseAd and resumeAd do nothing.
     */
    AdView adView;

    private AdmobBanner() {
    }

    public static AdmobBanner getInstance() {
        if (instance == null) {
            instance = new AdmobBanner();
        }
        return instance;
    }

    /**
     * Drops the banner of an earlier screen and loads a new one for container.
     */
    public void showBanner(ViewGroup container) {
        // Must come first: it destroys the old view and nulls the field, so late events of the old
        // view fail the listener's identity check.
        destroyBanner();
        state = STATE_LOADING;
        adView = new AdView(container.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdListener(new AdmobBannerListener(this, adView, container));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showBannerSafely(ViewGroup container) {
        try {
            showBanner(container);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void pauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroyBannerSafely() {
        try {
            destroyBanner();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void destroyBanner() {
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView.destroy();
            adView = null;
        }
        // Reset even when no banner existed, so a destroy always leaves STATE_IDLE.
        state = STATE_IDLE;
    }
}
