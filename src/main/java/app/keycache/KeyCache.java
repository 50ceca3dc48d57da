/*
 * Holds a single process-wide ConcurrentHashMap shared through a static field.
 */
package app.keycache;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
