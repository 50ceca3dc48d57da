/*
 * Pads the inset-receiving view at the top and sides, and pads the content view at the bottom, so
 * content clears the system bars.
 */
package app.freestyle;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View contentView;

    public WindowInsetsPaddingListener(View view) {
        this.contentView = view;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // The top uses the larger of the status bar and cutout insets, so 24 and 32 give 32. The
        // sides follow the navigation bar, and the bottom stays zero because the content view
        // takes it.
        v.setPadding(navigationBarsInsets.left, Math.max(statusBarsInsets.top, displayCutout.top), navigationBarsInsets.right, 0);
        // Keeps the content view's side padding and zeroes its top, since the outer view already
        // pads the top.
        this.contentView.setPadding(this.contentView.getPaddingLeft(), 0, this.contentView.getPaddingRight(), navigationBarsInsets.bottom);
        return insets;
    }
}
