/*
 * Runnable posted to the status bar view that repaints one icon, chosen by mode. Mode 0 shows or
 * hides the headphone icon from the headphoneState that HeadsetPlugReceiver stores on the view.
 * Any other mode asks the Bluetooth adapter whether it is enabled and shows or hides the Bluetooth
 * icon. Both branches pick the dark or light drawable from the view's mDarkMode, so posting after
 * a color-mode change repaints with the matching set. Because it is posted, run executes on the
 * view's UI thread after the code that posted it.
 */
package com.model.creative.launcher.notificationbadge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.model.creative.launcher.R;

final class HeadsetBluetoothUpdater implements Runnable {

    /**
     * Fixed at construction: 0 takes the headphone branch, and every other value takes the
     * Bluetooth branch.
     */
    public final int  mode;
    final StatusBarView statusBar;

    public HeadsetBluetoothUpdater(StatusBarView statusbarview, int mode) {
        this.mode = mode;
        statusBar = statusbarview;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final StatusBarView statusBarView = statusBar;
                try {
                    if (statusBarView.mHeadPhoneIv != null) {
                        // Only state 1 shows the icon. State 0, the -1 that HeadsetPlugReceiver
                        // stores when the extra is missing, and any other value hide it.
                        if (statusBarView.headphoneState != 0x00000001) {
                            statusBarView.mHeadPhoneIv.setVisibility(View.GONE);
                        } else {
                            statusBarView.mHeadPhoneIv.setVisibility(View.VISIBLE);
                            if (statusBarView.mDarkMode) {
                                statusBarView.mHeadPhoneIv.setImageResource(R.drawable.rubik_ic_headphone_mode);
                            } else {
                                statusBarView.mHeadPhoneIv.setImageResource(R.drawable.ic_headphone_mode);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                return;
            default:
                final StatusBarView statusBarView1 = statusBar;
                final Context context = statusBarView1.getContext();
                // BluetoothManager exists only from API 18 (JELLY_BEAN_MR2), so older devices use
                // the static default adapter.
                final BluetoothAdapter bluetooth = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                        ? BluetoothAdapter.getDefaultAdapter()
                        : ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                // A device without Bluetooth yields a null adapter, which is treated as disabled,
                // so the icon is hidden.
                final boolean isEnable = bluetooth == null ? false : bluetooth.isEnabled();
                if (statusBarView1.mBlueTooth != null) {
                    if (isEnable) {
                        if (statusBarView1.mDarkMode) {
                            statusBarView1.mBlueTooth.setImageResource(R.drawable.rubik_ic_signal_bluetooth_enable);
                        } else {
                            statusBarView1.mBlueTooth.setImageResource(R.drawable.ic_signal_bluetooth_enable);
                        }
                        statusBarView1.mBlueTooth.setVisibility(View.VISIBLE);
                    } else {
                        statusBarView1.mBlueTooth.setVisibility(View.GONE);
                    }
                }
        }
    }
}
