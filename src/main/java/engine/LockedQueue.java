package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.Executors;

import request.ReadyCallback;

/**
 * An image load job (DelayedTask case 4): the requests waiting for its resource, the resource once
 * loaded and where it came from, and how many deliveries are still pending.
 */
public final class LockedQueue {
    public final LockState callbacks = new LockState();
    public SharedResource resource;
    public DataSource dataOrigin;
    public int pending;

    public synchronized void removeCallback(ReadyCallback callback) {
        callbacks.entries.remove(new LockKey(callback, Executors.directExecutor()));
    }

    public synchronized void decrementPending() {
        pending--;
    }
}
