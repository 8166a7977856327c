/*
 * Fixed-size executor that can hold tasks back. pause sets a lock-guarded flag, and beforeExecute
 * parks each worker on a condition before it starts its next task. resume clears the flag and
 * wakes all parked workers.
 */
package com.velvatra;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPool extends ThreadPoolExecutor {
    private ReentrantLock lock = new ReentrantLock();
    private boolean paused;
    private Condition pauseCondition = this.lock.newCondition();

    public PausableThreadPool(int poolSize) {
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    }

    public void pause() {
        this.lock.lock();
        try {
            this.paused = true;
        } finally {
            this.lock.unlock();
        }
    }

    public void resume() {
        this.lock.lock();
        try {
            this.paused = false;
            this.pauseCondition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        this.lock.lock();
        try {
            // This is a loop, not an if, so a worker that wakes while the pool is paused again
            // keeps waiting.
            while (this.paused) {
                this.pauseCondition.await();
            }
        } catch (InterruptedException e) {
            // This restores the worker's interrupt status, and the task then starts even though
            // the pool is paused.
            t.interrupt();
        } finally {
            this.lock.unlock();
        }
    }
}
