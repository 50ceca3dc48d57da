/*
 * Pads a toolbar's top by the status bar height taken from each window insets dispatch. The insets
 * are returned unconsumed, so the view's other inset handling still receives them.
 */
package ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's toolbar below the status bar when the screen draws edge to edge.
 */
public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final Activity activity;
    public final Toolbar toolbar;

    public ToolbarInsetsListener(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The padding is replaced rather than added to, so repeated dispatches do not stack; a 63
        // px status bar always gives a top padding of 63.
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        return insets;
    }
}
