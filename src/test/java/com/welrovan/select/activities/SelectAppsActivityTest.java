/*
 * Opens the paged multi-select over apps placed in the shared shortcut list, each under a package
 * made from its lowercased name, and checks what confirm hands back. Pages hold one view per app:
 * a click ticks the app, and the right button confirms. Confirm either finishes with the ticked
 * components or, below the minimum count, shows a toast and stays. The static allApps and the
 * shortcut list are reset around each test, because both outlive an activity.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.select.view.PageLayout;
import com.welrovan.select.view.PagedView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.shortcut.ShortcutInfo2;

/** The paged app multi-select: tick apps on the first page and confirm. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {

    /**
     * Resetting both before and after keeps state that another test class left behind from leaking
     * in, and keeps this class's state from leaking out.
     */
    @Before
    @After
    public void clear() {
        // allApps is static, so without this a previous activity's list would carry over into the
        // next test.
        SelectAppsActivity.allApps = null;
        ShortcutInfo2.shortcutList.clear();
    }

    private SelectAppsActivity open(int minCount) {
        // The names are given out of alphabetical order, while the first test expects its result
        // sorted by name.
        return open(minCount, "Gamma", "Alpha", "Beta");
    }

    private SelectAppsActivity open(int minCount, String... names) {
        for (String name : names) {
            ComponentName cn = new ComponentName("pkg." + name.toLowerCase(), "pkg.Main");
            // Each entry gets an 8x8 bitmap as its icon and an intent that names its component.
            ShortcutInfo2.shortcutList.add(new ShortcutInfo2(name, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                    cn.getPackageName(), null, new Intent().setComponent(cn), cn));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class)
                .putExtra("extra_title", "Pick")
                .putExtra("extra_selected", new ArrayList<ComponentName>())
                .putExtra("extra_min_count", minCount);
        return Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsTheTickedAppsInNameOrder() {
        SelectAppsActivity activity = open(0);
        PageLayout page = (PageLayout) activity.pagedView.getChildAt(0);
        // Child 2 is ticked before child 1, yet the result lists beta before gamma. The returned
        // order is therefore the name order, not the tick order.
        page.getChildAt(2).performClick();
        page.getChildAt(1).performClick();
        activity.rightButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ComponentName> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_selected");
        assertEquals(2, picked.size());
        assertEquals("pkg.beta", picked.get(0).getPackageName());
        assertEquals("pkg.gamma", picked.get(1).getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowTheMinimumShowsTheToastAndStays() {
        SelectAppsActivity activity = open(2);
        ((PageLayout) activity.pagedView.getChildAt(0)).getChildAt(0).performClick();
        // One tick against a minimum of two.
        activity.rightButton.performClick();

        assertEquals("Please select at least 2 apps", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A swipe turns to the second page, which then fills; an app ticked there comes back on confirm. */
    @Test
    public void aSwipeTurnsToTheNextPageWhoseTickedAppComesBack() {
        // Thirty apps, App10 to App39, spill past the first page. Every suffix has two digits, so
        // the string order of the names matches their number order.
        String[] names = new String[30];
        for (int i = 0; i < names.length; i++) names[i] = "App" + (10 + i);
        SelectAppsActivity activity = open(0, names);
        PagedView pages = activity.pagedView;
        assertTrue(pages.getChildCount() > 1);
        assertEquals(0, ((PageLayout) pages.getChildAt(1)).getChildCount()); // filled when shown
        long t = SystemClock.uptimeMillis();
        // The swipe runs at mid height. It starts 20px in from the right edge, makes five moves of
        // 120px each leftward, and lifts 600px left of the start within 60ms, which is quick
        // enough to turn the page.
        int y = pages.getHeight() / 2;
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pages.getWidth() - 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, pages.getWidth() - 20 - i * 120, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, pages.getWidth() - 620, y, 0));
        assertEquals(1, pages.currentPage);

        PageLayout second = (PageLayout) pages.getChildAt(1);
        second.getChildAt(0).performClick();
        activity.rightButton.performClick();
        ArrayList<ComponentName> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_selected");
        assertEquals(1, picked.size());
        // The first app on page two follows the last one on page one. With N apps on page one it
        // is App(10+N), whose package is pkg.app(10+N).
        assertEquals("pkg.app" + (10 + ((PageLayout) pages.getChildAt(0)).getChildCount()), picked.get(0).getPackageName());
    }
}
