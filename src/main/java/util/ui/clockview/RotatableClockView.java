/*
 * Adds a spin on top of the target and colour behaviour. Once rotateStep is set positive, each
 * draw pulls the start angle back by the step, grows the step by one up to 20, counts the frame in
 * rotateAngle and invalidates. After 200 counted frames, resetRotation restores the start angle,
 * sends the target to 0, clears rotateText and notifies the listener. While rotateText is set, it
 * replaces the percentage label.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RotatableClockView extends ColorfulClockView {
    public interface RotateListener {
        public void onRotateComplete();
    }

    private RotateListener rotateListener = null;

    private String rotateText = null;

    private int defaultStartAngle;

    private int rotateAngle = 0;

    private int rotateStep = 0;

    public RotatableClockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read after the parent constructors have run, so it captures their default start angle of
        // 135.
        defaultStartAngle = getStartAngleOffset();
    }

    private int advanceAngle() {
        return setRotateAngle(getRotateAngle() + 1);
    }

    private int advanceStep() {
        return setRotateStep(getRotateStep() + 1);
    }

    public int setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;

        return rotateAngle;
    }

    public int setRotateStep(int rotateStep) {
        this.rotateStep = rotateStep;

        return rotateStep;
    }

    @Override
    public String getText() {
        if (getRotateText() != null) {
            return getRotateText();
        }

        return super.getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateRotation();
    }

    // Spins the start angle with an accelerating step until the rotation limit is reached.
    protected void updateRotation() {
        if (getRotateStep() > 0) {
            // The offset is not wrapped and keeps falling below zero; the trigonometry and arcs
            // accept any angle, and reset restores it.
            setStartAngleOffset(getStartAngleOffset() - getRotateStep());

            // Starting from 1, the step reaches its cap of 20 after 19 draws.
            if (getRotateStep() < 20) {
                advanceStep();
            } else {
                setRotateStep(20);
            }

            // rotateAngle counts frames, not degrees: once it has reached 200, the next draw
            // resets.
            if (getRotateAngle() < 200) {
                advanceAngle();
            } else {
                resetRotation();
            }

            invalidate();
        }
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setRotateText(String rotateText) {
        this.rotateText = rotateText;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public RotateListener getRotateListener() {
        return rotateListener;
    }

    public int getRotateStep() {
        return rotateStep;
    }

    public String getRotateText() {
        return rotateText;
    }

    public void resetRotation() {
        setStartAngleOffset(defaultStartAngle);

        // Lets TargetableClockView ease the sweep back down to zero instead of jumping.
        setTargetPercent(0);

        setRotateStep(0);
        setRotateAngle(0);

        setRotateText(null);

        postInvalidate();

        // The listener runs synchronously on the calling thread, after the redraw is posted.
        if (getRotateListener() != null) {
            getRotateListener().onRotateComplete();
        }
    }
}
