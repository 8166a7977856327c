/*
 * Applies message-driven updates to a ToolBoxActivity2's tool list on the handler's thread. Code 2
 * starts a background LoadTask, code 3 reloads the adapter's entries, code 0 appends the ToolEntry
 * carried in obj and redraws, and code 1 only redraws; any other code is ignored.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.function.util.ModernAsyncTask;

class ToolBoxActivityHandler extends Handler {
    final ToolBoxActivity2 activity;

    ToolBoxActivityHandler(ToolBoxActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive before the adapter exists are dropped rather than kept for later.
        if (activity.toolAdapter == null) {
            return;
        }
        switch (msg.what) {
            case 2:
                // A second LoadTask is not started while one is still running, so repeated code-2
                // messages never run overlapping loads.
                if (activity.loadTask != null && activity.loadTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
                    return;
                }
                activity.loadTask = activity.new LoadTask();
                activity.loadTask.execute(new Void[0]);
                break;
            case 3:
                activity.toolAdapter.reloadEntries();
                break;
            case 0:
                activity.toolAdapter.addEntry((ToolBoxActivity2.ToolEntry) msg.obj);
                activity.toolAdapter.notifyDataSetChanged();
                break;
            case 1:
                activity.toolAdapter.notifyDataSetChanged();
                break;
        }
    }
}
