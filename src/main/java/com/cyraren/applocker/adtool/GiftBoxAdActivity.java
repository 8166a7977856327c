/*
 * Shows one gift-box ad card, chosen by the string from GiftBoxAd.getAdsPlan(). "PS" rotates
 * through GiftBoxAd's ad list. "ANX" shows GiftBoxAd.getNextAd() or falls back to the default
 * card. Any other value, "MP" included, shows the recommendation card and possibly an AdMob
 * full-screen ad. Every renderer fills the gift_sudoku_cpa_card_view_new layout by view id, so
 * that layout must be set first. Rotation positions are GiftBoxAd's static index and prepared
 * index, which carry across activity instances. Each shown ad advances its index, wrapping to 0 at
 * the list end, and sends that ad's impression URLs. onDestroy clears AppMonitor's last lock name
 * and detaches the GiftBoxAd listener.
 */
package com.cyraren.applocker.adtool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import base.util.AppVersionUtil;
import com.cyraren.applocker.R;
import com.cyraren.applocker.monitor.AppMonitor;
import com.squareup.picasso.Picasso;

import lanbetra.luckad.ad.AdItem;
import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.luckad.ad.admob.AdmobFullAd;
import util.RecommendCards;

import java.util.ArrayList;
import java.util.List;

public class GiftBoxAdActivity extends FragmentActivity {

    GpLinkTask mLoadGPLink;

    @Override
    public void onBackPressed() {
        // The last lock name is cleared before finishing, so it is already empty when the next
        // screen appears. onDestroy repeats the reset for every other exit path.
        AppMonitor.getInstance().setLastLockName("");
        finish();
    }

    public static final String TAG = "GiftBoxAdActivity";
    public static final String GOOGLE_PLAY_PACKAGENAME = "com.android.vending";
    public static final String MARKET_ANDROID_COM = "market.android.com";

    /**
     * Returns true if either the Play Store package or the package name "market.android.com" is
     * installed. Both are checked through AppVersionUtil.isInstalled.
     */
    public static boolean isLuckAdSupport(Context context) {
        if (AppVersionUtil.isInstalled(context, GOOGLE_PLAY_PACKAGENAME) ||
                AppVersionUtil.isInstalled(context, MARKET_ANDROID_COM))
            return true;
        return false;
    }

