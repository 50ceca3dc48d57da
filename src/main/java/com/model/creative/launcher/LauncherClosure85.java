package com.model.creative.launcher;

import android.app.Dialog;
import android.view.View;

/** Kind 2: the close button of a settings sub-screen's action bar closes the sub-screen's dialog. */
public final class LauncherClosure85 implements View.OnClickListener {
    private final Object owner;
    private final Object dialog;
    private final int kind;

    public LauncherClosure85(Object owner, Object dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2 && dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        }
    }
}
