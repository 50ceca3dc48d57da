package com.model.creative.launcher;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Dialog click listener for {@link LauncherSetting}.
 *
 * <ul>
 *   <li>0 &ndash; shows a confirmation dialog whose positive button runs
 *       {@link ConfirmRestoreClickListener} with the clicked position.</li>
 *   <li>any other value &ndash; invokes
 *       {@link SettingData#restorePrefValue(android.content.Context)} and
 *       dismisses the dialog.</li>
 * </ul>
 */
public final class RestoreSettingsClickListener implements DialogInterface.OnClickListener {

    /** 0 = ask for confirmation, any other value = restore preference values. */
    public final int kind;

    /** The owning {@link LauncherSetting}. */
    public final LauncherSetting setting;

    public RestoreSettingsClickListener(LauncherSetting setting, int kind) {
        this.kind = kind;
        this.setting = setting;
    }

    /**
     * which is the clicked position of this dialog, passed on to the confirmation so the restore
     * acts on that entry.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherSetting ctx = setting;
        switch (kind) {
            case 0: {
                CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
                // The current dialog is not dismissed here; the confirmation dialog opens on top
                // of it.
                new MaterialAlertDialogBuilder(ctx)
                        .setTitle(2131953076)
                        .setMessage(2131953075)
                        .setPositiveButton(2131953742, new ConfirmRestoreClickListener(ctx, which))
                        .setNegativeButton(2131952718, null)
                        .show();
                break;
            }
            default: {
                CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
                // Restores the stored preference values before the dialog closes.
                SettingData.restorePrefValue(ctx);
                dialog.dismiss();
                break;
            }
        }
    }
}
