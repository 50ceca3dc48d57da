package com.weather.widget;

import android.app.Activity;
import android.view.View;

import com.model.creative.launcher.util.UIUtil;
import com.model.creative.widget.clock.ClockSettingActivity;

/**
 * The app's click listener whose kind picks the job; target is the screen it works on. Kind 1 is
 * the clock theme screen's cancel: it closes without saving. Kind 3 is the search screen's
 * microphone: it starts voice search, which does the searching (the screen takes no result back). The
 * other kinds belong to their parts.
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
            case 3:
                UIUtil.openGoogleVoice((Activity) target);
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
