/*
 * Wraps a call to the activity's style-selection method in a Runnable so it can be posted or
 * passed as a callback.
 */
package lanbetra.toolbox.full.compress;

class StyleSelectRunnable implements Runnable {
    final ImgCompressActivity activity;

    StyleSelectRunnable(ImgCompressActivity imgCompressActivity) {
        activity = imgCompressActivity;
    }

    @Override
    public void run() {
        activity.buttonStyleSelect();
    }
}
