/*
 * Declares no methods, so the interface carries no behavior of its own.
 */
package app.cyvoto;

public interface MotionCallback {
}
