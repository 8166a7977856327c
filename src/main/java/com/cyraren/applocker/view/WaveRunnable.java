/*
 * Adds a wave to a WaveView while its running flag is set, then reposts itself on the view: every
 * third run waits pauseDuration, the others wait speed, so waves come in bursts of three. Once
 * running is cleared no new post is made and the cycle stops.
 */
package com.cyraren.applocker.view;

class WaveRunnable implements Runnable {
    final WaveView view;
    
    WaveRunnable(WaveView wave) {
    	this.view = wave;
    }
    
	@Override
	public void run() {
		if (view.running) {
			view.addWave();
			view.delay++;
			if (view.delay % 3 == 0) {
				view.delay = 0;
				view.postDelayed(view.waveRunner,
						view.pauseDuration);
			} else {
				view.postDelayed(view.waveRunner, view.speed);
			}
		}
	}
}
