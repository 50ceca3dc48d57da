/*
 * A single posted runnable serves three jobs. Mode 0 shows the location icon only while the GPS
 * provider is enabled. Mode 1 only swaps the Wi-Fi drawable between dark and light, and leaves
 * visibility to WifiStateReceiver. The default mode launches NotificationAccessGuideAnimActivity
 * from the adapter's context. The target is cast when run executes, so pairing a mode with the
 * wrong object type fails with a ClassCastException at that point rather than at construction.
 */
package com.model.creative.launcher.notificationbadge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.model.creative.launcher.R;

/**
 * Posted runnable whose target type depends on the mode. Modes 0 and 1 expect a StatusBarView,
 * while other modes expect the badge list's adapter and open the notification access guide.
 */
final class StatusBarUpdater implements Runnable {

    /**
     * Fixed at construction, and it also decides which type target is cast to.
     */
    public final int  mode;
    /**
     * Declared as Object so one class can hold either a StatusBarView (modes 0 and 1) or a
     * BadgeAppListAdapter (other modes).
     */
    final Object target;

    public StatusBarUpdater(Object view, int mode) {
        this.mode = mode;
        target = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final StatusBarView target = (StatusBarView) this.target;
                if (target.mLocation != null) {
                    boolean gps_status = false;
                    // Any failure from the location service leaves gps_status false, so the icon
                    // ends up hidden.
                    try {
                        LocationManager locationManager =
                                (LocationManager) target.getContext().getSystemService(Context.LOCATION_SERVICE);
                        if (locationManager != null) {
                            gps_status = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        }
                    } catch (Exception e) {
                    }
                    if (gps_status) {
                        target.mLocation.setVisibility(View.VISIBLE);
                        if (target.mDarkMode) {
                            target.mLocation.setImageResource(R.drawable.rubik_status_bar_ic_location);
                        } else {
                            target.mLocation.setImageResource(R.drawable.status_bar_ic_location);
                        }
                    } else {
                        target.mLocation.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                final StatusBarView target1 = (StatusBarView) this.target;
                // Only the drawable changes here. The icon's visibility stays whatever
                // WifiStateReceiver last set.
                if (target1.mWifiImageView != null) {
                    if (target1.mDarkMode) {
                        target1.mWifiImageView.setImageResource(R.drawable.rubik_status_bar_ic_wifi_connect);
                    } else {
                        target1.mWifiImageView.setImageResource(R.drawable.status_bar_ic_wifi_connect);
                    }
                }
                break;
            default:
                // The badge list's guide to notification access (target the list's adapter).
                final BadgeAppListAdapter adapter = (BadgeAppListAdapter) this.target;
                // The cast below requires the adapter's context to be an Activity, because
                // startActivity is called on it directly.
                final Intent intent = new Intent(BadgeAppListAdapter.getContext(adapter), NotificationAccessGuideAnimActivity.class);
                ((Activity) BadgeAppListAdapter.getContext(adapter)).startActivity(intent);
        }
    }
}
