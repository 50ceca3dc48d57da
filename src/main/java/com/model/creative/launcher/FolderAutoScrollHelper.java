/*
 * The base AutoScrollHelper watches touches near the target's edges and calls the two can-scroll
 * checks and scrollTargetBy, which this class routes to the wrapped ScrollView.
 */
package com.model.creative.launcher;

import android.widget.ScrollView;

import androidx.core.widget.AutoScrollHelper;

/**
 * A helper for applying automatic push-based vertical scrolling to a {@link ScrollView}.
 */
public final class FolderAutoScrollHelper extends AutoScrollHelper {

    private final ScrollView mTarget;

    public FolderAutoScrollHelper(ScrollView target) {
        super(target);
        mTarget = target;

        // Zero activation delay and zero ramp times make scrolling start at full speed once a
        // touch enters an edge zone, capped at 1500 dips per second.
        setActivationDelay(0);
        setEdgeType(EDGE_TYPE_INSIDE_EXTEND);
        setExclusive(true);
        setMaximumVelocity(1500f, 1500f);
        setRampDownDuration(0);
        setRampUpDuration(0);
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        // Horizontal requests are always refused, so only vertical scrolling happens.
        return false;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        return mTarget.canScrollVertically(direction);
    }

    @Override
    public void scrollTargetBy(int deltaX, int deltaY) {
        mTarget.scrollBy(deltaX, deltaY);
    }
}
