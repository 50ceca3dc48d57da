/*
 * Holds one shared ThreadPoolExecutor built in a static initializer: 5 core threads, at most 50,
 * extra threads retired after 5 idle seconds, and a bounded queue of 300 tasks.
 */
package com.lib.request.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {
    public static final ThreadPoolExecutor executor;

    /**
     * Threads beyond the first 5 start only once the queue is full; if that happens with 50
     * threads running, the oldest queued task is dropped to admit the new one.
     */
    public static class ThreadPoolPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
    }

    static {
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(300);
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger threadCounter = new AtomicInteger();

            @Override // java.util.concurrent.ThreadFactory
            public final Thread newThread(Runnable runnable) {
                // Names run L-Pools-0, L-Pools-1 and so on, from a shared atomic counter.
                Thread thread = new Thread(runnable, "L-Pools-" + this.threadCounter.getAndIncrement());
                thread.getName();
                return thread;
            }
        };
        executor = new ThreadPoolExecutor(5, 50, 5L, TimeUnit.SECONDS, arrayBlockingQueue, threadFactory, new ThreadPoolPolicy());
    }

    private ThreadPoolUtils() {
    }
}
