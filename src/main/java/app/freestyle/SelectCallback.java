package app.freestyle;

/**
 * Marks the object through which the style list returns a chosen style to the screen that asked
 * for it (see StyleAdapter.host).
 */
public interface SelectCallback {
}
