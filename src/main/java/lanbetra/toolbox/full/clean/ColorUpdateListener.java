/*
 * Passes each size that a JunkShadowText reports, unchanged, to the owning AClean's setColor.
 */
package lanbetra.toolbox.full.clean;

import base.android.view.JunkShadowText;

class ColorUpdateListener implements JunkShadowText.SizeCallback {
    final AClean owner;

    ColorUpdateListener(AClean owner) {
        this.owner = owner;
    }

    @Override
    public void onSizeReported(long size) {
        this.owner.setColor(size);
    }
}
