package base.android.view;

import android.graphics.Matrix;

class RadaRotateTask implements Runnable {
    final RadaView.ScanThread listener;

    RadaRotateTask(RadaView.ScanThread listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each run turns the sweep 2 degrees around the center, so 45 runs turn it 90 degrees.
        listener.radaView.sweepAngle = listener.radaView.sweepAngle + 2;
        listener.radaView.sweepMatrix = new Matrix();
        listener.radaView.sweepMatrix.postRotate(listener.radaView.sweepAngle, listener.radaView.centerX, listener.radaView.centerY);
        listener.view.invalidate();
    }
}
