/*
 * Moves the splash through its steps one message at a time, running each step's work through
 * dispatchStep. Once progress reaches 100 and 3.5 seconds have passed since step 99, it stops the
 * ticks and finishes the activity.
 */
package com.ixbenor.best.cleaner;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class SplashHandler extends Handler {
    final ASplash splash;

    SplashHandler(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void handleMessage(Message msg) {
        if (splash.progress < 100) {
            splash.progress++;
        } else if (splash.progress >= 100) {

            if (System.currentTimeMillis() - splash.startTime >= 3500) {
                splash.handler.removeMessages(1);
                splash.timer.cancel();
                if (TextUtils.isEmpty(splash.targetUrl)) {

                } else {

                }
                splash.finish();
            }
        }

        // Runs on every message, including after progress reaches 100, where it lands in the
        // default case.
        splash.dispatchStep(splash.progress);
    }

}
