/*
 * Launch screen with no layout of its own. On creation it clears the lock flags of the file
 * manager, duplicate-photo and image-compress features, starts loading the interstitial, exit and
 * gift-box ads, initializes Unity ads and resets the ad_dialog_exist preference. It then opens
 * MainPageActivity and finishes. Apart from the exit-ad refresh, each of these steps sits in its
 * own try block, so one failing step does not stop the rest or the launch.
 */
package com.cyraren.applocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.velvatra.FileManagerMainActivity;
import com.cyraren.applocker.activity.MainPageActivity;

import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.luckad.ad.unity.UnityAdManager;
import lanbetra.luckad.ad.admob.AdmobExitAd;
import lanbetra.luckad.ad.admob.AdmobFullAd;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;
import lanbetra.toolbox.full.compress.ImgCompressActivity;

public class Splash extends Activity {
    SharedPreferences prefs;

    /**
     * Starts a load only when the shared AdmobFullAd is neither loaded nor loading, so repeated
     * launches do not start overlapping requests.
     */
    public void preloadAd() {
        if (!AdmobFullAd.getInstance(getApplicationContext()).isLoaded()
                && !AdmobFullAd.getInstance(getApplicationContext()).isLoading()) {
            AdmobFullAd.getInstance(getApplicationContext()).loadAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the lock flags that FileManagerTask, DuplicatePhotoTask and ImgCompressTask
        // check, so each launch starts with those features unlocked.
        FileManagerMainActivity.setFileLocked(false);
        DuplicatePhotoActivity.setLocked(false);
        ImgCompressActivity.setLocked(false);

        try {
            preloadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // loadAds runs only when refreshIfTimeUp returns true; this step is not wrapped in a try.
        if (AdmobExitAd.getInstance(getApplicationContext()).refreshIfTimeUp()) {
            AdmobExitAd.getInstance(getApplicationContext()).loadAds();
        }
        // Preferences file named after the package, opened in private mode.
        prefs = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        try {
            // Cleared on every launch so the flag starts out false for the new session.
            prefs.edit().putBoolean("ad_dialog_exist", false).apply();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            GiftBoxAd.getInstance(getApplicationContext()).checkAd();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {
            UnityAdManager.getInstance(this).init();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        Intent intent = new Intent(this, MainPageActivity.class);
        // Finishing right after the start removes the splash from the back stack, so Back from the
        // main page does not return here.
        startActivity(intent);
        this.finish();
    }
}
