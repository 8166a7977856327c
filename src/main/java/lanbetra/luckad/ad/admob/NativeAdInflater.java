/*
 * Base for the native-ad caches. It holds the ad list, the index for handing ads out in turn, the
 * size cap and the ready/failed flags, which AdmobExitAd and its loader listeners write. It also
 * has three binders that fill a UnifiedNativeAdView. inflateAd uses the _admob layout ids and
 * handles media and video, inflateAdvancedAd uses the plain ids, and populateAdView binds a
 * text-and-icon layout with no media view. Each binder registers the asset views before calling
 * setNativeAd, and a failure in its first block logs and ends the method.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdInflater {
    /**
     * Filled by subclasses; AdmobExitAd's load listener inserts each new ad at position 0.
     */
    protected ArrayList<UnifiedNativeAd> adList;
    protected int index;
    /**
     * Default cap of 5; AdmobExitAd lowers it to 3.
     */
    protected int maxCount=5;
    /**
     * AdmobExitAd passes this to AdTimeUtil.isHoursExpired when it checks whether the cache has
     * expired.
     */
    protected int stepSize = 1;
    protected boolean ready = false;
    protected boolean failed = false;
    /**
     * The ad most recently loaded or picked from the list by AdmobExitAd.
     */
    protected UnifiedNativeAd nativeAd;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Binds the _admob views and the ad, then chooses how to show it. With video content it
     * attaches an UnifiedAdVideoListener and stops. Without video and with no images, it hides the
     * media view and shows the ad's icon instead. An ad with images but no video keeps its media
     * view.
     */
    public void inflateAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView){
        Log.i("AdmobExit","AdmobExit Ad::inflateAd ");
        MediaView mediaView;
        ImageView iconView;
        try {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.nativeAdTitle_admob));
            mediaView=(MediaView) nativeAdView.findViewById(R.id.nativeAdMedia_admob);
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.nativeAdBody_admob));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adunit_button_ll_admob));
            iconView=(ImageView) nativeAdView.findViewById(R.id.nativeAdIcon_admob);
            nativeAdView.setIconView(iconView);

            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView)nativeAdView.findViewById(R.id.adunit_button_tv_admob)).setText(nativeAd.getCallToAction());

            nativeAdView.setMediaView(mediaView);
            nativeAdView.setNativeAd(nativeAd);
        }catch ( Exception ex){
            Log.i("AdmobExit","AdmobExit::inflate error!!!");
            ex.printStackTrace();
            return;
        }

        // Any error while reading the video controller ends the method, so the image fallback
        // below is skipped.
        try{
            VideoController vc= nativeAd.getVideoController();
            if(vc.hasVideoContent()) {
                Log.i("admob","AdmobExit has vedio ad!!!");
                vc.setVideoLifecycleCallbacks(new UnifiedAdVideoListener(this));
                return;
            }
        }catch ( Throwable ex){
            return;
        }
        try {
           Log.i("admob","AdmobExit has no vedio ad!!!");
            List<NativeAd.Image> images=nativeAd.getImages();
            // A null or empty image list leaves the media view nothing to show.
            if(images==null||images.size()==0){
                try{
                    Log.i("admob","AdmobExit has no image!!!");
                    mediaView.setVisibility(View.GONE);
                    // Without an icon the media view is still hidden, and the icon view keeps the
                    // visibility the layout gave it.
                    if(nativeAd.getIcon()!=null){
                        ((ImageView)nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        iconView.setVisibility(View.VISIBLE);
                    }
                }catch ( Throwable ex){
                    ex.printStackTrace();
                }
            }
        }catch ( Throwable ex){
            ex.printStackTrace();
        }

    }

    /**
     * Does the same binding as AdmobSingleAd.inflateAdvancedAd on the plain ids, attaching
     * AdvancedAdVideoListener for video. There is no image or icon fallback.
     */
    public void inflateAdvancedAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        Log.i("LucakAdNew","AdMobAdvanced Ad::inflateAd ");
        try {
           nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.nativeAdTitle));
            MediaView mediaView=(MediaView) nativeAdView.findViewById(R.id.nativeAdCover);
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.nativeAdBody));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adunit_button_ll));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.nativeAdIcon));

            ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView)nativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView)nativeAdView.findViewById(R.id.adunit_button_tv)).setText(nativeAd.getCallToAction());

            nativeAdView.setMediaView(mediaView);
            nativeAdView.setNativeAd(nativeAd);
        }catch ( Exception ex){
            Log.i("LuckAdNew","AdmobAdvanced::inflate error!!!");
           ex.printStackTrace();
           return;
        }
        try {
            VideoController vc = nativeAd.getVideoController();
            if (vc.hasVideoContent()) {
                Log.i("AdMobAdvanced","AdMobAdvanced has vedio ad!!!");
                vc.setVideoLifecycleCallbacks(new AdvancedAdVideoListener(this));
            }
        }catch ( Throwable exception){
            exception.printStackTrace();
        }
    }

    public ArrayList<UnifiedNativeAd> getAdList() {
        return adList;
    }

    /**
     * Binds a layout with no media view. The headline and body are required; the call-to-action
     * text and the icon are each filled in their own try, so a failure in one does not stop the
     * rest. setNativeAd is called last, even if those optional steps failed.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView){
        Log.i("LuckAdNew","Admob::UnifiedAdBanner Ad::inflateAd ");
        try {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.nativeAdTitle_admob));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.nativeAdBody_admob));
            // The click target is the layout around the call-to-action text, under a different id
            // than in inflateAd.
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adunit_button_tv_ll_admob));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.nativeAdIcon_admob));

            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }catch ( Exception ex){
            Log.i("LuckAdNew","Admob::UnifiedAdBanner::inflate error!!!");
            ex.printStackTrace();
            return;
        }
        try {
            ((TextView)nativeAdView.findViewById(R.id.adunit_button_tv_admob)).setText(nativeAd.getCallToAction());
        }catch ( Throwable exception){
            exception.printStackTrace();
        }
        try {
            // Without an icon asset, the icon view keeps whatever the layout shows.
            if(nativeAd.getIcon()!=null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
        }catch ( Throwable exception){
            exception.printStackTrace();
        }
        try {
            nativeAdView.setNativeAd(nativeAd);
        }catch ( Exception ex){
            Log.i("LuckAdNew","Admob::UnifiedAdBanner::inflate error!!!");
            ex.printStackTrace();
            return;
        }

    }
}
