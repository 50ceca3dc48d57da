/*
 * Declares an empty interface with no methods or constants.
 */
package app.widget.listeners;

public interface Marker {
}
