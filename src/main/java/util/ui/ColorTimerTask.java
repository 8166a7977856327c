/*
 * Runs one animation step per timer tick. Ticks one to five add the step values, and the sixth
 * copies the target exactly and cancels the timer. A missing array cancels early, and pausing
 * dispatches the state color and then cancels.
 */
package util.ui;

import java.util.TimerTask;

class ColorTimerTask extends TimerTask {

	final ColorAnimator owner;

	ColorTimerTask(ColorAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.currentColors == null || owner.targetColors == null) {
			owner.cancelTimer();
			return;
		}

		if (owner.paused) {
			owner.dispatchColor();
			owner.cancelTimer();
			return;
		}

		if (++owner.tick > 5) {
			if (owner.targetColors != null) {
				owner.currentColors[0] = owner.targetColors[0];
				owner.currentColors[1] = owner.targetColors[1];
				owner.currentColors[2] = owner.targetColors[2];
				owner.dispatchColor();
			}
			owner.cancelTimer();
			return;
		}

		if (!owner.paused) {
			owner.currentColors[0] += owner.redStep;
			owner.currentColors[1] += owner.greenStep;
			owner.currentColors[2] += owner.blueStep;
		}
		owner.dispatchColor();
	}
}
