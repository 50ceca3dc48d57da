/*
 * Routes every click through one switch on action, casting the three Object fields to the types
 * that branch needs. Cases 1 and 2 apply a shared selection limit. They count the selected entries
 * in the static SelectAppsActivity.allApps before allowing a new selection, while deselection
 * always goes through. The default branch removes a wallpaper path from the preview activity's
 * list and deletes the file. It then refreshes the summary text and the adapter row, and flags the
 * wallpaper view state as changed.
 */
package app.select.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.midelor.compat.ComponentKey;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;

import preview.PreviewAdapter;

import java.io.File;
import java.util.ArrayList;

import icons.CustomIconManager;
import imagegrid.GridItemHolder;
import imagegrid.ImageAdapter;
import app.shortcut.ShortcutInfo2;
import wallpaper.WallpaperHolder;

/**
 * Click listener shared by several lists; the behavior is selected by the 'action' parameter.
 *
 * 0: toggles an app in the ChoseAppsActivity list
 * 1: toggles an app in SelectAppsActivity
 * 2: toggles an item of an ImageAdapter
 * any other value: deletes a wallpaper from the wallpaper preview list
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Any value other than 0, 1 or 2 falls into the default wallpaper-deletion branch, so a wrong
     * code silently deletes rather than failing.
     */
    public final int action;
    /**
     * Cast to AppViewHolder for action 0, ShortcutInfo2 for 1 and 2, and a String file path
     * otherwise; a mismatch throws ClassCastException at click time.
     */
    public final Object target;   // varies per action (view holder, app, wallpaper path)
    /**
     * Cast to AppListAdapter for 0, SelectAppsActivity for 1, ImageAdapter for 2 and
     * PreviewAdapter otherwise.
     */
    public final Object owner;    // varies per action (adapter, activity)
    /**
     * Cast to ComponentKey for 0, ImageView for 1, GridItemHolder for 2 and WallpaperHolder
     * otherwise.
     */
    public final Object item;     // varies per action (component key, check view, holder)

    /**
     * Parameter order is owner, action, target, item, unlike the field order; AppListAdapter calls
     * it as (adapter, 0, holder, key).
     */
    public ActionClickListener(Object owner, int action, Object target, Object item) {
        this.action = action;
        this.owner = owner;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AppViewHolder viewHolder = (AppViewHolder) target;
                // The checkbox still shows the state bound from selectedApps, so checked means
                // this click deselects.
                boolean checked = viewHolder.binding.checkBox.isChecked();
                ComponentKey key = (ComponentKey) item;
                AppListAdapter adapter = (AppListAdapter) owner;
                if (checked) {
                    adapter.activity.selectedApps.remove(key);
                } else {
                    ChoseAppsActivity activity = adapter.activity;
                    // With maxSelect 5 and five keys already held, the toast shows the count and
                    // the early return skips the refresh, so the row stays unchecked.
                    if (activity.selectedApps.size() >= activity.maxSelect) {
                        Toast.makeText(activity,
                                activity.getResources().getString(2131952392, activity.selectedApps.size()),
                                Toast.LENGTH_LONG).show();
                        return;
                    } else if (!activity.selectedApps.contains(key)) {
                        activity.selectedApps.add(key);
                    }
                }
                // The visible checkbox flips only through this rebind, because onBindViewHolder
                // recomputes it from selectedApps.
                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                break;
            }
            case 1: {
                ShortcutInfo2 shortcutInfo = (ShortcutInfo2) target;
                SelectAppsActivity activity = (SelectAppsActivity) owner;
                // The limit is checked only when turning a selection on.
                if (!shortcutInfo.selected) {
                    // The count is rescanned from the whole static list on every click; if allApps
                    // is null it stays 0, so only a maxCount of 0 or less blocks.
                    int count = 0;
                    if (SelectAppsActivity.allApps != null) {
                        for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                            if (((ShortcutInfo2) SelectAppsActivity.allApps.get(i)).selected) count++;
                        }
                    }
                    if (count >= activity.maxCount) {
                        Toast.makeText(activity, "Over max limit", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                shortcutInfo.selected = !shortcutInfo.selected;
                ImageView imageCheck = (ImageView) item;
                imageCheck.setSelected(shortcutInfo.selected);
                // Selected and unselected drawables, the same pair used in case 2 and in
                // SelectToggleListener.
                imageCheck.setImageResource(shortcutInfo.selected ?
                        2131230883 : 2131230894);
                if (activity.overlay != null) {
                    activity.overlay.refresh();
                }
                break;
            }
            case 2: {
                ShortcutInfo2 info = (ShortcutInfo2) target;
                ImageAdapter adapter = (ImageAdapter) owner;
                // With no listener attached the limit is not checked and the item toggles freely.
                if (!info.selected && adapter.listener != null) {
                    CustomIconManager listener = adapter.listener;
                    int count = 0;
                    if (SelectAppsActivity.allApps != null) {
                        for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                            if (((ShortcutInfo2) SelectAppsActivity.allApps.get(i)).selected) count++;
                        }
                    }
                    // The maximum comes from the listener's host, which must be a
                    // SelectAppsActivity.
                    if (count >= ((SelectAppsActivity) listener.host).maxCount) {
                        // The toast takes its context from the clicked view, since this branch has
                        // no activity reference.
                        Toast.makeText(v.getContext(), "Over max limit", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                info.selected = !info.selected;
                GridItemHolder holder = (GridItemHolder) item;
                holder.icon.setImageResource(info.selected ?
                        2131230883 : 2131230894);
                if (adapter.listener != null) {
                    adapter.listener.refresh();
                }
                break;
            }
            default: {
                PreviewAdapter adapter = (PreviewAdapter) owner;
                ArrayList<String> wallpapers = adapter.activity.wallpapers;
                String wallpaperPath = (String) target;
                // ArrayList.remove(Object) drops only the first path equal to this one.
                wallpapers.remove(wallpaperPath);
                // A failed delete is only logged, and delete()'s result is ignored; the path is
                // already gone from the list either way.
                try {
                    File file = new File(wallpaperPath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WallpaperWallPreviewActivity activity = adapter.activity;
                // Reads the size after removal, so four wallpapers become a summary of three.
                activity.binding.summaryText.setText(
                        activity.getResources().getString(2131953679, adapter.activity.wallpapers.size()));
                // Uses the holder's current adapter position, which stays correct after earlier
                // rows have been removed.
                adapter.notifyItemRemoved(((WallpaperHolder) item).getAdapterPosition());
                // Set on every deletion, even if the file could not be removed.
                adapter.activity.binding.wallpaperView.state.changed = true;
                break;
            }
        }
    }
}
