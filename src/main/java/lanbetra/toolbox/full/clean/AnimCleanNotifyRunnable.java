/*
 * Runnable that saves the cleaned byte count of the owning listener's clean task through
 * PrefUtils. CleanAnimationListener starts it on a new thread when the clean animation ends.
 */
package lanbetra.toolbox.full.clean;

import base.util.PrefUtils;

class AnimCleanNotifyRunnable implements Runnable {
    final CleanAnimationListener owner;

    AnimCleanNotifyRunnable(CleanAnimationListener cleanAnimationListener) {
        this.owner = cleanAnimationListener;
    }

    @Override
    public void run() {
        // Reads cleanedSize when run, not when built, so any size added to the task before the
        // thread runs is included.
        PrefUtils.recordCleanedSize(this.owner.clean.getContext(), this.owner.clean.cleanTask.cleanedSize);
    }
}
