/*
 * Runnable that sets MainActivity's shared static failCount back to zero when run.
 */
package com.cyraren.applocker.activity;

class MainActivityErrorResetTask implements Runnable {
    final MainActivity mainActivity;

    MainActivityErrorResetTask(MainActivity mainactivity) {
        mainActivity = mainactivity;

    }

    public void run() {
        MainActivity.failCount = 0;
    }

}
