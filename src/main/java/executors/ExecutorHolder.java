/*
 * Builds one shared thread pool when the class is first initialized, and exposes it both as a
 * field and through execute.
 */
package executors;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public abstract class ExecutorHolder {

    public static final ThreadPoolExecutor executor;

    static {
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(30);
        NamedThreadFactory factory = new NamedThreadFactory();
        DiscardOldestHandler rejectionHandler = new DiscardOldestHandler();
        // Five core threads run first. Further tasks wait in the 30-slot queue, and only a full
        // queue grows threads toward 100. Idle extra threads end after 10 seconds. Past that, the
        // oldest queued task is dropped.
        executor = new ThreadPoolExecutor(5, 100, 10, TimeUnit.SECONDS, workQueue, factory, rejectionHandler);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
