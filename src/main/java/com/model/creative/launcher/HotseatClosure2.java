package com.model.creative.launcher;

import android.view.View;

/**
 * Click listener of the dock whose kind picks the action: 0 is the search button of the dock's
 * search bar, which opens the search.
 */
final class HotseatClosure2 implements View.OnClickListener {
    private final Hotseat hotseat;
    private final int kind;

    HotseatClosure2(Hotseat hotseat, int kind) {
        this.hotseat = hotseat;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 && hotseat.mLauncher instanceof Launcher) {
            ((Launcher) hotseat.mLauncher).startSearch(null, false, null, true);
        }
    }
}
