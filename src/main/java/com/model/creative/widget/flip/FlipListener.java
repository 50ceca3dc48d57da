package com.model.creative.widget.flip;

import com.model.creative.launcher.mode.WidgetItem;

/**
 * Told of the widget picked from the widget list for a new flip page.
 */
public interface FlipListener {
    void onWidgetSelected(WidgetItem item);
}
