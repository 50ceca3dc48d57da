package com.badlogic.gdx.math;

/**
 * (An R8 name; not libGDX.) The app's small arithmetic helpers that its callers name so.
 */
public final class a_2 {
    private a_2() {
    }

    /** (a + b) * n + m, e.g. the calendar grid's cell count: whole weeks times 7 plus the header row. */
    public static int d(int a, int b, int n, int m) {
        return (a + b) * n + m;
    }
}
