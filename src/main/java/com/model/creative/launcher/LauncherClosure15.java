package com.model.creative.launcher;

/**
 * The "Go" of the set-default prompt shown over the Launcher: its dialog and the Launcher, which
 * the prompt's button (LauncherSettingClosure107) closes and sends to the home chooser.
 */
public final class LauncherClosure15 implements SetDefaultLauncherDialog.OnGoButtonOnclickListener {
    public final Object owner;
    public final Object dialog;

    public LauncherClosure15(Object owner, Object dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
