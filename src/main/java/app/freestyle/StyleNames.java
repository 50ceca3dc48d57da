/*
 * Maps key 0 to the string "_all" in a static sparse array built when the class loads.
 */
package app.freestyle;

import android.util.SparseArray;

public abstract class StyleNames {
    public static final SparseArray<String> typeNames;

    static {
        SparseArray<String> sparseArray = new SparseArray<>(1);
        typeNames = sparseArray;
        sparseArray.put(0, "_all");
    }
}
