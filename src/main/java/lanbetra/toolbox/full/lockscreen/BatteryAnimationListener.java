/*
 * Callback that copies the Float from n() into BatteryView.animatedValue and calls its
 * invalidate(), but only while the view's animating flag is set. Otherwise each update is ignored.
 */
package lanbetra.toolbox.full.lockscreen;

import b.h.a.I;

class BatteryAnimationListener implements I.b_2 {

    final BatteryView view;

    BatteryAnimationListener(BatteryView view) {
        this.view = view;
    }

    @Override
    public void a(I animator) {
        if (!view.animating) {
            return;
        }
        view.animatedValue = ((Float) animator.n()).floatValue();
        view.invalidate();
    }
}
