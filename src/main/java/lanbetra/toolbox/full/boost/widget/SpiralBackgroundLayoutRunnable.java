/*
 * Copies the center view's size, and its midpoint within its parent, into SpiralBackground fields;
 * it must run after layout, because the sizes read zero before that.
 */
package lanbetra.toolbox.full.boost.widget;

class SpiralBackgroundLayoutRunnable implements Runnable {
    final SpiralBackground background;

    SpiralBackgroundLayoutRunnable(SpiralBackground background) {
        this.background = background;
    }

    @Override
    public void run() {
        this.background.centerWidth = this.background.centerView.getWidth();
        this.background.centerHeight = this.background.centerView.getHeight();
        // Integer halving: a view 101 px wide at left 20 gives centerX 20 + 50 = 70.
        this.background.centerX = this.background.centerView.getLeft() + this.background.centerWidth / 2;
        this.background.centerY = this.background.centerView.getTop() + this.background.centerHeight / 2;
    }
}
