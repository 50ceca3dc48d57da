package com.model.creative.launcher;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards to
 * {@link LauncherSetting#restoreBackup(LauncherSetting, int, android.content.DialogInterface)}
 * with the position captured at creation.
 */
public final class ConfirmRestoreClickListener implements DialogInterface.OnClickListener {

    /** The owning {@link LauncherSetting}. */
    public final LauncherSetting setting;

    /** The position captured when the listener was created. */
    public final int which;

    public ConfirmRestoreClickListener(LauncherSetting setting, int which) {
        this.setting = setting;
        this.which = which;
    }

    /**
     * The position argument of this second dialog is ignored; the value captured from the first
     * dialog is used instead.
     */
    @Override
    public void onClick(DialogInterface dialog, int position) {
        LauncherSetting.onRestoreBackupSelected(setting, which, dialog);
    }
}
