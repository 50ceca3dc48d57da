package com.weather.widget;

import android.view.View;

import com.model.creative.widget.clock.ClockSettingActivity;

/**
 * The app's click listener whose kind picks the job; target is the screen it works on. Kind 1 is
 * the clock theme screen's cancel: it closes without saving. The other kinds (3) belong to their
 * parts.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WidgetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                ((ClockSettingActivity) target).finish();
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
