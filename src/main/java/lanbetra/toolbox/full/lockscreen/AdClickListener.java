/*
 * Reacts to an ad click on the lock screen. It first closes the fragment's screen, then logs a
 * click event using the fragment's context.
 */
package lanbetra.toolbox.full.lockscreen;

import android.view.View;

import app.analytics.EventLogger;

import lanbetra.luckad.ad.AdListener2;

class AdClickListener implements AdListener2 {

    final LockScreenFragment fragment;

    AdClickListener(LockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked(View view) {
        fragment.closedScreen();
        EventLogger.logEvent(fragment.getContext(), "V1_SuperLocker_Luckadclick");
    }
}
