/*
 * Runnable that runs one command with no arguments, but only if the command's preference key is
 * on. An unset preference counts as on.
 */
package lanbetra.toolbox.full.clean;

import base.util.PrefStore;
import lanbetra.toolbox.full.command.Command;

class CommandExecRunnable implements Runnable {
    final AClean.CleanAllTask owner;
    final Command command;

    CommandExecRunnable(AClean.CleanAllTask task, Command command) {
        this.owner = task;
        this.command = command;
    }

    @Override
    public void run() {
        if (PrefStore.getBoolean(this.owner.clean.getContext(), this.command.getPrefKey(), true)) {
            this.command.execute();
        }
    }
}
