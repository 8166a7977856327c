/*
 * Builds each frame of the flip by turning a Camera about one axis and copying its matrix into the
 * frame's transformation. The pivot is the view's centre, measured in initialize.
 */
package base.android.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Half of a 3-D card flip, 300 ms: the "out" half turns the view from facing the viewer to
 * edge-on, the "in" half from edge-on back to facing. Axis 1 turns about the horizontal middle
 * line, axis 2 about the vertical one.
 */
public class Rotate3dAnimation extends Animation {
    private final boolean rotateOut;
    private final int axis;
    private float centerX;
    private float centerY;
    private Camera camera;

    public Rotate3dAnimation(boolean rotateOut, int axis) {
        this.rotateOut = rotateOut;
        this.axis = axis;
        setDuration(300);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Out goes from 0 to 90 degrees (t = 0.5 gives 45); in goes from -90 to 0 (t = 0.5 gives
        // -45).
        float degrees = rotateOut ? 90f * interpolatedTime : -90f + 90f * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore keep the camera unrotated between frames, so angles do not add up.
        camera.save();
        if (axis == 1) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the rotation and back after it makes the view
        // turn about its centre, not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
