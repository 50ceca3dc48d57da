package androidx.constraintlayout.core;

import android.content.Context;

import java.util.List;

/**
 * The app's shared arithmetic and string-building helpers that its callers name under this class
 * (one static method per repeated expression). An arithmetic name reads its formula left to right
 * over the arguments: mulDivAdd(a, b, c, d) is a * b / c + d.
 */
public final class Outlines {
    private Outlines() {
    }

    /** a * b / c + d */
    public static float mulDivAdd(float a, float b, float c, float d) {
        return a * b / c + d;
    }

    /** The n-th element from the end of the list (1 is the last). */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    /** a * b * c + d */
    public static float mulMulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** (a - b) / c + d, e.g. the start that centres b inside a */
    public static float subDivAdd(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }

    /** d - a * b / c, e.g. 1 - r for r = a / c, a step of c steps */
    public static float mulDivSubFrom(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** (c - a * b) / d, e.g. the offset that centres a scaled size a * b inside c */
    public static float mulSubFromDiv(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }

    /** prefix + value */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    /** builder + the app's package name + suffix */
    public static String packageAction(Context context, StringBuilder builder, String suffix) {
        return builder.append(context.getPackageName()).append(suffix).toString();
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
