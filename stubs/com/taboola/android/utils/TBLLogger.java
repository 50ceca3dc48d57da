// Stand-in for the Taboola SDK (not served): a feed never receives content, so the listener hears a failure.
package com.taboola.android.utils;

public class TBLLogger {
    public static void setLogLevel(int level) {
    }
}
