/*
 * ArrayList that can be read back-to-front: with size 5, getOrdered(i, true) returns element 4 − i
 * and getOrdered(i, false) returns element i.
 */
package app.pager;

import java.util.ArrayList;

public final class IndexList extends ArrayList {
    public IndexList(int capacity) {
        super(capacity);
    }

    public final Object getOrdered(int index, boolean reversed) {
        if (reversed) {
            index = (size() - 1) - index;
        }
        return get(index);
    }
}
