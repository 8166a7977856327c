/*
 * One-shot background task base in the style of Android's AsyncTask. execute moves the status from
 * PENDING to RUNNING, runs onPreExecute on the calling thread, hands the params to the worker
 * callable and submits its FutureTask to a pool shared by the whole process. Results, progress and
 * cancellation come back as messages on the static InternalHandler, which routes what codes 1, 2
 * and 3 to finish, onProgressUpdate and onCancelled. finish runs onPostExecute before it marks the
 * task FINISHED.
 */
package com.cyraren.applocker.adtool;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTaskEx<Params, Progress, Result>
{
    private static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

    private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();

    /**
     * Core 5, max 10, 10 s keep-alive. Because the work queue is unbounded, ThreadPoolExecutor
     * adds threads beyond the core only when the queue rejects a task, which never happens here,
     * so at most 5 threads run and extra tasks wait in the queue.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 10L, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that initializes
     * this class, so that thread must have a Looper, and every callback it dispatches runs on that
     * thread.
     */
    static final InternalHandler handler = new InternalHandler();

    /**
     * volatile, so a status written on one thread is seen by execute on another.
     */
    private volatile Status status = Status.PENDING;

    private final WorkerCallable<Params, Result> worker = new AsyncTaskCallable(this);

    private final FutureTask<Result> future = new AsyncTaskFutureTask<Result>(this, worker);

    /**
     * A task may run only once: a second call throws IllegalStateException, with a different
     * message for RUNNING and for FINISHED.
     */
    public final AsyncTaskEx<Params, Progress, Result> execute(Params... params)
    {
        if (status != Status.PENDING) switch (status)
        {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
        }

        status = Status.RUNNING;

        onPreExecute();

        // The params are stored before the future is submitted, so the worker sees them when the
        // pool runs it.
        worker.params = params;
        executor.execute(future);

        return this;
    }

    /**
     * onPostExecute still sees the status RUNNING; it becomes FINISHED only afterwards.
     */
    private void finish(Result result)
    {
        onPostExecute(result);
        status = Status.FINISHED;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result)
    {

    }

    protected void onPreExecute()
    {
    }

    protected void onCancelled()
    {
    }

    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Progress... values)
    {
    }

    public enum Status
    {
        PENDING, RUNNING, FINISHED
    }

    static abstract class WorkerCallable<Params, Result> implements Callable<Result>
    {
        Params[] params;
    }

    /**
     * Pairs a task with its payload, so one static handler can serve every task instance.
     */
    private static class AsyncTaskMessage<Data>
    {
        AsyncTaskMessage(AsyncTaskEx t, Data... d)
        {
            task = t;
            data = d;
        }

        final AsyncTaskEx task;
        final Data[] data;
    }

    private static class InternalHandler extends Handler
    {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(final Message msg)
        {
            AsyncTaskMessage data = (AsyncTaskMessage) msg.obj;
            switch (msg.what)
            {
                case 1:
                    // There is only one result
                    data.task.finish(data.data[0]);
                    break;
                case 2:
                    // progress update
                    data.task.onProgressUpdate(data.data);
                    break;
                case 3:
                    // cancelled
                    data.task.onCancelled();
                    break;
            }
        }
    }
}
