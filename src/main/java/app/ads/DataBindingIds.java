/*
 * A static table mapping binding id 0 to the name "_all", built once when the class loads.
 */
package app.ads;

import android.util.SparseArray;

public abstract class DataBindingIds {
    public static final SparseArray bindingIds;

    static {
        SparseArray sparseArray = new SparseArray(1);
        bindingIds = sparseArray;
        sparseArray.put(0, "_all");
    }
}
