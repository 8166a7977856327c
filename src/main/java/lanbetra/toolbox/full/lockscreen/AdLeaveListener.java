/*
 * Handles exit-ad callbacks for the lock screen. Opening is ignored. Leaving the app logs a click
 * event with the fragment's context, then closes the fragment's screen.
 */
package lanbetra.toolbox.full.lockscreen;

import app.analytics.EventLogger;

import lanbetra.luckad.ad.admob.ExitAdListener;

class AdLeaveListener implements ExitAdListener {

    final LockScreenFragment fragment;

    AdLeaveListener(LockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onAdLeftApplication() {
        EventLogger.logEvent(fragment.getContext(), "V1_SuperLocker_Admob2click");
        fragment.closedScreen();
    }
}
