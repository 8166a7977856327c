/*
 * Runnable that runs one command over a given item list. It runs only if the command's preference
 * is on, and a missing preference counts as on.
 */
package lanbetra.toolbox.full.clean;

import base.util.PrefStore;
import lanbetra.toolbox.full.command.Command;

import java.util.ArrayList;

class CleanCommandRunnable implements Runnable {
    final AClean.CleanListTask clean;
    final Command command;
    final ArrayList items;

    CleanCommandRunnable(AClean.CleanListTask task, Command command, ArrayList arrayList) {
        this.clean = task;
        this.command = command;
        this.items = arrayList;
    }

    @Override
    public void run() {
        // The default of true means a command whose preference key was never stored still runs.
        if (PrefStore.getBoolean(this.clean.clean.getContext(), this.command.getPrefKey(), true)) {
            this.command.execute(this.items);
        }
    }
}
