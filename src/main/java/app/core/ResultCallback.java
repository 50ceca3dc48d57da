/*
 * Receives a string result; ReadTask passes null when its request failed.
 */
package app.core;

public interface ResultCallback {
    void back(String result);
}
