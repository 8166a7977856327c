/*
 * Listener tied to a BoostPlusAnimWindow whose four callbacks all have empty bodies. Attaching it
 * therefore changes nothing about the animation or the window it stores.
 */
package lanbetra.toolbox.full.boost;

import com.nineoldandroids.animation.Animator;

class BoostPlusAnimEmptyListener implements Animator.AnimatorListener {
    final BoostPlusAnimWindow window;
    BoostPlusAnimEmptyListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
