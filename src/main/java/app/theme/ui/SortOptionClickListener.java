/*
 * Looks up the tapped row's position in sortModes and hands the mode to whichever owner was passed
 * in. onItemClick tells the owners apart by instanceof: any host that is not a
 * LiveWallpaperActivity is cast to LiveWallpaperTabsFragment.
 */
package app.theme.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.pager2.LiveWallpaperTabsFragment;

import com.welrovan.theme.store.LiveWallpaperActivity;

/**
 * The live-wallpaper sort dialog's rows: saves the chosen mode (read back by
 * LiveWallpaperActivity.getSortMode), re-sorts the shown list and closes the dialog.
 */
public final class SortOptionClickListener implements AdapterView.OnItemClickListener {
    public final Object host;
    public final int[] sortModes;
    public final Dialog dialog;

    public SortOptionClickListener(LiveWallpaperActivity activity, int[] sortModes, Dialog dialog) {
        this.host = activity;
        this.sortModes = sortModes;
        this.dialog = dialog;
    }

    public SortOptionClickListener(int[] sortModes, LiveWallpaperTabsFragment fragment, Dialog dialog) {
        this.host = fragment;
        this.sortModes = sortModes;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes sortModes directly, so the dialog's rows must match the array one
        // for one. A row past its end throws ArrayIndexOutOfBoundsException.
        int mode = sortModes[position];
        if (host instanceof LiveWallpaperActivity) {
            LiveWallpaperActivity activity = (LiveWallpaperActivity) host;
            save(activity, mode);
            LiveWallpaperActivity.sortWallpapers(activity, activity.wallpapers, mode);
        } else {
            LiveWallpaperTabsFragment fragment = (LiveWallpaperTabsFragment) host;
            save(fragment.requireContext(), mode);
            LiveWallpaperTabsFragment.applySort(fragment, fragment.getWallpapers(), mode);
        }
        dialog.dismiss();
    }

    private static void save(Context context, int mode) {
        // apply() changes the in-memory preferences at once and writes them to disk in the
        // background, so getSortMode sees the new mode straight away.
        context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit().putInt("live_wallpaper_sort", mode).apply();
    }
}
