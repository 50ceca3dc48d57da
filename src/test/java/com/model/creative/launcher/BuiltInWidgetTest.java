/*
 * Places the launcher's built-in widgets through the widget dialog and finds them again on the
 * current workspace page by the appWidgetId in their tag. One test goes through every entry of
 * LauncherKKWidgetHost's list, checking its vertical span and that it is laid out with a size.
 * Another checks the first entry after a restart. The last drives the Wi-Fi tool widget's switch
 * and sends it a Wi-Fi state broadcast.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import app.widget2.WifiToolWidget;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's built-in widgets: picked from the widget list, each lands on the page in its span. */
@RunWith(RobolectricTestRunner.class)
public class BuiltInWidgetTest {

    /** The widget of the code on the current page, or null. */
    public static View placed(Launcher launcher, int code) {
        // Only the current drop layout's children are searched, so a widget on another page is not
        // found; the first match wins.
        CellLayout page = launcher.getWorkspace().getCurrentDropLayout();
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            View child = page.getShortcutsAndWidgets().getChildAt(i);
            if (child.getTag() instanceof LauncherAppWidgetInfo
                    && ((LauncherAppWidgetInfo) child.getTag()).appWidgetId == code) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void everyWidgetOfTheListIsPlacedInItsSpan() {
        Launcher launcher = TestHome.startHome();
        ArrayList<ItemInfo> list = LauncherKKWidgetHost.getKKWidgetInfo();
        // The test clicks dialog position i for list entry i, relying on the dialog's order
        // matching getKKWidgetInfo.
        for (int i = 0; i < list.size(); i++) {
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) list.get(i);
            launcher.showWidgetsView(true);
            Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
            TestHome.idle();

            View widget = placed(launcher, info.appWidgetId);
            assertNotNull("widget " + info.appWidgetId, widget);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
            // Only the vertical span is compared with the widget's info.
            assertEquals(info.spanY, lp.cellVSpan);
            // A layout pass and idle give the widget its measured size before the check.
            launcher.getDragLayer().requestLayout();
            TestHome.idle();
            assertTrue("widget " + info.appWidgetId, widget.getWidth() > 0 && widget.getHeight() > 0);
            // Removing each widget frees its cells, so the next one can land on the same page.
            launcher.getWorkspace().getCurrentDropLayout().removeView(widget);
        }
    }

    @Test
    public void aPlacedWidgetIsShownAgainAfterARestart() {
        Launcher launcher = TestHome.startHome();
        launcher.showWidgetsView(true);
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        TestHome.idle();
        // 8100 is the id the test expects on the first entry placed; a second startHome must bind
        // it again from what was stored.
        assertNotNull(placed(launcher, 8100));
        assertNotNull(placed(TestHome.startHome(), 8100));
    }

    /** The Wi-Fi tool widget: its switch turns Wi-Fi over, and its icon follows the Wi-Fi state. */
    @Test
    public void wifiToolWidgetTogglesWifiAndFollowsIt() throws Exception {
        // The Wi-Fi watcher is a static singleton: start from one made for this test's application.
        java.lang.reflect.Field watcher = com.model.creative.launcher.util.WifiObserved.class.getDeclaredField("sInstance");
        watcher.setAccessible(true);
        watcher.set(null, null);
        Launcher launcher = TestHome.startHome();
        WifiManager wifi = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on, so the switch's click must turn it off.
        wifi.setWifiEnabled(true);
        launcher.showWidgetsView(true);
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        TestHome.idle();
        WifiToolWidget widget = (WifiToolWidget) placed(launcher, 8100);

        widget.toggleIconOne.performClick();
        assertFalse(wifi.isWifiEnabled());
        // The state change is broadcast directly, and the idle delivers it to the widget.
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        TestHome.idle();
        // The icon is identified by the resource it was created from.
        assertEquals(R.drawable.quick_setting_wifi_disabled,
                Shadows.shadowOf(widget.wifiIcon.getDrawable()).getCreatedFromResId());
    }
}
