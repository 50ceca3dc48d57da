/*
 * Drags the left or right side, then grows or shrinks the box equally at top and bottom to keep
 * the aspect ratio. Those sides snap to the bound unless the dragged side blocks it.
 */
package app.toolbox.crop;

import android.graphics.Rect;

import app.util2.Side;

import static app.util2.Side.BOTTOM;
import static app.util2.Side.LEFT;
import static app.util2.Side.RIGHT;
import static app.util2.Side.TOP;

public final class SideHandle extends ResizeHandle {

    public final Side edge;

    public SideHandle(Side side) {
        super(null, side);
        edge = side;
    }

    @Override
    public final void drag(Rect rect, float vx, float vy, float ratio, float threshold) {
        edge.clampEdge(rect, vx, vy, threshold, ratio);

        float newWidth = RIGHT.edge - LEFT.edge;
        float newHeight = BOTTOM.edge - TOP.edge;
        // Half the height change needed for height to equal width over ratio. With width 400,
        // height 150 and ratio 2, the result is 25, so top and bottom each move out by 25.
        float dw = (newWidth / ratio - newHeight) / 2;

        TOP.edge -= dw;
        BOTTOM.edge += dw;

        if (TOP.isNearEdge(rect, threshold) && !edge.isBlocked(TOP, rect, ratio)) {
            float offset = TOP.snapToRect(rect);
            BOTTOM.shift(-offset);
            edge.computeEdge(ratio);
        }

        if (BOTTOM.isNearEdge(rect, threshold) && !edge.isBlocked(BOTTOM, rect, ratio)) {
            float offset = BOTTOM.snapToRect(rect);
            TOP.shift(-offset);
            edge.computeEdge(ratio);
        }
    }
}
