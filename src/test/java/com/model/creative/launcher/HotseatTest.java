package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The dock: its pages, the icons bound into their slots, and the up/down swipes set on a dock icon. */
@RunWith(RobolectricTestRunner.class)
public class HotseatTest {
    private org.robolectric.android.controller.ActivityController<Launcher> mHome;
    private Launcher mLauncher;
    private Hotseat mHotseat;

    @Before
    public void setUp() {
        TestHome.freshSettings();
        mHome = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = mHome.get();
        TestHome.idle();
        mHotseat = mLauncher.getHotseat();
    }

    private ShortcutInfo bindDockApp(long id, long encodedScreenId) {
        ShortcutInfo info = new ShortcutInfo();
        info.id = id;
        info.title = "Mail";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.mail", "com.example.mail.Main"));
        info.container = Workspace.CONTAINER_HOTSEAT;
        info.screenId = encodedScreenId;
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        return info;
    }

    @Test
    public void theDockShowsItsPagesAndABoundIconInItsSlot() {
        assertEquals(SettingData.getDockPages(mLauncher), mHotseat.getChildCount());
        ShortcutInfo info = bindDockApp(5, 1002);
        CellLayout page = mHotseat.getLayoutByPageId(0);
        View icon = page.getChildAt(2, 0);
        assertNotNull(icon);
        assertEquals(info, icon.getTag());
    }

    @Test
    public void aLongPressOnADockIconOpensItsMenuWhoseGesturesAskUnpaidUsersForPrime() {
        bindDockApp(5, 1002);
        View icon = mHotseat.getLayoutByPageId(0).getChildAt(2, 0);
        assertTrue(icon.performLongClick());
        ShadowLooper.idleMainLooper();
        Workspace workspace = mLauncher.getWorkspace();
        assertTrue(workspace.mQuickAction.isShowing());
        View row = com.model.creative.launcher.widget.QuickAction.getPopupWindow(workspace.mQuickAction)
                .getContentView().findViewWithTag(107);
        ((View) row.getParent()).performClick();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(),
                Shadows.shadowOf(mLauncher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpSwipeOnADockIconRunsItsGestureOnceAPrimeUserTurnsTheGesturesOn() {
        // icon 5, up (3), action 6 (open an app), "package;class", no shortcut uri (as DockGesturesInfo stores it)
        SettingData.setDockAppUpAndDown(mLauncher, "5::3::6::com.example.notes;com.example.notes.Main::null_string");
        TestHome.commitSettings(mLauncher);
        com.android.billingclient.api.a_2.ownForTest(app.billing.BillingHelper.PRIME_PRODUCT);
        try {
            Robolectric.buildActivity(PrimeActivityShow.class).setup(); // the prime screen finds the purchase
            ShadowLooper.idleMainLooper();
            LauncherSetting setting = LauncherSettingTest.open(mLauncher, "dock");
            LauncherSettingTest.tap(setting, (android.preference.PreferenceScreen) setting.findPreference("dock"),
                    setting.findPreference(SettingData.PREF_DOCK_APP_UP_AND_DOWN_ENABLE));
        } finally {
            com.android.billingclient.api.a_2.clearForTest();
        }
        mHome.pause().resume(); // back from the settings
        bindDockApp(5, 1002);
        mLauncher.getDragLayer().requestLayout();
        ShadowLooper.idleMainLooper();
        View icon = mHotseat.getLayoutByPageId(0).getChildAt(2, 0);
        int[] loc = new int[2];
        int[] dock = new int[2];
        icon.getLocationInWindow(loc);
        mHotseat.getLocationInWindow(dock);
        float x = loc[0] - dock[0] + icon.getWidth() / 2f, y = loc[1] - dock[1] + icon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mHotseat.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            mHotseat.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        mHotseat.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
        Intent started = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
    }

    @Test
    public void removingADockIconFromItsMenuDropsItsSwipeGestures() {
        // the up swipes saved for dock icons 5 and 6
        SettingData.setDockAppUpAndDown(mLauncher, "5::3::6::com.example.notes;com.example.notes.Main::null_string"
                + "::6::3::6::com.example.maps;com.example.maps.Main::null_string::");
        TestHome.commitSettings(mLauncher);
        bindDockApp(5, 1002);
        mLauncher.getDragLayer().requestLayout();
        TestHome.openItemMenu(mLauncher, TestHome.shown(mHotseat.getLayoutByPageId(0).getChildAt(2, 0)));
        TestHome.pickFromItemMenu(mLauncher, 102); // Remove
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // the undo bar goes
        TestHome.idle();
        TestHome.commitSettings(mLauncher);
        assertEquals(null, mHotseat.getLayoutByPageId(0).getChildAt(2, 0));
        assertEquals("6::3::6::com.example.maps;com.example.maps.Main::null_string::", SettingData.getDockAppUpAndDown(mLauncher));
    }
}
