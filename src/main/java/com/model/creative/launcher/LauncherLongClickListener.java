/*
 * On a long press, builds and shows a Material alert dialog whose message is a plain TextView. The
 * positive button is wired to ObjectDialogClickListener code 0 and the negative button to
 * LauncherDialogCancelListener code 0, which confirm or cancel the desktop search choice.
 */
package com.model.creative.launcher;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

public final class LauncherLongClickListener implements View.OnLongClickListener {
    public final Launcher launcher;

    public LauncherLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View v) {
        Launcher launcher = this.launcher;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher, 2132017538);
        builder.setTitle(2131953336);
        TextView textView = new TextView(launcher);
        textView.setText(launcher.getResources().getString(2131953334));
        textView.setTextSize(15);
        textView.setPadding(20, 10, 10, 20);
        // Black text is set only outside night mode; in night mode the TextView keeps its default
        // color.
        if (!SettingData.getNightModeEnable(launcher))
            textView.setTextColor(Color.BLACK);
        builder.setView(textView);
        builder.setPositiveButton(2131953335,
                new ObjectDialogClickListener(launcher, 0));
        builder.setNegativeButton(2131951798,
                new LauncherDialogCancelListener(launcher, 0)).show();
        // Returning false tells the view that the long click was not consumed.
        return false;
    }
}
