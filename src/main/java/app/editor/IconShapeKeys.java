/*
 * Static table of two customization keys, looked up by integer index.
 */
package app.editor;

import android.util.SparseArray;

/**
 * 图标形状定制用到的键
 */

public abstract class IconShapeKeys {

    public static final SparseArray names = new SparseArray(2);

    static {
        names.put(0, "_all");

        names.put(1, "icon_shape");
    }
}
