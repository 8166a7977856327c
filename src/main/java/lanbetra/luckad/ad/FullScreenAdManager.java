/*
 * Wraps the AdmobFullAd singleton in a fixed call order: onStart loads, tryShowFullAd checks
 * consent, load state and interval, showFullAd shows and stamps FULL_AD_INTERVAL, and onAdClosed
 * loads the next ad. showFullAd checks neither consent nor interval, so callers ask tryShowFullAd
 * first; showFullAdNoActivity does both steps.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.content.Context;

import base.android.BaseApplication;

import lanbetra.luckad.ad.admob.AdmobFullAd;

/**
 * Decides when the AdMob interstitial (AdmobFullAd) is shown between the app's screens. Ads are
 * off for a user in the GDPR region until the user agrees, and two shows are at least
 * GiftBoxAd.getShowFullAdTimeLmt() minutes apart (the FULL_AD_INTERVAL time that the home screen
 * also keeps). The interstitial shows over whatever screen is in front, so the Activity
 * parameters only say which screen asks.
 */
public class FullScreenAdManager {
    /** getAdSource: the AdMob interstitial is loaded. */
    public static final int SOURCE_ADMOB = 0;
    /** getAdSource: no interstitial is loaded; the screen shows its own house card. */
    public static final int SOURCE_HOUSE = 1;

    /**
     * Key of the last-shown timestamp, saved by showFullAd and read by tryShowFullAd.
     */
    static final String FULL_AD_INTERVAL = "FULL_AD_INTERVAL";

    private static FullScreenAdManager instance;

    private FullScreenAdManager() {
    }

    public static FullScreenAdManager getInstance() {
        if (instance == null) {
            instance = new FullScreenAdManager();
        }
        return instance;
    }

    private Context getContext() {
        return BaseApplication.getInstance();
    }

    private AdmobFullAd getFullAd() {
        return AdmobFullAd.getInstance(getContext());
    }

    public boolean isAdEnabled() {
        GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getContext());
        // E.g. in the GDPR region a status of "no" turns ads off; outside it they are on whatever
        // the status. The match with "yes" is exact.
        return !giftBoxAd.isGdpr() || giftBoxAd.getGdprAgreeStatus().equals("yes");
    }

    public int getAdSource() {
        // Looks only at whether an ad is loaded, not at consent or the interval.
        return getFullAd().isLoaded() ? SOURCE_ADMOB : SOURCE_HOUSE;
    }

    /**
     * A screen that may show a full ad later has started: load one unless one is ready or loading.
     */
    public void onStart() {
        if (isAdEnabled()) {
            getFullAd().loadIfNotReady();
        }
    }

    /**
     * A step after which a full ad may follow has ended: show one if it is due.
     */
    public void onStop() {
        // After a show, onAdClosed starts the next load as soon as showAd returns.
        if (showFullAdNoActivity()) {
            onAdClosed();
        }
    }

    public boolean isFullAdReady(Activity activity) {
        // Consent and load state only; the interval is not checked here.
        return isAdEnabled() && getFullAd().isLoaded();
    }

    /**
     * True when a full ad may be shown now: ads are on, one is loaded and the interval has
     * passed. When none is loaded a load is started for a later call. Shows nothing itself: the
     * caller then shows it with dismissFullAd or showFullAd.
     */
    public boolean tryShowFullAd(Activity activity) {
        if (!isAdEnabled()) {
            return false;
        }
        // Asks for an ad and reports false, so a later call can succeed.
        if (!getFullAd().isLoaded()) {
            getFullAd().loadIfNotReady();
            return false;
        }
        long interval = GiftBoxAd.getInstance(getContext()).getShowFullAdTimeLmt();
        // E.g. a 30-minute limit and a show 20 minutes ago give false; with no show stamped yet it
        // gives true.
        return AdTimeUtil.isIntervalPassed(interval, FULL_AD_INTERVAL);
    }

    /**
     * Shows the loaded full ad over the screen (the user then dismisses it) and restarts the
     * interval. Does nothing when no ad is loaded.
     */
    public void showFullAd(Activity activity) {
        if (getFullAd().isLoaded()) {
            getFullAd().showAd();
            // Stamped only together with showAd, so a call with nothing loaded leaves the interval
            // as it was.
            AdTimeUtil.saveTime(FULL_AD_INTERVAL);
        }
    }

    /**
     * The step after a true tryShowFullAd: puts the full ad up over activity until the user
     * dismisses it; the same as showFullAd.
     */
    public void dismissFullAd(Activity activity) {
        showFullAd(activity);
    }

    /**
     * For callers without a screen at hand: shows the full ad when tryShowFullAd allows it.
     * Returns whether it was shown.
     */
    public boolean showFullAdNoActivity() {
        if (tryShowFullAd(null)) {
            showFullAd(null);
            return true;
        }
        return false;
    }

    /**
     * The shown ad is used up: load the next one.
     */
    public void onAdClosed() {
        getFullAd().loadAd();
    }
}
