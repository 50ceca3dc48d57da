package com.ironsource.adapters.ironsource;

/**
 * The app's own small helpers that its callers name so (other parts add the members they call).
 */
public final class a_2 {
    private a_2() {
    }

    /** The text as a String ("null" for none). */
    public static String o(CharSequence text) {
        return String.valueOf(text);
    }
}