    /**
     * The dialog is shown first and configured afterwards; a failing show is only logged and the
     * dialog is still returned. Back cannot cancel it, but a touch outside can. Its content is
     * replaced by loading_progress_view, and the caller must dismiss it.
     */
    public ProgressDialog createProgressDialog(Context cxt) {

        ProgressDialog loading = new ProgressDialog(cxt);
        try {
            loading.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(true);
        // 0x00000000 is fully transparent ARGB, so only the loading layout is visible, not the
        // default dialog frame.
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        loading.setContentView(R.layout.loading_progress_view);

        return loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGiftAd();
    }

    @Override
    public void onDestroy() {

        try {
            AppMonitor.getInstance().setLastLockName("");
            // Clearing the listener keeps the GiftBoxAd instance from calling back into this
            // destroyed activity.
            GiftBoxAd.getInstance(this.getApplicationContext()).setListener(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /* Called when the application is minimized */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /* Called to save UI state changes at the time the activity is left */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Unlike FullAdActivity this does not finish on stop, so the card can be resumed later.
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            case KeyEvent.KEYCODE_HOME:
                finish();
                break;
            case KeyEvent.KEYCODE_MENU:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openGplay(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            final String packagename = "com.android.vending";
            // Targets the Play Store component directly; if it is missing, the swallowed exception
            // means nothing opens.
            intent.setClassName(packagename, "com.android.vending.AssetBrowserActivity");
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void showGiftAd() {
        Log.i(TAG, "MV::adsplan-->" + GiftBoxAd.getAdsPlan());

        // "PS" sets the layout before startPsnAds, which only fills views. "ANX" sets the layout
        // inside showANXAd, and only when an ad exists. showDefaultAd sets the layout itself.
        switch (GiftBoxAd.getAdsPlan()) {
            case "PS":
                setContentView(R.layout.gift_sudoku_cpa_card_view_new);
                startPsnAds();
                break;
            case "ANX":
                showANXAd();
                break;
            case "MP":
                showDefaultAd();
                break;
            default:
                showDefaultAd();
                break;
        }
    }

    /**
     * Clamps the shared index first, for example index 5 with 3 items becomes 0. It then shows
     * that item, sends all its impression URLs, and advances the index with wrap-around. A null
     * list, or an item that cannot be read (an empty list makes get(0) throw), falls back to
     * presentAdPrepare when prepared ads exist.
     */
    public void showP3NativeAds() {
        GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());
        List list = giftBoxAd.getAdList();
        AdItem ad;

        if (list != null) {
            GiftBoxAd.log(TAG, TAG + "::index/size->" + GiftBoxAd.getIndex() + "/" + list.size());
            if (GiftBoxAd.getIndex() >= list.size()) {
                GiftBoxAd.setIndex(0);
            }

            int index = GiftBoxAd.getIndex();

            try {
                ad = (AdItem) list.get(index);
            } catch (Exception e) {
                ad = null;
                GiftBoxAd.log("adlist pop->", "adlist is null");
            }

            if (ad != null) {
                try {
                    showP3Ad(this, ad, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Impressions are sent even if showP3Ad threw, because that failure is caught just
                // above.
                final ArrayList<String> impressionUrls = ad.getImpressionUrls();
                if (impressionUrls != null) {
                    for (int i = 0; i < impressionUrls.size(); i++) {
                        giftBoxAd.sendImpressionUrl(impressionUrls.get(i));
                    }
                }
                GiftBoxAd.log(TAG, "POP-finished step track!");
                GiftBoxAd.setIndex(GiftBoxAd.getIndex() + 1);
                // The size is read from a fresh getAdList call rather than the local list, so the
                // wrap uses the current list.
                if (GiftBoxAd.getIndex() >= giftBoxAd.getAdList().size()) {
                    GiftBoxAd.setIndex(0);
                }
            } else {
                try {
                    List desList = GiftBoxAd.getPreparedAds();
                    if (desList.size() > 0) {
                        presentAdPrepare();
                    }
                } catch (Exception e) {
                    GiftBoxAd.logError(e);
                }
            }
        } else {
            try {
                List desList = GiftBoxAd.getPreparedAds();
                if (desList.size() > 0) {
                    presentAdPrepare();
                }
            } catch (Exception e) {
                GiftBoxAd.logError(e);
            }
        }
    }

    /**
     * Optional parts (image, icon, thumbnail, subtitle) are touched only when non-blank, so blank
     * values keep the layout's defaults. The thumbnail becomes visible and clickable only when its
     * URL exists. The container listener receives the ad, the activity and its list index.
     */
    public void showP3Ad(final Activity activity, AdItem ad, final int index) {
        try {
            GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());
            String imgUrl = ad.getImageUrl();
            if (imgUrl != null && (!imgUrl.trim().equals(""))) {
                ImageView picture = (ImageView) findViewById(R.id.gift_screen_ads_image);
                Picasso.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.gift_default_res_live_app).into(picture);
            }
            String iconUrl = ad.getIconUrl();
            if (iconUrl != null && (!iconUrl.trim().equals(""))) {
                ImageView icon = (ImageView) findViewById(R.id.gift_screen_ads_icon);
                Picasso.with(getApplicationContext()).load(iconUrl).into(icon);
            }
            TextView title = (TextView) findViewById(R.id.gift_screen_ads_name_text);
            title.setText(ad.getTitle());

            String thumbnailUrl = ad.getThumbnailUrl();
            String landingPageUrl = ad.getLinkUrl();
            if (thumbnailUrl != null && (!thumbnailUrl.trim().equals(""))) {
                ImageView thumbImg = (ImageView) findViewById(R.id.gift_screen_ads_thumbnail_image);
                Picasso.with(getApplicationContext()).load(thumbnailUrl).into(thumbImg);
                thumbImg.setVisibility(View.VISIBLE);
                thumbImg.setOnClickListener(new GiftBoxNativeAdClickListener(this, giftBoxAd, landingPageUrl));
            }
            if (ad.getSubtitle() != null && (!ad.getSubtitle().trim().equals(""))) {
                TextView subTitle = (TextView) findViewById(R.id.gift_screen_ads_description_text);
                subTitle.setText(ad.getSubtitle());
            }
            TextView btn = (TextView) findViewById(R.id.gift_screen_ads_action_button);
            btn.setText(ad.getButtonText());

            ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
            dismiss.setOnClickListener(new GiftBoxCloseListener(this));

            String targetUrl = ad.getTargetUrl();
            String typeUrl = ad.getAdType();
            LinearLayout layout = (LinearLayout) findViewById(R.id.gift_screen_ads_ad_container);
            layout.setOnClickListener(new AdClickListener(this, typeUrl, giftBoxAd, targetUrl, ad, activity, index));
        } catch (Exception ignore) {
        }

    }

    /**
     * Asks findNextIndex for the entry to show, starting from the stored index. The entry is shown
     * only when its status is "succeed" or "fail". Otherwise prepared ads are preferred and, if
     * there are none, the item at the stored index is shown. A null list sets popBool false, which
     * routes to prepared ads. Any Throwable, such as a null status, is printed and nothing more
     * happens.
     */
    public void showPreloadAd() {
        boolean popBool = true;
        GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());
        List list = giftBoxAd.getAdList();
        try {
            if (list != null) {
                int index = GiftBoxAd.getIndex();
                GiftBoxAd.log("adlist pop-size->", "size->" + list.size());
                GiftBoxAd.log("adlist pop-index->", "size->" + index);
                int getIndex = giftBoxAd.findNextIndex(index);

                AdItem ad = null;
                try {
                    ad = (AdItem) list.get(getIndex);
                } catch (Exception e) {
                    GiftBoxAd.log("adlist pop->", "adlist is null");
                }

                if (ad != null && (ad.getStatus().equals("succeed")
                        || ad.getStatus().equals("fail"))) {
                    try {
                        showAd(ad);
                    } catch (Exception e) {
                        GiftBoxAd.log(TAG, "POP-failed track!");
                    }

                    ArrayList<String> impressionUrls = ad.getImpressionUrls();
                    if (impressionUrls != null) {
                        for (int i = 0; i < impressionUrls.size(); i++) {
                            giftBoxAd.sendImpressionUrl(impressionUrls.get(i));
                        }
                    }

                    GiftBoxAd.log(TAG, "POP-finished step track!");
                    // The next position is derived from the found index, not the stored one, so
                    // skipped entries are not revisited. For example, with 4 items and a found
                    // index of 3, the index becomes 4 and then wraps to 0.
                    GiftBoxAd.setIndex(++getIndex);
                    if (GiftBoxAd.getIndex() >= list.size()) {
                        GiftBoxAd.setIndex(0);
                    }
                } else {
                    List desList = GiftBoxAd.getPreparedAds();
                    if (desList.size() > 0) {
                        presentAdPrepare();
                    } else {
                        showAd((AdItem) list.get(GiftBoxAd.getIndex()));
                    }
                }
            } else {
                popBool = false;
            }

            if (!popBool) {
                List desList = GiftBoxAd.getPreparedAds();
                if (desList.size() > 0) {
                    presentAdPrepare();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks findUninstalledIndex starting at the prepared index and advances the prepared index to
     * the chosen position plus one. For example, with 3 prepared ads and choice 2, it becomes 3
     * and wraps to 0. The index moves before showAd, so a failing display still moves on. An empty
     * list throws on get and is only printed.
     */
    public void presentAdPrepare() {
        try {
            GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());
            List list = GiftBoxAd.getPreparedAds();
            int index = giftBoxAd.findUninstalledIndex(GiftBoxAd.getPreparedIndex());
            AdItem ad = (AdItem) list.get(index);

            GiftBoxAd.setPreparedIndex(++index);
            if (GiftBoxAd.getPreparedIndex() >= list.size()) {
                GiftBoxAd.setPreparedIndex(0);
            }

            if (ad != null) {
                showAd(ad);
                final ArrayList<String> impressionUrls = ad.getImpressionUrls();
                if (impressionUrls != null) {
                    for (int i = 0; i < impressionUrls.size(); i++) {
                        giftBoxAd.sendImpressionUrl(impressionUrls.get(i));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the same card fields as showP3Ad, but the thumbnail opens the link URL through
     * PsnAdClickListener. The container click goes to GiftBoxCpaClickListener with the target URL
     * and ad type. Impressions are left to the callers.
     */
    public void showAd(final AdItem ad) {

        try {
            GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());

            String imgUrl = ad.getImageUrl();
            if (imgUrl != null && (!imgUrl.trim().equals(""))) {
                ImageView picture = (ImageView) findViewById(R.id.gift_screen_ads_image);
                Picasso.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.gift_default_res_live_app).into(picture);
            }
            String iconUrl = ad.getIconUrl();
            if (iconUrl != null && (!iconUrl.trim().equals(""))) {
                ImageView icon = (ImageView) findViewById(R.id.gift_screen_ads_icon);
                Picasso.with(getApplicationContext()).load(iconUrl).into(icon);
            }
            TextView title = (TextView) findViewById(R.id.gift_screen_ads_name_text);
            title.setText(ad.getTitle());

            String thumbnailUrl = ad.getThumbnailUrl();
            String landingPageUrl = ad.getLinkUrl();
            if (thumbnailUrl != null && (!thumbnailUrl.trim().equals(""))) {
                ImageView thumbImg = (ImageView) findViewById(R.id.gift_screen_ads_thumbnail_image);
                Picasso.with(getApplicationContext()).load(thumbnailUrl).into(thumbImg);
                thumbImg.setVisibility(View.VISIBLE);
                thumbImg.setOnClickListener(new PsnAdClickListener(this, giftBoxAd, landingPageUrl));
            }

            if (ad.getSubtitle() != null && (!ad.getSubtitle().trim().equals(""))) {
                TextView subTitle = (TextView) findViewById(R.id.gift_screen_ads_description_text);
                subTitle.setText(ad.getSubtitle());
            }

            TextView btn = (TextView) findViewById(R.id.gift_screen_ads_action_button);
            btn.setText(ad.getButtonText());

            ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
            dismiss.setOnClickListener(new GiftBoxBackClickListener(this));

            String targetUrl = ad.getTargetUrl();
            String typeUrl = ad.getAdType();
            LinearLayout layout = (LinearLayout) findViewById(R.id.gift_screen_ads_ad_container);
            layout.setOnClickListener(new GiftBoxCpaClickListener(this, typeUrl, giftBoxAd, targetUrl, ad));

        } catch (Exception ignore) {
        }
    }

    public void showANXAd() {

        try {
            GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());

            // getNextAd decides whether there is anything to show. With no ad, showDefaultAd
            // supplies both the layout and the card.
            final AdItem ad = giftBoxAd.getNextAd();

            if (ad != null) {
                setContentView(R.layout.gift_sudoku_cpa_card_view_new);
                showANXAd(ad);
            } else {
                showDefaultAd();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from the other renderers in a few ways: the icon gets a placeholder, no thumbnail is
     * handled, and the item's single impression URL is sent here. The impression is sent only
     * after all views are bound. Its own try keeps a send failure from reaching the outer handler.
     */
    public void showANXAd(AdItem adItem){
        try{
            String imgUrl = adItem.getImageUrl();
            if (imgUrl != null && (!imgUrl.trim().equals(""))) {
                ImageView picture = (ImageView) findViewById(R.id.gift_screen_ads_image);
                Picasso.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.gift_default_res_live_app).into(picture);
            }
            String iconUrl = adItem.getIconUrl();
            if (iconUrl != null && (!iconUrl.trim().equals(""))) {
                ImageView icon = (ImageView) findViewById(R.id.gift_screen_ads_icon);
                Picasso.with(getApplicationContext()).load(iconUrl).placeholder(R.drawable.g_default_res_icon).into(icon);
            }
            TextView title = (TextView) findViewById(R.id.gift_screen_ads_name_text);
            title.setText(adItem.getTitle());

            if (adItem.getSubtitle() != null && (!adItem.getSubtitle().trim().equals(""))) {
                TextView subTitle = (TextView) findViewById(R.id.gift_screen_ads_description_text);
                subTitle.setText(adItem.getSubtitle());
            }

            TextView btn = (TextView) findViewById(R.id.gift_screen_ads_action_button);
            btn.setText(adItem.getButtonText());

            ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
            dismiss.setOnClickListener(new GiftBoxFinishClickListener(this));

            LinearLayout layout = (LinearLayout) findViewById(R.id.gift_screen_ads_ad_container);
            layout.setOnClickListener(new GiftBoxAdClickListener(this,adItem));

            try {
                String impressionUrl = adItem.getImpressionUrl();
                sendImpression(impressionUrl);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Opening an ad goes through its PS URL (getPsnUrl) on container click. No impression is sent
     * here, because startPsnAds sends it after this returns.
     */
    public void showPsnAd(AdItem adItem) {
        try {
            final GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());

            String imgUrl = adItem.getImageUrl();
            if (imgUrl != null && (!imgUrl.trim().equals(""))) {
                ImageView picture = (ImageView) findViewById(R.id.gift_screen_ads_image);
                Picasso.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.gift_default_res_live_app).into(picture);
            }
            String iconUrl = adItem.getIconUrl();
            if (iconUrl != null && (!iconUrl.trim().equals(""))) {
                ImageView icon = (ImageView) findViewById(R.id.gift_screen_ads_icon);
                Picasso.with(getApplicationContext()).load(iconUrl).placeholder(R.drawable.g_default_res_icon).into(icon);
            }
            TextView title = (TextView) findViewById(R.id.gift_screen_ads_name_text);
            title.setText(adItem.getTitle());

            if (adItem.getSubtitle() != null && (!adItem.getSubtitle().trim().equals(""))) {
                TextView subTitle = (TextView) findViewById(R.id.gift_screen_ads_description_text);
                subTitle.setText(adItem.getSubtitle());
            }

            TextView btn = (TextView) findViewById(R.id.gift_screen_ads_action_button);
            btn.setText(adItem.getButtonText());

            ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
            dismiss.setOnClickListener(new CloseClickListener(this));

            String psnUrl = adItem.getPsnUrl();
            LinearLayout layout = (LinearLayout) findViewById(R.id.gift_screen_ads_ad_container);
            layout.setOnClickListener(new PsnAdClickListener(this,giftBoxAd,psnUrl));

        } catch (Exception ignore) {
        }

    }

    /**
     * The recommendation card is always bound first. If ads are enabled and the source is 0, the
     * AdMob full-screen ad is also shown, and the card remains once that ad closes.
     */
    public void showDefaultAd() {
        setContentView(R.layout.gift_sudoku_cpa_card_view_new);
        showSudokuAdNew(this);
        if (FullScreenAdManager.getInstance().isAdEnabled()) {
            Log.i(TAG, "admobGiftbox::show admob");
            if (FullScreenAdManager.getInstance().getAdSource() == 0) {
                AdmobFullAd.getInstance(getApplicationContext()).setListener(new AdCloseListener(this));
                AdmobFullAd.getInstance(getApplicationContext()).showAd();
            }
        }
    }

    /**
     * Does nothing when the list is null or empty, leaving the layout's default content. After
     * showing the item at the clamped index and sending its impression, the index advances.
     * Reaching the end resets it to 0 and calls fetchGiftBoxConfig. For example, with size 3 and
     * index 2, the third ad shows, the index becomes 3, it resets to 0 and the config is
     * refetched.
     */
    public void startPsnAds() {
        GiftBoxAd giftBoxAd = GiftBoxAd.getInstance(getApplicationContext());
        List list = giftBoxAd.getAdList();
        if (list != null && list.size() > 0) {
            GiftBoxAd.log(TAG, TAG + "::index/size->" + GiftBoxAd.getIndex() + "/" + list.size());
            if (GiftBoxAd.getIndex() >= list.size()) {
                GiftBoxAd.setIndex(0);
            }

            int index = GiftBoxAd.getIndex();
            AdItem ad = null;
            try {
                ad = (AdItem) list.get(index);
            } catch (Exception e) {
                GiftBoxAd.log("adlist pop->", "adlist is null");
            }

            if (ad != null) {
                try {
                    showPsnAd(ad);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the single getImpressionUrl value is sent here, unlike the impression lists
                // used by the other rotations. This runs even if showPsnAd failed.
                giftBoxAd.sendImpressionUrl(ad.getImpressionUrl());
                GiftBoxAd.log(TAG, "POP-finished step track!");
                GiftBoxAd.setIndex(GiftBoxAd.getIndex() + 1);
                GiftBoxAd.log(TAG, "ps index of ad-->" + GiftBoxAd.getIndex());
                if (GiftBoxAd.getIndex() >= giftBoxAd.getAdList().size()) {
                    GiftBoxAd.setIndex(0);
                    giftBoxAd.fetchGiftBoxConfig();
                }
            }
        }
    }

    /**
     * Fills the card from bundled drawables and strings instead of an AdItem. One shared listener
     * covers every element except the dismiss button.
     */
    public void showSudokuAd(Activity activity) {
        try {
            View.OnClickListener clickListener = new GiftBoxGplayClickListener(this);
            ImageView picture = (ImageView) findViewById(R.id.gift_screen_ads_image);
            Picasso.with(getApplicationContext()).load(R.drawable.sudoku_cpa_card_picture).into(picture);
            picture.setOnClickListener(clickListener);
            ImageView icon = (ImageView) findViewById(R.id.gift_screen_ads_icon);
            Picasso.with(getApplicationContext()).load(R.drawable.sudoku_cpa_card_icon).into(icon);
            icon.setOnClickListener(clickListener);
            TextView title = (TextView) findViewById(R.id.gift_screen_ads_name_text);
            title.setText(R.string.puzzle_cpa_card_title);
            title.setOnClickListener(clickListener);
            TextView subTitle = (TextView) findViewById(R.id.gift_screen_ads_description_text);
            subTitle.setText(R.string.puzzle_cpa_card_sub_title);
            subTitle.setOnClickListener(clickListener);
            TextView btn = (TextView) findViewById(R.id.gift_screen_ads_action_button);
            btn.setText(R.string.puzzle_cpa_card_btn);
            btn.setOnClickListener(clickListener);
            LinearLayout layout = (LinearLayout) findViewById(R.id.gift_screen_ads_content_layout);
            layout.setOnClickListener(clickListener);
            ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
            dismiss.setOnClickListener(new GiftBoxReportDismissListener(this));
        } catch (Exception ignore) {
        }

    }

    /**
     * Binds the first recommendation card into the ad container; failures are swallowed, leaving
     * the layout as inflated.
     */
    public void showSudokuAdNew(Activity activity) {
        try {
            View view = findViewById(R.id.gift_screen_ads_ad_container);
            RecommendCards.bindCardOne(getApplicationContext(), view);
            ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
            dismiss.setOnClickListener(new GiftBoxReportCloseListener(this));
        } catch (Exception ignore) {
        }
    }

    public void startBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK set above is
            // required for this start. A failure, such as no app to handle the URL, is only
            // printed.
            getApplicationContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Null or empty URLs are skipped. Each other URL gets a new GiftBoxImpressionThread that is
     * started. The log line records only that it was started, not that the server received it.
     */
    public void sendImpression(String impressionUrl) {

        if (impressionUrl != null && (!impressionUrl.equals(""))) {
            try {
                GiftBoxImpressionThread thread = new GiftBoxImpressionThread(GiftBoxAdActivity.this, impressionUrl);
                thread.start();
                Log.i(TAG, "ImpressionUrl::send to server now!");
            } catch (Throwable e) {
                Log.i(TAG, "POP-new-failed record!");
                e.printStackTrace();
            }
        }
    }


}
