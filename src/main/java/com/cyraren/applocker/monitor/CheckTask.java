/*
 * Loops on the executor thread it is given until the monitor's running flag is cleared or the
 * thread is interrupted.
 */
package com.cyraren.applocker.monitor;

/**
 * The polling loop AppMonitor hands to its executor: one checkForeground() per interval while the
 * monitor is running. stop()/stopMonitor() clear running, which ends the loop.
 */
class CheckTask implements Runnable {

    private static final long CHECK_INTERVAL = 200;

    final AppMonitor monitor;

    CheckTask(AppMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        while (true) {
            // running is read under AppMonitor.stateLock, so a change made on another thread under
            // that lock is seen on the next pass.
            synchronized (AppMonitor.stateLock) {
                if (!monitor.running) {
                    break;
                }
            }
            try {
                monitor.checkForeground();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                // The 200 ms pause comes on top of the time the check itself takes, so there are
                // at most five checks a second.
                Thread.sleep(CHECK_INTERVAL);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
