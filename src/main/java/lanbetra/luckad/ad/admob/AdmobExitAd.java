/*
 * Keeps a process-wide cache of AdMob unified native ads for an exit screen, built on
 * NativeAdInflater's list, index and ready/failed flags. loadAds either serves the ad at index
 * from a full list or calls requestAds. requestAds builds an AdLoader whose
 * UnifiedAdLoadedListener puts each loaded ad at the front of adList and whose AdmobExitListener
 * records failures. nextAd hands out cached ads in turn and starts a load when the list is empty.
 * refreshIfTimeUp and loadAds both empty the list when AdTimeUtil.isHoursExpired(stepSize,
 * "ADMOBAD_EXIT_TIME_KEY") says so, so the next load fetches anew.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import lanbetra.luckad.ad.AdTimeUtil;
import lanbetra.luckad.ad.GiftBoxAd;

import java.util.ArrayList;

/**
 * Main Object for Intergrating Native Ads
 *
 */

public class AdmobExitAd extends NativeAdInflater {
    /**
     * Set by requestAds. Until then isLoading reports false, and nextAd on an empty list calls
     * loadAds at once.
     */
    AdLoader adLoader;
    private ExitAdListener listener;
    private NativeAdLoadCallback callback;
    private String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    String extraInfo = "";
    private AdLoader.Builder loaderBuilder;
    private Context appContext;
    /**
     * Built by the first getInstance call; later calls ignore the context they pass.
     */
    private static AdmobExitAd instance;
    static final String TAG="j";

    public String getAdUnitId() {
        try {
            return adUnitId;
        } catch (Throwable throwable) {
            return adUnitId;
        }
    }

    private AdmobExitAd(Context context) {
        // Caps the cache at three ads. loadAds stops requesting once adList holds that many, and
        // nextAd wraps its index at this bound.
        setMaxCount(3);
        // Only the application context is kept, so the long-lived singleton does not hold the
        // caller's Activity.
        this.appContext = context.getApplicationContext();
        adList = new ArrayList<>();
        loaderBuilder = new AdLoader.Builder(appContext, getAdUnitId());
        }

    /**
     * Creates the instance on the first call, with no locking.
     */
    public static AdmobExitAd getInstance(Context context){
        if(instance==null){
            instance =new AdmobExitAd(context);
        }
        return instance;}

    /**
     * Returns the ad at index and advances index, wrapping to 0 at maxCount or at the list size.
     * With 2 ads and maxCount 3, calls return ad 0, ad 1, then ad 0 again. If index is out of
     * range, element 0 is returned instead. On an empty list it returns null and calls loadAds,
     * unless a request is already running.
     */
    public UnifiedNativeAd nextAd() {
        UnifiedNativeAd result=null;
        if (this.adList != null && this.adList.size() > 0) {
            try{
                result=this.adList.get(index);
            }catch (Exception ex){
                result=this.adList.get(0);
                ex.printStackTrace();
            }
            index++;
            if (index >= this.maxCount||index>=this.adList.size()) {
                index = 0;
            }
        }
        else{
            if(adLoader==null){
                loadAds();
            }
            else{
                if(!isLoading()){
                    loadAds();
                }
            }
        }
        return result;
    }

    public ExitAdListener getListener() {
        return listener;
    }

    public NativeAdLoadCallback getCallback(){
        return callback;
    }


    /**
     * Any Throwable, such as one from a null adList, is caught and reported as no ads.
     */
    public boolean hasAds(){
        boolean result=false;
        try {
            if (getAdList().size() >0) {
                result=true;
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return result;
    }

    public boolean isLoading(){
        boolean result=false;
        try {
            if (adLoader!=null) {
                result=adLoader.isLoading();
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true when it has reset the cache, either because the cache was empty or because the
     * expiry check passed. Nothing is reset while a request is in flight. A reset clears ready and
     * index, so the next loadAds sends a request.
     */
    public boolean refreshIfTimeUp(){
        if(isLoading()){
            return false;
        }
        if(adList==null||adList.size()==0) {
            Log.i(TAG,"AdmobExit::refesh the adList");
            adList = new ArrayList<>();
            index=0;
            ready = false;
            return true;
        }
        // Uses the same key and stepSize as loadAds, so both methods test the same stored expiry.
        boolean isTimeUp= AdTimeUtil.isHoursExpired(stepSize,"ADMOBAD_EXIT_TIME_KEY");
        Log.i(TAG,"AdmobExit::isTimeUp-->"+isTimeUp);
        if(isTimeUp){
            Log.i(TAG,"AdmobExit::refesh the adList");
            adList = new ArrayList<>();
            index=0;
            ready = false;
            return true;
        }
        return false;
    }


    /**
     * Any Throwable sets failed. Otherwise the method either requests more ads or marks a cached
     * ad as ready without a network call.
     */
    public void loadAds() {
        try {
            Log.i(TAG,"AdmobAdExit::load ads");
            ready=false;
            if (adList == null) {
                adList = new ArrayList<>();
            }
            // An expired cache is emptied first. With maxCount at 3, the empty list then always
            // leads to requestAds below.
            boolean isTimeUp= AdTimeUtil.isHoursExpired(stepSize,"ADMOBAD_EXIT_TIME_KEY");
            if(isTimeUp){
                Log.i(TAG,"AdmobAdExit::refesh the adList");
                adList=new ArrayList<>();
                index=0;
                ready=false;
            }

            // Below maxCount another batch is requested. At or above it, the cached ad at index
            // becomes nativeAd and ready is set.
            if (adList.size() < maxCount) {
                Log.i(TAG,"loadAdmobAds(Activity activity)--AdmobAdExit sending request!!!");
                requestAds();
            } else {
                Log.i(TAG,"Load from list->"+index);
                nativeAd=adList.get(index);
                try{
                    nativeAd=adList.get(index);
                }catch (Exception ex){
                    nativeAd=adList.get(0);
                    ex.printStackTrace();
                }
               ready=true;
            }
        }catch (Throwable throwable){
            failed=true;
            throwable.printStackTrace();
        }
    }

    /**
     * Rebuilds the AdLoader on the shared builder each time, attaching a fresh
     * UnifiedAdLoadedListener and AdmobExitListener; video starts muted. The batch size comes from
     * GiftBoxAd.getLoadAdmobNum, not from maxCount, and every loaded ad is added, so adList can
     * grow past maxCount.
     */
    public void requestAds() {
        Log.i("AdmobAdExit","AdmobAdExit Ad::loadAdmobAds");

        if(loaderBuilder==null){
            loaderBuilder = new AdLoader.Builder(appContext,getAdUnitId());
        }
        loaderBuilder.forUnifiedNativeAd(new UnifiedAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();
        loaderBuilder.withNativeAdOptions(adOptions);
        // The new loader replaces adLoader, so isLoading reflects only the latest request.
        adLoader=loaderBuilder.withAdListener(new AdmobExitListener(this)).build();
        try {
            // Errors thrown while starting the load are only printed. Failures reported later
            // arrive through AdmobExitListener.onAdFailedToLoad.
            adLoader.loadAds(
                    new AdRequest.Builder().build(),
                    GiftBoxAd.getInstance(appContext).getLoadAdmobNum());
        }catch ( Throwable e){
            e.printStackTrace();
        }
    }

    public void setListener(ExitAdListener listener) {
        this.listener = listener;
    }

    public void setCallback(NativeAdLoadCallback callback) {
        this.callback = callback;
    }


}
