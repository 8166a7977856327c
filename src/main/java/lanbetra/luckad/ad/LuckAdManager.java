/*
 * Works over the GiftBoxAd singleton: offers come from its rotating list, and store links go
 * through its open methods. bindPopupAd fills the card's title, body and button texts and attaches
 * an AdClickListener2 built from the offer's package name and tracking address.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import lanbetra.luckad.R;

/**
 * House ads (cross-promotion offers) for the rotating ad card: the offers are GiftBoxAd's list,
 * bound into the ad_indirect_fb layout and opened in the Play Store.
 */
public class LuckAdManager {
    public static final String TAG = "LuckAd";

    private static LuckAdManager instance;

    private final Context context;
    private AdListener adListener;

    private LuckAdManager(Context context) {
        // Application context, so the singleton keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call creates the instance; a later context argument is ignored.
     */
    public static LuckAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new LuckAdManager(context);
        }
        return instance;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        return GiftBoxAd.isGooglePlayInstalled(context);
    }

    /**
     * The next offer of GiftBoxAd's list, round robin; null while no offer is loaded.
     */
    public AdItem popNextAd() {
        return GiftBoxAd.getInstance(context).getNextAd();
    }

    /**
     * Opens the app's page in the Play Store app.
     */
    public void openInPlayStore(String packageName) {
        GiftBoxAd.getInstance(context).openInPlayStore("market://details?id=" + packageName);
    }

    /**
     * Opens the app's Play web page with whatever handles the link.
     */
    public void openGooglePlayUrl(String packageName) {
        // An https link, which a browser can open when no store app takes it.
        GiftBoxAd.getInstance(context).openMarketLink("https://play.google.com/store/apps/details?id=" + packageName);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Fills an ad_indirect_fb view with the offer and makes a tap open it and record the click.
     */
    public static void bindPopupAd(AdItem ad, View adView, Context context) {
        ((TextView) adView.findViewById(R.id.nativeAdTitle)).setText(ad.getTitle());
        ((TextView) adView.findViewById(R.id.nativeAdBody)).setText(ad.getDescription());
        ((TextView) adView.findViewById(R.id.adunit_button_tv)).setText(ad.getCta());
        String iconUrl = ad.getIconUrl();
        // Null or blank urls are skipped, so the icon view keeps whatever image it already had.
        if (iconUrl != null && !iconUrl.trim().equals("")) {
            ImageView icon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
            Picasso.with(context).load(iconUrl).into(icon);
        }
        // trackUrl goes to the listener for the click record and may be null.
        adView.setOnClickListener(new AdClickListener2(getInstance(context), context,
                ad.getPackageName(), ad.getTrackUrl()));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printError(Throwable e) {
        e.printStackTrace();
    }
}
