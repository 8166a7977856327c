/*
 * Names each thread it creates from a counter that starts at 1, giving "ModernAsyncTask #1", "#2"
 * and so on.
 */
package com.cyraren.applocker.function.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ModernAsyncTask #" + mCount.getAndIncrement());
    }
}
