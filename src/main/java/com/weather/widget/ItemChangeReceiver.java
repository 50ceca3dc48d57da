package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.wallpaper.JalraRoEngine;

import com.model.creative.widget.clock.ClockView;

/**
 * The app's receiver whose kind picks the job; target is the object it works on. Kind 4 is the
 * clock widget's "action_clock_view_update": the chosen clock theme is applied again. Kind 7 is the
 * live wallpaper's "action_changed_live_wallpaper_items": its items are loaded again. The other
 * kinds (3, 5 and the one-argument Wi-Fi form) belong to their parts.
 */
public final class ItemChangeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ItemChangeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 4: {
                ClockView clockView = (ClockView) target;
                if (clockView.handler != null && clockView.refreshTask != null) {
                    clockView.handler.removeCallbacks(clockView.refreshTask);
                    clockView.handler.post(clockView.refreshTask);
                }
                return;
            }
            case 7:
                ((JalraRoEngine) target).reloadItems();
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
