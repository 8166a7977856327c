/*
 * Runnable that, when run, creates a new BoostTask on the given activity, stores it in the
 * activity's boostTask field and starts it with no arguments.
 */
package lanbetra.toolbox.full;

class QuickBoostAnimTask implements Runnable {
    final QuickBoostAnimActivity activity;

    @Override
    public void run() {
        activity.boostTask = activity.new BoostTask();
        activity.boostTask.executeTask(new Void[0]);
    }

    QuickBoostAnimTask(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }
}
