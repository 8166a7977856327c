/*
 * Applies AConfig4Notifier's list updates from messages. What 0 adds the NotifierEntry in obj and
 * redraws, 1 only redraws, 2 starts a scan, and 3 calls the adapter's refresh. Every message is
 * dropped while the adapter is null, and unknown codes are ignored.
 */
package lanbetra.toolbox.full.notifier;

import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.function.util.ModernAsyncTask;

class NotifierHandler extends Handler
{
    final AConfig4Notifier notifier;

    NotifierHandler(AConfig4Notifier notifier)
    {
        this.notifier = notifier;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (notifier.adapter == null)
            return;

        switch (msg.what) {
            case 0:
                // msg.obj must be an AConfig4Notifier.NotifierEntry, or the cast throws
                // ClassCastException.
                notifier.adapter.add((AConfig4Notifier.NotifierEntry) msg.obj);
                notifier.adapter.notifyDataSetChanged();
                break;
            case 1:
                notifier.adapter.notifyDataSetChanged();
                break;
            case 2:
                // start a new scan unless one is already running
                if (notifier.scanTask == null || notifier.scanTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                    // Only a running task blocks this; a finished or pending one is replaced by a
                    // new ScanTask.
                    notifier.scanTask = notifier.new ScanTask();
                    notifier.scanTask.execute();
                }
                break;
            case 3:
                notifier.adapter.refresh();
                break;
        }
    }
}
