/*
 * Creates a fresh BoostTask and runs it with no arguments. The task is stored on the activity
 * before execute, where QuickBoostResultTask later reads boostedSize, and each run replaces the
 * previous reference.
 */
package lanbetra.toolbox.full;

class QuickBoostStartTask implements Runnable{
    final QuickBoostAnimActivity activity;

    QuickBoostStartTask(QuickBoostAnimActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.boostTask = activity.new BoostTask();
        activity.boostTask.execute(new Void[]{});
    }
}
