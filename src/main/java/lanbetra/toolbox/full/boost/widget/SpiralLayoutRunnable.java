package lanbetra.toolbox.full.boost.widget;

/**
 * Caches the focus view's size and its center in parent coordinates. Run it after layout, when the
 * sizes are no longer 0.
 */
class SpiralLayoutRunnable implements Runnable {
    final SpiralBackground owner;

    SpiralLayoutRunnable(SpiralBackground paramSpiralBackground) {
        this.owner = paramSpiralBackground;
    }

    @Override
    public void run() {
        SpiralBackground localSpiralBackground1 = this.owner;
        int i = this.owner.focusView.getWidth();
        localSpiralBackground1.focusWidth = i;
        SpiralBackground localSpiralBackground2 = this.owner;
        int j = this.owner.focusView.getHeight();
        localSpiralBackground2.focusHeight = j;
        SpiralBackground localSpiralBackground3 = this.owner;
        int k = this.owner.focusView.getLeft();
        // Reads the width stored just above, so the size fields must be set before the center.
        int m = this.owner.focusWidth;
        int n = 2;
        // Integer halving: left 100 and width 51 give a center x of 125.
        k += m / n;
        localSpiralBackground3.focusCenterX = k;
        SpiralBackground localSpiralBackground5 = this.owner;
        int i1 = this.owner.focusView.getTop();
        int i2 = this.owner.focusHeight;
        k = 2;
        i1 += i2 / k;
        localSpiralBackground5.focusCenterY = i1;
    }
}
