package engine;

import java.util.concurrent.Executor;

import request.ReadyCallback;

/** One request registered on a load job; two keys are equal when they name the same request. */
public final class LockKey {
    public final ReadyCallback callback;
    public final Executor executor;

    public LockKey(ReadyCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LockKey && callback.equals(((LockKey) other).callback);
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }
}
