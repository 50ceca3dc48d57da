/*
 * Opens the launcher's SlidingMenu with synthetic swipes and checks the sidebar it reveals. swipe
 * sends a down, five evenly spaced moves and an up at y 400 over 120 ms, then runs the main looper
 * for 1 s so the settle finishes. find walks the view tree depth first for the first
 * SidebarLayoutCustom. One test saves a two-widget list before the launcher starts, then checks
 * the built widgets and the clock's running flag as the menu opens and closes. The other checks
 * that back closes an open menu without finishing the launcher.
 */
package com.model.creative.slidingmenu.lib;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.launcher.Launcher;
import com.model.creative.slidingmenu.custom.SidebarClockWidget;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The sidebar: a swipe right on the first home page opens it with the widgets of the saved list; closing stops their updates. */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    @Before
    public void freshPrefs() {
        TestHome.freshSettings();
    }

    private static void swipe(SlidingMenu menu, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        // Each move is at i fifths of the distance, 20 ms apart. For example, 50 to 1030 steps
        // through 246, 442, 638, 834 and 1030.
        for (int i = 1; i <= 5; i++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, 400, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, toX, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static SidebarLayoutCustom find(View view) {
        // A matching view is returned itself, and a non-group leaf gives null. Otherwise children
        // are searched in index order, so a match in an earlier sibling's subtree wins.
        if (view instanceof SidebarLayoutCustom) return (SidebarLayoutCustom) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            SidebarLayoutCustom found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void swipeOnTheFirstPageOpensTheSidebarWithTheSavedWidgets() {
        // Two entries, text_clock then clock; the asserts below expect a SidebarClockWidget as the
        // first child of the container.
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE)
                .edit().putString("sidebar_list_cfg", "text_clock;clock;").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestHome.idle(); // the model's first load and bind, which else run on the worker past the test's end
        SlidingMenu menu = launcher.getSlidingMenu();
        assertFalse(menu.viewAbove.isMenuOpen());

        // Starts 50 px in from the left edge and ends 50 px before the right, a rightward swipe
        // across almost the full width.
        swipe(menu, 50, menu.getWidth() - 50);
        assertTrue(menu.viewAbove.isMenuOpen());
        SidebarLayoutCustom sidebar = find(menu);
        // The container holds one child for each saved entry, two here.
        assertEquals(2, sidebar.container.getChildCount());
        assertTrue(sidebar.container.getChildAt(0) instanceof SidebarClockWidget);
        // Advances the main looper 2 s more before checking that the sidebar's clock widget is
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sidebar.clockWidget.running);

        // closing stops the clock's updates
        swipe(menu, menu.getWidth() - 50, 50);
        assertFalse(menu.viewAbove.isMenuOpen());
        assertFalse(sidebar.clockWidget.running);
    }

    @Test
    public void backClosesTheOpenSidebar() {
        // Here the launcher comes from TestHome.startHome, while the first test builds Launcher
        // directly and idles the model load itself.
        Launcher launcher = TestHome.startHome();
        SlidingMenu menu = launcher.getSlidingMenu();
        swipe(menu, 50, menu.getWidth() - 50);
        assertTrue(menu.viewAbove.isMenuOpen());
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(menu.viewAbove.isMenuOpen());
        // Back is used up by closing the menu, so the launcher is not finishing.
        assertFalse(launcher.isFinishing());
    }
}
