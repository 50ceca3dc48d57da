package com.badlogic.gdx.math;

/**
 * (Not libGDX.) The app's small arithmetic helpers that its callers name so.
 */
public final class Outlines {
    private Outlines() {
    }

    /** (a + b) * n + m, e.g. the calendar grid's cell count: whole weeks times 7 plus the header row. */
    public static int addMulAdd(int a, int b, int n, int m) {
        return (a + b) * n + m;
    }
}
