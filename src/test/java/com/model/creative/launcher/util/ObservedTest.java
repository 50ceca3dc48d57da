/*
 * Feeds BatteryObserved and WifiObserved their broadcasts directly through onReceive and records
 * what reaches their listeners. The battery test checks the percent conversion and that a removed
 * listener hears nothing more while the watcher itself keeps updating. The Wi-Fi test toggles the
 * radio twice with tap and then checks that a state broadcast reaches the listener.
 */
package com.model.creative.launcher.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The battery and Wi-Fi watchers that the battery, clock-battery and Wi-Fi widgets follow. */
@RunWith(RobolectricTestRunner.class)
public class ObservedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void batteryLevelIsAPercentOfTheScaleAndReachesTheWidgetsWithTheChargingState() {
        BatteryObserved battery = BatteryObserved.getBatteryObserved(app);
        ArrayList<int[]> told = new ArrayList<>();
        // The listener records each level and status pair, so the test can count the calls and
        // check both values.
        BatteryObserved.BatteryObserver widget = (level, status) -> told.add(new int[]{level, status});
        battery.addListener(widget);

        // A level of 21 on a scale of 50 must be reported as 21 × 100 / 50 = 42 percent, together
        // with the charging status.
        battery.onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // After removal, the second broadcast must not reach the listener, which is why told holds
        // exactly one entry.
        battery.removeListener(widget);
        battery.onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));

        assertEquals(1, told.size());
        assertEquals(42, told.get(0)[0]);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, told.get(0)[1]);
        // The watcher still stores the level with no listener attached: 90 of 100 gives 90.
        assertEquals(90, battery.getBatteryLevel());
    }

    @Test
    public void aTapTurnsWifiOverAndTheStateReachesTheWidgets() {
        WifiObserved wifi = WifiObserved.getWifiObserved(app);
        ArrayList<Integer> told = new ArrayList<>();
        wifi.addListener(told::add);
        // The test records whichever state the shadow Wi-Fi starts in, so both expectations after
        // the taps are worked out from it.
        boolean wasOn = wifi.getWifiStatus() == WifiManager.WIFI_STATE_ENABLED;

        // Each tap flips the state: two taps must return it to where it started.
        wifi.tap();
        assertEquals(wasOn ? WifiManager.WIFI_STATE_DISABLED : WifiManager.WIFI_STATE_ENABLED, wifi.getWifiStatus());
        wifi.tap();
        assertEquals(wasOn ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED, wifi.getWifiStatus());

        wifi.onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // The first value the listener received must be the ENABLED state carried by the
        // broadcast.
        assertEquals(Integer.valueOf(WifiManager.WIFI_STATE_ENABLED), told.get(0));
    }
}
