/*
 * Runnable that finishes the activity held by the given QuickBoostAnimListener, which posts it
 * after a delay.
 */
package lanbetra.toolbox.full;

class FinishActivityTask implements Runnable {

    final QuickBoostAnimListener owner;

    FinishActivityTask(QuickBoostAnimListener binding) {
        this.owner = binding;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }

}
