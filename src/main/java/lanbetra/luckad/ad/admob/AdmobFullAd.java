/*
 * Wraps a single process-wide AdMob interstitial. loadAd creates a fresh InterstitialAd with an
 * AdmobFullAdListener, which sets the static loaded flag and the failed field. loadIfNotReady
 * loads only when no ad is loaded or loading, and showAd displays a loaded ad. The listener passes
 * close and leave-application events to the FullAdCallback set here, and clears the callback after
 * a close.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobFullAd extends AdListener {
	private InterstitialAd interstitialAd;
	private FullAdCallback callback;
	private static AdmobFullAd instance;
    static final String tag="b";
    /**
     * Static, so it is shared across instances. It is written by loadAd, showAd and
     * AdmobFullAdListener.
     */
    static boolean loaded=false;
	/**
	 * Replaced by the context of the latest getInstance call; loadAd builds its InterstitialAd
	 * from it.
	 */
	private static Context appContext;
    boolean failed = false;

    private AdmobFullAd() {
    }

    private static void setContext(Context context){
        appContext=context;
    }

    private static Context getContext(){
        return appContext;
    }

	private AdRequest buildRequest() {
		return new AdRequest.Builder().build();
	}

	public boolean isLoading(){
        boolean result=false;
        try {
            if (interstitialAd !=null) {
                result=interstitialAd.isLoading();
            }
        } catch (Throwable ex) {
        }
        return result;
    }

	/**
	 * Answers true only when the current InterstitialAd reports loaded, and false otherwise, even
	 * if the static flag is set. The flag's value is returned only when that check throws.
	 */
	public boolean isLoaded(){
        boolean result= AdmobFullAd.loaded;
        try {
            if (interstitialAd !=null && interstitialAd.isLoaded()) {
                return true;
            }
            result = false;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
		return result;
	}

	public void loadIfNotReady(){
        try{
            if(!isLoaded()&&!isLoading()){
                Log.i(tag,"loadDialogAd::admob full ad!");
                loadAd();
            }
        }catch (Throwable ex){
            ex.printStackTrace();
        }
    }

	/**
	 * Each call discards the previous InterstitialAd and its listener, so a call made during a
	 * load starts the request over.
	 */
	public void loadAd() {
        try {
            loaded =false;
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd
                    .setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.setAdListener(new AdmobFullAdListener(this));
            interstitialAd.loadAd(buildRequest());
        }catch ( Throwable ex){
            loaded =false;
            ex.printStackTrace();
        }
	}

	/**
	 * Does nothing unless the current ad reports loaded. The static flag is cleared before show.
	 */
	public void showAd() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                Log.i("Admob", "AdmobToolFullAd::showFullAd!!!");
                loaded = false;
                interstitialAd.show();
            }
        } catch (Throwable ex){
            ex.printStackTrace();
        }
	}

	public FullAdCallback getCallback() {
		return callback;
	}

	/**
	 * Every call replaces the stored context, even after the instance exists.
	 */
	public static AdmobFullAd getInstance(Context context) {
        setContext(context);
		if (instance == null) {
			instance = new AdmobFullAd();
		}
		return instance;
	}

	public void setCallback(FullAdCallback callback) {
		this.callback = callback;
	}

	/**
	 * The same as setCallback, under the name the ad screens call.
	 */
	public void setListener(FullAdCallback callback) {
		setCallback(callback);
	}

    /**
     * Maps an AdRequest error code to the name of its constant for the log. Any code other than
     * the four listed gives ERROR_CODE_NO_DEFINE.
     */
    String describeError(int errorCode){
        String result = "ERROR_CODE_NO_DEFINE";
        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
            result = "ERROR_CODE_INTERNAL_ERROR";
        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            result= "ERROR_CODE_INVALID_REQUEST";
        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            result ="ERROR_CODE_NETWORK_ERROR";
        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            result ="ERROR_CODE_NO_FILL";
        } else {
            result = "ERROR_CODE_NO_DEFINE";
        }
        return result;
    }
}
