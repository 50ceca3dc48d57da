/*
 * Thread factory that gives each new thread a numbered name from a shared atomic counter.
 * Numbering starts at 0, and concurrent calls get distinct numbers.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoggingThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "myThreadPool thread:" + this.threadCount.getAndIncrement());
        thread.getName();
        return thread;
    }
}
