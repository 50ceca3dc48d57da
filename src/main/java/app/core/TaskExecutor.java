/*
 * Shared, process-wide thread pool that runs background Runnables.
 */
package app.core;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    public static final ThreadPoolExecutor executor;

    static {
        ArrayBlockingQueue queue = new ArrayBlockingQueue(300);
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        // Keeps 5 core threads and adds threads up to 50 only once the 300-slot queue is full.
        // Extra threads stop after 5 idle seconds. When the pool is saturated, the oldest queued
        // task is dropped.
        executor = new ThreadPoolExecutor(5, 50, 5L, TimeUnit.SECONDS, queue, threadFactory, new OldestDiscardPolicy());
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
