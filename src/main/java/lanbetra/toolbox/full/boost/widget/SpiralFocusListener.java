package lanbetra.toolbox.full.boost.widget;

import b.h.a.I;

import debug.log.util.Logger;

class SpiralFocusListener implements I.b_2 {
    final SpiralBackground owner;

    SpiralFocusListener(SpiralBackground owner) {
        this.owner = owner;
    }

    /**
     * Takes n() as a Float and passes it on as the owner's focus radius. Any other type throws
     * ClassCastException.
     */
    @Override
    public void a(I animator) {
        float f = ((Float) animator.n()).floatValue();
        Logger.debug("Bg", new StringBuilder().append("onAnimationUpdate ").append(f).toString());
        this.owner.setFocusRadius(f);
    }
}
