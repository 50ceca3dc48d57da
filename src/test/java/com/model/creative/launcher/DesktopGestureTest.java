/*
 * Sets a swipe-down or dock gesture in one of two ways: by writing the preferences the chooser
 * writes, or by clicking through the gesture settings and AppChooserActivity. Each test then
 * swipes the workspace or confirms the dialog, and reads what the launcher started or saved.
 * swipeDown feeds a raw down, move and up sequence to the workspace. Started-activity queues are
 * cleared before each swipe, so the next started activity is the one the gesture launched.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import android.widget.ListView;

import com.model.creative.launcher.gesture.AppChooserActivity;
import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A swipe on the desktop runs the app or action the gesture settings keep for it. */
@RunWith(RobolectricTestRunner.class)
public class DesktopGestureTest {

    @Test
    public void aSwipeDownOnTheDesktopOpensTheAppChosenForIt() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        // As the app chooser saves "open an app" (6) for swipe down.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_guesture_swipe_down", "6").commit();
        // The app is stored as package;class;label; under the swipe-down key with "_string"
        // appended, next to the action code written above.
        SettingData.setNotificationAppsPkg(launcher, "com.example.mail;com.example.mail.Main;Mail;", "pref_guesture_swipe_down_string");
        TestHome.commitSettings(launcher);
        // Activities started while the home came up are dropped, so the next one read is the
        // swipe's.
        shadowOf(launcher).clearNextStartedActivities();

        swipeDown(launcher.getWorkspace());
        // getNextStartedActivity gives null when nothing started, and the test then fails on
        // getComponent.
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void anActionPickedForSwipeDownInTheGestureSettingsRunsOnTheDesktop() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = LauncherSettingTest.open(launcher, "gesture");
        // Tapping the swipe-down row starts AppChooserActivity; the chooser is built from the
        // intent taken off the settings activity's queue.
        LauncherSettingTest.tap(setting, (android.preference.PreferenceScreen) setting.findPreference("gesture"),
                setting.findPreference("pref_guesture_swipe_down"));
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ListView actions = chooser.findViewById(R.id.functionsList);
        // Every row whose gesture tag is 3 is clicked, because the loop does not stop after the
        // first match.
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            Object row = actions.getAdapter().getItem(i);
            if (row instanceof AppInfo && ((AppInfo) row).guestureTag == 3) { // "Launcher settings"
                actions.performItemClick(null, i, actions.getAdapter().getItemId(i));
            }
        }
        // The click itself saves the choice, since no settings commit happens before this read.
        assertEquals(3, SettingData.getGuestureSwipeDown(launcher));

        shadowOf(launcher).clearNextStartedActivities();
        swipeDown(launcher.getWorkspace());
        // Tag 3 is carried out by starting LauncherSetting, which shows up in the launcher's
        // started-activity queue.
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortcutAppThatReturnsNoShortcutLeavesTheChooserClosingWithoutACrash() {
        ComponentName maker = new ComponentName("com.example.dial", "com.example.dial.Direct");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maker);
        // The fake app answers ACTION_CREATE_SHORTCUT with the default category; the assertion
        // below checks that it fills row 0 of the chooser's shortcut list.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maker, filter);
        // Only the preference key is passed, which is the key for swipe down.
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, new Intent()
                .putExtra("preference_key", "pref_guesture_swipe_down")).setup().get();
        ListView shortcuts = chooser.findViewById(R.id.shortcutsList);
        shortcuts.performItemClick(null, 0, 0);
        Intent asked = shadowOf(chooser).getNextStartedActivity();
        assertEquals(maker, asked.getComponent());
        // the shortcut app answers OK with a name but no shortcut intent
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mum"));
        assertTrue(chooser.isFinishing());
    }

    /**
     * The swipe goes straight down at x = 300, from y = 200 to 500 to 800, at 0, 50 and 100 ms:
     * 600 pixels in a tenth of a second.
     */
    private static void swipeDown(Workspace workspace) {
        long t = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 800, 0));
    }

    @Test
    public void anActionPickedForADockIconsUpSwipeAfterTheChooserTurnedIsKept() {
        Launcher launcher = TestHome.startHome();
        ShortcutInfo icon = new ShortcutInfo();
        // The id 5 set here is the value the saved dock record must begin with.
        icon.id = 5;
        // as the dock icon's menu opens its gestures dialog for a prime user
        DockGesturesInfo dock = launcher.createDockGesturesInfo(icon);
        dock.showDockGesturesDialog();
        dock.dockSwipeUpSpinner.performClick();
        org.robolectric.android.controller.ActivityController<AppChooserActivity> turned =
                Robolectric.buildActivity(AppChooserActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        turned.recreate(); // the screen is rotated
        ListView actions = turned.get().findViewById(R.id.functionsList);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            Object row = actions.getAdapter().getItem(i);
            if (row instanceof AppInfo && ((AppInfo) row).guestureTag == 3) { // "Launcher settings"
                actions.performItemClick(null, i, actions.getAdapter().getItemId(i));
            }
        }
        // Picking an action finishes the recreated chooser, which shows the pick reached the
        // instance made after the rotation.
        assertTrue(turned.get().isFinishing());
        // The dialog's OK saves the dock gestures; the looper runs the save, and commitSettings
        // flushes it before the read.
        dock.mAlertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        TestHome.commitSettings(launcher);
        // The prefix ties the record to icon id 5 and carries tag 3; whatever follows the prefix
        // is not checked.
        assertTrue(SettingData.getDockAppUpAndDown(launcher).startsWith("5::3::3::"));
    }
}
