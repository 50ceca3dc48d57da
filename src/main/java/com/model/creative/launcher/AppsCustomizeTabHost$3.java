package com.model.creative.launcher;

import android.app.AlertDialog;
import android.view.View;

import com.model.creative.launcher.setting.data.SettingData;

/**
 * The drawer's sort button: offers the sort modes and applies the one picked, which is kept in
 * the settings.
 */
public final class AppsCustomizeTabHost$3 implements View.OnClickListener {
    public final AppsCustomizeTabHost this$0;

    public AppsCustomizeTabHost$3(AppsCustomizeTabHost host) {
        this.this$0 = host;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this$0.getContext())
                .setSingleChoiceItems(R.array.drawer_sort_entries, SettingData.getAppsSort(this$0.getContext()),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // the sort handler keeps the pick, sets the colour-sort bar and, for Custom
                            // picked again, asks for the custom sort screen (customSort)
                            new Folder$5$1(this, 2).onPreferenceChange(null, String.valueOf(which));
                            this$0.mSortStyle = which;
                            AppsCustomizeTabHost.resortWhenSaved(this$0);
                        })
                .show();
    }
}
