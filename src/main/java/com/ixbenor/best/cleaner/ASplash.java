/*
 * Splash screen that shows the version, sets up startup state and locale, runs a timed series of
 * startup steps, then closes itself. onCreate starts a Timer whose task sends a message every 20
 * ms to SplashHandler. The handler raises the shared progress field and calls dispatchStep, so
 * each numbered case runs once as progress passes it. Step 99 records startTime, and the handler
 * keeps the screen up for 3.5 seconds from then before finishing.
 */
package com.ixbenor.best.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyraren.applocker.R;

import base.util.CleanState;
import base.util.ThrottlePrefs;
import base.util.ui.track.BaseTrackActivity;

import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;
import lanbetra.toolbox.full.compress.ImgCompressActivity;
import lanbetra.toolbox.full.notifier.NotifierAlarmScheduler;
import lanbetra.toolbox.full.notifier.NotifierConfig;
import lanbetra.toolbox.full.whitelist.WhitelistManager2;

import java.util.Timer;

import base.util.PrefUtils;
import util.StartupUtils;
import base.multlang.LocaleHelper;

public class ASplash extends BaseTrackActivity {

    /**
     * Built while the activity is constructed on the main thread, so messages sent from the timer
     * thread are handled on the main thread, and progress changes only there.
     */
    Handler handler = new SplashHandler(this);
    Timer timer;
    int progress = 0;
    long startTime;

    @Override
    public void finish() {
        super.finish();
        GiftBoxAd.getInstance(this.getContext()).clearListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_splash);
        TextView tv_version = this.findViewById(R.id.tv_version);
        if (tv_version != null)
            tv_version.setText(R.string.app_version);
        StartupUtils.init(this.getContext());
        LocaleHelper.applyLocale(getApplicationContext());

        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("bc_url") != null) {
            // Stays null when the launching intent has no bc_url extra; the handler checks it for
            // emptiness when the splash ends.
            this.targetUrl = intent.getStringExtra("bc_url");
        }

        timer = new Timer();
        // The first tick comes after 10 ms and then every 20 ms, so about 100 ticks, or roughly
        // two seconds, bring progress to 99.
        timer.schedule(new SplashTimerTask(this), 10, 20);
    }

    String targetUrl;

    // Runs one piece of startup work when the progress counter reaches its step.
    void dispatchStep(int prog) {
        switch (prog) {
            case 0:
                break;
            case 1:
                // The window is 86,400,000 ms, computed in long because of the cast. The photo
                // feature is locked only when tryAcquire returns true.
                boolean lock = ThrottlePrefs.tryAcquire(this.getContext(),"key_function_locked_time", (long) 3600*24*1000); //1 day
                if (lock) {
                    DuplicatePhotoActivity.setLocked(true);
                }
                boolean locked = DuplicatePhotoActivity.isLocked();
                lock = ThrottlePrefs.tryAcquire(this.getContext(),"key_function_compress_locked_time", (long) 3600*24*1000); //1 day
                if (lock) {
                    ImgCompressActivity.setLocked(true);
                }
                locked = ImgCompressActivity.isLocked();
                break;
            case 10:
                NotifierAlarmScheduler.getInstance(this.getContext()).reschedule();
                break;
            case 30:
                NotifierConfig.getInstance(this.getApplicationContext()).load();
                break;
            case 40:
                CleanState.current = PrefUtils.readCleanState(this.getApplicationContext());
                AClean.setCacheCleaned(false);
                break;
            case 50:
                WhitelistManager2.getInstance(this.getContext()).load();
                break;
            case 70:
                PrefUtils.initDefaults(this.getContext());
                break;
            case 99:
                // This timestamp starts the handler's 3.5 second wait; control then falls through
                // to the empty default case.
                startTime = System.currentTimeMillis();
            default:
                break;
        }
    }

    @Override
    public String getTrackModule() {
        return "v6_splash";
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot leave the splash; other keys return false without calling
        // super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
