/*
 * Runs doInBackground on a shared thread pool and hands progress and the result to one static
 * Handler, which invokes the callbacks. executeOnExecutor moves status from PENDING to RUNNING,
 * calls onPreExecute on the calling thread, stores the params in the worker and submits the
 * FutureTask. The worker posts the result as message 1, and the handler's finish picks onCancelled
 * or onPostExecute and marks the task FINISHED. Each instance runs once.
 */
package com.cyraren.applocker.function.util;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ModernAsyncTask<Params, Progress, Result> {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final Executor THREAD_POOL_EXECUTOR;
    private static final int MAXIMUM_POOL_SIZE = ((CPU_COUNT * 2) + 1);
    /**
     * Example with 4 CPUs: 5 core threads, up to 9 threads, and 10 queued tasks; a submission
     * beyond that is rejected by ThreadPoolExecutor's default policy with
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(10);
    private static final ThreadFactory sThreadFactory = new PoolThreadFactory();
    private static volatile Executor sDefaultExecutor;
    /**
     * Built through Handler's no-argument constructor during class initialisation, so callbacks
     * run on the Looper of the thread that first loads this class, and that thread must have a
     * Looper.
     */
    private static final InternalHandler sHandler = new InternalHandler();
    // Set by the worker as soon as it starts running.
    final AtomicBoolean mCancelled = new AtomicBoolean();
    private final WorkerCallable<Params, Result> mWorker = new AsyncTaskWorker(this);
    private final FutureTask<Result> mFuture = new WorkerFutureTask(this, mWorker);
    private volatile Status mStatus = Status.PENDING;

    static {
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        sDefaultExecutor = THREAD_POOL_EXECUTOR;
    }

    final Result postResult(Result result) {
        // The result travels in a one-element data array; the handler reads element 0.
        sHandler.obtainMessage(1, new AsyncResult(this, result)).sendToTarget();
        return result;
    }

    final void postResultIfNotCancelled(Result result) {
        // The flag is set by the worker when it starts, so this posts only if the worker never
        // began running.
        if (!this.mCancelled.get()) {
            postResult(result);
        }
    }

    private void finish(Result result) {
        // Cancellation here means the FutureTask was cancelled, not the mCancelled flag.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        this.mStatus = Status.FINISHED;
    }

    protected void onCancelled(Result result) {
    }

    public final boolean isCancelled() {
        return this.mFuture.isCancelled();
    }

    protected void onPreExecute() {
    }

    public final Status getStatus() {
        return this.mStatus;
    }

    protected abstract Result doInBackground(Params... paramsArr);

    public final ModernAsyncTask<Params, Progress, Result> execute(Params... paramsArr) {
        return executeOnExecutor(sDefaultExecutor, paramsArr);
    }

    protected void onFinished() {
    }

    protected void onPostExecute(Result result) {
        // Subclasses that override this without calling super skip onFinished.
        onFinished();
    }

    protected void onProgressUpdate(Progress... progressArr) {
    }

    /**
     * Called from doInBackground; the values reach onProgressUpdate on the handler's thread as
     * what=2. Dropped once the task is cancelled.
     */
    protected final void publishProgress(Progress... progressArr) {
        if (!isCancelled()) {
            sHandler.obtainMessage(2, new AsyncResult<Progress>(this, progressArr)).sendToTarget();
        }
    }

    public final boolean cancel(boolean z) {
        return this.mFuture.cancel(z);
    }

    public final ModernAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... paramsArr) {
        if (this.mStatus != Status.PENDING) {
            switch (this.mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        // Status flips to RUNNING before onPreExecute and the submit, so a second execute call
        // throws even while the first is still being set up.
        this.mStatus = Status.RUNNING;
        onPreExecute();
        // Params must be stored before submission; handing the task to the executor makes this
        // write visible to the pool thread.
        this.mWorker.mParams = paramsArr;
        executor.execute(this.mFuture);
        return this;
    }

    private static class AsyncResult<Data> {
        final ModernAsyncTask mTask;
        final Data[] mData;

        AsyncResult(ModernAsyncTask task, Data... data) {
            mTask = task;
            mData = data;
        }
    }

    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }

    private static class InternalHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            AsyncResult result = (AsyncResult) message.obj;
            int what = message.what;
            // 1: task result, 2: progress update
            if (what != 1) {
                // Messages with any other what value are ignored.
                if (what == 2) {
                    result.mTask.onProgressUpdate(result.mData);
                }
            } else {
                result.mTask.finish(result.mData[0]);
            }
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }
}
