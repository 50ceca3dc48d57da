/*
 * Immutable value holding one color int per corner. It is built either from one color for all four
 * corners or from four separate colors. equals and hashCode both use exactly the four fields, so
 * equal instances hash alike and can serve as map keys.
 */
package app.icon;

/**
 * Colors of the four corners.
 */
public final class CornerColors 
{
    public final int topLeft, bottomLeft, topRight, bottomRight;

    /**
     * Single-color form, so CornerColors(5) equals CornerColors(5, 5, 5, 5).
     */
    public CornerColors(int color) 
    {
        this.topLeft = color;
        bottomLeft = color;
        topRight = color;
        bottomRight = color;
    }
    /**
     * Argument order is topLeft, bottomLeft, topRight, bottomRight, which is not clockwise, so
     * callers must follow it exactly.
     */
    public CornerColors(int topLeft, int bottomLeft, int topRight, int bottomRight)
    {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CornerColors)) {
            return false;
        }
        CornerColors cornerColors = (CornerColors)other;
        // Compares fields in constructor order and returns false at the first mismatch.
        if (topLeft != cornerColors.topLeft) {
            return false;
        }
        if (bottomLeft != cornerColors.bottomLeft) {
            return false;
        }
        return topRight == cornerColors.topRight && bottomRight == cornerColors.bottomRight;
    }

    @Override
    public final int hashCode()
    {
        // Polynomial with multiplier 31 over the fields in constructor order. Overflow wraps
        // silently, which only spreads the hash.
        return ((topLeft * 31 + bottomLeft) * 31 + topRight) * 31 + bottomRight;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CornerColors(topLeft=");
        stringBuilder.append(topLeft);
        stringBuilder.append(", bottomLeft=");
        stringBuilder.append(bottomLeft);
        stringBuilder.append(", topRight=");
        stringBuilder.append(topRight);
        stringBuilder.append(", mBottomRight=");
        stringBuilder.append(bottomRight);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
