/*
 * Long-click listener that consumes every long press, so no further long-click handling runs.
 */
package com.model.creative.widget.flip;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
