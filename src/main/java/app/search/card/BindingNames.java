/*
 * Maps binding id 0 to the name "_all" in a one-slot SparseArray.
 */
package app.search.card;

import android.util.SparseArray;

public abstract class BindingNames {
    public static final SparseArray names = new SparseArray(1);

    static {
        names.put(0, "_all");
    }
}
