/*
 * Keeps a rectangle's four edge coordinates in the four enum constants, so all callers share one
 * rectangle through LEFT.edge, TOP.edge, RIGHT.edge and BOTTOM.edge. Methods on one constant move
 * or check that edge against a bounding Rect, and some hold a width-to-height ratio by deriving
 * the edge from the other three. clampEdge snaps an edge to the bounds when it comes within a
 * threshold of them, and otherwise keeps the edge at least 40 units from the opposite edge.
 */
package app.util2;

import android.graphics.Rect;

public enum Side {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * Mutable and held by the enum constant itself, so it is shared by every user in the process.
     */
    public float edge;

    /**
     * The arguments run top, left, bottom, right, not in Rect order; the result is true when any
     * of them leaves the rect.
     */
    public static boolean isOutside(Rect rect, float top, float left,
                                    float bottom, float right) {
        return top < rect.top || left < rect.left || bottom > rect.bottom
                || right > rect.right;
    }

    /**
     * LEFT and TOP are placed so that width over height equals ratio: top 0, bottom 100, right 300
     * and ratio 1.5 put LEFT at 300 - 100 * 1.5 = 150.
     */
    public final void computeEdge(float ratio) {
        float left = LEFT.edge;
        float top = TOP.edge;
        float right = RIGHT.edge;
        float bottom = BOTTOM.edge;
        switch (this) {
            case LEFT:
                edge = right - (bottom - top) * ratio;
                break;
            case TOP:
                edge = bottom - (right - left) / ratio;
                break;
            case RIGHT:
                edge = android.support.v4.media.Outlines.subMulAdd(bottom, top, ratio, left);
                break;
            case BOTTOM:
                edge = androidx.constraintlayout.core.Outlines.subDivAdd(right, left, ratio, top);
                break;
        }
    }

    /**
     * Moves this edge to the pointer coordinate x or y, with clamping. Within threshold of the
     * matching bound, the edge snaps to that bound. Otherwise it stays at least 40 units from the
     * opposite edge, and the dimension that ratio derives from it stays at least 40 as well.
     */
    public final void clampEdge(Rect rect, float x, float y, float threshold, float ratio) {
        float minEdge;
        switch (this) {
            case LEFT:
                minEdge = rect.left;
                // Example: rect.left 0, threshold 10 and x 5 leave minEdge at 0, so the edge snaps
                // there.
                if (x - minEdge < threshold) break;
                minEdge = RIGHT.edge;
                float stopX = minEdge - 40.0f;
                // Example with RIGHT at 300 and ratio 1: x 280 is past stopX 260, and its implied
                // height of 20 is under 40, so both caps give 260 and the edge lands there.
                minEdge = Math.min(x, Math.min(x >= stopX ? stopX : Float.POSITIVE_INFINITY,
                        (minEdge - x) / ratio <= 40.0f ? minEdge - ratio * 40.0f : Float.POSITIVE_INFINITY));
                break;
            case TOP:
                minEdge = rect.top;
                if (y - minEdge < threshold) break;
                minEdge = BOTTOM.edge;
                float stopY = minEdge - 40.0f;
                minEdge = Math.min(y, Math.min(y >= stopY ? stopY : Float.POSITIVE_INFINITY,
                        (minEdge - y) * ratio <= 40.0f ? minEdge - 40.0f / ratio : Float.POSITIVE_INFINITY));
                break;
            case RIGHT:
                minEdge = rect.right;
                if (minEdge - x < threshold) break;
                minEdge = LEFT.edge;
                stopX = minEdge + 40.0f;
                // Mirrors LEFT: max keeps RIGHT at least 40 to the right of LEFT and keeps the
                // implied height at least 40.
                minEdge = Math.max(x, Math.max(x <= stopX ? stopX : Float.NEGATIVE_INFINITY,
                        (x - minEdge) / ratio <= 40.0f ? minEdge + ratio * 40.0f : Float.NEGATIVE_INFINITY));
                break;
            case BOTTOM:
                minEdge = rect.bottom;
                if (minEdge - y < threshold) break;
                minEdge = TOP.edge;
                stopY = minEdge + 40.0f;
                minEdge = Math.max(y, Math.max(y <= stopY ? stopY : Float.NEGATIVE_INFINITY,
                        (y - minEdge) * ratio <= 40.0f ? minEdge + 40.0f / ratio : Float.NEGATIVE_INFINITY));
                break;
            default:
                return;
        }
        edge = minEdge;
    }

