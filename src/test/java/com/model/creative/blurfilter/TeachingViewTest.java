/*
 * Starts the launcher through TestHome with the teaching-view setting on, then checks the guide it
 * shows. The test reads the guide's title, waits for the hand cursor and left arrow to appear,
 * taps the hint to close it and confirms the setting is now off. freshSettings and commitSettings
 * come first so that the launcher reads the setting when it starts.
 */
package com.model.creative.blurfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The gesture guide: with the guide setting on, the home shows it, its hand step follows, "Tap to close" ends it for good. */
@RunWith(RobolectricTestRunner.class)
public class TeachingViewTest {
    @Test
    public void guideShowsStepsAndATapClosesItForGood() {
        Context context = RuntimeEnvironment.getApplication();
        // Fresh settings keep values from earlier tests from deciding whether the guide shows.
        TestHome.freshSettings();
        SettingData.setIsShowTeachingView(context, true);
        // Committed before startHome so the launcher reads the guide setting as true.
        TestHome.commitSettings(context);

        Launcher launcher = TestHome.startHome();
        TeachingView guide = (TeachingView) launcher.mTeachView;
        assertEquals(context.getString(com.model.creative.launcher.R.string.teach_title), guide.mTitle.getText().toString());
        // The hand cursor starts hidden and appears only after queued main-looper work runs.
        assertEquals(View.GONE, guide.mCursor.getVisibility());
        // Runs one second of main-looper time so the delayed step fires.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, guide.mCursor.getVisibility());
        assertEquals(View.VISIBLE, guide.mArrowLeft.getVisibility());

        guide.hintView.performClick();
        // A tap on the hint detaches the guide from its parent and clears the launcher's reference
        // to it.
        assertNull(launcher.mTeachView);
        assertNull(guide.getParent());
        // Committed again so the read below sees what the tap wrote.
        TestHome.commitSettings(launcher);
        assertFalse(SettingData.getIsShowTeachingView(launcher));
    }
}
