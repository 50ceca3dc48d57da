/*
 * Process-wide singleton that maps each FrameListener to an ActionTask and coordinates frame
 * passes through a handler bound to the main looper. register, unregister and reset do not touch
 * the fields themselves. They hand closures to TaskExecutor.submit, and the static accessors
 * expose the private fields to those closures. scheduleIfNeeded sets the scheduled flag before it
 * submits a pass, so repeated calls do not queue another pass while the flag is set.
 * clearScheduled resets the flag.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;

public final class FrameScheduler {
    private static FrameScheduler instance;
    private ActivityLifecycleAdapter adapter;
    private boolean scheduled;
    private Choreographer.FrameCallback frameCallback;
    private HashMap<FrameListener, ActionTask> pending = new HashMap<>();
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized lazy creation, so concurrent first callers all get the same instance.
     */
    public static synchronized FrameScheduler getInstance() {
        if (instance == null) {
            instance = new FrameScheduler();
        }
        return instance;
    }

    public static Handler getHandler(FrameScheduler frameScheduler) {
        return frameScheduler.handler;
    }

    public static ActivityLifecycleAdapter getAdapter(FrameScheduler frameScheduler) {
        return frameScheduler.adapter;
    }

    public final void register(FrameListener listener) {
        TaskExecutor.submit(new JcClosure3(this, listener));
    }

    public static HashMap getPending(FrameScheduler frameScheduler) {
        return frameScheduler.pending;
    }

    public static boolean isScheduled(FrameScheduler frameScheduler) {
        return frameScheduler.scheduled;
    }

    public static Choreographer.FrameCallback setFrameCallback(FrameScheduler frameScheduler, Choreographer.FrameCallback callback) {
        frameScheduler.frameCallback = callback;
        return callback;
    }

    public static ActivityLifecycleAdapter setAdapter(FrameScheduler frameScheduler, ActivityLifecycleAdapter adapter) {
        frameScheduler.adapter = adapter;
        return adapter;
    }

    public final synchronized void reset() {
        TaskExecutor.submit(new JcClosure5(this));
    }

    public final void unregister(FrameListener listener) {
        TaskExecutor.submit(new JcClosure4(this, listener));
    }

    private FrameScheduler() {}

    public static Choreographer.FrameCallback getFrameCallback(FrameScheduler frameScheduler) {
        return frameScheduler.frameCallback;
    }

    /**
     * Always returns false, so a caller can clear the flag inside an expression.
     */
    public static boolean clearScheduled(FrameScheduler frameScheduler) {
        frameScheduler.scheduled = false;
        return false;
    }

    /**
     * Returns a snapshot, so a caller can iterate it while closures change the live map.
     */
    public static HashMap copyPending(FrameScheduler frameScheduler) {
        return new HashMap<>(frameScheduler.pending);
    }

    // Starts a frame pass only when none is running and work is pending.
    public static void scheduleIfNeeded(FrameScheduler frameScheduler) {
        // Nothing is submitted while a pass is already flagged or when the pending map is empty.
        if (!frameScheduler.scheduled && !new HashMap<>(frameScheduler.pending).isEmpty()) {
            frameScheduler.scheduled = true;
            TaskExecutor.submit(new JcClosure(frameScheduler));
        }
    }
}
