/*
 * Builds one static thread pool at class initialization and exposes it as the executor field, with
 * no wrapper method.
 */
package threads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolHolder {
    public static final ThreadPoolExecutor executor;

    static {
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(300);
        LoggingThreadFactory loggingThreadFactory = new LoggingThreadFactory();
        DiscardOldestRejectionHandler discardOldestRejectionHandler = new DiscardOldestRejectionHandler();
        // Beyond five core threads, up to 300 tasks queue before more threads start, to at most
        // 50. Extra threads idle 5 seconds then exit. Once both limits are full, the oldest queued
        // task is dropped.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 50, 5L, TimeUnit.SECONDS, workQueue, loggingThreadFactory, discardOldestRejectionHandler);
        executor = threadPoolExecutor;
    }
}
