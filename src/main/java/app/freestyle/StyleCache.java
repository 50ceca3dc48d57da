package app.freestyle;

import java.util.HashMap;

/**
 * Shared static map, created empty with an initial capacity of zero.
 */
public abstract class StyleCache {
    public static final HashMap cache;

    static {
        HashMap hashMap = new HashMap(0);
        cache = hashMap;
    }
}
