/*
 * Shows a seek-bar dialog for the drawer icon size, seeded from the scale stored for the screen's
 * current orientation. The slider is wired up after the dialog is shown, and pressing OK hands the
 * dialog to the activity's confirm handler.
 */
package com.model.creative.launcher;

import androidx.appcompat.app.AlertDialog;
import android.content.res.Configuration;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Click of the drawer's icon size (kind 1): a slider from 40% to 120% (progress + 40), kept by
 * ABCDrawerPrefActivity.onIconScaleConfirmed.
 */
final class ABCDrawerPrefActivity$3 implements Preference.OnPreferenceClickListener {
    final ABCDrawerPrefActivity activity;
    public final int kind;

    public ABCDrawerPrefActivity$3(ABCDrawerPrefActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final ABCDrawerPrefActivity act = activity;
        AlertDialog dialog = new MaterialAlertDialogBuilder(act).setTitle(R.string.pref_drawer_icon_scale_title)
                .setView(R.layout.layout_drawer_seekbar_dialog)
                .setPositiveButton(R.string.setting_dialog_ok, (d, which) -> ABCDrawerPrefActivity.onIconScaleConfirmed(act,
                        ABCDrawerPrefActivity.getIconScalePref(act), act, d))
                .setNegativeButton(R.string.dialog_cancel, null).show();
        // The dialog's views exist only after show() has inflated the layout, so they are looked
        // up through the shown window's decor view.
        View decorView = dialog.getWindow().getDecorView();
        SeekBar seekBar = decorView.findViewById(R.id.seekbar_value);
        // Landscape and portrait keep separate scales, and the slider starts from the one the
        // screen is in now.
        float scale = act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SettingData.getDrawerIconScaleLand(act) : SettingData.getDrawerIconScalePort(act);
        seekBar.setMax(80);
        // Stored scale to progress: 0.85 gives (int) 85 - 40 = 45, and any scale under 40% clamps
        // to 0. The SeekBar keeps progress within its 0 to 80 range.
        seekBar.setProgress(Math.max(0, (int) (scale * 100) - 40));
        ((TextView) decorView.findViewById(R.id.seekbar_value_display)).setText((seekBar.getProgress() + 40) + "%");
        seekBar.setOnSeekBarChangeListener(new ABCDrawerPrefActivity$11(act, decorView));
        // Returning false leaves the click unconsumed, so the preference's own click handling
        // still runs.
        return false;
    }
}
