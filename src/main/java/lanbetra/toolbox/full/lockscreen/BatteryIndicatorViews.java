/*
 * Drives the three-group battery indicator on the lock screen, with level 0, 1 and 2 views that
 * are each looked up once from the root view. BatteryStateController calls startBlinkForState or
 * stopBlinkForState on each battery update. Both reset every alpha to the static look for the
 * state's stage, and the start path then attaches an alpha blink to the text of the current stage.
 * The single blinkAnimator field holds the latest I, so the next stop call can call a() and e() on
 * it before a new one is built.
 */
package lanbetra.toolbox.full.lockscreen;

import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import b.h.a.I;

import com.iconics.view.IconicsTextView;

public class BatteryIndicatorViews {

    View rootView;

    IconicsTextView level0Text;
    ImageView level0Icon;
    TextView level0Label;

    IconicsTextView level1Text;
    IconicsTextView level1BlinkText;
    ImageView level1Icon;
    TextView level1Label;

    IconicsTextView level2Text;
    IconicsTextView level2BlinkText;
    ImageView level2Icon;
    TextView level2Label;

    I blinkAnimator;

    BatteryIndicatorViews(View rootView) {
        this.rootView = rootView;
        level0Text = (IconicsTextView) rootView.findViewById(R.id.battery_level_0_text);
        level0Icon = (ImageView) rootView.findViewById(R.id.battery_level_0_icon);
        level0Label = (TextView) rootView.findViewById(R.id.battery_level_0_label);
        level1Text = (IconicsTextView) rootView.findViewById(R.id.battery_level_1_text);
        level1BlinkText = (IconicsTextView) rootView.findViewById(R.id.battery_level_1_blink_text);
        level1Icon = (ImageView) rootView.findViewById(R.id.battery_level_1_icon);
        level1Label = (TextView) rootView.findViewById(R.id.battery_level_1_label);
        level2Text = (IconicsTextView) rootView.findViewById(R.id.battery_level_2_text);
        level2BlinkText = (IconicsTextView) rootView.findViewById(R.id.battery_level_2_blink_text);
        level2Icon = (ImageView) rootView.findViewById(R.id.battery_level_2_icon);
        level2Label = (TextView) rootView.findViewById(R.id.battery_level_2_label);
    }


    /**
     * Base look before any highlight: level 0 text, every blink text and every icon go to 0.2,
     * while level 1 and 2 text and all labels sit at 0.5.
     */
    private void dimAll() {
        level0Text.setAlpha(.2f);
        level0Icon.setAlpha(.2f);
        level0Label.setAlpha(.5f);
        level1Text.setAlpha(.5f);
        level1BlinkText.setAlpha(.2f);
        level1Icon.setAlpha(.2f);
        level1Label.setAlpha(.5f);
        level2Text.setAlpha(.5f);
        level2BlinkText.setAlpha(.2f);
        level2Icon.setAlpha(.2f);
        level2Label.setAlpha(.5f);
    }

    /**
     * Raises level 0's text and label to full alpha. Every highlight method sets its icon to 0.2,
     * so icons never become opaque through these methods.
     */
    private void highlightLevel0() {
        level0Text.setAlpha(1f);
        level0Label.setAlpha(1f);
        level0Icon.setAlpha(.2f);
    }

    /**
     * Same pattern as level 0, plus this group's blink text, which is the view that blinks when
     * the stage is 1.
     */
    private void highlightLevel1() {
        level1Text.setAlpha(1f);
        level1BlinkText.setAlpha(1f);
        level1Label.setAlpha(1f);
        level1Icon.setAlpha(.2f);
    }

    private void highlightLevel2() {
        level2Text.setAlpha(1f);
        level2BlinkText.setAlpha(1f);
        level2Label.setAlpha(1f);
        level2Icon.setAlpha(.2f);
    }



    void startBlinkForState(BatteryState state) {
        stopBlinkForState(state);
        int stage = state.stage;
        if(stage == 0) {
            startBlink(level0Text);
        } else if(stage == 1) {
            startBlink(level1BlinkText);
        } else if(stage == 2) {
            startBlink(level2BlinkText);
        }
    }

    /**
     * Applies the static look cumulatively: stage n highlights groups 0 through n, and stage 3
     * looks the same as stage 2. A stage outside 0 to 3 leaves every alpha as it was.
     */
    void stopBlinkForState(BatteryState state) {
        if(blinkAnimator != null) {
            blinkAnimator.a();
            blinkAnimator.e();
            Log.i("TASK#3206", "B::stopBlink " + blinkAnimator.hashCode());
        }
        int stage = state.stage;
        if(stage == 0) {
            dimAll();
            highlightLevel0();
        } else if(stage == 1) {
            dimAll();
            highlightLevel0();
            highlightLevel1();
        } else if(stage == 2) {
            dimAll();
            highlightLevel0();
            highlightLevel1();
            highlightLevel2();
        } else if(stage == 3) {
            dimAll();
            highlightLevel0();
            highlightLevel1();
            highlightLevel2();
        }
        Log.i("TASK#3206", "A::stopBlink } ");
    }

    void startBlink(IconicsTextView view) {
        blinkAnimator = I.a(new float[]{ .8f, .2f, .8f});
        Log.i("TASK#3206", "B::startBlink " + blinkAnimator.hashCode());
        blinkAnimator.a(new LinearInterpolator());
        blinkAnimator.a(-1);
        blinkAnimator.b(1);
        blinkAnimator.a(2200L);
        blinkAnimator.a(new AlphaAnimationListener(this, view));
        blinkAnimator.f();
    }
}
