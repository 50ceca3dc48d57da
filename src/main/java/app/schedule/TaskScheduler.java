package app.schedule;

import java.util.ArrayList;

/**
 * Tasks due at given times, run by a worker (app.widget.TaskRunnable case 6) that sleeps on this
 * object between them; schedule wakes it.
 */
public final class TaskScheduler {
    private final ArrayList<Runnable> tasks = new ArrayList<>();
    private final ArrayList<Long> dueTimes = new ArrayList<>();

    public synchronized void schedule(Runnable task, long dueNanos) {
        tasks.add(task);
        dueTimes.add(dueNanos);
        notifyAll();
    }

    /** Runs the tasks due by now; returns the nanoseconds until the next one, or -1 when none is left. */
    public long runReadyTasks(long now) {
        ArrayList<Runnable> ready = new ArrayList<>();
        long next = -1;
        synchronized (this) {
            for (int i = tasks.size() - 1; i >= 0; i--) {
                long due = dueTimes.get(i);
                if (due <= now) {
                    ready.add(0, tasks.remove(i));
                    dueTimes.remove(i);
                } else if (next == -1 || due - now < next) {
                    next = due - now;
                }
            }
        }
        for (Runnable task : ready) {
            task.run();
        }
        return ready.isEmpty() ? next : 0;
    }
}
