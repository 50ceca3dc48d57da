package com.model.creative.launcher.util;

import android.util.Log;

/** The launcher's log level: messages under it are not written. */
public final class Slog {
    public static int logLevel = Log.INFO;

    private Slog() {
    }
}
