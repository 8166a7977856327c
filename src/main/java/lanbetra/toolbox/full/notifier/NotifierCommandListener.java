/*
 * Receives callbacks from the cleanup commands started by NotifierService and, on completion,
 * saves each command's byte total in PrefStore under that command's TAG.
 * NotifierThreshold.totalSize later sums those six stored values to decide whether to notify.
 * Start, stop and progress callbacks are ignored.
 */
package lanbetra.toolbox.full.notifier;

import android.content.Context;

import base.util.PrefStore;

import lanbetra.toolbox.full.command.AppCommand;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.command.CacheCommand;
import lanbetra.toolbox.full.command.Command;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.JunkCommand;
import lanbetra.toolbox.full.command.ResidualCommand;
import lanbetra.toolbox.full.command.ThumbnailCleaner;

class NotifierCommandListener implements CommandListener
{
    final NotifierService service;

    NotifierCommandListener(NotifierService service)
    {
        this.service = service;
    }


    @Override
    public void onStart(Command.CommandCallback callback) {
    }

    @Override
    public void onCompleted(Context context, Command command, long currtime, long totalbytes) {
        // Each completion overwrites the previous value for that command, so the stored totals
        // reflect only its latest run. Command types not listed here store nothing.
        if (command instanceof CacheCommand) {
            PrefStore.putLong(context, CacheCommand.TAG, totalbytes);
        } else if (command instanceof ThumbnailCleaner) {
            PrefStore.putLong(context,ThumbnailCleaner.TAG, totalbytes);
        } else if (command instanceof BoostCommand) {
            PrefStore.putLong(context,BoostCommand.TAG,totalbytes);
        } else if (command instanceof AppCommand) {
            PrefStore.putLong(context,AppCommand.TAG,totalbytes);
        } else if (command instanceof JunkCommand) {
            PrefStore.putLong(context,JunkCommand.TAG,totalbytes);
        } else if (command instanceof ResidualCommand) {
            PrefStore.putLong(context,ResidualCommand.TAG,totalbytes);
        }
    }

    @Override
    public void onStop(Command.CommandCallback callback) {
    }

    @Override
    public void onProgress(Context context, Command command, long currtime, long maxbytes) {
    }
}
