/*
 * Broadcast receiver used for two separate registrations on the status bar view, told apart by
 * mode. Mode 0 handles ringer-mode changes. It reads the current mode from AudioManager instead of
 * from the intent, then sets or hides the sound icon. Any other mode handles Bluetooth state
 * changes by asking the view to post a Bluetooth icon refresh, and that refresh queries the
 * adapter itself.
 */
package com.model.creative.launcher.notificationbadge;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import com.model.creative.launcher.R;

final class RingerBluetoothReceiver extends BroadcastReceiver {

    /**
     * 0 for ringer handling and any other value for Bluetooth. The view creates one instance of
     * each.
     */
    public final int  mode;
    final StatusBarView statusBar;

    public RingerBluetoothReceiver(StatusBarView statusbarview, int mode) {
        this.mode = mode;
        statusBar = statusbarview;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final StatusBarView statusBarView = statusBar;
        switch (mode) {
            case 0:
                if (statusBarView.mSoundImageView != null) {
                    AudioManager am = (AudioManager) statusBarView.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    // The ringer mode is read live from AudioManager, so the icon follows the
                    // current setting whatever extras the broadcast carries.
                    int ringerMode = am.getRingerMode();
                    // Silent and vibrate each set a drawable and make the icon visible, and normal
                    // hides it. Any other value falls through to the outer return and leaves the
                    // icon untouched.
                    switch (ringerMode) {
                        case AudioManager.RINGER_MODE_SILENT:
                            statusBarView.mSoundImageView.setImageResource(R.drawable.ic_vibration_mode);
                            statusBarView.mSoundImageView.setVisibility(View.VISIBLE);
                            return;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            statusBarView.mSoundImageView.setImageResource(R.drawable.vibration_mode);
                            statusBarView.mSoundImageView.setVisibility(View.VISIBLE);
                            return;
                        case AudioManager.RINGER_MODE_NORMAL:
                            statusBarView.mSoundImageView.setVisibility(View.GONE);
                            return;
                    }
                }
                return;
            default:
                // The action is checked because only ACTION_STATE_CHANGED should trigger a
                // refresh. The state extras are ignored, because the refresh reads isEnabled from
                // the adapter.
                if (TextUtils.equals(intent.getAction(), BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    StatusBarView.refreshBluetoothIcon(statusBarView);
                }
        }
    }
}
