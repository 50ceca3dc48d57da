package android.support.v4.media;

/**
 * Small arithmetic and string helpers that the code calls under these short names.
 */
public final class a_2 {
    private a_2() {
    }

    /** Linear step: (a - b) * t + c; with c == b it runs from b at t = 0 to a at t = 1. */
    public static float A(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** a * b + c * d. */
    public static float b(float a, float b, float c, float d) {
        return a * b + c * d;
    }

    /** (a - b) / n + d, e.g. the offset that centres b inside a. */
    public static int c(int a, int b, int n, int d) {
        return (a - b) / n + d;
    }

    /** prefix + key. */
    public static String e(String key, String prefix) {
        return prefix + key;
    }

    public static String k(String a, String b) {
        return a + b;
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder w(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    /** Takes a value the code no longer uses. */
    public static void y(Object o) {
    }
}
