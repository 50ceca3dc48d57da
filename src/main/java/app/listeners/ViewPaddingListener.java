/*
 * Sets the stored view's bottom padding to the navigation bar's bottom inset whenever insets are
 * applied, sets the other three sides to 0, and returns the insets unchanged.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewPaddingListener implements OnApplyWindowInsetsListener {
    public final View view;

    public ViewPaddingListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        this.view.setPadding(0, 0, 0, windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        return windowInsets;
    }
}
