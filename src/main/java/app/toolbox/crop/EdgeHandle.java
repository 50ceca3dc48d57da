/*
 * Drags the top or bottom side, then widens or narrows the box equally at left and right to keep
 * the aspect ratio. Those sides snap to the bound unless the dragged side blocks it.
 */
package app.toolbox.crop;

import android.graphics.Rect;

import app.util2.Side;

import static app.util2.Side.BOTTOM;
import static app.util2.Side.LEFT;
import static app.util2.Side.RIGHT;
import static app.util2.Side.TOP;

public final class EdgeHandle extends ResizeHandle {

    public final Side edge;

    public EdgeHandle(Side side) {
        super(side, null);
        edge = side;
    }

    @Override
    public final void drag(Rect rect, float vx, float vy, float ratio, float threshold) {
        edge.clampEdge(rect, vx, vy, threshold, ratio);

        float newHeight = BOTTOM.edge - TOP.edge;
        float newWidth = RIGHT.edge - LEFT.edge;
        // Half the width change needed for width to equal height times ratio. With height 200,
        // width 250 and ratio 1.5, the result is 25, so each side moves out by 25 and the width
        // becomes 300.
        float dh = (newHeight * ratio - newWidth) / 2;

        LEFT.edge -= dh;
        RIGHT.edge += dh;

        if (LEFT.isNearEdge(rect, threshold) && !edge.isBlocked(LEFT, rect, ratio)) {
            float offset = LEFT.snapToRect(rect);
            RIGHT.shift(-offset);
            edge.computeEdge(ratio);
        }

        if (RIGHT.isNearEdge(rect, threshold) && !edge.isBlocked(RIGHT, rect, ratio)) {
            float offset = RIGHT.snapToRect(rect);
            LEFT.shift(-offset);
            edge.computeEdge(ratio);
        }
    }
}
