/*
 * Checks each launcher screen that opens the choose-apps screen for a result: the edit mode's hide
 * and private folder tools, the app lock setting and a folder's add-apps menu. The pick helper
 * acts for the user and passes the result back. It takes the caller's pending request, builds the
 * chooser from that intent, ticks the wanted rows, ends the chooser and hands its result code and
 * intent to the caller. Each test then reads what the caller did with the apps: stored settings,
 * the static app library folders, the drawer after a restart, or the folder's contents.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.model.creative.launcher.util.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The launcher's own callers of the choose-apps screen get back the apps picked there. */
@RunWith(RobolectricTestRunner.class)
public class ChoseAppsCallersTest {

    /** Ticks the apps in the choose-apps screen the caller asked for, then OK; the caller takes the result. */
    private static void pick(android.app.Activity launcher, ComponentName... apps) {
        // The next request started for a result is the one the caller just made; its intent
        // carries what the caller passed, such as apps already selected.
        ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class, asked.intent).setup().get();
        ListView list = chooser.findViewById(R.id.list_view);
        // Each matching row's view is built fresh and clicked, which ticks its app; other rows
        // stay as they came.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Arrays.asList(apps).contains(((AppInfo) list.getAdapter().getItem(i)).componentName)) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // The chooser's result is passed back through receiveResult, because Robolectric does not
        // deliver results to the caller by itself.
        chooser.findViewById(R.id.choose_app_button_cancel).performClick();
        shadowOf(launcher).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static boolean inLibrary(ComponentName app) {
        // Scans every folder in the static app library map for a shortcut whose intent targets the
        // app.
        for (FolderInfo folder : LauncherModel.sAppLibraryFolders.values()) {
            for (ShortcutInfo info : folder.contents) {
                if (app.equals(info.intent.getComponent())) return true;
            }
        }
        return false;
    }

    private static ListView listIn(View v) {
        // Searches depth-first and returns the first ListView found, or null when the tree holds
        // none.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void appsPickedWithTheEditModesHideToolLeaveTheDrawerAndTheAppLibrary() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        Launcher launcher = TestHome.startHome();
        TestHome.idle();
        // The app is in the library before hiding, so its absence later comes from the pick.
        assertTrue(inLibrary(mail));
        UIUtil.startGestureAction(9, launcher, 8, "", "null_string"); // edit mode
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tools are on the edit mode's first page, and the hide tool sits in cell (0, 0).
        CellLayout tools = (CellLayout) launcher.mEditModePagedView.getPageAt(0);
        tools.getChildAt(0, 0).performClick(); // "Hidden"
        pick(launcher, mail, notes);
        TestHome.commitSettings(launcher);
        TestHome.idle();
        assertFalse(inLibrary(mail));
        assertFalse(inLibrary(notes));
        // A new launcher's drawer must leave mail out too, so the hidden list was stored, not only
        // applied in memory.
        for (Object item : TestHome.startHome().mAppsCustomizeContent.mItems) {
            assertFalse(mail.equals(((AppInfo) item).componentName));
        }
    }

