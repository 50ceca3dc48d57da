package com.ironsource.adapters.ironsource;

import android.view.View;
import android.view.ViewGroup;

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

    /** Takes the view (none: nothing) out of the parent it still has, so it can be added elsewhere. */
    public static void l(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The unit code of a two-letter length unit (1 px ... 8 pc); an unknown one throws IllegalArgumentException. */
    public static int x(String unit) {
        int i = java.util.Arrays.asList("px", "em", "ex", "in", "cm", "mm", "pt", "pc").indexOf(unit);
        if (i < 0) {
            throw new IllegalArgumentException(unit);
        }
        return i + 1;
    }
}
