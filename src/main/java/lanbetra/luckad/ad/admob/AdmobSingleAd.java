/*
 * A singleton pool of native ads wrapped in NativeAdHolder, handed out in turn by nextAd, which
 * marks each returned holder as used. It also binds an ad into a UnifiedNativeAdView using the
 * layout ids without the _admob suffix. adList starts empty, and the AdLoader builder is created
 * once in the constructor from the application context.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.R;

import java.util.ArrayList;

public class AdmobSingleAd {
    String extraInfo = "";
    protected int index;
    /**
     * Defaults to 5 and is set to 5 again by the constructor; nextAd wraps its index at this
     * bound.
     */
    protected int maxCount =5;
    protected int stepSize = 1;
    protected boolean ready = false;
    protected boolean failed = false;
    protected ArrayList<NativeAdHolder> adList;
    private String adUnitId = "";
    private Context appContext;
    private AdLoader.Builder loaderBuilder;
    private static AdmobSingleAd instance;
    private ExitAdListener listener;
    private NativeAdLoadCallback callback;

    public String getAdUnitId() {
        try {
            return adUnitId;
        } catch (Throwable throwable) {
            return adUnitId;
        }
    }

    /**
     * Keeps only the application context, and creates adList only when it is still null.
     */
    private AdmobSingleAd(Context context) {
        setMaxCount(5);
        this.appContext = context.getApplicationContext();
        if (adList == null) {
            adList = new ArrayList<>();
        }
        loaderBuilder = new AdLoader.Builder(appContext, getAdUnitId());
    }

    public static AdmobSingleAd getInstance(Context context){
        if(instance==null){
            instance =new AdmobSingleAd(context);
        }
        return instance;}

    public void setListener(ExitAdListener listener) {
        this.listener = listener;
    }

    public void setCallback(NativeAdLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Marks the holder at index as used, returns its ad, then advances index, wrapping to 0 at
     * maxCount or at the list size. With 6 holders and maxCount 5, calls return holders 0 to 4 and
     * then 0 again, so the sixth is never reached. If index is out of range, holder 0 is used
     * instead. On an empty list it returns null and starts no load.
     */
    public UnifiedNativeAd nextAd() {
        UnifiedNativeAd result=null;
        if (this.adList != null && this.adList.size() > 0) {
            try{
                this.adList.get(index).setUsed(true);
                 result=this.adList.get(index).getNativeAd();
            }catch (Exception ex){
                this.adList.get(0).setUsed(true);
                result=this.adList.get(0).getNativeAd();
                ex.printStackTrace();
            }
            index++;
            if (index >= this.maxCount||index>=this.adList.size()) {
                index = 0;
            }
        }
        return result;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    /**
     * Registers the headline, body, call-to-action and icon views by id and writes the ad's text
     * into them. It then sets the media view, and sets the ad last, after its asset views are
     * registered. Any failure in this block, such as a null view from a missing id, is logged and
     * ends the method before video handling.
     */
    public void inflateAdvancedAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        Log.i("AdmobSingle", "AdMobAdvanced Ad::inflateAd ");
        try {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.nativeAdTitle));
            MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.nativeAdCover);
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.nativeAdBody));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adunit_button_ll));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.nativeAdIcon));

            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) nativeAdView.findViewById(R.id.adunit_button_tv)).setText(nativeAd.getCallToAction());

            nativeAdView.setMediaView(mediaView);
            nativeAdView.setNativeAd(nativeAd);
        } catch (Exception ex) {
            Log.i("LuckAdNew", "AdmobAdvanced::inflate error!!!");
            ex.printStackTrace();
            return;
        }
        try {
            // For an ad with video content, a SingleAdVideoListener is attached; errors here are
            // only printed.
            VideoController vc = nativeAd.getVideoController();
            if (vc.hasVideoContent()) {
                Log.i("AdMobAdvanced", "AdMobAdvanced has vedio ad!!!");
                vc.setVideoLifecycleCallbacks(new SingleAdVideoListener(this));
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }
}
