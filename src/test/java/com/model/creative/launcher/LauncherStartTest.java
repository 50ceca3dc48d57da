/*
 * Checks the launcher's start-up under Robolectric. Each test first prepares the environment: fake
 * apps, a widget provider, preferences or package times in the shadowed system services. It then
 * starts the home through TestHome and checks what was bound, drawn or launched. Some results
 * arrive only after queued work runs, so the tests idle the model's worker looper, the main looper
 * or the preferences handler's looper in a fixed order. State that the start reads is set before
 * startHome, so the first load sees it; this includes installed apps, default preferences and
 * AdManager.instance.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.model.creative.launcher.mode.PackageItemInfo;
import com.model.creative.launcher.mode.WidgetItem;
import com.model.creative.launcher.mode.WidgetsModel;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import app.prefs.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: the HOME intent opens the Launcher, which loads the installed apps and shows the desktop. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void homeIntentStartsLauncherWithInstalledApps() {
        // Both apps are installed before startHome, so the model's first load of all apps can
        // include them.
        TestHome.installApp("com.example.notes", "Notes");
        TestHome.installApp("com.example.maps", "Maps");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // setPackage limits resolution to this program's own activities, so the assert shows that
        // its manifest maps the HOME intent to Launcher.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Launcher.class.getName(), pm.resolveActivity(home, 0).activityInfo.name);

        Launcher launcher = TestHome.startHome();
        // The desktop's pages (the first run makes two), a page indicator marker for each, and the dock.
        Workspace workspace = launcher.getWorkspace();
        assertTrue(workspace.getChildCount() >= 2);
        PageIndicator indicator = launcher.findViewById(R.id.workspace_page_indicator);
        // Exactly one marker per workspace child is required, so a page added or removed without
        // the indicator following fails here.
        assertEquals(workspace.getChildCount(), indicator.getMarkerCount());
        assertTrue(launcher.getHotseat().isShown());
        // The size check is a lower bound, so other apps the model lists besides the two installed
        // do not fail it.
        ArrayList<AppInfo> apps = launcher.getModel().mBgAllAppsList.data;
        assertTrue(apps.size() >= 2);
        AppInfo notes = null;
        // The scan keeps the last match; a null result means no loaded app belongs to the Notes
        // package.
        for (AppInfo app : launcher.getApps()) {
            if (app.componentName.getPackageName().equals("com.example.notes")) {
                notes = app;
            }
        }
        assertNotNull(notes);

        // A tap on an app's icon starts it in a new task.
        BubbleTextView icon = launcher.getWorkspace().createShortcut(new ShortcutInfo(notes));
        // performClick runs the icon's click handling at once, so the shadow activity has already
        // recorded the started intent on the next line.
        icon.performClick();
        Intent started = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(notes.componentName, started.getComponent());
        // The flag is tested as a bit mask, so any other flags the launcher sets on the intent do
        // not matter.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tapOnAnIconOfAMissingAppShowsAMessage() {
        Launcher launcher = TestHome.startHome();
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for intents no installed activity resolves, so the launcher's not-found path runs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShortcutInfo gone = new ShortcutInfo();
        gone.title = "Gone";
        // The component's package is never installed, so this launch intent resolves to no
        // activity.
        gone.intent = AppInfo.makeLaunchIntent(new ComponentName("com.example.gone", "com.example.gone.Main"));
        launcher.getWorkspace().createShortcut(gone).performClick();
        // The toast text is compared with the string resource, so a reworded message still
        // matches.
        assertEquals(launcher.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadedLauncherGetsTheInstalledWidgetsByPackage() {
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = "com.example.clock";
        clock.providerInfo.name = "com.example.clock.ClockWidget";
        clock.providerInfo.nonLocalizedLabel = "Clock";
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        // This two-cells-by-one target size is what filterSpanXY tests below.
        clock.targetCellWidth = 2;
        clock.targetCellHeight = 1;
        // The provider is registered on the shadow AppWidgetManager before the launcher starts, so
        // the first widget load can list it.
        Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).addInstalledProvider(clock);

        Launcher launcher = TestHome.startHome();
        // The worker looper is idled first, to run the load queued on LauncherModel's worker
        // thread. Then the main looper is idled, to deliver what that work posts back.
        // mWidgetsModel is read only after both.
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();

        WidgetsModel widgets = launcher.mWidgetsModel;
        assertNotNull(widgets);
        // The lookup uses a new PackageItemInfo, so it finds the list only if a key built from the
        // same package matches the stored one.
        ArrayList<WidgetItem> list = widgets.mWidgetsList.get(new PackageItemInfo("com.example.clock"));
        assertEquals(clock.provider, list.get(0).widgetInfo.provider);
        assertEquals("Clock", list.get(0).label);
        // A 1x1 cell leaves no room for the 2x1 widget.
        widgets.filterSpanXY(1, 1);
        assertTrue(widgets.isEmpty());
    }

    @Test
    public void deferredStartWorkCleansAnUpgradedUsersSettingsAndSetsUpTheAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An upgraded user: updated since the install, with an old per-day tracking key; unpaid.
        PackageInfo me = Shadows.shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        // A lastUpdateTime later than firstInstallTime marks the package as updated since its
        // install; the two values only need to be in that order.
        me.firstInstallTime = 1000;
        me.lastUpdateTime = 2000;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the old key is stored before the launcher starts.
        prefs.edit().putInt("pref_ga_oneday_open_app_num", 3).commit();
        // Clearing the instance lets the poll below see the ad set-up finish by the field becoming
        // non-null.
        AdManager.instance = null;

        TestHome.startHome();
        assertFalse("the work waits a moment after the first bind", prefs.contains("key_primary_version"));
        // The clock moves one second so the delayed work runs. The preferences handler has its own
        // looper, which is idled next so its writes land before the reads.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Shadows.shadowOf(PrefsManager.getInstance(context).handler.getLooper()).idle();
        // 0 is the default, so a missing version key fails the check.
        assertEquals(101, prefs.getInt("key_primary_version", 0));
        assertFalse(prefs.contains("pref_ga_oneday_open_app_num"));
        // The ad set-up runs on the task pool, with the ad SDKs' stand-ins.
        for (int i = 0; i < 1000 && AdManager.instance == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(AdManager.instance);
    }

    /** The desktop's and the dock's labels take the settings' desktop label colour, an open folder's the folder label colour. */
    @Test
    public void labelsTakeTheDesktopLabelColourAndAnOpenFoldersTheFolderLabelColour() {
        ComponentName phone = TestHome.installApp("com.example.phone", "Phone");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT); // the first-run dock's dialer
        // With this filter the Phone app answers the DIAL intent, so the first-run dock gets the
        // icon read at its first child below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(phone, dial);
        // as the first run writes them on a light wallpaper, and the folder background's contrast
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("pref_desktop_icon_label_color", 0xFF212121).putInt("pref_folder_icon_label_color", 0xFF0D47A1).commit();
        Launcher launcher = TestHome.startHome();
        FolderInfo tools = new FolderInfo();
        tools.title = "Tools";
        // The folder holds the first loaded app, so this needs getApps to be non-empty.
        tools.contents.add(new ShortcutInfo(launcher.getApps().get(0)));
        // The folder is written to the database at cell 0,2 of the current page before it is
        // bound, as a loaded item would be.
        LauncherModel.addItemToDatabase(launcher, tools, Workspace.CONTAINER_DESKTOP, launcher.getCurrentWorkspaceScreen(), 0, 2);
        launcher.bindItems(new ArrayList<ItemInfo>(java.util.Arrays.asList(tools)));
        // A new layout pass is requested after binding, so the views checked below have positions
        // and sizes.
        launcher.getDragLayer().requestLayout();

        BubbleTextView dock = TestHome.shown((BubbleTextView) launcher.getHotseat().getCurLayout().getShortcutsAndWidgets().getChildAt(0));
        assertEquals(0xFF212121, dock.getCurrentTextColor());
        FolderIcon folder = TestHome.shown((FolderIcon) launcher.getWorkspace().getViewForTag(tools));
        assertEquals(0xFF212121, ((TextView) folder.findViewById(R.id.folder_icon_name)).getCurrentTextColor());
        folder.performClick();
        // The folder opens over time; a second of main-looper time lets it finish before
        // getOpenFolder is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView app = TestHome.shown((TextView) launcher.getOpenFolder().getItemsInReadingOrder().get(0));
        // The app inside the open folder takes the folder colour, not the desktop colour the
        // folder's own label showed.
        assertEquals(0xFF0D47A1, app.getCurrentTextColor());
    }

    /** A turned phone builds its home again with the new orientation's layout: a dock at the side in landscape, at the bottom in portrait. */
    @Test
    public void aTurnedPhoneLaysItsHomeOutForTheNewOrientation() {
        // The settings are reset here because the activity is built directly rather than through
        // startHome.
        TestHome.freshSettings();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start, postCreate, resume and visible, so the home is fully shown
        // before it is turned.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        TestHome.idle();
        for (String turn : new String[] {"+land", "+port"}) {
            // setQualifiers changes the device configuration; landscape comes first, then
            // portrait, so each direction is checked once.
            RuntimeEnvironment.setQualifiers(turn);
            controller.configurationChange().visible(); // the home is built again, as a device does
            TestHome.idle();
            Hotseat dock = controller.get().getHotseat();
            // In landscape the dock stands at the side, taller than wide, so true is expected; in
            // portrait false is expected.
            assertEquals(turn.equals("+land"), dock.getHeight() > dock.getWidth());
        }
    }
}
