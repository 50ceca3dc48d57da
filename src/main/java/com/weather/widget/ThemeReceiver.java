package com.weather.widget;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.controlcenter.tiles.BluetoothTile;
import app.util3.CommonUtils;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.MineThemeView;
import searchwidget.SearchWidgetView;

/**
 * Broadcast receiver serving several views by kind. Kind 4: the store's Mine theme page, which
 * marks a theme applied elsewhere as its applied one. Kind 5: the search-bar widget's date. Kind 7: the control-center panel (volume and
 * ringer changes refresh its volume bars and icons, a close request or the system's dialog close
 * closes it, a new wallpaper blur redraws its background). The one-argument form serves the
 * Bluetooth tile, whose icon follows the adapter's state.
 */
public final class ThemeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ThemeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ThemeReceiver(BluetoothTile tile) {
        this(tile, -1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (kind == -1) {
            BluetoothTile tile = (BluetoothTile) target;
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            tile.icon.setImageResource(tile.iconIds[state == BluetoothAdapter.STATE_ON ? 1 : 0]);
            return;
        }
        if (kind == 5) { // the search-bar widget's date styles: a new date, time or zone redraws its date
            SearchWidgetView widget = (SearchWidgetView) target;
            widget.handler.post(widget.refreshRunnable);
            return;
        }
        if (kind == 4) {
            if ((context.getPackageName() + ".ACTION_APPLY_THEME").equals(action)) {
                MineThemeView view = (MineThemeView) target;
                view.updateThemeName(intent.getStringExtra("EXTRA_THEME_PKG"));
                view.refresh();
            }
            return;
        }
        ControlCenterPanel panel = (ControlCenterPanel) target;
        if ("VOLUME_CHANGE".equals(action) || "android.media.RINGER_MODE_CHANGED".equals(action)) {
            panel.ringtoneVolumeView.setValue(CommonUtils.getVolumeFraction255(context, 3) * 100 / 255);
            panel.mediaVolumeView.setValue(CommonUtils.getVolumeFraction255(context, 4) * 100 / 255);
            panel.alarmVolumeView.setValue(CommonUtils.getVolumeFraction255(context, 5) * 100 / 255);
            panel.updateVolumeIcon(panel.ringtoneIcon, CommonUtils.getVolumeFraction255(context, 3) * 100 / 255);
            panel.updateVolumeIcon(panel.mediaVolumeIcon, CommonUtils.getVolumeFraction255(context, 4) * 100 / 255);
            panel.updateVolumeIcon(panel.alarmVolumeIcon, CommonUtils.getVolumeFraction255(context, 5) * 100 / 255);
        } else if ((context.getPackageName() + ".close_control_center_panel").equals(action)
                || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            if (panel.isShowing) panel.sendCloseBroadcast();
        } else if ("action_change_control_center_background".equals(action)) {
            panel.applyBlurBackground();
        }
    }
}
