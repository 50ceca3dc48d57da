/*
 * Drives a started home screen with broadcasts aimed at its own package and checks what each one
 * leaves behind: saved settings, views, Favorites rows, started activities, dialogs, or a killed
 * or recreated process. A case starts the home with TestHome.startHome, sends an intent, then runs
 * the loopers so the receiver and its follow-up work finish before the asserts. The private send
 * helper keeps that order: set action and package, broadcast from the application context, then
 * TestHome.idle. Values the receivers save are read only after TestHome.commitSettings. Shadow
 * records, such as killed processes or queued activity starts, are cleared or drained before the
 * step whose effect they check.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;

import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;

/** The broadcasts the started home screen takes (LauncherClosure4, mode 0). */
@RunWith(RobolectricTestRunner.class)
public class LauncherBroadcastTest {

    /**
     * One theme broadcast writes the theme package and the drawer and folder settings tied to that
     * theme, while the drawer itself opens only on its own broadcast.
     */
    @Test
    public void aThemeBroadcastAppliesTheThemeAndAnAllAppsBroadcastOpensTheDrawer() {
        Launcher launcher = TestHome.startHome();
        String pkg = launcher.getPackageName();
        // setPackage limits delivery to the launcher's own package; the extras name the theme's
        // package and its display name.
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_APPLY_THEME").setPackage(pkg)
                .putExtra("EXTRA_THEME_PKG", "com.model.creative.launcher.androidL").putExtra("EXTRA_THEME_NAME", "Ocean World"));
        // Robolectric delivers the broadcast when the main looper is idled, so the receiver has
        // run once this returns.
        ShadowLooper.idleMainLooper();
        // The settings are committed before SettingData is read, so the reads below see what the
        // receiver saved.
        TestHome.commitSettings(launcher);
        assertEquals("com.model.creative.launcher.androidL", SettingData.getThemePackageName(launcher));
        // this theme opens the drawer by sliding it up, and "Ocean World" gives folders its own colour
        assertEquals("SlideUp", SettingData.getDrawerTransitionAnimation(launcher));
        assertEquals(-13407359, SettingData.getFolderBackgroundColor(launcher));

