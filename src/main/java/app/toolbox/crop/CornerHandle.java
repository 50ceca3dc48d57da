/*
 * Resizes the box from a corner while keeping the aspect ratio. The order of the two corner sides
 * is written into the handle's shared pair on every drag, so the pair holds state between calls.
 */
package app.toolbox.crop;

import android.graphics.Rect;

import app.util2.Side;

public final class CornerHandle extends ResizeHandle {

    public CornerHandle(Side edgeA, Side edgeB) {
        super(edgeA, edgeB);
    }

    @Override
    public final void drag(Rect rect, float vx, float vy, float ratio, float threshold) {
        float x1 = (end == Side.LEFT ? vx : Side.LEFT.edge);
        float y1 = (start == Side.TOP ? vy : Side.TOP.edge);
        float x2 = (end == Side.RIGHT ? vx : Side.RIGHT.edge);
        float y2 = (start == Side.BOTTOM ? vy : Side.BOTTOM.edge);
        // Width over height of the box as the touch would make it. For example, 200 by 100 gives
        // 2, which is above a ratio of 1, so the left or right side leads.
        float newRatio = (x2 - x1) / (y2 - y1);

        // The first edge of the pair follows the touch, the second one is adjusted to keep the ratio.
        if (newRatio > ratio) {
            pair.first = end;
            pair.second = start;
        } else {
            pair.first = start;
            pair.second = end;
        }

        Side edge1 = (Side) pair.first;
        Side edge2 = (Side) pair.second;

        edge1.clampEdge(rect, vx, vy, threshold, ratio);
        edge2.computeEdge(ratio);

        if (edge2.isNearEdge(rect, threshold)) {
            edge2.snapToRect(rect);
            edge1.computeEdge(ratio);
        }
    }
}
