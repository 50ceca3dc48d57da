/*
 * Receives headset plug broadcasts, copies the plug state onto the status bar view, and posts a
 * mode-0 HeadsetBluetoothUpdater so the headphone icon is redrawn on the view's thread.
 */
package com.model.creative.launcher.notificationbadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class HeadsetPlugReceiver extends BroadcastReceiver {


    final StatusBarView statusBar;
    public HeadsetPlugReceiver(StatusBarView view) {
        statusBar = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final StatusBarView statusBarView = statusBar;
        if (intent == null) return;
        if (intent.getAction() == null) return;
        if (intent.getAction().equals(AudioManager.ACTION_HEADSET_PLUG)) {
            try {
                // Defaults to -1 when the intent has no "state" extra. The updater hides the icon
                // for that value.
                int state = intent.getIntExtra("state", -1);
                statusBarView.headphoneState = state;
                // The state is assigned before posting, so the updater reads the new value when it
                // runs.
                statusBarView.post(new HeadsetBluetoothUpdater(statusBarView,0));
            } catch (Exception e) {

            }
        }
    }
}
