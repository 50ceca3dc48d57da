/*
 * Handles a tap in ThemeTabActivity's sort dialog. The tapped position picks a value from
 * sortValues, which is saved as "theme_latest_sort" in the "store_pref_file" preferences. The
 * latest-themes list is then reloaded if it exists, and the dialog closes.
 */
package app.theme.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;

import app.prefs.PrefsManager;

public final class SortOptionClickListener2 implements AdapterView.OnItemClickListener {
    public final ThemeTabActivity activity;
    public final int[] sortValues;
    public final Dialog dialog;

    public SortOptionClickListener2(ThemeTabActivity activity, int[] sortValues, AlertDialog dialog) {
        this.activity = activity;
        this.sortValues = sortValues;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position must lie within sortValues, which runs parallel to the dialog's rows.
        int sortVal = sortValues[position];
        int defaultSort = ThemeLatestView.SORT_DEFAULT;
        ThemeTabActivity act = activity;
        PrefsManager prefs = PrefsManager.getInstance(act);
        prefs.setInt(sortVal, "store_pref_file", "theme_latest_sort");
        // The value is flushed to storage before the list below is reloaded.
        prefs.flush();
        ThemeLatestView latest = act.latestView;
        if (latest != null) {
            latest.loadThemeList();
        }

        dialog.dismiss();
    }
}
