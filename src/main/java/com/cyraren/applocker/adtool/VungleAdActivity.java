/*
 * Shows the activity_vungle_ad layout and closes itself eagerly: back, home, and onStop all finish
 * it, and onDestroy clears AppMonitor's last lock name. A static helper checks for an installed
 * store app, and startBrowser opens a URL externally.
 */
package com.cyraren.applocker.adtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import base.util.AppVersionUtil;
import com.cyraren.applocker.R;
import com.cyraren.applocker.monitor.AppMonitor;

public class VungleAdActivity extends FragmentActivity {
    public static final String TAG = "VungleAdActivity";

    public static final String GOOGLE_PLAY_PACKAGENAME = "com.android.vending";
    public static final String MARKET_ANDROID_COM = "market.android.com";

    /**
     * Returns true if either store package is installed; for example, when com.android.vending is
     * present, the first check decides and the second is never queried.
     */
    public static boolean isLuckAdSupport(Context context) {
        boolean installed = false;
        if (AppVersionUtil.isAppInstalled(context, GOOGLE_PLAY_PACKAGENAME)) {
            installed = true;
        } else if (AppVersionUtil.isAppInstalled(context, MARKET_ANDROID_COM)) {
            installed = true;
        } else {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vungle_ad);
    }

    @Override
    public void onDestroy() {
        // Wrapped so that a failure in AppMonitor cannot stop super.onDestroy from running.
        try {
            AppMonitor.getInstance().setLastLockName("");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home finish the activity but still pass the event to the superclass; menu
        // returns false, reporting the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop means the screen does not survive being moved to the background.
        finish();
    }

    public void startBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the intent starts from the application context; an
            // unparsable URL or a missing handler is caught and printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            getApplicationContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
}
