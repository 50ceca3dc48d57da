package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Executors;

import request.ReadyCallback;

/**
 * An image load job: the requests waiting for it, the resource once loaded and where it came from
 * (delivered by DelayedTask case 4) or the failure (ActionTask case 2), and how many deliveries are
 * still pending.
 */
public final class LockedQueue {
    public final LockState callbacks = new LockState();
    public SharedResource resource;
    public DataSource dataOrigin;
    public GlideException exception;
    public int pending;

    public synchronized void removeCallback(ReadyCallback callback) {
        callbacks.entries.remove(new LockKey(callback, Executors.directExecutor()));
    }

    public synchronized void decrementPending() {
        pending--;
    }
}
