package com.model.creative.launcher.widget;

import android.view.View;

/**
 * Listener for item click
 */
public interface QuickAction$onActionListener {
    /**
     * actionId is the row's id, or 100 when the popup is cancelled; tag is the target given to
     * QuickAction.
     */
    void onActionClick(View view, int actionId, Object tag);
}
