/*
 * Fades an RGB color between three preset states and reports each step to one listener as an
 * opaque ARGB int. startTransition splits the move into five equal integer steps and starts a
 * java.util.Timer. Its ColorTimerTask changes currentColors, tick and the step fields directly and
 * then calls dispatchColor, so the listener runs on the timer's thread. setStateImmediately copies
 * a state's colors at once instead. Setting paused makes the next dispatch snap to the current
 * state's colors.
 */
package util.ui;

import java.util.Timer;

/**
 * 状态色值渐变动画<br>
 */
public class ColorAnimator {

	public interface OnColorChangeListener {
		void onColorChanged(int rgb);
	}

	private int[] state1Colors;
	private int[] state2Colors;
	private int[] state3Colors;
	int[] currentColors;
	int[] targetColors = null;

	private Timer timer = null;
	private int state = 1;
	int tick = 0;
	private OnColorChangeListener listener = null;

	int redStep = 0;
	int greenStep = 0;
	int blueStep = 0;

	boolean paused = false;

	/**
	 * The parameters run state 3, 2, 1. currentColors gets its own array, so in-place updates
	 * never change the state-1 preset.
	 */
	public ColorAnimator(int sate3Color, int state2Color, int state1Color) {
		super();
		state1Colors = splitColor(state1Color);
		state2Colors = splitColor(state2Color);
		state3Colors = splitColor(sate3Color);

		currentColors = splitColor(state1Color);
	}

	/**
	 * The alpha byte is dropped: 0x80FF8000 gives {255, 128, 0}.
	 */
	public int[] splitColor(int rgb) {
		int r = (rgb & 0xFF0000) >> 16;
		int g = (rgb & 0x00FF00) >> 8;
		int b = (rgb & 0x0000FF);

		return new int[] { r, g, b };
	}

	public void setOnColorChangeListener(OnColorChangeListener listener) {
		this.listener = listener;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void animateTo(int state) {
		startTransition(state, 100);
	}

	public void startTransition(int newState, int turningDutation) {
		if (newState == state) {
			return;
		}

		// State 4 passes this check but maps to no colors, so it returns below and the state stays
		// unchanged.
		if (newState > 4 || newState < 1) {
			return;
		}

		targetColors = null;
		switch (newState) {
			case 1:
				targetColors = state1Colors;
				break;
			case 2:
				targetColors = state2Colors;
				break;
			case 3:
				targetColors = state3Colors;
				break;
			default:
				break;
		}

		if (null == targetColors) {
			return;
		}

		tick = 0;
		state = newState;

		// Integer division can leave a remainder. Red from 0 to 254 gives a step of 50 and reaches
		// 250 after five ticks; the sixth tick snaps it to 254.
		redStep = (targetColors[0] - currentColors[0]) / 5;
		greenStep = (targetColors[1] - currentColors[1]) / 5;
		blueStep = (targetColors[2] - currentColors[2]) / 5;

		cancelTimer();
		timer = new Timer();
		// A zero delay runs the first tick at once. The period is the number of milliseconds
		// between ticks, 100 when called from animateTo.
		timer.schedule(new ColorTimerTask(this), 0, turningDutation);
	}

	public void setStateImmediately(int state) {
		applyState(state);

		dispatchColor();
	}

	private void applyState(int state) {
		switch (state) {
			case 1:
				targetColors = state1Colors;
				break;
			case 2:
				targetColors = state2Colors;
				break;
			case 3:
				targetColors = state3Colors;
				break;
			default:
				break;
		}

		if (targetColors != null) {
			currentColors[0] = targetColors[0];
			currentColors[1] = targetColors[1];
			currentColors[2] = targetColors[2];
			this.state = state;
		}
	}

	final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void dispatchColor() {
		if (currentColors == null) {
			return;
		}

		if (paused) {
			applyState(state);
		}

		// Starts from full alpha and adds each channel: {255, 128, 0} gives 0xFFFF8000.
		int currentColor = 0xFF000000;
		currentColor += currentColors[0] << 16;
		currentColor += currentColors[1] << 8;
		currentColor += currentColors[2];

		if (null != listener) {
			listener.onColorChanged(currentColor);
		}
	}
}
