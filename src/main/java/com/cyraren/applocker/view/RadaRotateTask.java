package com.cyraren.applocker.view;

import android.graphics.Matrix;

class RadaRotateTask implements Runnable {

    final RadaView.ScanThread host;

    RadaRotateTask(RadaView.ScanThread host) {
        this.host = host;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        // Each run adds 2 degrees. A new Matrix is built about the pivot each time instead of
        // accumulating, so 45 runs give 90 degrees. The rotation value never wraps.
        host.owner.scanOffset += 2;
        host.owner.rotateMatrix = new Matrix();
        host.owner.rotateMatrix.postRotate(host.owner.scanOffset, host.owner.centerX,
                host.owner.centerY);
        host.owner.invalidate();
    }
}
