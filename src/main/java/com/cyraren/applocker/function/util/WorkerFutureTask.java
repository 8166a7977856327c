/*
 * Wraps the task's worker callable and, when the future ends by any path, sends its outcome back
 * to the owning ModernAsyncTask through postResultIfNotCancelled.
 */
package com.cyraren.applocker.function.util;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future ModernAsyncTask submits. When it completes without the worker having posted a result
 * (cancelled before it ran), the result is posted here instead.
 */
class WorkerFutureTask extends FutureTask {
    final ModernAsyncTask mTask;

    WorkerFutureTask(ModernAsyncTask task, ModernAsyncTask.WorkerCallable worker) {
        super(worker);
        this.mTask = task;
    }

    @Override
    protected void done() {
        try {
            // done runs only after the future has completed, so get() returns at once; a cancelled
            // future throws CancellationException here instead.
            this.mTask.postResultIfNotCancelled(get());
        } catch (InterruptedException e) {
            Log.w("ModernAsyncTask", e);
        } catch (ExecutionException e) {
            // A failure inside the worker is rethrown unchecked, with the worker's own exception
            // as the cause.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            this.mTask.postResultIfNotCancelled(null);
        }
    }
}
