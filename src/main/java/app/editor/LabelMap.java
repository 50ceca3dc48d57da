/*
 * Shared static string map, created empty with zero initial capacity.
 */
package app.editor;

import java.util.HashMap;

public abstract class LabelMap {

    public static final HashMap<String, String> labels = new HashMap<>(0);
}
