/*
 * Namespace only: the private constructor prevents instances, and the nested interface adds no
 * methods.
 */
package lanbetra.luckad.ad;

/**
 * Holds the full-screen ad callback under the name some screens import; it is the AdMob
 * interstitial's FullAdCallback, so AdmobFullAd takes it.
 */
public final class FullAd {
    private FullAd() {
    }

    public interface FullAdCallback extends lanbetra.luckad.ad.admob.FullAdCallback {
    }
}
