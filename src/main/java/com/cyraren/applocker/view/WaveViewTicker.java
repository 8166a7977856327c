/*
 * Advances a WaveView one step per run and, while its running flag is set, posts the view's
 * tickRunnable again after a delay.
 */
package com.cyraren.applocker.view;

class WaveViewTicker implements Runnable {
    final WaveView waveView;

    WaveViewTicker(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void run() {
        if (waveView.running) {
            waveView.advance();
            waveView.tick++;
            // Every third step resets tick and waits pauseDelay instead of frameDelay: ticks 1 and
            // 2 use frameDelay, and tick 3 pauses.
            if (waveView.tick % 3 == 0) {
                waveView.tick = 0;
                waveView.postDelayed(waveView.tickRunnable, waveView.pauseDelay);
            } else {
                waveView.postDelayed(waveView.tickRunnable, waveView.frameDelay);
            }
        }
    }
}
