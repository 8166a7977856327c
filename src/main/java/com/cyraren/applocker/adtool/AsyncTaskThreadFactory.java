/*
 * Names each new worker thread "AsyncTaskEx #n", with n counting up from 1; the atomic counter
 * keeps numbers distinct across concurrent callers.
 */
package com.cyraren.applocker.adtool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTaskEx #" + threadNumber.getAndIncrement());
    }
}
