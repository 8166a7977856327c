package lanbetra.toolbox.full.clean;

import base.util.PrefUtils;

/**
 * Runnable that saves the cleaned byte count through PrefUtils. CleanFinishListener starts it on a
 * new thread.
 */
class ListCleanNotifyRunnable implements Runnable {
    final CleanFinishListener owner;

    ListCleanNotifyRunnable(CleanFinishListener cleanFinishListener) {
        this.owner = cleanFinishListener;
    }

    @Override
    public void run() {
        // cleanedSize is read when the thread runs, not when the runnable is built.
        PrefUtils.recordCleanedSize(this.owner.clean.getContext(), this.owner.clean.cleanTask.cleanedSize);
    }
}
