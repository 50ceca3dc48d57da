package com.model.creative.launcher;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * Action 0 logs the search cancel and closes the dialog; other actions go to the launcher with the
 * button index.
 */
public final class LauncherDialogCancelListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Launcher launcher;

    public LauncherDialogCancelListener(Launcher launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Launcher launcher = this.launcher;

        switch (action) {
            case 0:
                MobclickAgent.onEvent(launcher.getApplicationContext(), "click_desktop_search_cancel");
                dialog.dismiss();
                break;
            default:
                Launcher.handleDialogButtonClick(launcher, dialog, which);
        }
    }
}
