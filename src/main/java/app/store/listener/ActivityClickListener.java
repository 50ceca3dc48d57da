package app.store.listener;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.example.search.SearchActivity;
import com.model.creative.launcher.FolderClosure2;
import com.model.creative.launcher.FolderIcon;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.folder.FolderSuperConfigActivity;
import com.model.creative.launcher.folder.FolderSuperLayout;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.clock.ClockSettingActivity;

/**
 * The app's click listener whose kind picks the job; target is the screen it works on. Kind 8 is
 * the clock theme screen's OK: the chosen theme and the wallpaper-colour switch are saved and
 * "action_clock_view_update" tells the clock widgets (and a clock being dropped) to apply them.
 * Kind 5 is the folder settings' Cancel: it closes without saving. Kind 6 is an empty cell of a super folder on the
 * desktop: it adds apps as the folder's own add-apps click does, FolderClosure2 case 0 (an unpaid user's rate prompt,
 * Settings' desktop lock, then the chooser); in the settings' preview it does nothing. Kind 9 is the search screen's
 * clear (x): the query is emptied, and the screen shows what it shows for an empty query. The other
 * kinds belong to their parts.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 8: {
                ClockSettingActivity activity = (ClockSettingActivity) target;
                if (activity.selectedThemeKey != null) {
                    SettingData.setWidgetClockThemeKey(activity, activity.selectedThemeKey);
                }
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putBoolean("clock_color_adapter_wallpaper", activity.adaptWallpaperColor).apply();
                Intent update = new Intent("action_clock_view_update");
                update.setPackage(activity.getPackageName());
                update.putExtra("extra_is_drop_widget", activity.isDropWidget);
                activity.sendBroadcast(update);
                activity.finish();
                return;
            }
            case 5:
                ((FolderSuperConfigActivity) target).finish();
                return;
            case 6: {
                FolderSuperLayout layout = (FolderSuperLayout) target;
                if (layout.getContext() instanceof Launcher && layout.getParent() instanceof FolderIcon) {
                    new FolderClosure2(((FolderIcon) layout.getParent()).getFolder(), 0).onClick(v); // as the folder's own add apps
                }
                return;
            }
            case 9:
                ((SearchActivity) target).searchInput.setText("");
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
