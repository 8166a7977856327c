/*
 * Told by the exit-ad loader listeners when a native ad load succeeds or fails.
 */
package lanbetra.luckad.ad.admob;

public interface NativeAdLoadCallback {
	void onAdLoaded();

	void onAdFailed();
}
