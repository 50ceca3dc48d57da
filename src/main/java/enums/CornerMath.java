package enums;

/**
 * Helpers for enums kept as plain ints (1 for the first value, 2 for the next, ...): corner types
 * (CornerSpec, CornerConfig, CornerArcTables) and video rotations (app.widget.TaskRunnable).
 */
public final class CornerMath {
    private CornerMath() {
    }

    /** The values of an enum of {@code count} values: 1..count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The 0-based position of a value. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** The hash of a value, as the enum's own hash: its position. */
    public static int hash(int value) {
        return value - 1;
    }
}
