/*
 * Keeps one volatile _state for atomic updates through STATE_UPDATER, whose field-name string must
 * match that field or the class fails to load.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateFlowImpl extends w9.c_2 {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "_state");
    private volatile Object _state;
}
