/*
 * Exposes one static raw-typed HashMap shared process-wide by everything that uses this interface.
 */
package app.gallery;

import java.util.HashMap;

public interface ResultCache {
    public static final HashMap CACHE = new HashMap();
}
