/*
 * Opens Settings and then its Drawer screen from a started launcher, and changes a drawer choice
 * through its dialog or chooser. Each test then checks the running drawer, or a drawer from a
 * freshly started home, for the effect. openDrawerSettings builds the Drawer screen from the
 * intent that the root settings started; drawerAfterRestart starts a new home, so only saved
 * settings carry over. Tests that must keep the same launcher across the settings build it with an
 * ActivityController and pause and resume it. shows and inAppLibrary look for an app by component,
 * in the drawer's items and in the static app library folders.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceScreen;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings -> Drawer: its choices, and the apps picked in its choose-apps screen, reach the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest {

    /**
     * Tapping the root's Drawer row queues an activity start, and the Drawer screen is built from
     * that queued intent so it gets the same extras.
     */
    private static ABCDrawerPrefActivity openDrawerSettings(Launcher launcher) {
        LauncherSetting setting = LauncherSettingTest.open(launcher, null);
        LauncherSettingTest.tap(setting, setting.getPreferenceScreen(), setting.findPreference("drawer"));
        return Robolectric.buildActivity(ABCDrawerPrefActivity.class, shadowOf(setting).getNextStartedActivity())
                .setup().get();
    }

    /** The home screen as it starts again after the settings (the next start reads them). */
    private static AppsCustomizePagedView drawerAfterRestart() {
        // A new Launcher is started and the one a test already holds is left untouched.
        return TestHome.startHome().mAppsCustomizeContent;
    }

    @Test
    public void theDrawerGridChosenInDrawerSettingsIsTheDrawersGridAndDrawerFoldersAskForPrime() {
        ABCDrawerPrefActivity drawer = openDrawerSettings(TestHome.startHome());
        assertEquals("5 x 4", drawer.findPreference("pref_drawer_grid_size").getSummary()); // the drawer's default grid
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_grid_size"));
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        // The pickers open at the saved grid, row 5 and column 4, the same pair the summary shows
        // as "5 x 4".
        assertEquals(5, ((NumberPicker) grid.findViewById(R.id.drawer_row_size_value)).getValue());
        assertEquals(4, ((NumberPicker) grid.findViewById(R.id.drawer_column_size_value)).getValue());
        ((NumberPicker) grid.findViewById(R.id.drawer_row_size_value)).setValue(6);
        ((NumberPicker) grid.findViewById(R.id.drawer_column_size_value)).setValue(3);
        // OK saves both pickers; the summary reads rows x columns, so row 6 and column 3 give "6 x
        // 3".
        grid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(drawer);
        assertEquals("6 x 3", drawer.findPreference("pref_drawer_grid_size").getSummary());
        shadowOf(drawer).clearNextStartedActivities();
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_folders"));
        // Drawer folders opens the prime features screen rather than a folder setting.
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), LauncherSettingTest.nextScreen(drawer));

        // The drawer's pages (its default layout) are 6 rows high.
        GridLayoutManager cells = (GridLayoutManager) drawerAfterRestart().getRecyclerView().getLayoutManager();
        assertEquals(RecyclerView.HORIZONTAL, cells.getOrientation());
        // In a horizontal GridLayoutManager the span count is the number of rows, so 6 spans match
        // the 6 rows saved.
        assertEquals(6, cells.getSpanCount());
    }

    @Test
    public void appsHiddenThroughTheChooseAppsScreenLeaveTheRunningDrawerAndAppLibrary() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        // Both checks run first, so the later false results show a change and not an app that was
        // never there.
        assertTrue(shows(launcher.mAppsCustomizeContent, mail));
        assertTrue(inAppLibrary(mail));
        ABCDrawerPrefActivity drawer = openDrawerSettings(launcher);
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_hide_apps"));
        ShadowActivity.IntentForResult pick = shadowOf(drawer).getNextStartedActivityForResult();
        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class, pick.intent).setup().get();
        ListView apps = chooser.findViewById(R.id.list_view);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if (mail.equals(((AppInfo) apps.getAdapter().getItem(i)).componentName)) {
                // A fresh row view is made for Mail's position and clicked, which toggles that app
                // in the chooser's pick.
                apps.getAdapter().getView(i, null, apps).performClick();
            }
        }
        // This button finishes the chooser; the assertion after delivery shows that it returns
        // RESULT_OK along with the picks.
        chooser.findViewById(R.id.choose_app_button_cancel).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass the result on by itself, so the chooser's result code and
        // intent are handed to the Drawer screen directly.
        drawer.onActivityResult(pick.requestCode, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        TestHome.commitSettings(drawer);
        TestHome.idle();
        // The running drawer and the static app library must both drop Mail without a restart.
        assertFalse(shows(launcher.mAppsCustomizeContent, mail));
        assertFalse(inAppLibrary(mail));

        assertFalse(shows(drawerAfterRestart(), mail));
    }

    @Test
    public void theHideSystemWideRowOfTheHiddenAppsChooserTogglesItsBoxAndTheSetting() {
        ABCDrawerPrefActivity drawer = openDrawerSettings(TestHome.startHome());
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_hide_apps"));
        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class,
                shadowOf(drawer).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The starting value is read first, so the test holds whatever the default is.
        boolean wide = SettingData.getPrefHideAppsIsSystemWide(chooser);
        View row = chooser.findViewById(R.id.hide_system_wide_layout);
        // Being shown with a non-zero size proves the row can be tapped, not just that it exists.
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        TestHome.commitSettings(chooser);
        // One click flips both the box and the saved value.
        assertEquals(!wide, ((CheckBox) chooser.findViewById(R.id.hide_system_wide_checkbox)).isChecked());
        assertEquals(!wide, SettingData.getPrefHideAppsIsSystemWide(chooser));
    }

    private static boolean inAppLibrary(ComponentName app) {
        // Searches every folder of the static library map; an app counts if any shortcut's intent
        // names its component.
        for (FolderInfo folder : LauncherModel.sAppLibraryFolders.values()) {
            for (ShortcutInfo item : folder.contents) {
                if (app.equals(item.intent.getComponent())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void iconScaleTextSizeBackgroundAndLabelColourChosenInDrawerSettingsReachTheDrawer() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ABCDrawerPrefActivity drawer = openDrawerSettings(TestHome.startHome());
        slide(drawer, "pref_drawer_icon_scale", 80); // 40% + 80 = 120%
        assertEquals("120%", drawer.findPreference("pref_drawer_icon_scale").getSummary().toString());
        slide(drawer, "pref_drawer_text_size", 50); // 60% + 50 = 110%
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_bg_color_style"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // Dark
        ShadowLooper.idleMainLooper();
        // Picking Dark also sets the label colour to white, before the custom colour below
        // replaces it.
        assertEquals(Color.WHITE, SettingData.getDrawerIconLabelColor(drawer)); // readable on the dark background
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_icon_label_color"));
        android.app.AlertDialog colours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The colour dialog's custom view holds a frame, and the ColorPickerView is that frame's
        // first child.
        ViewGroup frame = (ViewGroup) ((ViewGroup) colours.findViewById(android.R.id.custom)).getChildAt(0);
        ((ColorPickerView) frame.getChildAt(0)).setColor(Color.GREEN);
        colours.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(drawer);

        AppsCustomizePagedView pane = drawerAfterRestart();
        // The restarted drawer's background view carries the dark style's colour, 0xFF232323.
        assertEquals(0xFF232323, ((ColorDrawable) pane.getTabHost().mAppsCustomizeBg.getBackground()).getColor());
        RecyclerView cells = pane.getRecyclerView();
        // The RecyclerView is measured and laid out at 1080 by 1920 so that it binds its visible
        // cells; without a layout it has no children.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        TextView cell = null;
        for (int i = 0; i < cells.getChildCount(); i++) {
            Object tag = cells.getChildAt(i).getTag();
            // Each cell is tagged with its AppInfo; cell stays null if Mail's cell is not among
            // the laid-out children.
            if (tag instanceof AppInfo && mail.equals(((AppInfo) tag).componentName)) {
                cell = (TextView) cells.getChildAt(i);
            }
        }
        android.util.DisplayMetrics metrics = drawer.getResources().getDisplayMetrics();
        assertEquals(Color.GREEN, cell.getCurrentTextColor());
        // 110% of the 12sp label is 13.2sp, turned into pixels with the screen's metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f * 1.1f, metrics), cell.getTextSize(), 0.01f);
        // The icon is taken from the top slot, or from the left slot when the top slot is empty.
        Drawable icon = cell.getCompoundDrawables()[1] != null ? cell.getCompoundDrawables()[1] : cell.getCompoundDrawables()[0];
        // 48dp scaled by 120%: at a density of 1 that is 57.6 pixels, which the int cast turns
        // into 57.
        assertEquals((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics) * 1.2f), icon.getBounds().width());
    }

    @Test
    public void theLayoutChosenInDrawerSettingsIsTheRestartedDrawers() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ABCDrawerPrefActivity drawer = openDrawerSettings(TestHome.startHome());
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_slide_orientation"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4); // Vertical with category
        ShadowLooper.idleMainLooper();

        AppsCustomizePagedView pane = drawerAfterRestart(); // a header for each letter, then its apps
        int at = 0;
        // Walks until Mail's entry; if Mail is missing, an IndexOutOfBoundsException ends the
        // test.
        while (!(pane.mItems.get(at) instanceof AppInfo && mail.equals(((AppInfo) pane.mItems.get(at)).componentName))) {
            at++;
        }
        String title = ((AppInfo) pane.mItems.get(at)).title.toString();
        // The item just before Mail must be the upper-case first letter of its title, "M" for
        // Mail.
        assertEquals(title.substring(0, 1).toUpperCase(), pane.mItems.get(at - 1));
        assertEquals(RecyclerView.VERTICAL, ((GridLayoutManager) pane.getRecyclerView().getLayoutManager()).getOrientation());
    }

    @Test
    public void theQuickAToZBarUntickedInDrawerSettingsLeavesTheRunningDrawer() {
        // Settings are reset and the vertical-with-category layout is written before the home
        // starts, so its drawer has the A to Z ruler.
        TestHome.freshSettings();
        SettingData.setDrawerOrientation(RuntimeEnvironment.getApplication(), "Vertical with category");
        TestHome.commitSettings(RuntimeEnvironment.getApplication());
        // The launcher is built with a controller, not TestHome.startHome, so that the same
        // launcher can be paused and resumed later.
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        TestHome.idle();
        home.get().showAllApps(false, true);
        // The ruler must be visible before the change, so GONE afterwards shows that unticking
        // took effect.
        TestHome.shown(home.get().findViewById(R.id.apps_customize_ruler));
        // Back closes the drawer before the settings open.
        home.get().onBackPressed();
        ABCDrawerPrefActivity drawer = openDrawerSettings(home.get());
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_enable_quick_A_Z_bar"));
        // The tap unticks the row and saves it at once.
        assertFalse(SettingData.getDrawerEnableQuickAZBar(drawer));
        // Pausing and resuming make the running launcher read the settings again without a new
        // activity.
        home.pause().resume(); // back on the home
        TestHome.idle();
        home.get().showAllApps(false, true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.get().findViewById(R.id.apps_customize_ruler).getVisibility());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // names measured as drawn
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's drawer: its cells' slots hold more than two lines
    public void theTwoLineLabelsRowTickedInSettingsReachesTheRunningDrawerWithLongNamesOnTwoLines() {
        String longName = "Photo Editor Studio Pro Collage Maker Deluxe Edition";
        TestHome.installApp("com.example.mail", "Mail");
        TestHome.installApp("com.example.editor", longName);
        TestHome.freshSettings();
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        TestHome.idle();
        home.get().showAllApps(false, true);
        RecyclerView cells = TestHome.shown(home.get().mAppsCustomizeContent.getRecyclerView());
        // Before the change, the long name fits on one line in its cell.
        assertEquals(1, ((TextView) TestHome.shown(TestHome.withText(cells, longName))).getLineCount());
        home.get().onBackPressed();
        LauncherSetting setting = LauncherSettingTest.open(home.get(), null);
        LauncherSettingTest.tap(setting, setting.getPreferenceScreen(), setting.findPreference("drawer"));
        // This Drawer row is a nested PreferenceScreen shown as a dialog; it is looked up again
        // after the tap to reach its own preferences.
        PreferenceScreen drawer = (PreferenceScreen) setting.findPreference("drawer"); // its row, back from the Drawer screen
        // Its first list row must be shown, which proves the dialog really opened.
        TestHome.shown(((ListView) drawer.getDialog().findViewById(android.R.id.list)).getChildAt(0));
        LauncherSettingTest.tap(setting, drawer, drawer.findPreference("pref_drawer_display_label_as_two_lines"));
        home.pause().resume(); // back on the home
        TestHome.idle();
        home.get().showAllApps(false, true);
        cells = TestHome.shown(home.get().mAppsCustomizeContent.getRecyclerView());
        TextView name = (TextView) TestHome.shown(TestHome.withText(cells, longName));
        assertEquals(2, name.getLineCount());
        // Mail stays on one line, so the long name's cell must be exactly one line height taller
        // than Mail's.
        assertEquals(TestHome.withText(cells, "Mail").getHeight() + name.getLineHeight(), name.getHeight()); // one line taller
    }

    /** A slider row of the drawer settings: its dialog's slider moved to the progress, then OK. */
    private static void slide(ABCDrawerPrefActivity drawer, String key, int progress) {
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference(key));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar_value)).setProgress(progress);
        // OK confirms the progress set on the seek bar; the looper is idled so that the save and
        // the summary update run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every item is cast to AppInfo, so this suits layouts whose item list holds only apps; in the
     * category layout the list also holds letter strings.
     */
    private static boolean shows(AppsCustomizePagedView drawer, ComponentName app) {
        for (Object item : drawer.mItems) {
            if (app.equals(((AppInfo) item).componentName)) {
                return true;
            }
        }
        return false;
    }
}