        // The drawer is checked closed first, so the later check shows that the broadcast, and not
        // the start, opened it.
        assertFalse(launcher.isAllAppsVisible());
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_ALL_APPS").setPackage(pkg));
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isAllAppsVisible());
    }

    @Test
    public void aColourWallpaperASendToDesktopAndADrawerFolderBroadcastEachShowTheirChange() {
        Launcher launcher = TestHome.startHome();
        String pkg = launcher.getPackageName();
        // a colour wallpaper paints behind the pages; a change of the system wallpaper clears the saved colour
        launcher.sendBroadcast(new Intent("action_update_color_wallpaper").setPackage(pkg)
                .putExtra("action_update_color_wallpaper_intent_key", 0xFF336699));
        ShadowLooper.idleMainLooper();
        // The cast fails with a ClassCastException unless the receiver set a ColorDrawable, and
        // the colour must match the sent int exactly.
        assertEquals(0xFF336699, ((ColorDrawable) launcher.getSlidingMenu().getBackground()).getColor());
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED).setPackage(pkg));
        TestHome.idle();
        TestHome.commitSettings(launcher);
        // The expected value has an alpha of 0, so the saved colour no longer paints anything.
        assertEquals(0x00FFFFFF, SettingData.getDesktopKKColorWallpaper(launcher));

        // an app sent to the desktop gets its icon there
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        // The action is built from the launcher's package name, so it matches whatever package the
        // test app runs under; the app goes in the componentName extra.
        launcher.sendBroadcast(new Intent(pkg + ".ACTION_SEND_TO_DESKTOP").setPackage(pkg).putExtra("componentName", notes));
        TestHome.idle();
        // getViewForIntent returns every workspace view for the intent, so a size of exactly 1
        // rules out both a missing icon and a duplicate.
        assertEquals(1, launcher.getWorkspace().getViewForIntent(new Intent().setComponent(notes)).size());

        // a drawer folder made in the drawer settings (ABCDrawerPrefActivity) is kept with its apps
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        // The apps go as a parcelable list of ComponentName under intent_key_apps, and the
        // folder's name goes under intent_key_title.
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT").setPackage(pkg)
                .putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList(notes, mail)))
                .putExtra("intent_key_title", "Work"));
        TestHome.idle();
        // The folder is looked up by title in the model's static sAppsFolders. contentEquals is
        // needed because title is a CharSequence, and get() throws if no folder matches, which
        // fails the test.
        FolderInfo folder = LauncherModel.sAppsFolders.values().stream()
                .filter(f -> "Work".contentEquals(f.title)).findFirst().get();
        assertEquals(2, folder.contents.size());
        // Counting the Favorites rows whose container is the folder's id shows that both apps were
        // stored in the database, not only held in memory.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.CONTAINER + "=" + folder.id, null, null)) {
            assertEquals(2, c.getCount());
        }
    }

    /**
     * Checks that the stored cell order follows the order the apps were sent.
     */
    @Test
    public void aDrawerFolderStoresItsAppsRowByRowInTheOrderSent() throws Exception {
        Launcher launcher = TestHome.startHome();
        ArrayList<ComponentName> apps = new ArrayList<>(Arrays.asList(TestHome.installApp("com.example.a", "A"),
                TestHome.installApp("com.example.b", "B"), TestHome.installApp("com.example.c", "C")));
        // The send helper fills in the action and package and runs the loopers.
        send(launcher, "com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT",
                new Intent().putParcelableArrayListExtra("intent_key_apps", apps).putExtra("intent_key_title", "Tools"));
        FolderInfo folder = LauncherModel.sAppsFolders.values().stream()
                .filter(f -> "Tools".contentEquals(f.title)).findFirst().get();
        // three apps take two columns, so the third starts the second row
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.CONTAINER + "=" + folder.id, null, "cellY, cellX")) {
            // Read in cellY, cellX order, each row must hold the next sent app, parsed from its
            // stored intent URI. moveToNext returning false would mean fewer rows than apps.
            for (ComponentName app : apps) {
                assertTrue(c.moveToNext());
                assertEquals(app, Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0).getComponent());
            }
        }
    }

    /**
     * Reuses the caller's intent as the carrier of extras, setting its action and package in
     * place. It broadcasts from the application context, and TestHome.idle then lets the
     * receiver's work finish before the caller asserts.
     */
    private static void send(Launcher launcher, String action, Intent extras) {
        launcher.getApplicationContext().sendBroadcast(extras.setAction(action).setPackage(launcher.getPackageName()));
        TestHome.idle();
    }

    /**
     * Shows that a theme refresh only destroys the activity, while the other two refresh actions
     * kill the whole process.
     */
    @Test
    public void aThemeRefreshRecreatesTheHomeAndAWallpaperOrDarkModeRefreshEndsTheProcess() {
        Launcher launcher = TestHome.startHome();
        // The launcher is destroyed right after the refresh, which is what a recreate does.
        send(launcher, "com.model.creative.launcher.themerefresh", new Intent());
        assertTrue(launcher.isDestroyed());
        for (String action : new String[]{"refreshwallpaper2", "control_center_change_dark_mode"}) {
            // The kill record is cleared on each pass, so a kill from the previous action cannot
            // satisfy the check for the next one.
            ShadowProcess.clearKilledProcesses();
            send(launcher, "com.model.creative.launcher." + action, new Intent());
            // The action is the assert message, so a failure names the broadcast that did not kill
            // the process.
            assertTrue(action, ShadowProcess.wasKilled(Process.myPid()));
        }
    }

    @Test
    public void positioningTurnsToTheAppsPageOrOpensTheHiddenAppsForAHiddenApp() {
        Launcher launcher = TestHome.startHome();
        Workspace workspace = launcher.getWorkspace();
        // Screen id 101 at index -1 becomes the last page.
        workspace.insertNewWorkspaceScreen(101, -1); // an empty last page
        ShortcutInfo notes = new ShortcutInfo();
        notes.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.notes", "Main"));
        notes.container = Workspace.CONTAINER_DESKTOP;
        notes.screenId = 101;
        notes.cellX = notes.cellY = 0;
        // Binding puts Notes in cell 0,0 of that last page, which positioning should then turn to.
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(notes)));
        String positioning = launcher.getPackageName() + ".ACTION_PISITIONING";
        send(launcher, positioning, new Intent().putExtra("componentName", notes.intent.getComponent()));
        // The next page is the last child index, the page that holds Notes.
        assertEquals(workspace.getChildCount() - 1, workspace.getNextPage());

        // The JSON entry marks com.example.secret/Main for user 0 as a hidden app in the
        // preference the positioning receiver reads.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_hide_apps_new", "[{\"cn\":\"com.example.secret/Main\",\"user\":0}]").commit();
        send(launcher, positioning, new Intent().putExtra("componentName", new ComponentName("com.example.secret", "Main")));
        // For a hidden app, positioning starts HideAppsShowActivity with extra_request_code 1001
        // instead of turning pages.
        Intent hidden = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(HideAppsShowActivity.class.getName(), hidden.getComponent().getClassName());
        assertEquals(1001, hidden.getIntExtra("extra_request_code", 0));
    }

    /**
     * The same action places a widget whose provider is installed, and opens a market page for one
     * that is not.
     */
    @Test
    public void aCustomWidgetBroadcastPlacesAnInstalledWidgetOrSendsTheUserToItsStorePage() {
        // The provider info gets an ActivityInfo naming the same package and class and an empty
        // ApplicationInfo before the shadow AppWidgetManager lists it as installed.
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = "com.example.clock";
        clock.providerInfo.name = clock.provider.getClassName();
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        org.robolectric.shadows.ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        widgets.addInstalledProvider(clock);
        widgets.setAllowedToBindAppWidgets(true); // the user let the launcher bind widgets
        Launcher launcher = TestHome.startHome();
        // The widget is aimed at the first page's screen id, at cell {0, 3} with a span of {2, 1}.
        long screen = launcher.getWorkspace().getScreenIdForPageIndex(0);
        String add = "com.model.creative.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT";
        send(launcher, add, new Intent().putExtra("extra_widget_componentname", clock.provider)
                .putExtra("extra_widget_screen", screen).putExtra("extra_widget_cell", new int[]{0, 3})
                .putExtra("extra_widget_span", new int[]{2, 1}));
        // The row is found by the provider's flattened component string, the form stored in
        // APPWIDGET_PROVIDER.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.APPWIDGET_PROVIDER + "=?", new String[]{clock.provider.flattenToString()}, null)) {
            assertTrue(c.moveToFirst());
            // A spanX of 2 matches the span that was sent.
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)));
        }
        // Placing an installed widget starts no activity.
        assertEquals(null, Shadows.shadowOf(launcher).getNextStartedActivity());

        // An uninstalled provider, sent with no screen, cell or span extras, gives a market
        // details URI for its package.
        send(launcher, add, new Intent().putExtra("extra_widget_componentname", new ComponentName("com.example.weather", "W")));
        assertEquals("market://details?id=com.example.weather", Shadows.shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void guestModeDefaultLauncherAndControlCenterSettingBroadcastsOpenTheirDialogOrScreen() {
        // With no apps picked for guest mode, the guest broadcast brings the launcher forward and
        // shows a notice. Its OK button leads to the security and privacy settings.
        Launcher launcher = TestHome.startHome();
        // guest mode with no apps picked for it: the launcher comes to the front and a notice sends the user to the privacy settings
        send(launcher, "com.model.creative.launcher.ACTION_UNLOCK_GUEST_MODE", new Intent());
        // The first queued start is the Launcher itself.
        assertEquals(Launcher.class.getName(), Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicking the dialog's OK text starts the privacy settings screen checked next.
        TestHome.withText(notice, launcher.getString(R.string.icon_list_ok)).performClick();
        assertEquals(ABCCommonSecurityAndPrivacyPrefActivity.class.getName(),
                Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        send(launcher, "com.model.creative.launcher.show_set_default_dialog_ios", new Intent());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The default-launcher dialog has to be showing and has to contain its title text.
        assertTrue(ask.isShown() && TestHome.withText(ask, launcher.getString(R.string.set_default_launcher_title)) != null);

        send(launcher, "com.model.creative.launcher.open_control_center_setting", new Intent());
        Intent settings = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(), settings.getComponent().getClassName());
        // The control center broadcast opens LauncherSetting with extra_goto_key
        // pref_control_center, the settings entry to jump to.
        assertEquals("pref_control_center", settings.getStringExtra("extra_goto_key"));
    }

    /**
     * With guest apps set, each guest broadcast asks for the pattern, and a successful result
     * flips guest mode: on first, then off.
     */
    @Test
    public void guestModeBroadcastWithGuestAppsAsksThePatternWhoseResultSwitchesGuestModeOnAndOff() {
        Launcher launcher = TestHome.startHome();
        // Guest apps are stored as package/class pairs, each ended by a semicolon.
        SettingData.setCommonSetHiddenAppsForGuestMode(launcher, "com.example.mail/com.example.mail.Main;");
        TestHome.commitSettings(launcher);
        ShadowActivity home = Shadows.shadowOf(launcher);
        for (boolean on : new boolean[] {true, false}) {
            send(launcher, "com.model.creative.launcher.ACTION_UNLOCK_GUEST_MODE", new Intent());
            ShadowActivity.IntentForResult unlock = home.getNextStartedActivityForResult();
            while (unlock.requestCode < 0) unlock = home.getNextStartedActivityForResult(); // the launcher's own start
            assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
            // The request code says which way the switch goes: 1105 turns guest mode on and 1106
            // turns it off.
            assertEquals(on ? 1105 : 1106, unlock.requestCode);
            // Sending RESULT_OK back for that start stands for a pattern entered correctly.
            home.receiveResult(unlock.intent, Activity.RESULT_OK, null);
            TestHome.commitSettings(launcher);
            assertEquals(on, SettingData.getCommonEnableGuestMode(launcher));
            // Both the saved setting and the static Launcher.isGuestMode have to follow the
            // result.
            assertEquals(on, Launcher.isGuestMode);
        }
    }

    @Test
    public void gestureWidgetGroupsUnreadListenerAndWallpaperSizeBroadcastsEachUpdateTheirPart() {
        Launcher launcher = TestHome.startHome();
        // a gesture widget whose app went: its entry and id are dropped, the others stay
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("KEY_GESTURE_WIDGET_CN_ID", "com.example.a/com.example.a.W:7;com.example.b/com.example.b.W:8;").commit();
        // The in-memory ids are seeded to match the preference, so both can be checked after the
        // broadcast.
        launcher.mGestureWidgetIds.addAll(Arrays.asList(7, 8));
        send(launcher, "com.model.creative.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT", new Intent()
                .putExtra("extra_widget_componentname", new ComponentName("com.example.a", "com.example.a.W")));
        TestHome.commitSettings(launcher);
        assertEquals("com.example.b/com.example.b.W:8;", PreferenceManager.getDefaultSharedPreferences(launcher).getString("KEY_GESTURE_WIDGET_CN_ID", ""));
        assertEquals(Arrays.asList(8), launcher.mGestureWidgetIds);

        // the drawer's groups changed: it takes the model's apps again
        TestHome.installApp("com.example.mail", "Mail");
        // Emptying the drawer's list first means a non-empty list afterwards can only come from
        // the groups broadcast.
        launcher.mAppsCustomizeContent.setApps(new ArrayList<>());
        send(launcher, "com.model.creative.launcher.ACTION_GROUPS_CHANGE", new Intent());
        // The drawer is refilled to the same size as the model's mBgAllAppsList.
        assertEquals(launcher.getModel().mBgAllAppsList.data.size(), launcher.mAppsCustomizeContent.getApps().size());
        assertFalse(launcher.mAppsCustomizeContent.getApps().isEmpty());

        // an app's unread count changed: its desktop icon redraws
        ShortcutInfo mail = new ShortcutInfo();
        mail.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.mail", "com.example.mail.Main"));
        mail.container = Workspace.CONTAINER_DESKTOP;
        mail.screenId = 101;
        mail.cellX = mail.cellY = 0;
        // Page 101 is inserted before binding so the item has a page to land on.
        launcher.getWorkspace().insertNewWorkspaceScreen(101, -1);
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(mail)));
        View icon = launcher.getWorkspace().getViewForTag(mail);
        // The invalidation flag is cleared after binding, so only a redraw caused by the unread
        // broadcast counts.
        Shadows.shadowOf(icon).clearWasInvalidated();
        send(launcher, "com.model.creative.launcher.ACTION_UNREAD_UPDATE_APP", new Intent()
                .putExtra("extra_app_componentname", mail.intent.getComponent().flattenToString()));
        assertTrue(Shadows.shadowOf(icon).wasInvalidated());

        // the badge settings ask the notification listener to bind again; a saved wallpaper size drops the blurred copies
        int rebinds = ShadowNotificationListenerService.getRebindRequestCount();
        send(launcher, "com.model.creative.launcher.action_register_notification_listener", new Intent());
        assertEquals(rebinds + 1, ShadowNotificationListenerService.getRebindRequestCount());
        // A 1x1 bitmap is set first, so a null afterwards shows that the wallpaper size broadcast
        // dropped it.
        WallpaperUtils.blurWallpaperBitmap2 = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        send(launcher, "com.model.creative.launcher.wallpaper_save_w_h_ACTION", new Intent());
        assertEquals(null, WallpaperUtils.blurWallpaperBitmap2);
    }

    /**
     * A reset from the icon editor puts the row's title and types back, then kills the process
     * after a delay instead of at once.
     */
    @Test
    public void anIconEditorResetGivesTheRowItsAppIconBackAndRestartsTheProcessToShowIt() {
        Launcher launcher = TestHome.startHome();
        launcher.getWorkspace().insertNewWorkspaceScreen(101, -1);
        ComponentName cn = new ComponentName("com.example.mail", "com.example.mail.Main");
        ShortcutInfo mail = new ShortcutInfo();
        mail.title = "Post";
        mail.intent = new Intent(Intent.ACTION_MAIN).setComponent(cn);
        // The row is written to the database with the title Post in cell 0,0 of page 101, so the
        // reset has a stored row to restore.
        LauncherModel.addItemToDatabase(launcher, mail, Workspace.CONTAINER_DESKTOP, 101, 0, 0);
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(mail)));
        ShadowProcess.clearKilledProcesses();
        // as the icon editor's Save sends it after its Reset
        send(launcher, "_editinfo_action", new Intent().putExtra("icon_id", mail.id).putExtra("icon_title", "Mail")
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("component_name", cn).putExtra("isReset", true));
        // The row is read back by its id, asking for only the three columns under test.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(mail.id),
                new String[]{"title", "itemType", "iconType"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The title is back to the icon_title extra, and itemType and iconType are both 0, not
            // the "Post" row's earlier values.
            assertEquals("Mail", c.getString(0));
            assertEquals(0, c.getInt(1));
            assertEquals(0, c.getInt(2));
        }
        // The process is still alive straight after the broadcast, which shows the kill is
        // delayed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Moving the main looper 200 ms ahead runs the delayed kill.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
