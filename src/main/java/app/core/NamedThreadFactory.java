/*
 * Creates threads named L-Pools- plus a counter that starts at 0 and rises by one per thread, so
 * pool threads can be told apart.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Atomic because the pool may request threads from several threads at once.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "L-Pools-" + this.threadCount.getAndIncrement());
        thread.getName();
        return thread;
    }
}
