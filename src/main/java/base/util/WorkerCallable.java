/*
 * Callable run on a pool thread: it lowers the thread to background priority, then passes the
 * stored parameters to the task's doInBackground.
 */
package base.util;

import android.os.Process;

class WorkerCallable extends AsyncTaskEx.WorkerTask {
    final AsyncTaskEx task;

    WorkerCallable(AsyncTaskEx task) {
        this.task = task;
    }

    @Override
    public Object call() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.doInBackground(params);
    }
}
