/*
 * Moves the whole crop box to follow a touch without changing its size, then pulls it flush
 * against the bounding rectangle when a side comes within the threshold.
 */
package app.toolbox.crop;

import android.graphics.Rect;

import static app.util2.Side.BOTTOM;
import static app.util2.Side.LEFT;
import static app.util2.Side.RIGHT;
import static app.util2.Side.TOP;

public final class CenterHandle extends ResizeHandle {

    public CenterHandle() {
        super(null, null);
    }

    @Override
    public final void drag(Rect rect, float vx, float vy, float ratio, float threshold) {
        // The ratio is ignored because moving the box cannot change its shape.
        resize(vx, vy, rect, threshold);
    }

    @Override
    public final void resize(float vx, float vy, Rect rect, float threshold) {
        // The box center moves onto the touch point. With LEFT at 100, RIGHT at 300 and vx at 250,
        // midX is 200 and dx is 50, which gives 150 and 350.
        float midX = (LEFT.edge + RIGHT.edge) / 2f;
        float midY = (TOP.edge + BOTTOM.edge) / 2f;

        float dx = vx - midX;
        float dy = vy - midY;

        LEFT.shift(dx);
        TOP.shift(dy);
        RIGHT.shift(dx);
        BOTTOM.shift(dy);

        if (LEFT.isNearEdge(rect, threshold)) {
            float offset = LEFT.snapToRect(rect);
            RIGHT.shift(offset);
        } else if (RIGHT.isNearEdge(rect, threshold)) {
            float offset = RIGHT.snapToRect(rect);
            LEFT.shift(offset);
        }

        if (TOP.isNearEdge(rect, threshold)) {
            float offset = TOP.snapToRect(rect);
            BOTTOM.shift(offset);
        } else if (BOTTOM.isNearEdge(rect, threshold)) {
            float offset = BOTTOM.snapToRect(rect);
            TOP.shift(offset);
        }
    }
}
