/*
 * Drives the text, icon and view states of the boost result panel through the animation phases. It
 * is built from a StepHolder, whose value picks the messages, and a BoostAnimHolder, and registers
 * itself as that panel's controller. The phase callbacks onPhaseStarted and showPhaseResult branch
 * on phase numbers 20 and 30 and on step values such as 46 and 47. The static describe helpers
 * build the strings, using sizeBytes or percent. release must run when the screen goes away to
 * stop the spiral and the handler loop.
 */
package com.cyraren.applocker.core;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.util.MemoryUtils;
import com.cyraren.applocker.util.SystemUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.Random;

public class ResultPresenter {

    public BoostAnimHolder panel;

    /**
     * Its value, read through getStep, selects which messages and icon are shown.
     */
    public StepHolder stepHolder;

    /**
     * Input to randomPercent for the secondary text on Android Oreo or later.
     */
    public int percent;

    /**
     * Starts at 2000 ms; waitFor overwrites it, so the next animateCounter runs for the last delay
     * waited.
     */
    private long animDuration = 2000L;

    /**
     * Passed as extraBytes to the describe helpers; for step 47 the value 1 means high power
     * rather than a byte count.
     */
    public long sizeBytes;

    public long extraBytes;

    public ResultPresenter(StepHolder stepHolder, BoostAnimHolder rotateView) {
        this.stepHolder = stepHolder;
        this.panel = rotateView;

        // Registration lets the panel call back into this presenter.
        this.panel.setController(this);
    }

    final Context getContext() {
        return this.panel.getContext();
    }


    public void hideViews() {
        // The spiral and icon become INVISIBLE and keep their layout space, while both texts
        // become GONE and collapse.
        this.panel.spiralBackground.setVisibility(View.INVISIBLE);
        this.panel.iconImage.setVisibility(View.INVISIBLE);
        this.panel.primaryText.setVisibility(View.GONE);
        this.panel.secondaryText.setVisibility(View.GONE);
    }

    public int getStep() {
        return this.stepHolder.value;
    }
    /**
     * Take a while
     *
     * @param delay Delay in milliseconds
     */
    public void waitFor(long delay) {
        try {
            this.animDuration = delay;
            // Blocks the calling thread for the whole delay; any exception, including an
            // interrupt, is ignored after the new duration is already stored.
            Thread.sleep(this.animDuration);
        } catch (Exception ignore) {}
    }

    public void animateCounter(final TextView view, long from) {
        // Counts from the start value down to 0. The long is cast to int, so a value above
        // Integer.MAX_VALUE wraps, and CountLabelUpdater shows any negative frame as 0.
        final ValueAnimator counterAnimator = ValueAnimator.ofInt(new int[] {(int) from, 0});

        // The duration is read at call time, so a preceding waitFor changes it.
        counterAnimator.setDuration(animDuration);
        counterAnimator.addUpdateListener(new CountLabelUpdater(this, view));
        counterAnimator.start();
    }

    public void showPhaseResult(int toStep, Animator animator) {
        // Phase 20 shows the spiral and the bottom text and selects the panel; phase 30 hides the
        // bottom text and deselects it; any other phase changes nothing.
        if (20 == toStep) {
            panel.spiralBackground.setVisibility(View.VISIBLE);
            TextView bottomText = panel.container.findViewById(R.id.bottom_text);
            bottomText.setVisibility(View.VISIBLE);
            panel.setSelected(true);
        } else if (30 == toStep) {
            TextView bottomText = panel.container.findViewById(R.id.bottom_text);
            bottomText.setVisibility(View.GONE);
            panel.setSelected(false);
        }
    }

    public void release() {
        // The spiral is stopped and the listener cleared before pending messages are removed;
        // removeCallbacksAndMessages(null) drops every queued message, which ends the icon loop
        // that UpdateHandler reposts each second.
        panel.spiralBackground.stopAnimation();
        panel.clearListener();
        panel.handler.removeCallbacksAndMessages(null);
    }

    public void onPhaseStarted(int nextStep, Animator phaseAnimator) {
        // Only phase 20 does any work here.
        if (10 == nextStep) {
            // Nothing to do at this step
        } else if (20 == nextStep) {
            CharSequence nextPrimaryText = null;
            // On Oreo or later the title is "optimized" for step 46 and "optimizing" otherwise;
            // older versions describe the freed memory through describeDetail.
            if (SystemUtils.isAndroidOreoOrLater()) {
                if (46 == getStep()) {
                    nextPrimaryText = getContext().getString(R.string.boost_optimized);
                } else {
                    nextPrimaryText = getContext().getString(R.string.boost_optimizing);
                }
            } else {
                nextPrimaryText = describeDetail(getContext(), getStep(), sizeBytes);
            }

            CharSequence nextSecondaryText = null;
            if (SystemUtils.isAndroidOreoOrLater()) {
                // Oreo or later uses the random percentage text, which is empty for any step but
                // 46; older versions use describeProgress with sizeBytes.
                nextSecondaryText = describePercent(getContext(), percent, getStep());
            } else {
                nextSecondaryText = describeProgress(getContext(), getStep(), sizeBytes);
            }

            // Only step 47 changes the icon: sizeBytes equal to 1 selects the high-power icon and
            // any other value selects the normal one.
            if (47 == getStep()) {
                if (sizeBytes == 1) {
                    panel.iconImage.setImageResource(R.drawable.icon_boost_high_power);
                } else {
                    panel.iconImage.setImageResource(R.drawable.icon_boost_normal_power);
                }
            }

            panel.showMessage(nextPrimaryText, nextSecondaryText);

            // The bottom text is hidden and the panel deselected after the new message is handed
            // over.
            final TextView bottomText = panel.container.findViewById(R.id.bottom_text);
            bottomText.setVisibility(View.GONE);
            panel.setSelected(false);
        }
    }

