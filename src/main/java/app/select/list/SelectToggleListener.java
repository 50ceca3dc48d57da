/*
 * Toggles one app's selected flag on click, swaps the check icon to match, and refreshes the
 * activity's overlay when present. No count is taken against maxCount here.
 */
package app.select.list;

import android.view.View;
import android.widget.ImageView;

import com.welrovan.select.activities.SelectAppsActivity;

import app.shortcut.ShortcutInfo2;

public final class SelectToggleListener implements View.OnClickListener {
    public final SelectAppsActivity activity;
    public final ShortcutInfo2 app;
    public final ImageView icon;

    public SelectToggleListener(SelectAppsActivity activity, ShortcutInfo2 app, ImageView icon) {
        this.activity = activity;
        this.app = app;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the icon is chosen, so the drawable always reflects the new
        // state.
        this.app.selected = !this.app.selected;
        this.icon.setImageResource(this.app.selected ?
                2131230883 : 2131230894);
        if (this.activity.overlay != null) {
            this.activity.overlay.refresh();
        }
    }
}
