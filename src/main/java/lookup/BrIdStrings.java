package lookup;

import android.util.SparseArray;

/** Binding variable names of the theme store's mapper, by id; its layouts declare no variables. */
public class BrIdStrings {
    public static final SparseArray<String> ids = new SparseArray<>(1);

    static {
        ids.put(0, "_all");
    }
}
