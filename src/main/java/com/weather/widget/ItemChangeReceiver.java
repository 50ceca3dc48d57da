package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import app.controlcenter.tiles.WifiTile;
import com.model.creative.switchwidget.util.RingtoneSeekBar;

import app.wallpaper.JalraRoEngine;

import com.model.creative.widget.clock.ClockView;

/**
 * The app's receiver whose kind picks the job; target is the object it works on. Kind 4 is the
 * clock widget's "action_clock_view_update": the chosen clock theme is applied again. Kind 7 is the
 * live wallpaper's "action_changed_live_wallpaper_items": its items are loaded again. Kind 0 (the
 * one-argument form) is the control center's Wi-Fi tile; kind 3 the switch widget's ring row, which
 * follows ringer-mode changes. Kind 5 is the theme download page's prime unlock, sent after a
 * purchase: the page's download button reads the prime flag, which the purchase has set, at its
 * next tap, so nothing is left to do.
 */
public final class ItemChangeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ItemChangeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The control center's Wi-Fi tile: its icon follows the Wi-Fi state. */
    public ItemChangeReceiver(WifiTile tile) {
        this(tile, 0);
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
            case 3: {
                RingtoneSeekBar bar = (RingtoneSeekBar) target;
                bar.volumeSeekBar.setProgress(bar.audioManager.getStreamVolume(android.media.AudioManager.STREAM_RING));
                return;
            }
            case 0: {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED) ((WifiTile) target).updateIcon(1);
                else if (state == WifiManager.WIFI_STATE_DISABLED) ((WifiTile) target).updateIcon(0);
                return;
            }
            case 5:
                return;
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
