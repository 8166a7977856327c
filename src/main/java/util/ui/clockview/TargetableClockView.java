/*
 * Animates sweepPercent toward targetPercent. After each draw, stepTowardTarget moves it by the
 * gap divided by targetSpeed + 1 and invalidates, so frames keep coming until the value arrives.
 * setSweepPercent jumps straight there by setting the target too.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class TargetableClockView extends ClockView {
    protected int targetPercent;

    protected int targetSpeed = 5;

    protected int pendingDelta = 0;

    public TargetableClockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        targetPercent = 0;

    }

    // Moves the sweep a fraction of the remaining distance towards the target on each draw.
    protected void stepTowardTarget() {
        int angleToSpeed = pendingDelta / (targetSpeed + 1);

        if (targetPercent == sweepPercent) {
            return;
        }

        if (targetPercent > sweepPercent) {
            pendingDelta = targetPercent - sweepPercent;

            angleToSpeed = pendingDelta / (targetSpeed + 1);

            // With speed 5, going from 0 to 60 moves by 10, then 8 (to 18), then 7, and so on;
            // once the gap drops below 6 the step is 0.
            sweepPercent = sweepPercent + angleToSpeed;

            sweepPercent %= 360;
        } else if (targetPercent < getSweepPercent()) {
            pendingDelta = getSweepPercent() - targetPercent;

            angleToSpeed = pendingDelta / (targetSpeed + 1);

            sweepPercent = sweepPercent - angleToSpeed;

            sweepPercent %= 360;
        }

        if (angleToSpeed == 0) {
            // A zero step means integer division lost the rest, so the value snaps to the target.
            setSweepPercent(targetPercent);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        stepTowardTarget();
    }

    @Override
    public void setSweepPercent(int sweepPercent) {
        super.setSweepPercent(sweepPercent);

        this.targetPercent = sweepPercent;

        postInvalidate();
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;

        postInvalidate();
    }

    /**
     * Non-positive values are ignored, which keeps the divisor at 2 or more.
     */
    public void setTargetSpeed(int targetSpeed) {
        if (targetSpeed > 0) {
            this.targetSpeed = targetSpeed;
        }
    }
}
