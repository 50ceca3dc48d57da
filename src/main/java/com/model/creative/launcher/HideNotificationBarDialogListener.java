package com.model.creative.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * OK of the desktop settings' "hide notification bar" prompt: the box is checked (and saved) only
 * now, and dark status-bar icons, which have no effect without the bar, are turned off.
 */
public final class HideNotificationBarDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final CheckBoxPreference hideNotificationBar;
    public final CheckBoxPreference statusDarkIcon;

    public HideNotificationBarDialogListener(Context context, CheckBoxPreference hideNotificationBar,
            CheckBoxPreference statusDarkIcon) {
        this.context = context;
        this.hideNotificationBar = hideNotificationBar;
        this.statusDarkIcon = statusDarkIcon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        hideNotificationBar.setChecked(true);
        if (statusDarkIcon != null) {
            statusDarkIcon.setEnabled(false);
            statusDarkIcon.setChecked(false);
        }
    }
}
