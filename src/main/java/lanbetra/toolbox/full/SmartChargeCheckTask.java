/*
 * Refreshes a SmartChargeDialog and reschedules itself every 10 seconds on the dialog's handler.
 */
package lanbetra.toolbox.full;

class SmartChargeCheckTask implements Runnable {

    final SmartChargeDialog dialog;

    SmartChargeCheckTask(SmartChargeDialog smartChargeDialog) {
        dialog = smartChargeDialog;
    }

    @Override
    public void run() {
        dialog.refreshState();
        // stopped is read after the refresh, so a run already queued when it is set still
        // refreshes once before the loop ends.
        if (!dialog.stopped) {
            dialog.handler.postDelayed(this, 10000);
        }
    }
}
