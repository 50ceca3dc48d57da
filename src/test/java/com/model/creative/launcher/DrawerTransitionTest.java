/*
 * Robolectric tests that move the launcher between the desktop and the app drawer and check the
 * state animation it keeps, read through Launcher.getStateAnimation. Each test starts a home with
 * TestHome.startHome, triggers the change (the all-apps broadcast, showAllApps, Back or a HOME
 * intent), runs the main looper until the animation ends, and reads the set's first child
 * animator: 1 after an open, 0 after a close. The third test draws frames to bitmaps with
 * nextFrame and compares their pixels to tell the three open animations apart.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** The drawer's open transition (LauncherClosure69-71) as the all-apps broadcast opens it, and its close transition (LauncherClosure66) on Back and HOME. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTransitionTest {

    @Test
    public void openingTheDrawerRunsItsTransitionToTheEnd() {
        Launcher launcher = TestHome.startHome();
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_ALL_APPS").setPackage(launcher.getPackageName()));
        // The broadcast is handled only once the main looper idles; the two-second idle after the
        // draw gives the transition time to run to its end.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        launcher.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw(); // the drawer's next frame
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(launcher.isAllAppsVisible());
        AnimatorSet open = Launcher.getStateAnimation(launcher);
        // The set's first child is taken as its progress animator; the cast fails if that child is
        // not a ValueAnimator.
        ValueAnimator progress = (ValueAnimator) open.getChildAnimations().get(0);
        assertFalse(open.isRunning());
        // A zero tolerance means the finished open must leave the progress at exactly 1.
        assertEquals(1f, (Float) progress.getAnimatedValue(), 0f);
        // The tab host must be its parent's last child, so it is drawn over its siblings.
        android.view.ViewGroup parent = (android.view.ViewGroup) launcher.mAppsCustomizeContent.getTabHost().getParent();
        assertEquals(launcher.mAppsCustomizeContent.getTabHost(), parent.getChildAt(parent.getChildCount() - 1));
    }

    @Test
    public void backOrHomeFromTheDrawerRunsItsCloseTransitionBackToTheDesktop() {
        Launcher launcher = TestHome.startHome();
        AppsCustomizeTabHost drawer = launcher.mAppsCustomizeContent.getTabHost();
        // Round 0 closes with Back and round 1 with a HOME intent, so the second open also shows
        // that the first close left nothing faded.
        for (int press = 0; press < 2; press++) {
            launcher.showAllApps(false, true);
            // each opening is drawn: the drawer, its apps and its background, which the last close faded out
            assertEquals(1f, drawer.getAlpha() * drawer.getContent().getAlpha() * drawer.mAppsCustomizeBg.getAlpha(), 0f);
            if (press == 0) {
                launcher.onBackPressed();
            } else {
                launcher.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
            }
            // The drawer already counts as hidden before the close animation has run.
            assertFalse(launcher.isAllAppsVisible());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AnimatorSet close = Launcher.getStateAnimation(launcher);
            assertFalse(close.isRunning());
            assertEquals(0f, (Float) ((ValueAnimator) close.getChildAnimations().get(0)).getAnimatedValue(), 0f);
            // After the close the drawer is GONE, the activity is still running and the workspace
            // is not in overview mode.
            assertEquals(android.view.View.GONE, drawer.getVisibility());
            assertFalse(launcher.isFinishing());
            assertFalse(launcher.getWorkspace().isInOverviewMode());
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theDrawerOpensWithTheOpenAnimationChosenInTheSettings() {
        Launcher launcher = TestHome.startHome();
        AppsCustomizeTabHost drawer = launcher.mAppsCustomizeContent.getTabHost();
        android.view.View reveal = drawer.findViewById(R.id.reveal_view);
        for (String animation : new String[] {SettingData.TRANSITION_ANIMATION_SLIDE_UP, SettingData.TRANSITION_ANIMATION_ZOOM,
                SettingData.TRANSITION_ANIMATION_CIRCLE_NORMAL}) {
            SettingData.setDrawerTransitionAnimation(launcher, animation); // as Settings > Drawer > Open animation stores it
            // Committing and idling come before the broadcast, so the stored choice is in place
            // when the drawer opens.
            TestHome.commitSettings(launcher);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The desktop frame is captured before the open, as the reference for later pixel
            // comparisons.
            Bitmap desktop = nextFrame(launcher);
            launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_ALL_APPS").setPackage(launcher.getPackageName()));
            // runOneTask stops just after the broadcast is handled, before the animation has moved
            // on.
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask(); // the drawer opens
            assertTrue(animation, nextFrame(launcher).sameAs(desktop)); // the animation's start: nothing of the drawer yet
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // half way (Robolectric runs an animation's frames at once): zoomed in, slid up or revealed in a circle
            ((ValueAnimator) Launcher.getStateAnimation(launcher).getChildAnimations().get(0)).setCurrentFraction(0.5f);
            // Each check compares two booleans, so only the chosen animation may show its effect
            // and the other two must not.
            assertEquals(animation.equals(SettingData.TRANSITION_ANIMATION_ZOOM), drawer.getScaleX() < 1f && drawer.getAlpha() < 1f);
            assertEquals(animation.equals(SettingData.TRANSITION_ANIMATION_SLIDE_UP), drawer.getTranslationY() > 0f);
            assertEquals(animation.equals(SettingData.TRANSITION_ANIMATION_CIRCLE_NORMAL), reveal.isShown());
            if (reveal.isShown()) { // outside the circle that grows from the bottom centre, the desktop stands as it was
                Bitmap half = nextFrame(launcher);
                // The circle is centred at the drawer's bottom middle, and its radius is half the
                // distance to a top corner. For a 480x800 drawer, cx = 240 and hypot(240, 800) ≈
                // 835.2, so radius ≈ 417.6.
                float cx = drawer.getWidth() / 2f, radius = 0.5f * (float) Math.hypot(cx, drawer.getHeight());
                for (int x = 0; x < half.getWidth(); x += 8) {
                    for (int y = 0; y < half.getHeight(); y += 8) {
                        // Every eighth pixel is sampled. Points within radius + 2 of the centre
                        // are skipped, which leaves a two-pixel margin for the edge, and every
                        // other sample must match the desktop frame.
                        assertTrue(Math.hypot(x - cx, y - drawer.getHeight()) < radius + 2 || half.getPixel(x, y) == desktop.getPixel(x, y));
                    }
                }
            }

            launcher.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(1f, drawer.getScaleX() * drawer.getAlpha() * drawer.getContent().getAlpha(), 0f); // whole at the end
            assertEquals(0f, drawer.getTranslationY(), 0f);
            assertFalse(reveal.isShown());
            // Closing before the next round makes each round start from the desktop.
            launcher.onBackPressed();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    /** The window as its next frame lays it out and draws it. */
    private static Bitmap nextFrame(Launcher launcher) {
        android.view.View window = launcher.getWindow().getDecorView();
        // Measuring at the window's current size with EXACTLY and laying out from 0,0 keeps its
        // size while running a fresh layout, so the bitmap shows the views' present state.
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(window.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(window.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        // ARGB_8888 keeps full colour and alpha, so pixel comparisons see every difference.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(frame));
        return frame;
    }
}
