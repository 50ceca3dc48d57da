/*
 * Thread factory that names each new thread with a number from a shared atomic counter.
 */
package executors;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement starts numbering at 0 and gives concurrent calls distinct numbers.
        String threadName = "myThreadPool thread:" + threadCount.getAndIncrement();
        return new Thread(r, threadName);
    }
}
