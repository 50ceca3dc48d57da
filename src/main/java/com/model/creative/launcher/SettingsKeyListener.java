/*
 * Key handler that lets LauncherSetting finish itself through finishIfGotoKeySet on every key
 * event.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SettingsKeyListener implements android.content.DialogInterface.OnKeyListener {

    public SettingsKeyListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final LauncherSetting setting;

    public final boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        LauncherSetting.finishIfGotoKeySet(setting);
        // Returning false leaves the key unconsumed, so the dialog's own handling, such as back,
        // still runs.
        return false;
    }

}
