package com.model.creative.launcher;

/** The axis a desktop translation runs along. */
public final class Workspace$Direction {
    public static final int X = 0;
    public static final int Y = 1;

    private Workspace$Direction() {
    }
}
