/*
 * Shows each reported percent as the layout's value text, so 42 becomes "42".
 */
package util.ui;

class ProgressTextUpdater implements PercentView.OnProgressListener {

    final PercentLayout layout;

    ProgressTextUpdater(PercentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgress(int percent) {
        layout.setValueText(percent + "");
    }
}
