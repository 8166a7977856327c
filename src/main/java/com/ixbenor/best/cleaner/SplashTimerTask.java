/*
 * Sends message 1 to the splash handler on each timer tick, handing the work to the handler's
 * thread.
 */
package com.ixbenor.best.cleaner;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final ASplash splash;

    SplashTimerTask(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.handler.sendEmptyMessage(1);
    }
}
