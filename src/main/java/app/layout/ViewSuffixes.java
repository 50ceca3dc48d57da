/*
 * Static sparse array that maps index 0 to the suffix "_all", filled once when the class loads.
 */
package app.layout;

import android.util.SparseArray;

public abstract class ViewSuffixes {
    public static final SparseArray allSuffixes;

    static {
        SparseArray array = new SparseArray(1);
        allSuffixes = array;
        array.put(0, "_all");
    }
}
