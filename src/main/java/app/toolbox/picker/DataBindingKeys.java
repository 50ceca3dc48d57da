package app.toolbox.picker;

import android.util.SparseArray;

/**
 * Names of the data binding variables by id.
 */
public abstract class DataBindingKeys {

    /**
     * Index 0 holds the name used for the all-variables id.
     */
    public static final SparseArray keys = new SparseArray(1);

    static {
        keys.put(0, "_all");
    }

}