    /**
     * Checks whether moving side onto its matching bound of rect, with the opposite edge moving
     * the same distance the other way, would push this ratio-derived edge outside rect. Pairs on
     * the same axis, including side equal to this, return true.
     */
    public final boolean isBlocked(Side side, Rect rect, float ratio) {
        float targetEdge = side.edge;
        float offset = targetEdge;
        switch (side.ordinal()) {
            case 0:
                offset = (float) rect.left;
                break;
            case 1:
                offset = (float) rect.top;
                break;
            case 2:
                offset = (float) rect.right;
                break;
            case 3:
                offset = (float) rect.bottom;
                break;
        }
        // offset is how far side must move to reach its bound; TOP at 30 with rect.top 10 gives
        // -20.
        offset -= targetEdge;
        switch (this.ordinal()) {
            case 0:
                if (side.equals(TOP)) {
                    float top = (float) rect.top;
                    // The opposite edge moves by -offset, and LEFT is then derived from the ratio
                    // as in computeEdge.
                    float bottom = BOTTOM.edge - offset;
                    float right = RIGHT.edge;
                    return isOutside(rect, top, right - (bottom - top) * ratio,
                            bottom, right);
                } else if (side.equals(BOTTOM)) {
                    float bottom = (float) rect.bottom;
                    float top = TOP.edge - offset;
                    float right = RIGHT.edge;
                    return isOutside(rect, top, right - (bottom - top) * ratio,
                            bottom, right);
                }
                break;
            case 1:
                if (side.equals(LEFT)) {
                    float left = (float) rect.left;
                    float right = RIGHT.edge - offset;
                    float bottom = BOTTOM.edge;
                    return isOutside(rect, bottom - (right - left) / ratio, left,
                            bottom, right);
                } else if (side.equals(RIGHT)) {
                    float right = (float) rect.right;
                    float left = LEFT.edge - offset;
                    float bottom = BOTTOM.edge;
                    return isOutside(rect, bottom - (right - left) / ratio, left,
                            bottom, right);
                }
                break;
            case 2:
                if (side.equals(TOP)) {
                    float top = (float) rect.top;
                    float bottom = BOTTOM.edge - offset;
                    float left = LEFT.edge;
                    return isOutside(rect, top, left, bottom,
                            android.support.v4.media.Outlines.subMulAdd(bottom, top, ratio, left));
                } else if (side.equals(BOTTOM)) {
                    float bottom = (float) rect.bottom;
                    float top = TOP.edge - offset;
                    float left = LEFT.edge;
                    return isOutside(rect, top, left, bottom,
                            android.support.v4.media.Outlines.subMulAdd(bottom, top, ratio, left));
                }
                break;
            case 3:
                if (side.equals(LEFT)) {
                    float left = (float) rect.left;
                    float right = RIGHT.edge - offset;
                    float top = TOP.edge;
                    return isOutside(rect, top, left,
                            androidx.constraintlayout.core.Outlines.subDivAdd(right, left, ratio, top), right);
                } else if (side.equals(RIGHT)) {
                    float right = (float) rect.right;
                    float left = LEFT.edge - offset;
                    float top = TOP.edge;
                    return isOutside(rect, top, left,
                            androidx.constraintlayout.core.Outlines.subDivAdd(right, left, ratio, top), right);
                }
                break;
        }
        return true;
    }

    /**
     * True when this edge lies less than minSize inside its bound, or outside it, since a negative
     * distance also counts.
     */
    public final boolean isNearEdge(Rect rect, float minSize) {
        boolean near;
        switch (this) {
            case LEFT:
                near = edge - (float) rect.left < minSize;
                break;
            case TOP:
                near = edge - (float) rect.top < minSize;
                break;
            case RIGHT:
                near = (float) rect.right - edge < minSize;
                break;
            case BOTTOM:
                near = (float) rect.bottom - edge < minSize;
                break;
            default:
                near = false;
                break;
        }

        return near;
    }

    public final void shift(float offset) {
        float current = edge;
        edge = current + offset;
    }

    /**
     * Moves this edge onto the matching side of rect and returns new minus old; an edge at 12.5
     * with rect.left 10 returns -2.5. The local int edge shadows the field, hence this.edge and
     * Side.this.edge.
     */
    public final float snapToRect(Rect rect) {
        float delta = edge;
        int edge;
        switch (this) {
            case LEFT:
                edge = rect.left;
                break;
            case TOP:
                edge = rect.top;
                break;
            case RIGHT:
                edge = rect.right;
                break;
            case BOTTOM:
                edge = rect.bottom;
                break;
            default:
                return 0;
        }
        this.edge = edge;
        return Side.this.edge - delta;
    }
}
