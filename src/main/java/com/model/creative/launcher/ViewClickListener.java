/*
 * Handles a view click by action code: 0 opens the settings of an OSAppLibraryLayout target, and
 * any other code finishes a PrimeSubsectionActivity target. The target is typed as
 * KeyEvent.Callback, which both views and activities implement.
 */
package com.model.creative.launcher;

import android.view.KeyEvent;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public ViewClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                OSAppLibraryLayout.openLibrarySettings((OSAppLibraryLayout) target);
                break;
            default:
                ((PrimeSubsectionActivity) target).finish();
        }
    }
}
