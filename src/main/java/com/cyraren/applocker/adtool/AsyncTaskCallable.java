/*
 * Adapts an AsyncTaskEx to a callable: call lowers the current thread to background priority, then
 * runs doInBackground with the params inherited from WorkerCallable.
 */
package com.cyraren.applocker.adtool;

import android.os.Process;

class AsyncTaskCallable extends AsyncTaskEx.WorkerCallable {
    final AsyncTaskEx asyncTask;

    AsyncTaskCallable(AsyncTaskEx task) {
        this.asyncTask = task;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public Object call() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return asyncTask.doInBackground(params);
    }
}
