/*
 * Turns the interstitial's AdListener events into AdmobFullAd state and calls on its
 * FullAdCallback.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobFullAdListener extends AdListener {
	final AdmobFullAd fullAd;

	AdmobFullAdListener(AdmobFullAd fullAd){
		this.fullAd=fullAd;
	}


	/**
	 * The callback is removed after it runs, so a callback set once hears at most one close.
	 */
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		try {
			if (this.fullAd.getCallback() != null) {
				this.fullAd.getCallback().onAdClosed();
				this.fullAd.setCallback(null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A load failure clears the shared loaded flag and marks failed; no callback is told.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		AdmobFullAd.loaded =false;
		fullAd.failed = true;
		Log.i(AdmobFullAd.tag, "AdmobToolFullAd::admob-->is error->" + fullAd.describeError(errorCode));
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		try {
			if (this.fullAd.getCallback() != null) {
				this.fullAd.getCallback().onAdLeftApplication();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * A successful load sets the shared flag and clears failed.
	 */
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		AdmobFullAd.loaded =true;
		fullAd.failed = false;
		Log.i(AdmobFullAd.tag, "AdmobToolFullAd::admob-->is reloaded");
	}
}// end of listener
