/*
 * Single callback with no arguments; it reports neither offers nor errors.
 */
package lanbetra.luckad.ad;

/**
 * Told by GiftBoxAd.loadAds once its offer load has been started.
 */
public interface AdReadyListener {
    void onReady();
}
