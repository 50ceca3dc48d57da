/*
 * Immutable pair of a corner size and a type code. ShapeModel uses the size as the corner's inset
 * on its 100-unit square and maps the type through CornerMath.ordinal to choose the drawing.
 */
package app.icon;

import enums.CornerMath;

public final class CornerSpec 
{
    public final int size, type;

    public CornerSpec(int size, int type)
    {
        this.size = size;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(!(other instanceof CornerSpec))
            return false;
        CornerSpec other_CS = (CornerSpec)other;
        if(other_CS.size != size)
            return false;
        if(other_CS.type != type)
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = size * 31;
        // Type 0 adds nothing to the hash.
        result = result + (type != 0 ? CornerMath.ordinal(type) : 0);
        return result;
    }
}
