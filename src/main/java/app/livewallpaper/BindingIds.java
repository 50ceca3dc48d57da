/*
 * Maps binding ids 0 and 1 to their name strings in a SparseArray filled once when the class
 * loads.
 */
package app.livewallpaper;

import android.util.SparseArray;

public abstract class BindingIds {
    public static final SparseArray idNames = new SparseArray(2);

    static {
        idNames.put(0, "_all");
        idNames.put(1, "pic_motion");
    }
}
