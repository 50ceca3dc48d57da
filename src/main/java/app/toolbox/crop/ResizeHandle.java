/*
 * Base for crop handles. It holds the sides a handle moves and a pair that orders them, which
 * subclasses can reassign on each drag; either side may be null.
 */
package app.toolbox.crop;

import android.graphics.Rect;

import edge.ObjectPair;
import app.util2.Side;

public abstract class ResizeHandle {

    public final Side start;
    public final Side end;

    public final ObjectPair pair;

    public ResizeHandle(Side start, Side end) {
        this.start = start;
        this.end = end;
        pair = new ObjectPair(start, end, 0);
    }

    public abstract void drag(Rect rect, float vx, float vy, float ratio, float threshold);

    /**
     * Moves each non-null side of the pair to the touch point, using a ratio of 1.
     */
    public void resize(float vx, float vy, Rect rect, float threshold) {
        Side edge1 = (Side) pair.first;
        Side edge2 = (Side) pair.second;
        if (edge1 != null) {
            edge1.clampEdge(rect, vx, vy, threshold, 1);
        }
        if (edge2 != null) {
            edge2.clampEdge(rect, vx, vy, threshold, 1);
        }
    }
}
