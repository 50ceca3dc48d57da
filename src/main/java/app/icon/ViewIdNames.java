package app.icon;

import android.util.SparseArray;

/**
 * Binding ids mapped to their names.
 */
public abstract class ViewIdNames
{
    
    /**
     * Id 0 is the entry for all bindings; id 1 is the icon shape.
     */
    public static final SparseArray<String> idNames = new SparseArray(2);
    static
    {
        idNames.put(0, "_all");
        idNames.put(1, "icon_shape");
    }
}
