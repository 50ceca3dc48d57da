/*
 * Four per-corner tables map a corner type ordinal to the drawing case that ShapeModel switches
 * on: 1 cubic curve, 2 circular arc, 3 straight line.
 */
package app.icon;

import enums.CornerMath;

/**
 * Maps a corner type ordinal to the kind of drawing: 1 curve, 2 arc, 3 line.
 */
public abstract class CornerArcTables
{

    /**
     * All four tables hold identical values. Any slot past index 2 stays 0, which matches no case
     * in ShapeModel, so that corner adds no segment.
     */
    public static final int[] topRightArc = new int[CornerMath.values(3).length];
    public static final int[] topLeftArc = new int[CornerMath.values(3).length];
    public static final int[] bottomLeftArc = new int[CornerMath.values(3).length];
    public static final int[] bottomRightArc = new int[CornerMath.values(3).length];

    static
    {
        topLeftArc[2] = 1;  // 2: curve
        topLeftArc[1] = 2;  // 1: arc
        topLeftArc[0] = 3;  // 0: line

        topRightArc[2] = 1;
        topRightArc[1] = 2;
        topRightArc[0] = 3;

        bottomRightArc[2] = 1;
        bottomRightArc[1] = 2;
        bottomRightArc[0] = 3;

        bottomLeftArc[2] = 1;
        bottomLeftArc[1] = 2;
        bottomLeftArc[0] = 3;
    }
}
