package com.model.creative.launcher.allapps.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.DragLayer;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The drawer's A-Z keyboard, which comes with each opening of the drawer while Show the keyboard on opening is ticked. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeyboardViewTest {

    /** A swipe up on the home screen opens the drawer, drawn to the end of its open transition. */
    static void swipeUp(Launcher launcher) {
        View workspace = launcher.getWorkspace();
        int x = workspace.getWidth() / 2, h = workspace.getHeight();
        long t = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.8f, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h * 0.5f, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, h * 0.2f, 0));
        ShadowLooper.idleMainLooper();
        launcher.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw(); // the drawer's next frame
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(launcher.isAllAppsVisible());
    }

    /** A finger put down and lifted at that fraction of the view, through the window as the screen hands it on. */
    static void touch(Launcher launcher, View view, float fx, float fy) {
        DragLayer layer = launcher.getDragLayer();
        int[] at = new int[2];
        layer.getLocationInDragLayer(view, at);
        float x = at[0] + view.getWidth() * fx, y = at[1] + view.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Settings > Drawer > Show the keyboard on opening, unticked: its check box stores the row's key. */
    private static void untickShowTheKeyboardOnOpening(Launcher launcher) {
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putBoolean(SettingData.PREF_DRAWER_ENABLE_AUTO_SHOW_SEARCH_KEYBOARD, false).commit();
    }

    /** Whether the drawer shows the app of that label. */
    private static boolean listed(Launcher launcher, String label) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View app = TestHome.withText(launcher.mAppsCustomizeContent.getRecyclerView(), label);
        return app != null && app.isShown();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, on which the bar's rows all fit
    public void theKeyboardTakesTheHeightOfItsKeysAndLeavesTheAppsAndEachLetterOfTheAToZBarInView() {
        for (char c = 'A'; c <= 'Z'; c++) {
            TestHome.installApp("com.example.az." + c, c + "pp");
        }
        TestHome.freshSettings();
        SettingData.setDrawerOrientation(org.robolectric.RuntimeEnvironment.getApplication(), "Vertical with category");
        TestHome.commitSettings(org.robolectric.RuntimeEnvironment.getApplication());
        Launcher launcher = TestHome.startHome();
        swipeUp(launcher);
        View keyboard = TestHome.shown(launcher.findViewById(R.id.quick_key_board));
        View panel = launcher.findViewById(R.id.search_keyboard_view);
        RecyclerView list = launcher.mAppsCustomizeContent.getRecyclerView();
        int[] panelAt = new int[2], listAt = new int[2];
        panel.getLocationInWindow(panelAt);
        list.getLocationInWindow(listAt);
        assertTrue(listAt[1] + list.getHeight() <= panelAt[1]); // no app lies under it
        assertTrue(panel.getHeight() < keyboard.getHeight() * 2); // the letter rows and the row of the down key

        // the bar's rows: @, # and A to Z; a touch on the S brings its header into view, and the keyboard stays
        View ruler = TestHome.shown(launcher.findViewById(R.id.apps_customize_ruler));
        assertFalse(listed(launcher, "S"));
        touch(launcher, ruler, 0.5f, 20.5f / 28);
        TestHome.shown(TestHome.withText(list, "S"));
        TestHome.shown(keyboard);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void inTheNStyleThePanelShowsWholeWithTheRowOfItsDownKeyUnderTheLetters() {
        TestHome.installApp("com.example.mail", "Mail");
        TestHome.freshSettings();
        SettingData.setDrawerOrientation(org.robolectric.RuntimeEnvironment.getApplication(), "N Style"); // sorted by colour, its default
        TestHome.commitSettings(org.robolectric.RuntimeEnvironment.getApplication());
        Launcher launcher = TestHome.startHome();
        swipeUp(launcher);
        View letters = TestHome.shown(launcher.findViewById(R.id.quick_key_board));
        View down = TestHome.shown(launcher.findViewById(R.id.al_keyboard_down));
        int[] lettersAt = new int[2], downAt = new int[2];
        letters.getLocationInWindow(lettersAt);
        down.getLocationInWindow(downAt);
        assertTrue(downAt[1] >= lettersAt[1] + letters.getHeight());
        assertTrue(downAt[1] + down.getHeight() <= launcher.getWindow().getDecorView().getHeight()); // on the screen
        touch(launcher, down, 0.5f, 0.5f);
        assertFalse(letters.isShown());
    }

    @Test
    public void theDrawersCloseTakesItsKeyboardAndQuerySoAnOpeningWithTheRowUntickedListsAllApps() {
        TestHome.installApp("com.example.mail", "Mail");
        TestHome.installApp("com.example.notes", "Notes");
        Launcher launcher = TestHome.startHome();
        swipeUp(launcher);
        TestHome.shown(launcher.findViewById(R.id.al_keyboard_m)).performClick();
        assertFalse(listed(launcher, "Notes"));
        launcher.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        untickShowTheKeyboardOnOpening(launcher);
        swipeUp(launcher);
        assertFalse(launcher.findViewById(R.id.search_keyboard_view).isShown());
        assertFalse(launcher.findViewById(R.id.all_apps_search).isShown());
        TestHome.shown(launcher.findViewById(R.id.search_text));
        assertTrue(listed(launcher, "Mail") && listed(launcher, "Notes"));
    }

    @Test
    public void aHomeBuiltAgainListsAllAppsUnderItsEmptySearchField() {
        TestHome.installApp("com.example.mail", "Mail");
        TestHome.installApp("com.example.notes", "Notes");
        TestHome.freshSettings();
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        TestHome.idle();
        Launcher launcher = home.get();
        swipeUp(launcher);
        TestHome.shown(launcher.findViewById(R.id.al_keyboard_m)).performClick();
        assertTrue(listed(launcher, "Mail"));
        TestHome.withText(launcher.mAppsCustomizeContent.getRecyclerView(), "Mail").performClick();
        assertNotNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        // away in the app, the drawer's grid and its keyboard row are changed in the settings: back home, it is built again
        home.pause();
        SettingData.setDrawerGridColumn(launcher, 5);
        untickShowTheKeyboardOnOpening(launcher);
        TestHome.commitSettings(launcher);
        home.resume();
        TestHome.idle();
        launcher = home.get();

        swipeUp(launcher);
        TestHome.shown(launcher.findViewById(R.id.search_text));
        assertTrue(listed(launcher, "Mail") && listed(launcher, "Notes"));
    }
}
