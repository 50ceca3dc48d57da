/*
 * Handles a click on one of two drawer preferences, picked by kind. Kind 0 starts the app picker
 * with nothing preselected. Kind 1 shows a seek-bar dialog seeded from the stored label size,
 * updates its percentage label live while dragging, and leaves saving to the OK handler.
 */
package com.model.creative.launcher;

import androidx.appcompat.app.AlertDialog;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;

/**
 * Clicks of the drawer settings. Kind 0, drawer folders: the app picker (request 34) whose apps
 * onActivityResult hands to the drawer as a folder. Kind 1, label size: a slider of nine sizes from
 * 60% to 140%, kept by ABCDrawerPrefActivity.onTextSizeConfirmed.
 */
final class ABCDrawerPrefActivity$4 implements Preference.OnPreferenceClickListener {
    final ABCDrawerPrefActivity activity;
    public final int kind;

    public ABCDrawerPrefActivity$4(ABCDrawerPrefActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final ABCDrawerPrefActivity act = activity;
        if (kind == 0) {
            // The empty list means the picker opens with no app chosen.
            ABCChoseAppsActivity.startActivityForComponentNameResult(act, new ArrayList(),
                    act.getString(R.string.pref_drawer_folders_title));
            return false;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(act).setTitle(R.string.pref_drawer_text_size_title)
                .setView(R.layout.layout_drawer_seekbar_dialog)
                .setPositiveButton(R.string.setting_dialog_ok, (d, which) -> ABCDrawerPrefActivity.onTextSizeConfirmed(act, act, d))
                .setNegativeButton(R.string.dialog_cancel, null).show();
        View decorView = dialog.getWindow().getDecorView();
        SeekBar seekBar = decorView.findViewById(R.id.seekbar_value);
        final TextView valueView = decorView.findViewById(R.id.seekbar_value_display);
        // max 80: each step of 10 is one size
        seekBar.setMax(80);
        // A stored size of 1.0 gives 100 - 60 = 40, the middle of the bar. The min and max pin any
        // size outside 0.6 to 1.4 to an end, so 1.5 becomes 80.
        seekBar.setProgress(Math.min(80, Math.max(0, (int) (SettingData.getDrawerTextSize(act) * 100) - 60)));
        // The label shows progress + 60, so a progress of 40 reads "100%", matching the stored
        // size.
        valueView.setText((seekBar.getProgress() + 60) + "%");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The label follows every change, whether dragged or set in code, but nothing is
                // stored until OK is pressed.
                valueView.setText((progress + 60) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // False lets the preference's default click handling run as well.
        return false;
    }
}
