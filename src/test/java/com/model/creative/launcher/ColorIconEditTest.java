/*
 * Opens the icon colour sheet through a placed widget's item menu and drives its option buttons
 * and hue bar. The results are checked in the sheet's selected cache, in SettingData and in the
 * model's icon cache. The sheet does its theme work in child coroutines of its own scope, so every
 * step that changes a theme is followed by awaitThemes before anything is read.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.colorpicker.ColorPickHueView;
import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The icon colour sheet, opened from a widget's item menu: a colour picked there is previewed, then applied. */
@RunWith(RobolectricTestRunner.class)
public class ColorIconEditTest {

    @Test
    public void aColourPickedOnTheSheetIsPreviewedAndAppliedWhenTheSheetCloses() throws Exception {
        Launcher launcher = TestHome.startHome();
        View widget = WidgetJobsTest.place(launcher, 8100, 2, 2);
        TestHome.openItemMenu(launcher, widget);
        TestHome.pickFromItemMenu(launcher, 127);
        ShadowLooper.idleMainLooper();
        // The fragment is looked up by tag after the looper is idled so the menu's transaction has
        // run; the lookup gives null if the sheet never opened.
        ColorIconEditBottomDialogFragment sheet = (ColorIconEditBottomDialogFragment) launcher.getSupportFragmentManager()
                .findFragmentByTag("ColorIconEditBottomDialogFragment");

        sheet.binding.unicolorIcon.performClick();
        awaitThemes(sheet);
        ColorPickHueView hue = sheet.binding.hueSeekbar;
        // A view that was never laid out has width 0; a width of 400 pixels puts x = 200 at the
        // middle of the bar.
        hue.layout(0, 0, 400, 40);
        long t = SystemClock.uptimeMillis();
        hue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 20, 0)); // mid-bar: hue 180
        awaitThemes(sheet);
        // Hue 180 at full saturation and value is cyan, 0xFF00FFFF, and it is read from the
        // sheet's own cache before anything is applied.
        assertEquals(0xFF00FFFF, sheet.getSelectedCache().getColorFg());

        // Dismissing applies the pick, so the themes are awaited again and the settings committed
        // before the launcher's theme package and icon cache are checked.
        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        awaitThemes(sheet);
        TestHome.commitSettings(launcher);
        assertEquals("com.model.creative.launcher.wallpaper_adapter", SettingData.getThemePackageName(launcher));
        assertEquals(0xFF00FFFF, launcher.getModel().mIconCache.getColorFg());
    }

    /** An option applied on the sheet shows checked when the sheet opens again. */
    @Test
    public void theAppliedOptionShowsCheckedWhenTheSheetOpensAgain() throws Exception {
        Launcher launcher = TestHome.startHome();
        View widget = WidgetJobsTest.place(launcher, 8100, 2, 2);
        ColorIconEditBottomDialogFragment sheet = openSheet(launcher, widget);
        sheet.binding.freshIcon.performClick();
        awaitThemes(sheet);
        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        awaitThemes(sheet);

        // A second sheet is opened on the same widget, so its checked state can only come from
        // what the first sheet saved.
        assertTrue(openSheet(launcher, widget).binding.freshIcon.isChecked());
    }

    /**
     * Follows the same opening steps as the first test and returns the sheet found by tag, or null
     * if no fragment with that tag was added.
     */
    private static ColorIconEditBottomDialogFragment openSheet(Launcher launcher, View widget) {
        TestHome.openItemMenu(launcher, widget);
        TestHome.pickFromItemMenu(launcher, 127);
        ShadowLooper.idleMainLooper();
        return (ColorIconEditBottomDialogFragment) launcher.getSupportFragmentManager()
                .findFragmentByTag("ColorIconEditBottomDialogFragment");
    }

    /** Waits for the sheet's theme updates (run off the main thread), then shows what they posted. */
    private static void awaitThemes(ColorIconEditBottomDialogFragment sheet) throws InterruptedException {
        // Only the children of the sheet's job at the moment the iterator is taken are awaited,
        // one after another; each wait ends when that job completes for any cause, or after 20
        // seconds.
        for (Iterator<Job> jobs = JobKt.getJob(sheet.getCoroutineContext()).getChildren().iterator(); jobs.hasNext(); ) {
            CountDownLatch done = new CountDownLatch(1);
            jobs.next().invokeOnCompletion(cause -> {
                done.countDown();
                return Unit.INSTANCE;
            });
            done.await(20, TimeUnit.SECONDS);
        }
        // A completed job has not yet run what it posted to the main thread; idling the main
        // looper runs those posts so that views and caches show the result.
        ShadowLooper.idleMainLooper();
    }
}
