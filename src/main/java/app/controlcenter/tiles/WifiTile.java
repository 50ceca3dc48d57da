/*
 * Toggles Wi-Fi from a control-center tile and keeps its icon in step with the Wi-Fi state.
 * bindView reads WifiManager.getWifiState for the icon and registers an ItemChangeReceiver for
 * WIFI_STATE_CHANGED, kept in a static field that release unregisters. start2 clears enabled and,
 * below Android Q, runs a ThemeApplyTask on a new thread with the target state. From Q on it opens
 * the Wi-Fi settings screen instead. Once enabled is false, updateIcon also broadcasts each state
 * to the app's own package.
 */
package app.controlcenter.tiles;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.core.FeatureFlags;
import app.event.AbstractPlayer;
import app.event.ThemeApplyTask;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.weather.widget.ItemChangeReceiver;

import switchbutton.SwitchViewImageView;

public final class WifiTile extends AbstractPlayer {
    public final ControlCenterPanel panel;
    // cleared once the user toggles the tile; state changes are then broadcast
    public boolean enabled = true;
    public final int[] iconIds = {2131232121, 2131232122};


    /**
     * Static, so every instance shares one receiver reference; each bindView replaces it and
     * release unregisters the latest one.
     */
    public static ItemChangeReceiver wifiReceiver;

    public final WifiManager wifiManager;
    public ImageView icon;

    public WifiTile(ControlCenterPanel panel, Context context) {
        super(context);
        this.panel = panel;
        // The WifiManager comes from the application context, so the manager does not hold on to
        // the caller's context.
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void release() {
        try {
            ((Context) this.data).unregisterReceiver(WifiTile.wifiReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void pause() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = (Context) this.data;
        FeatureFlags.startIntent(context, intent);
        // An app-scoped service_close_control_center broadcast is sent in addition to the panel's
        // own close broadcast.
        Intent intent2 = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(),
                ".service_close_control_center"));
        intent2.setPackage(context.getPackageName());
        context.sendBroadcast(intent2);
        panel.sendCloseBroadcast();
    }

    @Override
    public void start2() {
        int wifi;
        Context context = (Context) this.data;
        this.enabled = false;
        // Only WIFI_STATE_ENABLED counts as on; enabling, disabling and unknown states read as 0.
        // A tap while Wi-Fi is still enabling therefore targets turning it on.
        if (this.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            wifi = 0;
        } else {
            wifi = 1;
        }

        if (wifi != 0) {
            if (wifi == 1) {
                // From Android Q apps cannot switch Wi-Fi directly, so the settings screen opens
                // instead of the task.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Wi-Fi is on, so the task's first argument is 0, the inverse state.
                    Thread thread = new Thread(new ThemeApplyTask(0, 0, this));
                    thread.start();
                } else {
                    Intent intent5 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FeatureFlags.startIntent(context, intent5);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Thread thread2 = new Thread(new ThemeApplyTask(1, 0, this));
                thread2.start();
            } else {
                Intent intent6 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FeatureFlags.startIntent(context, intent6);
            }
        }
        // Same brand rule as in BluetoothTile: on brand strings containing oneplus, motorola or
        // samsung, the panel is left open.
        String brand = Build.BRAND;
        if (!brand.contains("oneplus") && !brand.contains("OnePlus") && !brand.contains("Oneplus") && !brand.contains("motorola") && !brand.contains("samsung")) {
            panel.sendCloseBroadcast();
        }
    }

    public void bindView(SwitchViewImageView i) {
        this.icon = i;
        int wifi;
        if (this.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            wifi = 0;
        } else {
            wifi = 1;
        }
        // wifi is 0 or 1 here, so the index is always in range.
        i.setImageResource(iconIds[wifi]);
        WifiTile.wifiReceiver = new ItemChangeReceiver( this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        ContextCompat.registerReceiver((Context) this.data, WifiTile.wifiReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
    /**
     * state must be 0 or 1 to index iconIds; the broadcast mirrors AutoRotateTile's but carries
     * type wifi.
     */
    public void updateIcon(int state) {
        icon.setImageResource(iconIds[state]);
        if (!enabled) {
            Context context = (Context) data;
            Intent intent = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".state_change"));
            intent.putExtra("type", "wifi");
            intent.putExtra("state", state);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
