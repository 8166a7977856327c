/*
 * When the animation ends, clears the window's animating flag, resets the icon tint to the idle
 * color, and then notifies the optional TaskFinishCallback. Its other three callbacks do nothing.
 */
package lanbetra.toolbox.full.boost;

import com.nineoldandroids.animation.Animator;

import lanbetra.toolbox.full.callback.TaskFinishCallback;

class BoostPlusAnimEndListener implements Animator.AnimatorListener {
    final BoostPlusAnimWindow window;
    final TaskFinishCallback callback;
    BoostPlusAnimEndListener(BoostPlusAnimWindow window, TaskFinishCallback fc) {
        this.window = window;
        callback = fc;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        window.animating = false;
        window.iconView.setColorFilter(window.getIdleColor());
        // A null callback only skips the notification. The window state has already been reset by
        // this point.
        if (null != callback)
            callback.onFinish();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
