/*
 * Pairs a native ad with a used flag, which AdmobSingleAd.nextAd sets when it hands the ad out.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdHolder {
    private boolean used;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setUsed(boolean used) {
        this.used=used;
    }
}
