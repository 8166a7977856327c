/*
 * Receives the interstitial's close and leave-application events, called by AdmobFullAdListener.
 */
package lanbetra.luckad.ad.admob;

public interface FullAdCallback {
	void onAdClosed();

	void onAdLeftApplication();
}
