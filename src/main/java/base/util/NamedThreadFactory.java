/*
 * Thread factory for the AsyncTaskEx pool that names each thread with a counter starting at 1,
 * e.g. "AsyncTaskEx #1".
 */
package base.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger thread = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTaskEx #" + thread.getAndIncrement());
    }
}
