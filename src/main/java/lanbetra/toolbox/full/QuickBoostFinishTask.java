/*
 * Posted through the activity's handler by QuickBoostAnimatorListener. It reaches the activity
 * through that listener's field rather than holding its own reference.
 */
package lanbetra.toolbox.full;

/**
 * Finishes the quick boost activity.
 */
class QuickBoostFinishTask implements Runnable {
    final QuickBoostAnimatorListener owner;

    QuickBoostFinishTask(QuickBoostAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
