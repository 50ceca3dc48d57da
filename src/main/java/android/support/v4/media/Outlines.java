package android.support.v4.media;

/**
 * Small arithmetic and string helpers that the code shares. An arithmetic name reads its formula
 * left to right over the arguments: subMulAdd(a, b, t, c) is (a - b) * t + c.
 */
public final class Outlines {
    private Outlines() {
    }

    /** Linear step: (a - b) * t + c; with c == b it runs from b at t = 0 to a at t = 1. */
    public static float subMulAdd(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** a * b + c * d. */
    public static float mulAddMul(float a, float b, float c, float d) {
        return a * b + c * d;
    }

    /** (a - b) / n + d, e.g. the offset that centres b inside a. */
    public static int subDivAdd(int a, int b, int n, int d) {
        return (a - b) / n + d;
    }

    /** prefix + value. */
    public static String prefixed(String value, String prefix) {
        return prefix + value;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builder(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    /** Takes a value the code no longer uses. */
    public static void ignore(Object o) {
    }
}