    @Test
    public void appsPickedForTheAppLockInThePrivacySettingsAreKept() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(
                com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity.class,
                new android.content.Intent(launcher, com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity.class)).setup().get();
        // Tapping the preference makes the settings activity itself start the chooser for a
        // result, so pick treats it as the caller.
        LauncherSettingTest.tap(security, security.getPreferenceScreen(), security.findPreference("pref_common_select_application"));
        pick(security, mail); // request 68
        TestHome.commitSettings(security);
        // The stored value is each flattened component followed by a semicolon; here there is one.
        assertEquals(mail.flattenToString() + ";", com.model.creative.launcher.setting.data.SettingData.getCommonSelectApplication(security));
    }

    /** The edit mode's "Private folder" tool. */
    private static View privateFolderTool(Launcher launcher) {
        UIUtil.startGestureAction(9, launcher, 8, "", "null_string"); // edit mode
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Finds the tool by the specialTag of its AppInfo tag, not by position; returns null if no
        // tool has that tag.
        ViewGroup tools = ((CellLayout) launcher.mEditModePagedView.getPageAt(0)).getShortcutsAndWidgets();
        for (int i = 0; i < tools.getChildCount(); i++) {
            Object tag = tools.getChildAt(i).getTag();
            if (tag instanceof AppInfo && ((AppInfo) tag).specialTag == 258) return tools.getChildAt(i);
        }
        return null;
    }

    @Test
    public void thePrivateFolderToolAsksAnUnpaidUserForPrimeAndOpensNoChooser() {
        Launcher launcher = TestHome.startHome();
        View privateFolder = privateFolderTool(launcher);
        privateFolder.performClick(); // not switched on: "Turn on now" leads to the privacy settings
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The security screen is built from the intent the launcher started when the dialog's
        // positive button was clicked.
        com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(
                com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        LauncherSettingTest.tap(security, security.getPreferenceScreen(), security.findPreference("pref_common_enable_private_folder"));
        // With no purchase, enabling the private folder opens the prime screen and leaves the
        // setting off.
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), LauncherSettingTest.nextScreen(security));
        assertFalse(com.model.creative.launcher.setting.data.SettingData.getCommonEnablePrivateFolder(security));

        // Earlier started activities are cleared, so the null check sees only what the second
        // click starts.
        shadowOf(launcher).clearNextStartedActivities();
        privateFolder.performClick(); // still off: the choose-apps screen (request 69) does not open
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theAppsAPrimeUserPicksWithThePrivateFolderToolAreThePrivateFoldersApps() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        // Grants the purchase in the test billing client; the finally block clears it, so later
        // tests run unpaid.
        com.android.billingclient.api.a_2.ownForTest(app.billing.BillingHelper.PRIME_PRODUCT);
        try {
            Launcher launcher = TestHome.startHome();
            // Building the prime screen lets it find the purchase before the private folder is
            // switched on.
            Robolectric.buildActivity(PrimeActivityShow.class).setup(); // the prime screen finds the purchase
            ShadowLooper.idleMainLooper();
            com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(
                    com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity.class,
                    new android.content.Intent(launcher, com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity.class)).setup().get();
            LauncherSettingTest.tap(security, security.getPreferenceScreen(), security.findPreference("pref_common_enable_private_folder"));
            // Clears started activities so that pick takes the chooser request opened by the tool.
            shadowOf(launcher).clearNextStartedActivities();
            privateFolderTool(launcher).performClick();
            pick(launcher, mail); // request 69
            TestHome.commitSettings(launcher);
            assertTrue(com.model.creative.launcher.setting.data.SettingData.getPrivateFolderAppsJson(launcher).contains(mail.flattenToString()));
        } finally {
            com.android.billingclient.api.a_2.clearForTest();
        }
    }

    @Test
    public void appsPickedFromAFoldersAddAppsMenuGoIntoTheFolderOnce() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        Launcher launcher = TestHome.startHome();
        // The folder already holds mail; its id 7 is what getFolderIconForId uses to find it on
        // the desktop.
        FolderInfo folder = new FolderInfo();
        folder.contents.add(new ShortcutInfo(mail, launcher.getIconCache()));
        folder.id = 7;
        folder.title = "Tools";
        folder.container = Workspace.CONTAINER_DESKTOP;
        folder.cellX = 3;
        folder.cellY = 3;
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(folder)));
        // an unpaid user may first get the rate prompt (PrimeHelper.showRatePrompt): the next tap goes on
        for (int tap = 0; tap < 2; tap++) {
            launcher.getWorkspace().getFolderIconForId(7).getFolder().findViewById(R.id.folder_menu).performClick();
            ShadowLooper.idleMainLooper();
            ListView menu = null;
            for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                menu = listIn(root) != null ? listIn(root) : menu; // the newest window's list
            }
            menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0); // add apps
            ShadowLooper.idleMainLooper();
        }
        // the chooser opens with the folder's app ticked; it hands back both, and only the new one joins
        assertEquals(Arrays.asList(mail), shadowOf(launcher).peekNextStartedActivityForResult().intent
                .getParcelableArrayListExtra("bound_selected_apps"));
        pick(launcher, notes);
        // The folder ends with two entries: mail kept first and notes appended after it.
        assertEquals(2, folder.contents.size());
        assertEquals(mail, folder.contents.get(0).intent.getComponent());
        assertEquals(notes, folder.contents.get(1).intent.getComponent());
    }
}
