/*
 * Exercises SlidingMenu on a bare SlidingFragmentActivity with plain frames for the behind and
 * content views. setUp hooks the opened and closed listeners to flags in told, measures and lays
 * out the menu at 1000 by 1600, and fires a global layout. swipe sends a down, five moves and an
 * up along y 800, then runs the main looper for 1 s. The behind view's scroll X shows the state:
 * 1000, the full width, while closed and 0 while open.
 */
package com.model.creative.slidingmenu.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.model.creative.slidingmenu.lib.app.SlidingFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The sliding menu over an activity's content: a swipe right opens it, a swipe left closes it. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {
    private SlidingMenu menu;
    /**
     * told[0] is set by the opened listener and told[1] by the closed listener.
     */
    private final boolean[] told = new boolean[2];

    @Before
    public void setUp() {
        ActivityController<SlidingFragmentActivity> controller = Robolectric.buildActivity(SlidingFragmentActivity.class);
        // The theme is set on the controller's activity before create, as an AppCompat activity
        // needs an AppCompat theme when it is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SlidingFragmentActivity activity = controller.create().get();
        FrameLayout sidebar = new FrameLayout(activity);
        sidebar.setClickable(true); // the sidebar's scroll view takes the touches on it
        activity.setBehindContentView(sidebar);
        FrameLayout content = new FrameLayout(activity);
        content.setClickable(true); // the home screen takes the touches that are no slide
        activity.setContentView(content);
        menu = activity.getSlidingMenu();
        menu.openedListener = () -> told[0] = true;
        menu.viewAbove.closedListener = () -> told[1] = true;
        menu.measure(exactly(1000), exactly(1600));
        menu.layout(0, 0, 1000, 1600);
        // The menu was measured and laid out by hand, so the global layout is dispatched by hand
        // too, letting listeners waiting on the view tree observer run.
        menu.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    private static int exactly(int size) {
        return android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY);
    }

    private void swipe(float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 800, 0));
        for (int i = 1; i <= 5; i++) {
            // x moves in fifths of the way. For example, 100 to 800 gives 240, 380, 520, 660 and
            // 800.
            float x = fromX + (toX - fromX) * i / 5;
            menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE, x, 800, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, toX, 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeRightOpensTheMenuAndSwipeLeftClosesIt() {
        CustomViewBehind behind = menu.viewBehind;
        assertEquals("starts closed, the menu scrolled out of sight", 1000, behind.getScrollX());
        swipe(100, 800);
        assertTrue(menu.viewAbove.isMenuOpen());
        assertEquals(0, behind.getScrollX());
        assertTrue(told[0]);
        swipe(800, 100);
        assertFalse(menu.viewAbove.isMenuOpen());
        // After closing, the scroll is compared with the right bound the behind view computes for
        // its content, not with a fixed number.
        assertEquals(behind.getRightBound(behind.contentView), behind.getScrollX());
        assertTrue(told[1]);
    }

    @Test
    public void noSlideWhileSlidingIsOffOrTheTouchModeIsNone() {
        menu.viewAbove.enabled = false; // e.g. the app library is open
        swipe(100, 800);
        assertFalse(menu.viewAbove.isMenuOpen());
        menu.viewAbove.enabled = true;
        // With sliding enabled again, TOUCHMODE_NONE still blocks the drag, and the behind view
        // stays at scroll 1000, its closed position.
        menu.setTouchMode(SlidingMenu.TOUCHMODE_NONE);
        swipe(100, 800);
        assertFalse(menu.viewAbove.isMenuOpen());
        assertEquals(1000, menu.viewBehind.getScrollX());
    }
}
