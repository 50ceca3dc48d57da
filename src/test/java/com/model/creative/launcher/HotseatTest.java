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
    private Launcher mLauncher;
    private Hotseat mHotseat;

    @Before
    public void setUp() {
        TestHome.freshSettings();
        mLauncher = Robolectric.buildActivity(Launcher.class).setup().get();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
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
}
