package lanbetra.toolbox.full.boost.widget;

/**
 * Caches the focus view's size and its center in parent coordinates. Run it after layout, when the
 * sizes are no longer 0.
 */
class SpiralLayoutRunnable implements Runnable {
    final SpiralBackground owner;

    SpiralLayoutRunnable(SpiralBackground owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.focusWidth = this.owner.focusView.getWidth();
        this.owner.focusHeight = this.owner.focusView.getHeight();
        // Reads the width stored just above, so the size fields must be set before the center.
        // Integer halving: left 100 and width 51 give a center x of 125.
        this.owner.focusCenterX = this.owner.focusView.getLeft() + this.owner.focusWidth / 2;
        this.owner.focusCenterY = this.owner.focusView.getTop() + this.owner.focusHeight / 2;
    }
}
