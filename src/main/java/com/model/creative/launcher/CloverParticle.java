package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

/** Kind 1: the OK button of the desktop icon-scale dialog applies the scale picked on its seek bar. */
public final class CloverParticle implements DialogInterface.OnClickListener {
    private final LauncherSetting launcherSetting;
    private final Preference pref;
    private final Activity activity;
    private final int kind;

    public CloverParticle(LauncherSetting launcherSetting, Preference pref, Activity activity, int kind) {
        this.launcherSetting = launcherSetting;
        this.pref = pref;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            LauncherSetting.onIconScaleConfirmed(launcherSetting, pref, activity, dialog);
        }
    }
}
