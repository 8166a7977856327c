/*
 * Wraps the AsyncTaskEx worker in a FutureTask and, once the work ends, posts the outcome as a
 * TaskResult message to AsyncTaskEx.sHandler instead of returning it to a caller.
 */
package base.util;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future AsyncTaskEx submits: when the worker is done it hands the result (what 1) or the
 * cancellation (what 3) to AsyncTaskEx.sHandler.
 */
class TaskFuture extends FutureTask {
    private static final String TAG = "AsyncTaskEx";
    final AsyncTaskEx task;

    TaskFuture(AsyncTaskEx task, AsyncTaskEx.WorkerTask worker) {
        super(worker);
        this.task = task;
    }

    /**
     * FutureTask calls this once when the work completes, fails or is cancelled, so get() here
     * returns or throws at once without blocking.
     */
    @Override
    protected void done() {
        Handler handler = AsyncTaskEx.sHandler;
        Object result = null;
        try {
            result = get();
        } catch (InterruptedException e) {
            // An interrupt is only logged; control then falls through and posts what 1 with a null
            // result.
            Log.w(TAG, e);
        } catch (ExecutionException e) {
            // A failure in the worker is rethrown unchecked with the worker's cause, on the thread
            // that finished the task, and no message is posted.
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // The cast passes a null array, not an array holding one null.
            handler.obtainMessage(3, new AsyncTaskEx.TaskResult(task, (Object[]) null)).sendToTarget();
            return;
        }
        handler.obtainMessage(1, new AsyncTaskEx.TaskResult(task, result)).sendToTarget();
    }
}
