/*
 * Turns window insets into view padding. Left and right padding come from the navigation bars, and
 * top padding from the larger of the status bar and display cutout insets. Bottom padding comes
 * from the navigation bar.
 */
package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    /**
     * The only constructor sets this to true, so the bottom navigation inset is always applied.
     */
    public final boolean applyBottomInset;

    public InsetsPaddingListener() {
        applyBottomInset = true;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets safeInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        int pLeft = bars.left;
        // The larger value keeps content clear of a cutout deeper than the status bar; for
        // example, status 24 and cutout 80 give a top padding of 80.
        int pTop = Math.max(safeInsets.top, cutoutInsets.top);
        int pRight = bars.right;
        int pBottom = applyBottomInset ? bars.bottom : 0;

        view.setPadding(pLeft, pTop, pRight, pBottom);

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