    /**
     * Starts with the default memory text and keeps it unless extraBytes is positive. Step 1
     * inserts the formatted size into the cleaning text; steps 2 to 4 give the unsuccessful text;
     * step 46 gives the optimized text; step 47 gives it only when extraBytes is 1 and otherwise
     * gives "", which hides the title in TextUpdateListener. Any other step keeps the default, and
     * a thrown error keeps whatever text was set before it.
     */
    public static CharSequence describeDetail(Context context, int nextStep, long extraBytes) {
        String resultText = context.getString(R.string.result_text_memory);

        if (extraBytes > 0) {
            try {
                final String memSize = Formatter.formatFileSize(context, extraBytes);
                if (1 == nextStep) {
                    resultText = context.getString(R.string.result_text_cleaning, memSize);
                } else if (2 == nextStep) {
                    resultText = context.getString(R.string.operation_unsuccesful);
                } else if (3 == nextStep) {
                    resultText = context.getString(R.string.operation_unsuccesful);
                } else if(4 == nextStep) {
                    resultText = context.getString(R.string.operation_unsuccesful);
                } else if (46 == nextStep) {
                    resultText = context.getString(R.string.boost_optimized);
                } else if (47 == nextStep) {
                    if(extraBytes == 1) {
                        resultText = context.getString(R.string.boost_optimized);
                    } else {
                        resultText = "";
                    }
                }
            } catch (Throwable e) {
                // Ignore
            }
        }

        return resultText;
    }

    /**
     * Returns an empty string for any step but 46; the random value is computed either way, and
     * any error also leaves the result empty.
     */
    public static CharSequence describePercent(Context context, int percent, int nextStep) {
        String prevValue = "";
        try {
            int randomPercent = randomPercent(percent, nextStep);
            if (46 == nextStep) {
                prevValue = context.getString(R.string.boost_optimize_alert, randomPercent) + "%";
            }
        } catch (Throwable e) {
            // Ignore
        }

        return prevValue;
    }

    /**
     * Picks a random value by band: percent up to 10 gives 60 to 70, up to 20 gives 70 to 80, and
     * above that 80 to 100, since nextInt(n) returns 0 to n-1. Step 46 shifts the result down by
     * 58, e.g. percent 15 with a draw of 4 gives 74, then 16.
     */
    public static int randomPercent(int percent, int nextStep) {
        int randomPercent = 0;
        if (percent <= 10) {
            randomPercent = 60 + new Random().nextInt(11);
        } else if (percent <= 20) {
            randomPercent = 70 + new Random().nextInt(11);
        } else {
            randomPercent = 80 + new Random().nextInt(21);
        }

        if (46 == nextStep) {
            return randomPercent - 58;
        }

        return randomPercent;
    }

    /**
     * Starts with the default text and keeps it unless extraBytes is positive. Step 46 shows
     * extraBytes as a whole percentage of total memory, e.g. 512 MiB of 4 GiB gives 51200 / 4096 =
     * 12.5, truncated to 12; a total of 0 throws ArithmeticException, which is caught so the
     * default stays. Step 47 shows the high text for 1 and the medium text otherwise.
     */
    public static CharSequence describeProgress(Context context, int nextStep, long extraBytes) {
        String resultText = context.getString(R.string.result_text_default);

        if (extraBytes > 0) {
            try {
                if (46 == nextStep) {
                    final long totalMemorySize = MemoryUtils.getTotalMemory();
                    final long percentLong = extraBytes * 100 / totalMemorySize;
                    resultText = context.getString(R.string.boost_optimize_alert, percentLong) + "%";
                } else if (47 == nextStep) {
                    if (extraBytes == 1) {
                        resultText = context.getString(R.string.app_boost_high);
                    } else {
                        resultText = context.getString(R.string.app_boost_medium);
                    }
                }
            } catch (Throwable e) {
                // Ignore
            }
        }

        return resultText;
    }

    /**
     * Receives phase numbers from the animation listeners (10, 20, 21, 30 and 40); onStepEnd gets
     * the phase that has just finished.
     */
    public interface StepListener {

        void onStepStart(int nextStep, Animator phaseAnimator);
        void onStepEnd(int finishedStep, Animator phaseAnimator);

    }

}
