package pool;

import java.util.ArrayList;

/**
 * One key of GroupedLinkedMap's ring: the values kept under the key, last in first out, and its
 * neighbours in least-recently-used order. A new entry is linked to itself.
 */
public final class LinkedEntry {
    public final Object key;
    public ArrayList<Object> values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        next = prev = this;
        this.key = key;
    }
}
