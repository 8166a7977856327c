/*
 * Pool-thread body of a ModernAsyncTask: flags the task as started, lowers the thread's priority,
 * runs doInBackground, posts the result and returns it.
 */
package com.cyraren.applocker.function.util;

import android.os.Process;

class AsyncTaskWorker extends ModernAsyncTask.WorkerCallable {
    final ModernAsyncTask mTask;

    AsyncTaskWorker(ModernAsyncTask task) {
        this.mTask = task;
    }

    @Override
    public Object call() {
        this.mTask.mCancelled.set(true);
        Process.setThreadPriority(10);
        Object doInBackground = this.mTask.doInBackground(this.mParams);
        this.mTask.postResult(doInBackground);
        return doInBackground;
    }
}
