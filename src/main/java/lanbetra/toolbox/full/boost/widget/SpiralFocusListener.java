package lanbetra.toolbox.full.boost.widget;

import b.h.a.I;

import debug.log.util.Logger;

class SpiralFocusListener implements I.b_2 {
    final SpiralBackground owner;

    SpiralFocusListener(SpiralBackground paramSpiralBackground) {
        this.owner = paramSpiralBackground;
    }

    /**
     * Takes n() as a Float and passes it on as the owner's focus radius. Any other type throws
     * ClassCastException.
     */
    @Override
    public void a(I paramI) {
        float f = ((Float) paramI.n()).floatValue();
        Logger.debug("Bg", new StringBuilder().append("onAnimationUpdate ").append(f).toString());
        this.owner.setFocusRadius(f);
    }
}
