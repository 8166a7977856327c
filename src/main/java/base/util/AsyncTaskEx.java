/*
 * Base class for one-shot background tasks run on a thread pool shared by every instance. execute
 * moves the task from PENDING to RUNNING, calls onPreExecute on the caller's thread, stores the
 * parameters on the worker and submits the future that wraps it. The worker then calls
 * doInBackground on a pool thread. Results, progress and cancellation come back as messages to one
 * shared handler, which calls finish, onProgressUpdate or onCancelled.
 */
package base.util;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * async task running on a shared thread pool
 */
public abstract class AsyncTaskEx<Params, Progress, Result> {
    private final WorkerTask<Params, Result> worker;
    private final FutureTask<Result> future;

    private volatile Status status = Status.PENDING;

    private final static int CORE_POOL_SIZE = 5;
    private final static int MAXIMUM_POOL_SIZE = 10;
    private final static int KEEP_ALIVE = 10;

    private final static ThreadFactory sThreadFactory = new NamedThreadFactory();
    private final static LinkedBlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * With an unbounded queue, the executor queues extra work rather than adding threads beyond
     * the five core ones.
     */
    private final static ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /**
     * A Handler built without a Looper binds to the thread that first loads this class, so that
     * thread must have a Looper.
     */
    final static ResultHandler sHandler = new ResultHandler();

    // Public Method

    public AsyncTaskEx() {
        worker = new WorkerCallable(this);
        future = new TaskFuture(this, worker);
    }

    /**
     * start task
     */
    public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {
        // A task runs at most once: RUNNING or FINISHED makes execute throw, so every run needs a
        // new instance.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        status = Status.RUNNING;

        onPreExecute();

        // Parameters are stored before submission so the pool thread finds them when it calls
        // doInBackground.
        worker.params = params;
        sExecutor.execute(future);

        return this;
    }

    // Protected Method

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    // Private Method

    private void finish(Result result) {
        // Status becomes FINISHED only after onPostExecute returns.
        onPostExecute(result);
        status = Status.FINISHED;
    }

    // structure and nested

    static abstract class WorkerTask<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    static class TaskResult<Data> {
        final AsyncTaskEx task;
        final Data[] data;

        TaskResult(AsyncTaskEx task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            @SuppressWarnings("unchecked")
            TaskResult result = (TaskResult) message.obj;
            // Message codes: 1 delivers the single result, 2 passes progress values and 3 reports
            // cancellation; any other code is ignored.
            switch (message.what) {
                case 1:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
                    break;
                case 3:
                    result.task.onCancelled();
                    break;
            }
        }
    }

    public enum Status {
        PENDING, RUNNING, FINISHED,
    }
}
