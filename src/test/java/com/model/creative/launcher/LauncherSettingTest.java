/*
 * Robolectric tests that drive the launcher's settings activity and the screens it opens as a user
 * would, then check what the home reads back through SettingData, shared preferences and its own
 * views. open starts LauncherSetting from a Launcher and builds it, tap clicks a row through its
 * screen's root adapter, and chooseGrid and chooseIosModel drive the dialogs those taps open.
 * TestHome.commitSettings is called before saved values are read, and home.pause().resume() or a
 * fresh startHome stands for coming back to or restarting the home. Robolectric takes each started
 * intent off its queue as it is read, so the order of nextScreen and getNextStartedActivity calls
 * matters.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.gesture.AppChooserActivity;
import com.model.creative.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.notificationbadge.SetMoreAppsShowBadgeActivity;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.model.creative.launcher.notificationbadge.NotificationAccessGuideAnimActivity;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.setting.dock.DockBgSettingActivity;
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.creative.launcher.setting.pref.DisplayPreActivity;
import com.model.creative.launcher.theme.IconThemeApplyActivity;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The settings screen: opened from the Launcher, a choice there is read back by the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /**
     * Runs before each test, ahead of the first startHome, so the launcher reads the prepared
     * settings from its first start.
     */
    @Before
    public void freshPrefs() {
        TestHome.freshSettings();
    }

    /**
     * The checkbox is flipped from whatever it held, and the value is read through the launcher's
     * context rather than the settings', so it must land in storage both activities read.
     */
    @Test
    public void theLauncherOpensTheSettingsAndAChoiceIsSavedWhereTheLauncherReadsIt() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        CheckBoxPreference addIcons = (CheckBoxPreference) setting.findPreference("pref_add_new_apps_icon_to_desktop");
        boolean before = SettingData.getAddNewAppIconToDesktop(setting);
        addIcons.setChecked(!before);
        assertEquals(!before, SettingData.getAddNewAppIconToDesktop(launcher));
    }

    @Test
    public void eachSubScreenOpensWhenTappedAndTheGotoKeyOpensOne() throws Exception {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        // Each key is a nested PreferenceScreen, whose tap shows it as a dialog; each dialog is
        // dismissed before the next tap so a showing dialog is never left over from an earlier
        // key.
        for (String key : new String[]{"pref_home_screen_style", "common", "pref_notification_center", "desktop",
                "dock", "folder", "theme", "pref_control_center", "gesture", "more", "about"}) {
            PreferenceScreen screen = (PreferenceScreen) setting.findPreference(key);
            tap(setting, setting.getPreferenceScreen(), screen);
            assertTrue(key, screen.getDialog() != null && screen.getDialog().isShowing());
            screen.getDialog().dismiss();
        }
        // These rows open a screen of their own, which then starts.
        for (String key : new String[]{"app_library", "night_mode", "drawer", "counter", "sidebar"}) {
            tap(setting, setting.getPreferenceScreen(), setting.findPreference(key));
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertNotNull(key, next);
            // asSubclass throws if the started component is not an Activity, which fails the test
            // with the key unreported.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            assertFalse(key, Robolectric.buildActivity(screen, next).setup().get().isFinishing());
        }
        // Passing "dock" as the goto key opens the settings with that sub-screen's dialog already
        // showing.
        LauncherSetting dock = open(launcher, "dock");
        assertTrue(((PreferenceScreen) dock.findPreference("dock")).getDialog().isShowing());
    }

    @Test
    public void theDefaultLauncherSwitchAsksForTheHomeChooserAndThenShowsTheHomeApp() {
        Launcher launcher = TestHome.startHome();
        // Built directly instead of through open so the controller is kept for the pause and
        // resume below.
        ActivityController<LauncherSetting> controller = Robolectric.buildActivity(LauncherSetting.class,
                new Intent(launcher, LauncherSetting.class)).setup();
        LauncherSetting setting = controller.get();
        // Cleared so that only intents started by the switch's tap are read below.
        shadowOf(setting).clearNextStartedActivities();
        SwitchPreference home = (SwitchPreference) setting.findPreference("pref_set_default_launcher");
        tap(setting, setting.getPreferenceScreen(), home);
        // The system's home-role request where it has one, else the home chooser.
        boolean asked = false;
        StringBuilder started = new StringBuilder();
        // Drains every queued intent, appending each to the failure message; asked becomes true if
        // any carries the home category or is the role request.
        for (Intent next; (next = shadowOf(setting).getNextStartedActivity()) != null; started.append(next).append(' ')) {
            asked |= next.hasCategory(Intent.CATEGORY_HOME) || "android.app.role.action.REQUEST_ROLE".equals(next.getAction());
        }
        assertTrue(started.toString(), asked);

        // Pausing and resuming stands for coming back from the chooser, after which the switch's
        // summary and checked state are read again.
        controller.pause().resume();
        String name = setting.getString(R.string.application_name);
        assertEquals(setting.getString(R.string.pref_summary_default_launcher, name), home.getSummary());
        assertTrue(home.isChecked());
    }

    /** The home as the HOME intent opens it, after its model's first load and bind; a trip to the settings pauses and resumes it. */
    private static ActivityController<Launcher> runningHome() {
        // setup runs create, start and resume; the idle after it lets the model's first load and
        // bind finish before callers look at the workspace.
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        TestHome.idle();
        return home;
    }

    /** Settings > launcher style: the iOS style (the list's second row), OK. */
    private static void chooseIosModel(LauncherSetting setting) {
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("pref_launcher_model"));
        AlertDialog models = (AlertDialog) ShadowDialog.getLatestDialog();
        models.getListView().performItemClick(null, 1, 1);
        models.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted by the confirm before the caller commits the settings.
        ShadowLooper.idleMainLooper();
    }

    /** Picks a grid in the open grid dialog, confirms it and writes the settings as the app does. */
    private static void chooseGrid(LauncherSetting setting, int width, int height) {
        // The latest dialog must be the grid dialog the caller's tap just opened. The width
        // picker's value is saved as the row count and the height picker's as the column count, as
        // the desktop grid test shows: chooseGrid(6, 5) saves 6 rows and 5 columns.
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) grid.findViewById(R.id.width_picker)).setValue(width);
        ((NumberPicker) grid.findViewById(R.id.height_picker)).setValue(height);
        grid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Committed last so the values written by the confirm are stored before the caller reads
        // them.
        TestHome.commitSettings(setting);
    }

    /**
     * The list is measured and laid out at an exact 1080 by 1920 so the ListView creates its row
     * views; without that getChildAt(0) would have no row. The switch starts checked, and a tap on
     * the row rather than the switch must turn it and the saved setting off.
     */
    @Test
    public void theNotificationCenterRowShowsItsSwitchAndATapOnTheRowTurnsItOff() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "pref_notification_center");
        PreferenceScreen screen = (PreferenceScreen) setting.findPreference("pref_notification_center");
        ListView rows = screen.getDialog().findViewById(android.R.id.list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        android.widget.CompoundButton toggle = row.findViewById(android.R.id.checkbox);
        assertTrue(row.getHeight() > 0 && toggle.isShown() && toggle.getWidth() > 0 && toggle.getHeight() > 0);
        assertTrue(toggle.isChecked());
        rows.performItemClick(row, 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(toggle.isChecked());
        assertFalse(SettingData.isEnableNotificationCenter(launcher));
    }

    /**
     * Worked through: chooseGrid(6, 5) saves 6 rows and 5 columns, the summary reads "6 x 5", and
     * a home started afterwards has pages 5 cells across and 6 down.
     */
    @Test
    public void theDesktopGridChosenInItsDialogIsSavedAndTheHomeScreenTakesIt() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "desktop");
        tap(setting, (PreferenceScreen) setting.findPreference("desktop"), setting.findPreference("pref_desktop_grid_size"));
        chooseGrid(setting, 6, 5);

        assertEquals(6, SettingData.getDesktopGridRow(launcher));
        assertEquals(5, SettingData.getDesktopGridColumn(launcher));
        // The running launcher's device profile already has 6 rows, without a restart.
        assertEquals(6, (int) launcher.getDeviceProfile().numRows);
        assertEquals("6 x 5", setting.findPreference("pref_desktop_grid_size").getSummary());
        // the home's pages have 5 columns of 6 rows
        CellLayout page = (CellLayout) TestHome.startHome().getWorkspace().getChildAt(0);
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
    }

    /**
     * The first half checks that a home only paused and resumed, not rebuilt, shows the new grid.
     * The second half switches the launcher model and checks that the process is killed only when
     * the home comes back, not when the choice is committed.
     */
    @Test
    public void backOnTheRunningHomeItShowsTheGridChosenAndALauncherStyleSwitchRestartsIt() {
        ActivityController<Launcher> home = runningHome();
        LauncherSetting setting = open(home.get(), "desktop");
        tap(setting, (PreferenceScreen) setting.findPreference("desktop"), setting.findPreference("pref_desktop_grid_size"));
        chooseGrid(setting, 6, 5);
        home.pause().resume(); // back from the settings
        TestHome.idle();
        CellLayout page = TestHome.shown((CellLayout) home.get().getWorkspace().getChildAt(0));
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());

        setting = open(home.get(), null);
        chooseIosModel(setting);
        TestHome.commitSettings(setting);
        // Not killed yet: committing the model choice alone does not end the process.
        assertFalse(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        home.pause().resume();
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingsOpenedAndLeftOnAFirstRunLeaveWhatTheHomeReadsAsItWas() throws Exception {
        // Opening and leaving the sub-screens must not change what the home already read. The four
        // values are taken before anything opens and compared after the home resumes.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true); // the control center may run
        ActivityController<Launcher> home = runningHome();
        Launcher launcher = home.get();
        java.util.List<Object> before = Arrays.asList(SettingData.getShowSearchBar(launcher), SettingData.getControlCenterEnable(launcher),
                SettingData.getAppsSort(launcher), SettingData.getColorModeAuto(launcher));
        LauncherSetting setting = open(launcher, null);
        for (String key : new String[]{"drawer", "night_mode"}) { // the Drawer and Display screens, each of its own
            tap(setting, setting.getPreferenceScreen(), setting.findPreference(key));
            Intent next = shadowOf(setting).getNextStartedActivity();
            // The screens are only built, never touched, so any change to the four values could
            // only come from opening them.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        }
        TestHome.commitSettings(setting);
        home.pause().resume(); // back on the home
        TestHome.idle();
        assertEquals(before, Arrays.asList(SettingData.getShowSearchBar(launcher), SettingData.getControlCenterEnable(launcher),
                SettingData.getAppsSort(launcher), SettingData.getColorModeAuto(launcher)));
    }

    /**
     * The scale of 80% and text of 140% are checked on an icon built by the restarted home for a
     * desktop shortcut: its bounds are (int) (intrinsic * 0.8) wide and its text is 1.4 times the
     * profile's size in sp, within half a pixel. The hidden status bar shows as FLAG_FULLSCREEN on
     * the restarted home's window.
     */
    @Test
    public void theDesktopIconScaleTextSizeAndHiddenStatusBarAreSavedAndTheRestartedHomeFollowsThem() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "desktop");
        PreferenceScreen desktop = (PreferenceScreen) setting.findPreference("desktop");
        tap(setting, desktop, setting.findPreference("pref_desktop_icon_scale"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.progress_bar)).setProgress(40); // 80%
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(setting, desktop, setting.findPreference("pref_desktop_text_size"));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar text = dialog.findViewById(R.id.progress_bar);
        text.setProgress(text.getMax()); // 140%
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(setting, desktop, setting.findPreference("pref_desktop_hide_notification_bar"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(setting, desktop, setting.findPreference("pref_desktop_lock_desktop"));
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(setting);
        // The lock-desktop row is a plain toggle, saved on the tap without a dialog.
        assertTrue(SettingData.getDesktopLockDesktop(launcher));

        Launcher home = TestHome.startHome();
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        AppInfo mail = null;
        // Keeps the last app from the mail package; if none is installed, mail stays null and the
        // ShortcutInfo constructor below fails.
        for (AppInfo app : home.getApps()) {
            mail = "com.example.mail".equals(app.componentName.getPackageName()) ? app : mail;
        }
        ShortcutInfo onDesktop = new ShortcutInfo(mail);
        // The container marks the shortcut as the desktop's, so createShortcut applies the
        // desktop's icon scale and text size.
        onDesktop.container = Workspace.CONTAINER_DESKTOP;
        BubbleTextView icon = home.getWorkspace().createShortcut(onDesktop);
        assertEquals((int) (icon.getIcon().getIntrinsicWidth() * 0.8f), icon.getIcon().getBounds().width());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.4f * home.getDeviceProfile().iconTextSize,
                home.getResources().getDisplayMetrics()), icon.getTextSize(), 0.5f);
    }

    /**
     * Dark status icons show as SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the restarted home, and a tap
     * on the search bar then starts the search activity. For the margins: if the default left
     * padding were 16 px and the top 64, "Large" would give 48 px of left padding and "Small" a
     * top of 48.
     */
    @Test
    public void theDesktopMarginsChosenInTheDesktopScreenAreTheRestartedHomesPadding() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "desktop");
        PreferenceScreen desktop = (PreferenceScreen) setting.findPreference("desktop");
        tap(setting, desktop, setting.findPreference("pref_persistent_search_bar")); // the desktop's search bar on
        tap(setting, desktop, setting.findPreference("pref_desktop_status_dark_icon"));
        TestHome.commitSettings(setting);
        Launcher home = TestHome.startHome();
        assertTrue((home.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        TestHome.shown(home.getQsbBar().findViewById(R.id.widget_main)).performClick(); // the band's search bar
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the ripple runs, then the tap acts
        assertEquals(com.example.search.SearchActivity.class.getName(), nextScreen(home));
        View cells = home.findViewById(R.id.hotseat_container); // with the settings' defaults: one margin
        // The default paddings are read before the margin rows change them, as the base the
        // expected values are built from.
        int margin = cells.getPaddingLeft(), top = cells.getPaddingTop();
        tap(setting, desktop, setting.findPreference("pref_desktop_horizontal_margin"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // "Large"
        tap(setting, desktop, setting.findPreference("pref_desktop_vertical_margin"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // "Small"
        ShadowLooper.idleMainLooper();
        // The list dialog saves its choice and closes on the item click, so the summary already
        // reads the picked label.
        assertEquals("Small", setting.findPreference("pref_desktop_vertical_margin").getSummary());

        View after = TestHome.startHome().findViewById(R.id.hotseat_container);
        assertEquals(3 * margin, after.getPaddingLeft()); // Large: three margins a side
        assertEquals(top - margin, after.getPaddingTop()); // Small: none under the search bar
    }

    /**
     * Without prime, the dock background editor's radio button opens the prime screen instead of
     * turning the background on, and after the editor is paused the setting stays off.
     */
    @Test
    public void theDockBackgroundEditorOpensFromTheDockScreenAndAsksUnpaidUsersForPrime() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "dock");
        tap(setting, (PreferenceScreen) setting.findPreference("dock"), setting.findPreference("pref_dock_bg"));
        ActivityController<DockBgSettingActivity> editor = Robolectric.buildActivity(DockBgSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        // Cleared so the intent read next is the one the radio button starts.
        shadowOf(editor.get()).clearNextStartedActivities();
        editor.get().findViewById(R.id.dock_bg_radio_button).performClick();
        assertEquals(PrimeActivityShow.class.getName(), nextScreen(editor.get()));

        // Pausing the editor stands for leaving it before the settings are committed and read.
        editor.pause();
        TestHome.commitSettings(setting);
        assertFalse(SettingData.getDockBgEnable(launcher));
    }

    /**
     * The preview lists one dock item, the dialer the first-run dock resolves through the
     * installed filter; its icon background is set only after the looper runs.
     */
    @Test
    public void theDockBackgroundEditorsPreviewShowsTheDocksIcons() {
        ComponentName phone = TestHome.installApp("com.example.phone", "Phone");
        android.content.IntentFilter dial = new android.content.IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT); // the first-run dock's dialer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(phone, dial);
        LauncherSetting setting = open(TestHome.startHome(), "dock");
        tap(setting, (PreferenceScreen) setting.findPreference("dock"), setting.findPreference("pref_dock_bg"));
        DockBgSettingActivity editor = Robolectric.buildActivity(DockBgSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView preview = editor.findViewById(R.id.dock_preview_recycler_view);
        assertEquals(1, preview.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        assertNotNull(((android.widget.ImageView) preview.getChildAt(0).findViewById(R.id.preview_icon)).getBackground());
    }

    /**
     * Worked through: the dock dialog's third row, "5", gives a dock 5 cells across, so its first
     * icon is a fifth of the container's width; then an icon size of 140% makes the icon's bounds
     * (int) (intrinsic * 1.4) wide, labels appear, and the font row at position 7 gives a
     * monospace typeface.
     */
    @Test
    public void theDockIconCountIconSizeAndLabelsChosenInTheDockScreenAreTheRunningDocks() {
        ComponentName phone = TestHome.installApp("com.example.phone", "Phone");
        android.content.IntentFilter dial = new android.content.IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT); // the first-run dock's dialer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(phone, dial);
        ActivityController<Launcher> home = runningHome();
        // withText returns null when no view in the dock shows the label, so the dock starts
        // without labels.
        assertNull(TestHome.withText(home.get().getHotseat(), "Phone")); // the dock's labels are off at first
        home.get().sendBroadcast(new Intent("com.model.creative.launcher.ACTION_APPLY_THEME") // an icon pack applied in the store
                .setPackage(home.get().getPackageName()).putExtra("EXTRA_THEME_PKG", "com.example.pack"));
        ShadowLooper.idleMainLooper();
        // Committed before the resume so the home reads the applied theme when it comes back.
        TestHome.commitSettings(home.get());
        home.pause().resume();
        assertNull(TestHome.withText(home.get().getHotseat(), "Phone")); // they stay off as its icons are drawn
        LauncherSetting setting = open(home.get(), "dock");
        PreferenceScreen dock = (PreferenceScreen) setting.findPreference("dock");
        tap(setting, dock, setting.findPreference("pref_dock_icons"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // "5", the dock has 4
        ShadowLooper.idleMainLooper(); // the dialog closes and saves it
        TestHome.commitSettings(setting);
        home.pause().resume(); // back from the settings with only the count changed
        TestHome.idle();
        CellLayout docked = TestHome.shown(home.get().getHotseat().getCurLayout());
        assertEquals(5, docked.getCountX());
        View dialer = TestHome.shown(docked.getChildAt(0, 0)); // in the first of its 5 slots, a fifth of the dock wide
        assertEquals(docked.getShortcutsAndWidgets().getWidth() / 5, dialer.getWidth());

        setting = open(home.get(), "dock");
        dock = (PreferenceScreen) setting.findPreference("dock");
        tap(setting, dock, setting.findPreference("pref_dock_icon_size"));
        // The icon size dialog is taken from ShadowDialog right after the tap that opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar size = dialog.findViewById(R.id.progress_bar);
        size.setProgress(size.getMax()); // 140%
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(setting, dock, setting.findPreference("pref_dock_show_label")); // on
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("theme")); // and Settings > Theme > Font: Monospace
        tap(setting, (PreferenceScreen) setting.findPreference("theme"), setting.findPreference("pref_theme_select_font"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 7, 7);
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(setting);
        // The dock count saved earlier must survive the later choices made in the same settings
        // session.
        assertEquals(5, SettingData.getDockIconNum(setting));

        home.pause().resume(); // back from the settings
        TestHome.idle();
        docked = TestHome.shown(home.get().getHotseat().getCurLayout());
        assertEquals(5, docked.getCountX());
        BubbleTextView icon = (BubbleTextView) TestHome.withText(docked, "Phone");
        assertEquals((int) (icon.getIcon().getIntrinsicWidth() * 1.4f), icon.getIcon().getBounds().width());
        assertEquals(android.graphics.Typeface.MONOSPACE, icon.getTypeface());
    }

    /**
     * A FolderInfo with seven apps is inflated into an icon with no parent. Multi-add and the
     * background colour are prime-only and open the prime screen. chooseGrid(2, 3) saves 2 rows
     * and 3 columns, so the seven apps need three rows of three, of which only two are on show:
     * the scroll view is two folder cells tall.
     */
    @Test
    public void theFolderGridIsSavedAndOpensTheHomesFoldersAndMultiAddAsksUnpaidUsersForPrime() {
        Launcher launcher = TestHome.startHome();
        FolderInfo info = new FolderInfo();
        for (int i = 0; i < 7; i++) {
            ShortcutInfo app = new ShortcutInfo();
            app.intent = new Intent().setComponent(new android.content.ComponentName("com.example.app" + i, "Main"));
            info.contents.add(app);
        }
        // The icon is inflated with no parent, so the folder it opens below belongs to this icon
        // and not to anything on the workspace.
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, launcher, null, info, launcher.getIconCache());
        LauncherSetting setting = open(launcher, "folder");
        PreferenceScreen folder = (PreferenceScreen) setting.findPreference("folder");
        tap(setting, folder, setting.findPreference("pref_folder_mult_add"));
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), nextScreen(setting));
        tap(setting, folder, setting.findPreference("pref_folder_background_color"));
        // Each prime-only row starts the prime screen, read off the queue right after its tap.
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), nextScreen(setting));

        Preference grid = setting.findPreference("pref_max_folder_grid_size");
        assertEquals("4 x 4", grid.getSummary()); // the saved grid's default
        tap(setting, folder, grid);
        chooseGrid(setting, 2, 3);
        assertEquals(2, SettingData.getMaxFolderGridRow(launcher));
        assertEquals("2 x 3", grid.getSummary());
        // the home's folder opens in 3 columns, its first 2 rows on show
        icon.performClick();
        Folder open = icon.getFolder();
        assertEquals(3, open.mContent.getCountX());
        // The scroll view's height is two cell heights, so the third row is reached by scrolling.
        assertEquals(2 * launcher.getDeviceProfile().folderCellHeightPx,
                open.findViewById(R.id.scroll_view).getLayoutParams().height);
    }

    /** Ten rows of five chosen on a small screen: the open folder keeps within the window and its last app scrolls in. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h480dp")
    public void aFolderGridLargerThanTheScreenKeepsTheFolderInTheWindowAndItsLastRowsScrollIn() {
        // Fifty apps fill a grid of ten rows of five exactly.
        Launcher launcher = TestHome.startHome();
        FolderInfo info = new FolderInfo();
        for (int i = 0; i < 50; i++) {
            ShortcutInfo app = new ShortcutInfo();
            app.title = "App " + i;
            app.intent = new Intent().setComponent(new android.content.ComponentName("com.example.app" + i, "Main"));
            info.contents.add(app);
        }
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, launcher, null, info, launcher.getIconCache());
        LauncherSetting setting = open(launcher, "folder");
        tap(setting, (PreferenceScreen) setting.findPreference("folder"), setting.findPreference("pref_max_folder_grid_size"));
        chooseGrid(setting, 10, 5);
        icon.performClick();
        Folder open = icon.getFolder();
        DragLayer layer = launcher.getDragLayer();
        // The layout request and a second of looper time let the folder's open animation and
        // placement finish before its bounds are read.
        layer.requestLayout();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Every edge of the open folder lies inside the drag layer.
        assertTrue(open.getLeft() >= 0 && open.getTop() >= 0 && open.getRight() <= layer.getWidth() && open.getBottom() <= layer.getHeight());
        android.widget.ScrollView rows = open.findViewById(R.id.scroll_view);
        // ScrollView clamps scrollTo to its largest scroll, so scrolling by the whole content
        // height lands at the end.
        rows.scrollTo(0, rows.getChildAt(0).getHeight()); // a swipe up to its end
        View last = open.getItemsInReadingOrder().get(49); // the fifth column of the tenth row
        Rect shown = new Rect();
        assertTrue(last.isShown() && last.getGlobalVisibleRect(shown));
        // Comparing the visible rectangle with the view's full size checks that the last icon is
        // not clipped by the scroll view or the window.
        assertEquals(last.getWidth() + "x" + last.getHeight(), shown.width() + "x" + shown.height());
    }

    @Test
    public void theFolderIconScaleIsSavedAndTheFolderPreviewsAndTheRunningHomesFolderCellsGrowByIt() {
        // The cell width is read before the scale changes. The 48 by 48 bitmap given to the app is
        // what previewWidth looks for by identity, and the folder is measured and laid out at 160
        // by 200 so that drawing it has a size. If the cell were 200 px wide, after the scale of
        // 1.2 the rebuilt home's cell would be (int) (200 * 1.2) = 240.
        ActivityController<Launcher> home = runningHome();
        Launcher launcher = home.get();
        int cell = launcher.getDeviceProfile().folderCellWidthPx;
        FolderInfo info = new FolderInfo();
        ShortcutInfo app = new ShortcutInfo();
        app.title = "Mail";
        app.intent = new Intent().setComponent(new android.content.ComponentName("com.example.mail", "Main"));
        app.mIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        info.contents.add(app);
        FolderIcon folder = FolderIcon.fromXml(R.layout.folder_icon, launcher, null, info, launcher.getIconCache());
        folder.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        folder.layout(0, 0, 160, 200);
        float preview = previewWidth(folder, app.mIcon);
        LauncherSetting setting = open(launcher, "folder");
        tap(setting, (PreferenceScreen) setting.findPreference("folder"), setting.findPreference("pref_folder_icon_scale"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.progress_bar)).setProgress(120); // 60% + 120 / 20 * 10 = 120%
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(setting);
        assertEquals(1.2f, SettingData.getFolderIconScale(launcher), 0.001f);
        // The preview already redraws at the new scale on the same icon, within a pixel, before
        // the home comes back.
        assertEquals(preview * 1.2f, previewWidth(folder, app.mIcon), 1f); // the folder's icon draws its apps bigger
        home.pause().resume(); // back from the settings, the home is built again with it
        TestHome.idle();
        assertEquals((int) (cell * 1.2f), home.get().getDeviceProfile().folderCellWidthPx);
    }

    /** The width at which the folder icon draws the app's icon in its preview. */
    private static float previewWidth(FolderIcon folder, Bitmap icon) {
        // The array lets the anonymous canvas write the result back. Only draws of the app's own
        // bitmap, compared by identity, update it, the last such draw wins, and the destination is
        // mapped through the canvas's current matrix so scaling applied by the folder icon counts.
        // If the bitmap is never drawn the result is 0.
        float[] width = new float[1];
        folder.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint paint) {
                RectF drawn = new RectF(dst);
                getMatrix().mapRect(drawn);
                width[0] = b == icon ? drawn.width() : width[0];
            }
        });
        return width[0];
    }

    /**
     * Picking "Clipped" at position 6 saves 6 as the preview style and disables the preview
     * background row at once.
     */
    @Test
    public void theFolderPreviewStyleIsSavedAsTheHomeReadsItAndClippedTurnsOffTheBackgroundChoice() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "folder");
        PreferenceScreen folder = (PreferenceScreen) setting.findPreference("folder");
        tap(setting, folder, setting.findPreference("pref_key_folder_preview_style"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6); // "Clipped"
        ShadowLooper.idleMainLooper();
        assertFalse(setting.findPreference("pref_key_folder_preview_background").isEnabled());
        assertEquals(6, SettingData.getFolderPreviewStyle(launcher));
    }

    /** Custom with a photo, left at once (Back): the running home's folders show it; a choice made after a crop stands; a second photo. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // a photo's colour is read back
    @org.robolectric.annotation.Config(shadows = PhotoMedia.class)
    public void aCustomFolderBackgroundIsPickedCroppedAndSavedForTheBackgroundList() {
        // A folder is added to the first page at cell (0,3), and its id is kept to find its icon
        // again after the home is rebuilt. The file deleted next is where the cropped photo is
        // saved, so the assertion that it exists cannot pass on an earlier run's copy.
        ActivityController<Launcher> home = runningHome();
        Workspace workspace = home.get().getWorkspace();
        long folder = workspace.addFolder((CellLayout) workspace.getChildAt(0), Workspace.CONTAINER_DESKTOP,
                workspace.getScreenIdForPageIndex(0), 0, 3).mInfo.id;
        java.io.File saved = new java.io.File(com.model.creative.launcher.util.UIUtil.getWallpaperFile(), "temp.png");
        saved.delete(); // what an earlier run saved
        java.util.function.BiConsumer<LauncherSetting, Integer> choose = (setting, row) -> { // a row of the background list
            tap(setting, (PreferenceScreen) setting.findPreference("folder"), setting.findPreference("pref_key_folder_preview_background"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
            ShadowLooper.idleMainLooper();
        };
        // Row 6 of the background list is Custom: it starts the chooser for a photo, the photo's
        // URI is handed back, a crop request follows, and the same URI is handed back as the crop
        // result. Photo 1 is red and any other is blue.
        java.util.function.BiConsumer<LauncherSetting, Integer> custom = (setting, n) -> { // Custom, photo n picked and cropped
            choose.accept(setting, 6);
            ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
            android.net.Uri photo = TestHome.photo("content://media/external/images/media/" + n, 300, 300, n == 1 ? android.graphics.Color.RED : android.graphics.Color.BLUE);
            setting.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(photo));
            ShadowActivity.IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            setting.onActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().setData(photo));
        };
        // The settings open through startLauncherSetting from the running home, and the controller
        // is kept so the back lambda can destroy it.
        java.util.function.Supplier<ActivityController<LauncherSetting>> open = () -> { // Settings > Folders, kept to be left
            LauncherSetting.startLauncherSetting(home.get(), "folder");
            ActivityController<LauncherSetting> setting = Robolectric.buildActivity(LauncherSetting.class,
                    shadowOf(home.get()).getNextStartedActivity()).setup();
            ShadowLooper.idleMainLooper();
            shadowOf(setting.get()).clearNextStartedActivities(); // the prime prompt that opening shows
            return setting;
        };
        // Back on the folder dialog, then the settings are destroyed and the home resumes. Five
        // seconds of looper time let delayed saves run, and the home is resumed again after the
        // commit so it reads what they stored.
        java.util.function.Consumer<ActivityController<LauncherSetting>> back = setting -> { // Back; the home in front again later
            ((PreferenceScreen) setting.get().findPreference("folder")).getDialog()
                    .dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            setting.pause().stop().destroy();
            home.pause().resume();
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            TestHome.commitSettings(home.get());
            home.pause().resume();
            TestHome.idle();
        };
        java.util.function.Supplier<android.graphics.drawable.Drawable> plate = () -> // the running home's folder plate
                home.get().getWorkspace().getFolderIconForId(folder).mPreviewBackground.getDrawable();
        // The plate is compared pixel for pixel with the saved custom drawable, so it must be the
        // saved photo and not only some bitmap.
        java.util.function.Supplier<Boolean> photo = () -> plate.get() instanceof android.graphics.drawable.BitmapDrawable // the saved photo
                && ((android.graphics.drawable.BitmapDrawable) plate.get()).getBitmap().sameAs(
                com.model.creative.launcher.util.UIUtil.getSaveCustomDrawable(home.get().getResources()).getBitmap());

        // The first run leaves right after the crop, so the photo must be saved and shown even
        // though no further choice follows it.
        ActivityController<LauncherSetting> setting = open.get();
        custom.accept(setting.get(), 1);
        assertTrue(saved.isFile());
        back.accept(setting); // right after the save
        assertTrue(photo.get());

        setting = open.get();
        custom.accept(setting.get(), 2);
        // Three and a half seconds after the crop, "Disc" at row 3 is picked; that later choice
        // must still stand once delayed work has run, so 3 is stored.
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        choose.accept(setting.get(), 3); // "Disc", 3.5 s after the crop
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        TestHome.commitSettings(setting.get());
        assertEquals(3, SettingData.getFolderPreviewBackground(home.get()));
        // A third photo is chosen while the home still shows the first one, and its centre must
        // read blue once the home is back.
        custom.accept(setting.get(), 3); // a second photo, blue, as the running home shows the first
        back.accept(setting);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) plate.get()).getBitmap(); // the plate, a round cut of it
        assertEquals(android.graphics.Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** A picked photo read as Android reads it, where Robolectric hands a blank bitmap for any. */
    @org.robolectric.annotation.Implements(android.provider.MediaStore.Images.Media.class)
    public static class PhotoMedia {
        /**
         * Replaces the shadowed MediaStore call under Config(shadows = PhotoMedia.class): the
         * bitmap is decoded from the resolver's stream for the URI, so the colours of the photo
         * TestHome registered are read back. decodeStream returns null for bytes it cannot decode.
         */
        @org.robolectric.annotation.Implementation
        protected static Bitmap getBitmap(android.content.ContentResolver resolver, android.net.Uri uri) throws java.io.IOException {
            return android.graphics.BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    /**
     * Pinch-in is prime-only and opens the prime screen. Swipe-down opens the app chooser; the row
     * holding the mail app is clicked, the chooser finishes, and the gesture is saved as 6 with
     * the app's package and class at the start of its string.
     */
    @Test
    public void aGestureTakesTheAppPickedForItAndTheLockedGesturesAskForPrime() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "gesture");
        PreferenceScreen gestures = (PreferenceScreen) setting.findPreference("gesture");
        tap(setting, gestures, setting.findPreference("pref_guesture_pinch_in"));
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), nextScreen(setting));

        tap(setting, gestures, setting.findPreference("pref_guesture_swipe_down"));
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ListView apps = chooser.findViewById(R.id.appsList);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            Object row = apps.getAdapter().getItem(i);
            // Rows that are not AppInfo are skipped, so the loop only clicks app rows.
            if (row instanceof AppInfo && "com.example.mail".equals(((AppInfo) row).componentName.getPackageName())) {
                apps.performItemClick(null, i, i);
            }
        }
        assertTrue(chooser.isFinishing());
        TestHome.commitSettings(launcher);
        assertEquals(6, SettingData.getGuestureSwipeDown(launcher));
        assertTrue(SettingData.getNotificationAppsPkg(launcher, "pref_guesture_swipe_down_string")
                .startsWith("com.example.mail;com.example.mail.Main;"));
    }

    /**
     * Checking the dark button saves night mode and finishes the display screen. Canceling its
     * result then makes the settings finish and start themselves again, and the new instance's
     * theme is not light: isLightTheme resolves to 0.
     */
    @Test
    public void nightModeTurnedOnInTheDisplayScreenBringsTheSettingsBackDark() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("night_mode"));
        ShadowActivity.IntentForResult displayIntent = shadowOf(setting).getNextStartedActivityForResult();
        DisplayPreActivity display = Robolectric.buildActivity(DisplayPreActivity.class, displayIntent.intent).setup().get();
        Preference dark = display.findPreference("pref_display_dark_mode");
        // The row's view is built directly from the preference, so its radio button can be checked
        // without laying out the list.
        View row = dark.getView(null, display.getListView());
        ((RadioButton) row.findViewById(R.id.right_select_button)).setChecked(true);
        assertTrue(SettingData.getNightModeEnable(launcher));
        assertTrue(display.isFinishing());

        setting.onActivityResult(displayIntent.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(setting.isFinishing());
        LauncherSetting again = Robolectric.buildActivity(LauncherSetting.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        TypedValue light = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
    }

    /** Settings > Display and night mode > Dark mode, back on the home: an open folder's panel is dark, its labels read on it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void atNightAnOpenFoldersLabelsReadOnItsPanel() {
        // A folder with one app is placed on the first page, and dark mode is turned on through
        // the display screen. On the rebuilt home the open folder's first label must reach a
        // contrast of at least 4.5 against the panel beside it, the ratio WCAG sets for normal
        // text.
        ActivityController<Launcher> home = runningHome();
        Workspace workspace = home.get().getWorkspace();
        FolderIcon icon = workspace.addFolder((CellLayout) workspace.getChildAt(0), Workspace.CONTAINER_DESKTOP,
                workspace.getScreenIdForPageIndex(0), 0, 3);
        icon.addItem(new ShortcutInfo(TestHome.installApp("com.example.mail", "Mail"), home.get().getIconCache()));
        turnOnDarkMode(home);

        // Read after turnOnDarkMode, so this is the home built again for the night.
        Launcher launcher = home.get();
        TestHome.shown(launcher.getWorkspace().getFolderIconForId(icon.mInfo.id)).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Folder folder = launcher.getOpenFolder();
        TextView app = TestHome.shown((TextView) folder.getItemsInReadingOrder().get(0));
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(app.getCurrentTextColor(), panelBeside(folder, app)) >= 4.5);
    }

    /** Settings > Display and night mode > Dark mode, and back on the running home, built again for the night. */
    static void turnOnDarkMode(ActivityController<Launcher> home) {
        // Checking the dark button saves the setting, and the commit makes sure it is stored
        // before the home resumes and rebuilds for it.
        DisplayPreActivity display = openDisplay(home.get());
        View dark = display.findPreference("pref_display_dark_mode").getView(null, display.getListView());
        ((RadioButton) dark.findViewById(R.id.right_select_button)).setChecked(true);
        TestHome.commitSettings(display);
        home.pause().resume();
        TestHome.idle();
    }

    /** The open folder's panel beside its app's label, as the window draws it. */
    static int panelBeside(Folder folder, TextView app) {
        // The whole window is drawn into a bitmap, and the pixel is sampled at the label's
        // vertical centre, half the folder's left padding in from its left edge: inside the panel
        // but beside the icons.
        View root = app.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        app.getLocationInWindow(at);
        int[] panel = new int[2];
        folder.getLocationInWindow(panel);
        return window.getPixel(panel[0] + folder.getPaddingLeft() / 2, at[1] + app.getHeight() / 2);
    }

    /** The Display screen, as the settings' night-mode row opens it. */
    static DisplayPreActivity openDisplay(Launcher launcher) {
        // The night-mode row starts the display screen for a result, so the intent is taken from
        // the for-result queue.
        LauncherSetting setting = open(launcher, null);
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("night_mode"));
        return Robolectric.buildActivity(DisplayPreActivity.class,
                shadowOf(setting).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * The schedule runs from an hour ago to two hours ahead, wrapping past midnight: at hour 0 the
     * start is 23:00 and the end 2:00, at hour 23 the start is 22:00 and the end 1:00. Saving
     * times alone leaves night mode off; turning on the schedule's switch turns it on, and the
     * display screen finishes and opens again.
     */
    @Test
    public void aNightScheduleAroundNowTurnsNightModeOnWhenItsSwitchIsOn() {
        Launcher launcher = TestHome.startHome();
        DisplayPreActivity display = openDisplay(launcher);
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        for (String key : new String[]{"pref_night_mode_start_time", "pref_night_mode_end_time"}) {
            tap(display, display.getPreferenceScreen(), display.findPreference(key));
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(key.contains("start") ? (hour + 23) % 24 : (hour + 2) % 24, 0); // an hour ago to in two hours
            picker.getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        }
        TestHome.commitSettings(launcher);
        // The saved end time may carry a leading zero; replaceFirst strips it so "05:00" compares
        // as "5:00".
        assertEquals(((hour + 2) % 24) + ":00", SettingData.getNightModeEndTime(launcher).replaceFirst("^0(\\d)", "$1"));
        assertFalse(SettingData.getNightModeEnable(launcher));

        tap(display, display.getPreferenceScreen(), display.findPreference("pref_display_dark_mode_regular"));
        TestHome.commitSettings(launcher);
        assertTrue(SettingData.getNightModeEnable(launcher));
        assertTrue(display.isFinishing()); // and it opens again, dark
        assertEquals(DisplayPreActivity.class.getName(), nextScreen(display));
    }

    /** Scheduled dark mode as the home comes to the front: on inside its window unless turned off in that window (to its end, past midnight too), off outside it. */
    @Test
    public void theHomeComingToTheFrontFollowsTheNightSchedule() {
        // The default time zone is saved and restored in finally, because clockAt changes it for
        // the whole JVM and later tests would read a shifted clock.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            ActivityController<Launcher> home = runningHome();
            Launcher launcher = home.get();
            clockAt(0, 30); // past midnight, inside the default window, 20:00 to 6:00, that began the day before
            // The schedule's switch is written straight into preferences, without the display
            // screen.
            PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_display_dark_mode_regular", true).commit();
            home.pause().resume();
            TestHome.idle();
            assertTrue(SettingData.getNightModeEnable(launcher));
            // A different activity after resume means the home was built again for the night.
            assertTrue(home.get() != launcher); // built again, dark

            DisplayPreActivity display = openDisplay(home.get()); // turned off there inside the window: off to its end
            View dark = display.findPreference("pref_display_dark_mode").getView(null, display.getListView());
            ((RadioButton) dark.findViewById(R.id.left_select_button)).setChecked(true);
            TestHome.commitSettings(display);
            home.pause().resume();
            TestHome.idle();
            assertFalse(SettingData.getNightModeEnable(launcher));

            display = openDisplay(home.get()); // turned on again there by hand: the choice stands
            dark = display.findPreference("pref_display_dark_mode").getView(null, display.getListView());
            ((RadioButton) dark.findViewById(R.id.right_select_button)).setChecked(true);
            TestHome.commitSettings(display);
            home.pause().resume();
            TestHome.idle();
            assertTrue(SettingData.getNightModeEnable(launcher));

            clockAt(12, 0); // outside the window
            home.pause().resume();
            TestHome.idle();
            assertFalse(SettingData.getNightModeEnable(launcher));

            clockAt(23, 10); // the evening's window: on, and turned off there, off past midnight too
            home.pause().resume();
            TestHome.idle();
            assertTrue(SettingData.getNightModeEnable(launcher));
            display = openDisplay(home.get());
            dark = display.findPreference("pref_display_dark_mode").getView(null, display.getListView());
            ((RadioButton) dark.findViewById(R.id.left_select_button)).setChecked(true);
            TestHome.commitSettings(display);
            // Hour 24 is half past midnight on the next day, so the choice made in the evening's
            // window must hold past midnight.
            clockAt(24, 30);
            home.pause().resume();
            TestHome.idle();
            assertFalse(SettingData.getNightModeEnable(launcher));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The clock that the code reads (Calendar.getInstance) set to hour:minute of today, hour 24 on tomorrow, through the default time zone. */
    private static void clockAt(int hour, int minute) {
        // The offset is the wanted time of day minus the current time of day in UTC, so local time
        // reads hour:minute of today's UTC date. For example, at 10:00 UTC, clockAt(0, 30) gives
        // 1,800,000 − 36,000,000 = −34,200,000 ms, a zone 9.5 hours behind in which it is 00:30;
        // hour 24 lands a day later.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (hour * 3600000L + minute * 60000L - System.currentTimeMillis() % 86400000L), "GMT"));
    }

    /**
     * 22:45 is saved as "22:45"; tapping the row again opens a new picker dialog, not the one
     * already used.
     */
    @Test
    public void aNightStartTimeWithTwoDigitMinutesIsSavedAsTheTimeAndOpensAgain() {
        Launcher launcher = TestHome.startHome();
        DisplayPreActivity display = openDisplay(launcher);
        Preference start = display.findPreference("pref_night_mode_start_time");
        tap(display, display.getPreferenceScreen(), start);
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 45);
        picker.getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        TestHome.commitSettings(launcher);
        assertEquals("22:45", SettingData.getNightModeStartTime(launcher));
        tap(display, display.getPreferenceScreen(), start); // the picker opens again at the saved time
        assertTrue(ShadowDialog.getLatestDialog() != picker);
    }

    /**
     * A pattern is stored first, so the security row asks for it and the security screen opens
     * only after a RESULT_OK. All three lock features are prime-only: each tap opens the prime
     * screen and leaves its switch off. The hidden-apps row opens the hidden apps screen.
     */
    @Test
    public void securityKeepsAppLockBehindPrimeAndListsTheHiddenApps() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putString("pref_common_change_unlock_pattern", "0124").commit();
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("pref_common_security_and_privacy"));
        ShadowActivity.IntentForResult unlock = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        setting.onActivityResult(unlock.requestCode, Activity.RESULT_OK, null);
        ABCCommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(
                ABCCommonSecurityAndPrivacyPrefActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        for (String key : new String[]{"pref_common_enable_app_lock", "pref_common_lock_hidden_app", "pref_common_enable_private_folder"}) {
            tap(security, security.getPreferenceScreen(), security.findPreference(key));
            assertEquals(key, ABCPrimeFeaturesPrefActivity.class.getName(), nextScreen(security));
            assertFalse(key, ((android.preference.TwoStatePreference) security.findPreference(key)).isChecked());
        }

        tap(security, security.getPreferenceScreen(), security.findPreference("pref_hide_apps"));
        assertEquals(HideAppsShowActivity.class.getName(), nextScreen(security));
    }

    /**
     * The old pattern is drawn first; the new one is then drawn twice, to set it and to confirm
     * it, before it is saved.
     */
    @Test
    public void theUnlockPatternIsChangedInTheSecurityScreenOnceTheOldOneIsDrawn() {
        Launcher launcher = TestHome.startHome();
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_common_change_unlock_pattern", "0124").commit();
        ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(launcher);
        ABCCommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(
                ABCCommonSecurityAndPrivacyPrefActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        tap(security, security.getPreferenceScreen(), security.findPreference("pref_common_change_unlock_pattern"));
        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class,
                shadowOf(security).getNextStartedActivityForResult().intent).setup().get();
        unlock.onPatternDetected("0124");
        com.model.creative.launcher.locker.ChooseLockPattern choose = Robolectric.buildActivity(
                com.model.creative.launcher.locker.ChooseLockPattern.class, shadowOf(unlock).getNextStartedActivity()).setup().get();
        choose.onPatternDetected("3456");
        choose.onPatternDetected("3456");
        assertEquals("3456", SettingData.getCommonChangeUnlockPattern(launcher));
    }

    /**
     * With no pattern stored, the row shows a notice instead of the unlock screen; its title is at
     * least 14 sp, and its OK button is laid out, at least 12 sp and dark (luminance under 0.5).
     * OK then starts pattern setup for a result.
     */
    @Test
    public void withoutAPatternTheSecurityRowsNoticeReadsPlainlyAndItsOkAsksForOne() {
        LauncherSetting setting = open(TestHome.startHome(), null);
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("pref_common_security_and_privacy"));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        float sp = setting.getResources().getDisplayMetrics().scaledDensity;
        TextView title = notice.findViewById(R.id.alertTitle);
        android.widget.Button ok = notice.getButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(title.isShown() && title.getTextSize() >= 14 * sp);
        // a word of a readable size, in a colour that stands out from the dialog's white
        assertTrue(ok.isShown() && ok.getWidth() > 0 && ok.getHeight() > 0 && ok.getTextSize() >= 12 * sp);
        assertTrue(android.graphics.Color.luminance(ok.getCurrentTextColor()) < 0.5f);
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(com.model.creative.launcher.locker.ChooseLockPattern.class.getName(),
                shadowOf(setting).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * The mail app is picked in the hide-apps chooser, and the chooser's result code and intent
     * are handed to the settings as the system would; once committed, the app must appear
     * somewhere in the hidden apps screen's tree.
     */
    @Test
    public void anAppHiddenInTheCommonScreenIsListedInTheHiddenAppsScreen() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "common");
        tap(setting, (PreferenceScreen) setting.findPreference("common"), setting.findPreference("pref_hide_apps"));
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class, pick.intent).setup().get();
        ListView apps = chooser.findViewById(R.id.list_view);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if ("com.example.mail".equals(((AppInfo) apps.getAdapter().getItem(i)).componentName.getPackageName())) {
                // getView with a null view builds a new row for that position, and clicking it
                // stands for tapping the app.
                apps.getAdapter().getView(i, null, apps).performClick();
            }
        }
        chooser.findViewById(R.id.choose_app_button_cancel).performClick();
        setting.onActivityResult(pick.requestCode, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        TestHome.commitSettings(setting);

        HideAppsShowActivity.startActivity(setting, 1001); // as the security screen's hidden-apps row starts it
        HideAppsShowActivity hidden = Robolectric.buildActivity(HideAppsShowActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        View list = hidden.findViewById(R.id.drawer_hide_apps);
        // Raw ints passed as measure specs have no mode bits, so they measure as UNSPECIFIED with
        // those sizes.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(showsApp(list, "com.example.mail"));
    }

    /**
     * Depth-first search of the view tree, returning true at the first view whose tag is an
     * AppInfo of the package; views that are not groups end the descent.
     */
    private static boolean showsApp(View view, String pkg) {
        if (view.getTag() instanceof AppInfo && pkg.equals(((AppInfo) view.getTag()).componentName.getPackageName())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsApp(((ViewGroup) view).getChildAt(i), pkg)) return true;
        }
        return false;
    }

    /**
     * Checking bg_3 saves 3 and logo_2 saves 1. The green set in the colour picker is saved when
     * its dialog is confirmed, and the style screen is paused before the commit, as leaving it
     * would do.
     */
    @Test
    public void theSearchBarShapeLogoAndColourPickedInItsScreenAreSaved() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "desktop");
        tap(setting, (PreferenceScreen) setting.findPreference("desktop"), setting.findPreference("pref_search_bar_style"));
        ActivityController<SearchStyleActivity> style = Robolectric.buildActivity(SearchStyleActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        ((RadioGroup) style.get().findViewById(R.id.bg_group)).check(R.id.bg_3);
        ((RadioGroup) style.get().findViewById(R.id.logo_group)).check(R.id.logo_2);
        style.get().findViewById(R.id.color_layout).performClick();
        android.app.AlertDialog colours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The colour dialog's custom frame holds the picker view as its first child.
        ViewGroup frame = (ViewGroup) ((ViewGroup) colours.findViewById(android.R.id.custom)).getChildAt(0);
        ((com.jaredrummler.android.colorpicker.ColorPickerView) frame.getChildAt(0)).setColor(android.graphics.Color.GREEN);
        colours.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        style.pause();
        TestHome.commitSettings(setting);
        assertEquals(3, SettingData.getSearchBarBg(launcher));
        assertEquals(1, SettingData.getSearchBarLogo(launcher));
        assertEquals(android.graphics.Color.GREEN, SettingData.getSearchBarColor(launcher));
    }

    /**
     * The style picker row has no title, and tapping it must leave the style screen's dialog
     * showing.
     */
    @Test
    public void aTapOnTheHomeStyleRowWhichHasNoTitleLeavesItsScreenOpen() {
        LauncherSetting setting = open(TestHome.startHome(), "pref_home_screen_style");
        PreferenceScreen style = (PreferenceScreen) setting.findPreference("pref_home_screen_style");
        tap(setting, style, setting.findPreference("pref_home_screen_style_picker"));
        assertTrue(style.getDialog().isShowing());
    }

    /**
     * The year is read from the same default calendar the preview uses, so the test passes in any
     * year.
     */
    @Test
    public void theSearchBarStylePreviewShowsTheYear() {
        LauncherSetting setting = open(TestHome.startHome(), "desktop");
        tap(setting, (PreferenceScreen) setting.findPreference("desktop"), setting.findPreference("pref_search_bar_style"));
        SearchStyleActivity style = Robolectric.buildActivity(SearchStyleActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ((RadioGroup) style.findViewById(R.id.bg_group)).check(R.id.bg_3); // the shape that shows the date
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        assertTrue(((TextView) style.findViewById(R.id.year)).getText().toString().contains(year));
    }

    /**
     * Two taps turn the badge setting off and on; turning it on asks for notification access.
     */
    @Test
    public void withoutANotificationAccessScreenConfirmingTheBadgePromptOnlyClosesIt() {
        LauncherSetting setting = open(TestHome.startHome(), "desktop");
        PreferenceScreen desktop = (PreferenceScreen) setting.findPreference("desktop");
        tap(setting, desktop, setting.findPreference("pref_desktop_show_notification")); // off
        tap(setting, desktop, setting.findPreference("pref_desktop_show_notification")); // on: asks for access
        // With checkActivities on, Robolectric throws when a started intent resolves to no
        // activity, so the confirm must cope with the missing system screen and only close its
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no system screen for it
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
    }

    /**
     * The accept button is found by its text inside the dialog's window; accepting saves the
     * package and name from the intent's extras and finishes the activity.
     */
    @Test
    public void anIconThemeSentFromOutsideIsAppliedWhenConfirmed() {
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), IconThemeApplyActivity.class)
                .putExtra("com.model.creative.launcher.theme.EXTRA_PKG", "com.example.icons")
                .putExtra("com.model.creative.launcher.theme.EXTRA_NAME", "Icons");
        IconThemeApplyActivity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, apply).setup().get();
        // click presses every view whose text matches, so it relies on one button carrying the
        // accept text.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_btn_accept));
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(activity);
        assertEquals("com.example.icons", SettingData.getThemePackageName(activity));
        assertEquals("Icons", SettingData.getThemeAppName(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Switching the model saves its defaults (folder colour, dock labels, theme package), sets
     * mRestartLauncher and marks the database as emptied. The restarted home then clears that mark
     * and loads the model's layout, with every app placed once, each in a cell of its own,
     * Calendar first on screen 1, and the camera placed somewhere.
     */
    @Test
    public void switchingToTheIosModelWritesItsDefaultsAndTheRestartedHomeLoadsItsLayout() {
        // apps that the normal layout's page 1 (Settings, Calendar) and dock (Camera) and the iOS common apps open
        for (String[] app : new String[][]{{"Settings", Settings.ACTION_SETTINGS, null},
                {"Calendar", Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR},
                {"Camera", android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, null}}) {
            // Each app answers its action only with CATEGORY_DEFAULT, plus the extra category
            // where one is given, so the layout's resolution finds it.
            android.content.IntentFilter filter = new android.content.IntentFilter(app[1]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (app[2] != null) filter.addCategory(app[2]);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addIntentFilterForActivity(TestHome.installApp("com.example." + app[0].toLowerCase(), app[0]), filter);
        }
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        chooseIosModel(setting);
        TestHome.commitSettings(setting);
        assertEquals("launcher_model_ios", SettingData.getLauncherModel(launcher));
        assertEquals(setting.getResources().getInteger(R.integer.pref_folder_background_color_ios),
                SettingData.getFolderBackgroundColor(launcher));
        assertTrue(SettingData.getShowDockAppLabel(launcher)); // the iOS model's dock default
        assertEquals("com.model.creative.launcher.ios", SettingData.getThemePackageName(launcher));
        assertTrue(LauncherSetting.mRestartLauncher);
        assertTrue(launcher.getSharedPreferences("com.model.creative.launcher.prefs", 0).getBoolean("EMPTY_DATABASE_CREATED", false));

        // The restarted home (a new process: no app placed yet) loads the model's default layout into the emptied desktop.
        LauncherProvider.mCommonFavorite.clear();
        Launcher ios = runningHome().get();
        assertFalse(launcher.getSharedPreferences("com.model.creative.launcher.prefs", 0).contains("EMPTY_DATABASE_CREATED"));
        // each app once, on page 1 (the common apps from its first cell) or in the dock, each in a cell of its own
        java.util.HashSet<Object> apps = new java.util.HashSet<>(), cells = new java.util.HashSet<>();
        ArrayList<ShortcutAndWidgetContainer> shown = ios.getWorkspace().getAllShortcutAndWidgetContainers();
        shown.add(ios.getHotseat().getCurLayout().getShortcutsAndWidgets());
        for (ShortcutAndWidgetContainer page : shown) {
            for (int i = 0; i < page.getChildCount(); i++) {
                ShortcutInfo app = (ShortcutInfo) page.getChildAt(i).getTag();
                // HashSet.add returns false for a value already present, so a second placement of
                // the same app or the same cell fails with the app's title.
                assertTrue(app.title.toString(), apps.add(app.getTargetComponent()));
                assertTrue(app.title.toString(), cells.add(Arrays.asList(app.container, app.screenId, app.cellX, app.cellY)));
            }
        }
        View first = ios.getWorkspace().getScreenWithId(1).getChildAt(0, 0);
        assertEquals("Calendar", ((TextView) TestHome.shown(first)).getText().toString());
        assertTrue(apps.contains(new ComponentName("com.example.camera", "com.example.camera.Main")));
    }

    /**
     * Restart must end the process at once so the next start reads the saved settings from
     * scratch.
     */
    @Test
    public void restartInMoreEndsTheProcessSoTheNextStartReadsTheSettings() {
        LauncherSetting setting = open(TestHome.startHome(), null);
        PreferenceScreen more = (PreferenceScreen) setting.findPreference("more");
        tap(setting, setting.getPreferenceScreen(), more);
        tap(setting, more, setting.findPreference("pref_more_restart_kk_launcher"));
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Recurses through the whole tree and clicks every TextView whose text equals the given
     * string, not only the first.
     */
    static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * The row count is written straight into preferences as 8; reset, once confirmed, must bring
     * it back to the default that SettingData reports.
     */
    @Test
    public void resetInMoreBringsTheDesktopGridBackToItsDefault() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putInt("pref_desktop_grid_row_size", 8).commit();
        PreferenceScreen more = (PreferenceScreen) setting.findPreference("more");
        tap(setting, setting.getPreferenceScreen(), more);
        tap(setting, more, setting.findPreference("restore_default"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SettingData.getDesktopGridRowDefault(launcher), SettingData.getDesktopGridRow(launcher));
    }

    /** Settings -> Counters, then a tap on the badge list's last row ("more apps"); the badge screen is returned. */
    private DefaultBadgeAppsActivity tapMoreAppsRow(Launcher launcher) {
        // The list needs a measure and layout before findViewHolderForAdapterPosition can return
        // the last row's holder; without them it returns null.
        LauncherSetting setting = open(launcher, null);
        tap(setting, setting.getPreferenceScreen(), setting.findPreference("counter"));
        DefaultBadgeAppsActivity badges = Robolectric.buildActivity(DefaultBadgeAppsActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView list = badges.findViewById(R.id.default_badge_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        return badges;
    }

    /**
     * Notification access is granted by listing the badge listener in the secure setting. The
     * more-apps row then starts the list with its apps passed as an extra, and ticking mail saves
     * its package followed by a semicolon.
     */
    @Test
    public void theCounterScreenListsBadgeAppsAndAnAppTickedInItsMoreAppsListIsSaved() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        Settings.Secure.putString(launcher.getContentResolver(), "enabled_notification_listeners",
                launcher.getPackageName() + "/" + ShowBadgeListenerService.class.getName());
        DefaultBadgeAppsActivity badges = tapMoreAppsRow(launcher);

        Intent more = shadowOf(badges).getNextStartedActivity();
        assertEquals(SetMoreAppsShowBadgeActivity.class.getName(), more.getComponent().getClassName());
        assertNotNull(more.getStringArrayListExtra("extra_app_list"));
        SetMoreAppsShowBadgeActivity moreApps = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class, more).setup().get();
        View apps = moreApps.findViewById(R.id.more_apps_list);
        apps.measure(1080, 1920);
        apps.layout(0, 0, 1080, 1920);
        View row = TestHome.withText(apps, "Mail");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick(); // a tap on the row ticks it
        TestHome.commitSettings(moreApps);
        assertTrue(SettingData.getShowBadgeApps(launcher), SettingData.getShowBadgeApps(launcher).contains("com.example.mail;"));
    }

    /**
     * Two taps on the same row tick and untick it, so nothing for mail may remain in the saved
     * string.
     */
    @Test
    public void theOnlyAppUntickedInTheMoreAppsListStaysUnticked() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        Settings.Secure.putString(launcher.getContentResolver(), "enabled_notification_listeners",
                launcher.getPackageName() + "/" + ShowBadgeListenerService.class.getName());
        Intent more = shadowOf(tapMoreAppsRow(launcher)).getNextStartedActivity();
        SetMoreAppsShowBadgeActivity moreApps = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class, more).setup().get();
        View apps = moreApps.findViewById(R.id.more_apps_list);
        apps.measure(1080, 1920);
        apps.layout(0, 0, 1080, 1920);
        View row = TestHome.withText(apps, "Mail");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick(); // ticked
        row.performClick(); // and unticked again
        TestHome.commitSettings(moreApps);
        assertFalse(SettingData.getShowBadgeApps(launcher).contains("com.example.mail"));
    }

    /**
     * With no access, the more-apps row asks first; confirming starts the system's listener
     * settings and then the guide. The queue is read newest first, so the guide comes off before
     * the system intent.
     */
    @Test
    public void withoutNotificationAccessTheMoreAppsRowSendsToTheSystemSettingAndShowsTheGuide() {
        Launcher launcher = TestHome.startHome();
        DefaultBadgeAppsActivity badges = tapMoreAppsRow(launcher);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent guide = shadowOf(badges).getNextStartedActivity(); // the latest: the guide, over the system list
        assertEquals(NotificationAccessGuideAnimActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(badges).getNextStartedActivity().getAction());
        assertFalse(Robolectric.buildActivity(NotificationAccessGuideAnimActivity.class, guide).setup().get().isFinishing());
    }

    /**
     * The missed-call counter, ticked under More and Unread counts, starts the app chooser; the
     * mail row is clicked by its tag, and OK saves the package and class and closes the chooser.
     */
    @Test
    public void aCounterTickedInItsScreenAsksForItsAppAndSavesTheAppPicked() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        PreferenceScreen more = (PreferenceScreen) setting.findPreference("more");
        tap(setting, setting.getPreferenceScreen(), more);
        PreferenceScreen counters = (PreferenceScreen) setting.findPreference("pref_more_unread_counts");
        tap(setting, more, counters);
        tap(setting, counters, setting.findPreference("pref_more_missed_call_count"));
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        ABCChoseNotificationAppActivity apps = Robolectric.buildActivity(ABCChoseNotificationAppActivity.class, chooser)
                .setup().get();
        ListView list = apps.findViewById(R.id.list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Only laid-out rows are children, so the list is measured first and its visible rows are
        // searched by their AppInfo tag.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("com.example.mail".equals(((AppInfo) list.getChildAt(i).getTag()).componentName.getPackageName())) {
                list.getChildAt(i).performClick();
            }
        }
        list.measure(1080, 1920); // the rows are drawn again, the picked one checked
        list.layout(0, 0, 1080, 1920);
        apps.findViewById(R.id.ok).performClick();
        TestHome.commitSettings(apps);
        assertTrue(apps.isFinishing());
        assertTrue(SettingData.getNotificationAppsPkg(launcher, "pref_more_missed_call_count_string")
                .startsWith("com.example.mail;com.example.mail.Main;"));
    }

    static String nextScreen(Activity activity) {
        // Takes the most recently started intent off the activity's queue and returns its class
        // name; with nothing started it throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static LauncherSetting open(Launcher launcher, String gotoKey) {
        // The settings are started the way the launcher starts them, and the started intent must
        // name LauncherSetting before the activity is built from it, so any extras such as the
        // goto key reach it.
        LauncherSetting.startLauncherSetting(launcher, gotoKey);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(), next.getComponent().getClassName());
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, next).setup().get();
        // Idling lets the setup's posted work run, including opening a sub-screen for the goto
        // key.
        ShadowLooper.idleMainLooper();
        shadowOf(setting).clearNextStartedActivities(); // the prime prompt that opening shows
        return setting;
    }

    /** A tap on a row of a settings list, as the list hands it to its screen. */
    static void tap(PreferenceActivity setting, PreferenceScreen in, Preference row) {
        // Rows are matched by identity in the screen's root adapter, so the row must be listed by
        // that screen; a row of a nested screen needs that screen passed as in.
        ListAdapter rows = in.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == row) {
                in.onItemClick(setting.getListView(), null, i, i);
                // Idling after the click runs the work the click posts, such as showing a dialog
                // or starting a screen.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails with the row's key when the row is not in that screen's list.
        throw new AssertionError("no row " + row.getKey());
    }
}
