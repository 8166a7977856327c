package lanbetra.toolbox.full.clean;

import util.ui.ColorAnimator;

/**
 * Color listener that forwards each color change to the clean screen's handler as message code 5
 * with the color in arg1. The handler then applies it on its own thread.
 */
class ProgressHandlerListener implements ColorAnimator.OnColorChangeListener {

    final AClean clean;

    ProgressHandlerListener(AClean clean) {
        this.clean = clean;
    }

    @Override
    public void onColorChanged(int color) {
        this.clean.handler.sendMessage(this.clean.handler.obtainMessage(5, color, 0));
    }
}
