/*
 * Drives the launcher's workspace with synthetic touch events sent through the drag layer or the
 * window's root, then checks the page, the scroll offset and the page indicator. Each test binds
 * its own screen ids before touching, idles the main looper so posted work and animation frames
 * run, and often calls computeScroll before reading the scroll. The tests cover a swipe and an
 * indicator tap, the rotation and scale that the chosen desktop transition gives a page mid-drag,
 * and an icon dragged past the last page, which adds a page that is stored in the database.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Paging the home screen: a swipe turns the page, the indicator follows, a tap on it jumps. */
@RunWith(RobolectricTestRunner.class)
public class WorkspacePagingTest {
    @Test
    public void swipeTurnsThePageAndTheIndicatorFollowsAndJumps() {
        // The activity is built and set up here, but the model's own first load still has to run
        // before pages are bound.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // the model's first load and bind run first, so the pages bound below stay
        TestHome.idle();
        // Three screen ids are bound, so the indicator is expected to hold three markers.
        ArrayList<Long> screens = new ArrayList<>(Arrays.asList(0L, 1L, 2L));
        launcher.bindScreens(screens);
        DragLayer dragLayer = launcher.getDragLayer();
        Workspace workspace = launcher.getWorkspace();
        ShadowLooper.idleMainLooper();
        // The width of one page; touch positions are fractions of it, and page n rests at a scroll
        // of n times w, as the asserts below expect.
        int w = workspace.getWidth();
        int y = workspace.getHeight() / 2;
        PageIndicator indicator = dragLayer.findViewById(R.id.workspace_page_indicator);
        assertEquals(3, indicator.getMarkerCount());

        // a swipe from right to left over 60% of the page width
        long t = SystemClock.uptimeMillis();
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            // With i from 1 to 5 the finger is at 0.78, 0.66, 0.54, 0.42 and 0.30 of w, 40 ms
            // apart, so the last move equals the up position below.
            dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.12f * i), y, 0));
        }
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, w * 0.3f, y, 0));
        // A simulated second lets the settling animation's posted work run; computeScroll then
        // applies the scroll reached, so getScrollX reads the resting offset.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        workspace.computeScroll();
        assertEquals(1, workspace.getCurrentPage());
        assertEquals(w, workspace.getScrollX());
        assertEquals(1, indicator.getActiveMarkerIndex());

        // The third marker is clicked, so the workspace goes from page 1 straight to page 2 and
        // scrolls to 2 * w.
        indicator.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        workspace.computeScroll();
        assertEquals(2, workspace.getCurrentPage());
        assertEquals(2 * w, workspace.getScrollX());
        assertEquals(2, indicator.getActiveMarkerIndex());
    }

    @Test
    public void theChosenDesktopTransitionTurnsThePagesAsAFingerScrollsThem() {
        Launcher launcher = TestHome.startHome();
        launcher.bindScreens(new ArrayList<>(Arrays.asList(0L, 1L)));
        ShadowLooper.idleMainLooper();
        Workspace workspace = launcher.getWorkspace();
        // The page to the right of the first; it is the one that turns in as the finger moves
        // left.
        View next = workspace.getChildAt(1);
        int w = workspace.getWidth();
        int y = workspace.getHeight() / 2;
        SettingData.setDesktopTransition(launcher, "CubeOut");
        // The transition is committed before the drag starts, so the drag uses the new effect.
        TestHome.commitSettings(launcher);
        long t = SystemClock.uptimeMillis();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            // The finger stops at 0.4 of w and is never lifted, so the workspace stays mid-drag
            // and the scroll lies strictly between 0 and w.
            launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        int scroll = workspace.getScrollX();
        assertTrue(scroll > 0 && scroll < w);
        // the next page turns in as a cube's side seen from outside: 90 degrees when a page away, flat in the middle
        assertEquals(90f * (w - scroll) / w, next.getRotationY(), 0.01f);
    }

    @Test
    public void aZoomChosenAfterTheAccordionScalesThePagesAboutTheirMiddle() {
        Launcher launcher = TestHome.startHome();
        launcher.bindScreens(new ArrayList<>(Arrays.asList(0L, 1L)));
        ShadowLooper.idleMainLooper();
        Workspace workspace = launcher.getWorkspace();
        View next = workspace.getChildAt(1);
        int w = workspace.getWidth();
        int y = workspace.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // The accordion is applied first and the zoom second, each followed by its own drag, so
        // the asserts check the page as the zoom leaves it.
        for (String effect : new String[] {"Accordian", "ZoomOut"}) {
            SettingData.setDesktopTransition(launcher, effect);
            TestHome.commitSettings(launcher);
            launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
            for (int i = 1; i <= 5; i++) {
                // Steps of 0.05 of w move the finger from 0.85 to 0.65 of w, a short drag of a
                // quarter page that ends at the up position.
                launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.05f * i), y, 0));
            }
            launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, w * 0.65f, y, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Each round's gesture starts two seconds after the last one, so its times never go
            // back.
            t += 2000;
        }
        // the accordion folded the next page about its edge; the zoom shrinks it about its middle, which stays put
        assertTrue(next.getScaleY() < 1f);
        float[] middle = {next.getWidth() / 2f, next.getHeight() / 2f};
        // mapPoints sends the page's centre through its transform; a scale about the middle leaves
        // x at width / 2, whereas 0.8 about the left edge would move it to 0.4 of the width.
        next.getMatrix().mapPoints(middle);
        assertEquals(next.getWidth() / 2f, middle[0], 0.01f);
    }

    @Test
    public void anIconDraggedPastTheLastPagesRightEdgeLandsOnANewPageThatStays() {
        Launcher launcher = TestHome.startHome();
        launcher.bindScreens(new ArrayList<>(Arrays.asList(0L, 1L)));
        ShortcutInfo info = new ShortcutInfo();
        info.title = "Notes";
        info.intent = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .setComponent(new android.content.ComponentName("com.example.notes", "com.example.notes.Main"));
        LauncherModel.addItemToDatabase(launcher, info, Workspace.CONTAINER_DESKTOP, 0, 1, 1);
        // The shortcut is stored and then bound, so the workspace holds a view tagged with it.
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        Workspace workspace = launcher.getWorkspace();
        View root = launcher.getWindow().getDecorView(); // as a finger's, the events go through the window's root, by the sidebar that watches them
        View icon = TestHome.shown(workspace.getViewForTag(info));
        int[] at = new int[2];
        // The icon's position in the window; the down event lands 5 pixels inside its corner, in
        // the same coordinates the root expects.
        icon.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // A long click that is handled starts the drag the following moves carry.
        assertTrue(icon.performLongClick());
        for (int page = 1; page <= 2; page++) { // straight to the right on page 1, held at the right edge, past page 2 as well
            // Both moves go to two pixels from the right edge; after one second held there the
            // next page is expected to be 1, then 2, one page beyond the two that were bound.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, root.getWidth() - 2, at[1] + 5, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            workspace.computeScroll();
            assertEquals(page, workspace.getNextPage());
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(3, workspace.getChildCount());
        CellLayout added = (CellLayout) workspace.getChildAt(2);
        // The icon now sits in the added page's layout, and info.screenId has taken that page's
        // id.
        assertEquals(added.getShortcutsAndWidgets(), icon.getParent());
        assertEquals(workspace.getIdForScreen(added), info.screenId);
        // Pending work is allowed to finish before the screens table is read back.
        TestHome.idle();
        assertEquals(3, LauncherModel.loadWorkspaceScreensDb(launcher).size()); // a restart shows it too
        // a drag that ends elsewhere (let go where it was) takes the next empty page away again
        assertTrue(TestHome.openItemMenu(launcher, icon));
        // The page holding the icon stays and no further empty page remains, so the count is still
        // three.
        assertEquals(3, workspace.getChildCount());
    }
}
