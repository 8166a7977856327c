/*
 * Advances the view's sweep angle by 2 degrees each time it runs, builds a fresh rotation matrix
 * about the view's center from it, and requests a redraw.
 */
package base.android.view;

import android.graphics.Matrix;

class RadaRotateTask implements Runnable {
    final RadaView.ScanThread listener;

    RadaRotateTask(RadaView.ScanThread listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.view.sweepAngle = listener.view.sweepAngle + 2;
        listener.view.sweepMatrix = new Matrix();
        listener.view.sweepMatrix.postRotate(listener.view.sweepAngle, listener.view.centerX, listener.view.centerY);
        listener.view.invalidate();
    }
}
