package preview;

import android.util.SparseArray;

/** Binding variable names of the wallpaper wall's mapper, by id; its layouts declare no variables. */
public class BrLookup {
    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(0, "_all");
    }
}
