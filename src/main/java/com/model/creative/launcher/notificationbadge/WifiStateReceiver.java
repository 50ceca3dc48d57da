/*
 * Handles connectivity broadcasts by looking up the Wi-Fi NetworkInfo from ConnectivityManager. It
 * then shows the Wi-Fi icon in the current color mode and records a true flag, or hides the icon
 * and records false. After that it sets the mobile-data view's visibility from dataP and the
 * recorded flag. Any exception during the Wi-Fi lookup is swallowed and leaves the previous flag
 * in place, so the mobile-data decision below then uses that earlier value.
 */
package com.model.creative.launcher.notificationbadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.R;

final class WifiStateReceiver extends BroadcastReceiver {

    final StatusBarView statusBar;

    public WifiStateReceiver(StatusBarView view) {
        statusBar = view;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        final StatusBarView statusBarView = statusBar;
        if (intent == null) return;
        if (intent.getAction() == null) return;
        try {
            ConnectivityManager conManager = (ConnectivityManager) statusBarView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network is queried, so broadcasts about other networks still re-run
            // this check without changing what it reads.
            NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfo.isConnected()) {//if wifi is enable
                statusBarView.mWifiImageView.setVisibility(View.VISIBLE);
                if (statusBarView.mDarkMode) {
                    statusBarView.mWifiImageView.setImageResource(R.drawable.rubik_status_bar_ic_wifi_connect);
                } else {
                    statusBarView.mWifiImageView.setImageResource(R.drawable.status_bar_ic_wifi_connect);
                }
                // The flag is stored on the view because the mobile-data check below reads it back
                // through isWifiConnect.
                StatusBarView.setWifiConnect(statusBarView, true);
            } else {
                statusBarView.mWifiImageView.setVisibility(View.GONE);
                StatusBarView.setWifiConnect(statusBarView, false);
            }
        } catch (Exception e) {

        }

        final String dataP = "";
        // Shows the mobile-data view only when dataP has text and Wi-Fi is not marked connected.
        // In every other case the view is hidden.
        if (!TextUtils.isEmpty(dataP) && !StatusBarView.isWifiConnect(statusBarView)) {
            statusBarView.mMobileData.setVisibility(View.VISIBLE);
            if (statusBarView.mMobileData instanceof TextView) {
                ((TextView) statusBarView.mMobileData).setText("");
            }
        } else {
            statusBarView.mMobileData.setVisibility(View.GONE);
        }
    }
}
