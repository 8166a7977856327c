/*
 * Self-rescheduling task that adds a wave to a WaveView while its running flag is set, then posts
 * the view's spawner runnable again. Waves come in groups of three: the first two are each
 * followed by a gap of speed, and the third by spawnInterval, after which the counter resets.
 */
package base.android.view;

/**
 * wave runnable
 */
class WaveRunnable implements Runnable {
    final WaveView waveView;

    WaveRunnable(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void run() {
        if (waveView.running) {
            waveView.addWave();
            waveView.counter += 1;
            if (waveView.counter % 3 == 0) {
                waveView.counter = 0;
                waveView.postDelayed(waveView.spawner, waveView.spawnInterval);
            } else {
                waveView.postDelayed(waveView.spawner, waveView.speed);
            }
        }
    }

}
