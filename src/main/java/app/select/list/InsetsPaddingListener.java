/*
 * Applies window insets to the activity's header and to one extra view. The header gets top
 * padding equal to the larger of status-bar and cutout top insets. The view gets navigation-bar
 * left, right and bottom insets, and that same larger top plus extraTopPadding. For example, a
 * status bar of 24, a cutout of 32 and an extra of 8 give the view a top padding of 40.
 */
package app.select.list;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.welrovan.select.activities.BaseCompatActivity;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final BaseCompatActivity activity;
    public final View view;
    public final int extraTopPadding;

    public InsetsPaddingListener(BaseCompatActivity activity, View v, int extraTopPadding) {
        this.activity = activity;
        this.view = v;
        this.extraTopPadding = extraTopPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets landInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (this.activity.headerView != null) {
            // Left, right and bottom header padding are reset to zero, replacing any padding the
            // layout declared.
            this.activity.headerView.setPadding(0,
                    Math.max(statusInsets.top, displayCutoutInsets.top), 0, 0);
            this.activity.headerView.setBackgroundColor(this.activity.getResources().getColor(
                    2131100690));
        }

        // A null view is skipped while the header is still padded.
        if (this.view != null) {
            this.view.setPadding(landInsets.left,
                    Math.max(statusInsets.top, displayCutoutInsets.top) + extraTopPadding,
                    landInsets.right, landInsets.bottom);
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
