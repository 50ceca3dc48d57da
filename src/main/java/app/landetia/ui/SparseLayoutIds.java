/*
 * Holds a static sparse array with one entry, key 0 to "_all".
 */
package app.landetia.ui;

import android.util.SparseArray;

public abstract class SparseLayoutIds {

    public static final SparseArray ids = new SparseArray<>(1);

    static {
        ids.put(0, "_all");
    }
}
