/*
 * Builds a closed Path on a 100 x 100 square from four CornerSpec corners and serialises them as
 * text. getPath starts on the left edge at the top-left inset and goes clockwise. At each corner
 * it looks up in CornerArcTables whether to draw a curve, an arc or a line, and straight edges
 * join the corners. asPathString writes each spec through AppUtils.shapeToString.
 */
package app.icon;

import android.graphics.Path;
import android.graphics.RectF;
import monitor.Monitor;
import enums.CornerMath;
import app.util.AppUtils;

/**
 * Shape with four corners, drawn on a path of 100 x 100 units.
 */
public final class ShapeModel implements ShapePath
{
    public static final Monitor lock = new Monitor();

    public final CornerSpec topLeft, topRight, bottomRight, bottomLeft;

    /**
     * topRight and bottomLeft always reuse topLeft. bottomRight takes the second argument unless
     * flags has the 8 bit set, so flags 9 gives four identical corners.
     */
    public ShapeModel(CornerSpec topLeft, CornerSpec bottomRight, int flags)
    {
        // with bit 8 set in flags, the bottom-right corner takes topLeft as well
        CornerSpec last = (flags & 8) != 0 ? topLeft : bottomRight;
        this.topLeft = topLeft;
        this.topRight = topLeft;
        this.bottomLeft = topLeft;
        this.bottomRight = last;
    }

    @Override
    public Path getPath()
    {
        Path path;
        float tl, tr, br, bl;

        path = new Path();
        path.reset();
        tl = ((float)topLeft.size * 1.0f);
        tr = ((float)topRight.size * 1.0f);
        bl = ((float)bottomLeft.size * 1.0f);
        br = ((float)bottomRight.size * 1.0f);
        // Each size is both the inset from the edges and the radius. Adjacent sizes summing above
        // 100 make the straight edges run backwards.
        path.moveTo(0.0f, tl);

        switch(CornerArcTables.topLeftArc[CornerMath.ordinal(topLeft.type)])
        {
            case 1:
                // Control points sit at 20% of the size, close to the corner point. For size 20
                // they are (0,4) and (4,0), which gives a squarer bend than a circular arc.
                path.cubicTo(0.0f, tl*0.2f, tl*0.2f, 0.0f, tl, 0.0f);
                break;
            case 2:
                // The oval box is twice the size so the radius equals the size. Starting at -180
                // and sweeping 90 runs from the left edge to the top edge, and passing false joins
                // it to the current point with a line.
                path.arcTo(new RectF(0.0f, 0.0f, tl * 2.0f, tl * 2.0f), -180.0f, 90.0f, false);
                break;
            case 3:
                path.lineTo(tl, 0.0f);
                break;
        }

        path.lineTo (100.0f - tr, 0);

        switch(CornerArcTables.topRightArc[CornerMath.ordinal(topRight.type)])
        {
            case 1:
                path.cubicTo(100.0f - (tr)*0.2f, 0.0f, 100.0f, tr*0.2f, 100.0f, tr);
                break;
            case 2:
                path.arcTo(new RectF (100.0f - (tr*2.0f), 0.0f, 100, tr*2.0f), -90.0f, 90.0f, false);
                break;
            case 3:
                path.lineTo(100.0f, tr);
                break;
        }

        path.lineTo ( 100.0f, 100.0f - (br));

        switch(CornerArcTables.bottomRightArc[CornerMath.ordinal(bottomRight.type)])
        {
            case 1:
                path.cubicTo(100.0f, 100.0f - br*0.2f, 100.0f - (br*0.2f), 100.0f, 100.0f - br, 100.0f);
                break;
            case 2:
                path.arcTo(new RectF (100.0f - br*2.0f, 100.0f - br*2.0f, 100, 100), 0.0f, 90.0f, false);
                break;
            case 3:
                path.lineTo( 100.0f - br, 100.0f);
                break;
        }

        path.lineTo ( bl, 100.0f);

        switch(CornerArcTables.bottomLeftArc[CornerMath.ordinal(bottomLeft.type)])
        {
            case 1:
                path.cubicTo( bl * 0.2f, 100, 0, 100.0f - bl*0.2f, 0, 100.0f - bl);
                break;
            case 2:
                path.arcTo(new RectF (0, 100.0f -  bl * 2.0f, bl * 2.0f, 100), 90.0f, 90.0f, false);
                break;
            case 3:
                path.lineTo( 0.0f, 100 - bl);
                break;
        }
    
        path.close();
        
        return path;
    }



    @Override
    public String asPathString()
    {
        lock.getClass();
        
        StringBuilder pathString = new StringBuilder();

        // The serialised order is topLeft, topRight, bottomLeft, bottomRight, which differs from
        // getPath's clockwise order. An example result is SHAPE:{a}:{b}:{c}:{d}.
        pathString.append("{").append(AppUtils.shapeToString(topLeft)).append("}");
        pathString.append(":{").append(AppUtils.shapeToString(topRight)).append("}");
        pathString.append(":{").append(AppUtils.shapeToString(bottomLeft)).append("}");
        pathString.append(":{").append(AppUtils.shapeToString(bottomRight)).append("}");

        return   "SHAPE:"+pathString.toString();
    }

    @Override
    public String toString()
    {
        return "";
    }
}
