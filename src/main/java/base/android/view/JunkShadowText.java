/*
 * Shows a byte count as a number plus a two-letter unit and moves the shown value toward a target
 * in short animated steps. setSizeSmoothly or setSizeQuickly sets targetSize and a step length,
 * then startAnimation runs one ValueAnimator from currentSize to the next intermediate size.
 * onAnimationUpdate throttles frames, splits formatSize output into number and unit, and reports
 * to the SizeCallback. onAnimationEnd chains the next step. setJunkSize and
 * setJunkSizeForWhiteList jump straight to a value instead.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class JunkShadowText extends ShadowText implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
	private ValueAnimator animator = null;
	private long animDuration = 200;
	private boolean animating = false;
	/**
	 * Time of the last frame actually shown. onAnimationStart resets it to 0 so each step's first
	 * frame is always accepted.
	 */
	private long lastUpdateTime = 0;
	private SizeCallback sizeCallback = null;
	public boolean stopScan = false;
	/**
	 * Target seen by the previous computeNextSize call, used to detect that a new target arrived.
	 */
	private long lastTarget = 0;
	private long targetSize = 0;
	private long currentSize = 0;
	TypeEvaluator<Long> animListener = new JunkTextEvaluator(this);

	public JunkShadowText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The first step toward a new target covers half the gap, and later steps a tenth. For
	 * example, current 0 and new target 1000 gives 500, then 550, 595. Integer division makes the
	 * step 0 once the gap is small (under 10 after the first step), and startAnimation then ends
	 * the chain.
	 */
	private long computeNextSize() {
		if (lastTarget != targetSize) {
			lastTarget = targetSize;
			return currentSize + ((targetSize - currentSize) / 2);
		} else {
			return currentSize + ((targetSize - currentSize) / 10);
		}
	}

	private void startAnimation() {
		if (currentSize == targetSize) {
			return;
		}
		// Only one step runs at a time. A target changed mid-step is picked up when onAnimationEnd
		// chains the next step.
		if (this.animator != null) {
			return;
		}
		long varNextSize = computeNextSize();
		if (varNextSize == currentSize) {
			return;
		}
		this.animator = new ValueAnimator();
		animator.setDuration(animDuration);
		animator.addListener((Animator.AnimatorListener) this);
		animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
		animator.setObjectValues(new Object[] { currentSize, varNextSize });
		animator.setEvaluator(animListener);
		animator.start();
	}

	// called for each animation frame
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (stopScan) {
			animation.cancel();
			return;
		}
		long varSize = (Long) animation.getAnimatedValue();
		if (varSize == currentSize) {
			return;
		}
		// Frames within 100 ms of the last shown one are dropped, so currentSize only advances on
		// accepted frames. The next step then starts from the last value shown.
		if (System.currentTimeMillis() - lastUpdateTime < 100) {
			return;
		}

		String formatted = formatSize(varSize);
		if (formatted == null || formatted.length() < 2) {
			return;
		}
		lastUpdateTime = System.currentTimeMillis();
		currentSize = varSize;
		// formatSize always ends with a two-character unit, so the last two characters are the
		// unit and the rest is the number.
		String num = formatted.substring(0, formatted.length() - 2);
		String unit = formatted.substring(formatted.length() - 2);
		setNumber(num);
		setUnit(unit);
		if (sizeCallback != null) {
			sizeCallback.onSizeReported(varSize);
		}
		invalidate();
	}

	public long computeCenterX() {
		return targetSize;
	}

	/**
	 * Like setSizeSmoothly but with 10 ms steps. An unchanged target returns without starting
	 * anything.
	 */
	public void setSizeQuickly(long size) {
		if (targetSize > size) {
			animDuration = 10;
		} else if (targetSize < size) {
			animDuration = 10;
		} else {
			return;
		}
		targetSize = size;
		startAnimation();
	}

	public void resetStopScan() {
		stopScan = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// verticalOffset belongs to the superclass and is refreshed from the number paint's
		// descent before the superclass draws.
		verticalOffset = this.numberPaint.descent();
		super.onDraw(canvas);
	}

	public void setJunkCustomColor(int color){
		setShadowTextBackgroundColor(color);
	}

	public void setJunkSize(long size) {
		String formatted = formatSize(size);
		if (formatted == null || formatted.length() < 2) {
			return;
		}
		if (animator != null) {
			// Cancelling fires onAnimationCancel before onAnimationEnd, so animating is true when
			// onAnimationEnd runs, and no further step is chained.
			animator.cancel();
		}
		// A negative size resets all stored sizes to 0 and skips the callback, but the text is
		// still built from the negative value.
		if (size < 0) {
			currentSize = 0;
			targetSize = 0;
			lastTarget = 0;
		} else {
			// While stopped, only a larger size replaces the stored sizes. The text below is
			// updated from size either way.
			if (stopScan) {
				if (size > currentSize) {
					currentSize = size;
					targetSize = size;
					lastTarget = size;
				}
			} else {
				currentSize = size;
				targetSize = size;
				lastTarget = size;
			}
			if (sizeCallback != null) {
				sizeCallback.onSizeReported(size);
			}
		}
		String varSize = formatted.substring(0, formatted.length() - 2);
		String varUnit = formatted.substring(formatted.length() - 2);
		setNumber(varSize);
		setUnit(varUnit);
		invalidate();
	}

	public void setJunkSizeCallback(SizeCallback callback) {
		sizeCallback = callback;
	}

	/**
	 * Sets value and text directly. It leaves any running animator and the callback untouched.
	 */
	public void setJunkSizeForWhiteList(long size) {
		String formatted = formatSize(size);
		currentSize = size;
		targetSize = size;
		lastTarget = size;
		String varSize = formatted.substring(0, formatted.length() - 2);
		String varUnit = formatted.substring(formatted.length() - 2);
		setNumber(varSize);
		setUnit(varUnit);
		invalidate();
	}

	@Override
	public void setMaxTextSize(int size) {
		super.setMaxTextSize(size);
	}

	public void setSizeSmoothly(long size) {
		if (targetSize > size) {
			animDuration = 200;
		} else if (targetSize < size) {
			animDuration = 400;
		} else {
			return;
		}
		targetSize = size;
		startAnimation();
	}

	public void setStopScanFlag(boolean isStopping) {
		this.stopScan = isStopping;
	}

	public void setSizeAndStop(long size) {
		this.stopScan = true;
		setJunkSize(size);
	}

	// called when the animation ends: detach and continue towards the target
	@Override
	public void onAnimationEnd(Animator animation) {
		if (this.animator != null) {
			this.animator.removeUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
			this.animator.removeListener((Animator.AnimatorListener) this);
		}
		this.animator = null;
		// The next step is chained only while not stopped. animating is set in the cancel callback
		// and cleared only in the start callback.
		if (!stopScan && !animating) {
			startAnimation();
		}
	}

	// called when the animation starts
	@Override
	public void onAnimationStart(Animator animation) {
		animating = false;
		lastUpdateTime = 0;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	public void initPaints() {
		// Stops chaining and drops the animator reference without cancelling it.
		this.stopScan = true;
		this.animator = null;
	}

	// called when the animation is cancelled
	@Override
	public void onAnimationCancel(Animator animation) {
		animating = true;
	}

	public interface SizeCallback {
		public void onSizeReported(long size);
	}

	/**
	 * The unit thresholds are 1000 but each division is by 1024. Inputs under 1000 bytes are still
	 * shown in KB. Examples: 500 gives "0.49KB", 2048 gives "2.00KB", and 1,500,000 gives 1464.8
	 * KB, then "1.43MB".
	 */
	public String formatSize(long byteSize) {
		String sSize = "KB";
		float tmpSize = 0f;

		if (byteSize >= 1000) {
			tmpSize = (float) (byteSize / 1024.0);
			if (tmpSize >= 1000) {
				tmpSize = tmpSize / 1024.0F;
				sSize = "MB";
				if (tmpSize >= 1000) {
					tmpSize = tmpSize / 1024.0F;
					sSize = "GB";
				}
			}
		} else {
			tmpSize = (float) (byteSize / 1024.0);
			sSize = "KB";
		}

		// Above 100 no decimals are shown, above 10 one decimal, otherwise two. For example, 150.4
		// gives "150" and 12.34 gives "12.3".
		String fmt = "#0.00";
		if (tmpSize > 100) {
			fmt = "#0";
		} else if (tmpSize > 10) {
			fmt = "#0.0";
		} else {
			fmt = "#0.00";
		}

		DecimalFormat form = new DecimalFormat(fmt);
		DecimalFormatSymbols symbols = form.getDecimalFormatSymbols();
		// Fixes the separator regardless of the device locale.
		symbols.setDecimalSeparator('.');
		form.setDecimalFormatSymbols(symbols);

		return new StringBuilder(form.format(tmpSize)).append(sSize).toString()
				.replaceAll("-", ".");
	}
}
