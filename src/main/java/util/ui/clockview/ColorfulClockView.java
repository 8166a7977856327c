/*
 * Tints the progress arc by its value. After each draw, updateColor blends in HSV from endColor at
 * zero toward startColor at a full turn and stores the result as the arc colour, which shows on
 * the next frame. setColorOnlay sets both ends to one colour, and equal ends switch the blending
 * off.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class ColorfulClockView extends TargetableClockView {
    private int endColor;

    private int startColor;

    public ColorfulClockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        startColor = 0xFF33B5E5;
        endColor = 0xFFFF5900;
    }

    private float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    // Interpolates between two colors in HSV space.
    private int blendColors(int color1, int color2, float ratio) {
        float[] hsv = new float[3];

        Color.colorToHSV(color1, hsv);

        float[] hsv2 = new float[3];

        Color.colorToHSV(color2, hsv2);

        // Hue is interpolated without wrapping, so 350 to 10 at 0.5 gives 180, not 0; HSVToColor
        // returns a fully opaque colour.
        hsv2[0] = lerp(hsv[0], hsv2[0], ratio);
        hsv2[1] = lerp(hsv[1], hsv2[1], ratio);
        hsv2[2] = lerp(hsv[2], hsv2[2], ratio);

        // In the layout editor the first colour comes back unblended.
        if (isInEditMode()) {
            return color1;
        }

        color1 = Color.HSVToColor(hsv2);

        return color1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateColor();
    }

    protected void updateColor() {
        if (getStartColor() != getEndColor()) {
            int angle = (int) percentToAngle(sweepPercent);

            // 50 percent is 180 degrees and a ratio near 0.5; 100 percent gives 360 / 359, just
            // over 1.
            float ratio = angle / 359f;

            int blended = blendColors(getEndColor(), getStartColor(), ratio);

            // Only a changed colour needs another frame; otherwise every draw would ask for the
            // next one and the view would redraw for as long as it is shown.
            if (blended != getColorOnlay()) {
                // Calls the parent setter on purpose: this class's override would make both ends
                // the blended colour and stop further blending.
                super.setColorOnlay(blended);

                invalidate();
            }
        }
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    public void setColorOnlay(int colorOnlay) {
        super.setColorOnlay(colorOnlay);
        
        setStartColor(colorOnlay);
        setEndColor(colorOnlay);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
