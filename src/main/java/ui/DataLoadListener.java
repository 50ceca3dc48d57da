package ui;

/**
 * Kept by the wallpaper set screen (kind 0) for its image loads; nothing in the screen calls it
 * yet.
 */
public final class DataLoadListener {
    public final Object target;
    public final int kind;

    public DataLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
