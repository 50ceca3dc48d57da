/*
 * Drives the super folder's settings screen against a launcher started through TestHome. A folder
 * is placed on a new first page. The screen is built by hand from the intent the launcher started,
 * or with the folder handed over in a static field. Choices are tapped and confirmed, and the
 * result is fed back to the launcher. Saved choices are read through CommonUtils by the folder's
 * int id after TestHome.commitSettings. Size changes are checked on the folder's info, its layout
 * params and the page's occupied cells. One test serves backgrounds from files on disk through a
 * local store server; chooseGrid is shared by the later tests.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.launcher.folder.FolderSuperConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** A folder's settings (the super folder's screen), opened from its item menu: its choices are kept, its grid resizes the folder. */
@RunWith(RobolectricTestRunner.class)
public class SuperFolderTest {

    @Test
    public void aBackgroundPickedFromTheServersListIsKeptForTheFolder() throws Exception {
        // Port 0 is passed as the port, and base() gives the server's address to StoreServer, so
        // the screen's list request goes to this server.
        storeserver.StoreServerStub server = new storeserver.StoreServerStub(new java.io.File("../stubs/storeserver/data"), 0).start();
        com.lib.request.StoreServer.setBase(server.base());
        // The finally block stops the server even when an assertion fails, so it does not outlive
        // the test.
        try {
            Launcher launcher = TestHome.startHome();
            Workspace workspace = launcher.getWorkspace();
            CellLayout page = workspace.insertNewWorkspaceScreen(100, 0);
            FolderIcon icon = workspace.addFolder(page, Workspace.CONTAINER_DESKTOP, 100, 0, 0);
            // as the item menu's settings (108) hand the folder over
            FolderSuperConfigActivity.sFolderInfo = icon.mInfo;
            FolderSuperConfigActivity screen = Robolectric.buildActivity(FolderSuperConfigActivity.class,
                    new Intent(launcher, FolderSuperConfigActivity.class)).setup().get();
            // the server's list: the set this version understands shows, the newer one does not
            View tile = null;
            // The list arrives asynchronously, so this polls up to 800 times. Each round sleeps 25
            // ms, scrolls to the end, where the background row sits, and gives the main looper 50
            // ms. Only bound views can be found.
            for (int i = 0; i < 800 && tile == null; i++) {
                Thread.sleep(25);
                screen.binding.configRv.scrollToPosition(screen.getItems().size() - 1); // the list's end
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                tile = backgroundTile(screen.binding.configRv);
            }
            // One item is the count left once the set this version does not understand is dropped.
            assertEquals(1, screen.getFolderBgItems().size());
            tile.performClick();
            // The pick completes asynchronously, so this polls up to 800 times until
            // getFolderBgItem is set.
            for (int i = 0; i < 800 && screen.getFolderBgItem() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            screen.binding.ok.performClick();
            // Settings are committed before the read, so the saved background is visible to
            // CommonUtils.
            TestHome.commitSettings(screen);
            assertEquals("linen", app.util3.CommonUtils.getSuperFolderBgItem(launcher, (int) icon.mInfo.id).getName());
        } finally {
            server.stop();
        }
    }

    /** A background's tile: an image of the list that is not a grid's. */
    private static View backgroundTile(View v) {
        // Grid images share this view class, so grid_iv is excluded; the search is depth-first and
        // returns the first match in child order.
        if (v instanceof com.google.android.material.imageview.ShapeableImageView && v.getId() != R.id.grid_iv) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = backgroundTile(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A folder of two apps on a new first page, laid out as the window shows it. */
    private static FolderIcon folderOnTheFirstPage(Launcher launcher) {
        Workspace workspace = launcher.getWorkspace();
        CellLayout page = workspace.insertNewWorkspaceScreen(100, 0);
        // The new page is made current, so the folder on it is the one the window shows.
        workspace.setCurrentPage(0);
        FolderIcon icon = workspace.addFolder(page, Workspace.CONTAINER_DESKTOP, 100, 0, 0);
        icon.addItem(new ShortcutInfo(new ComponentName("pkg.a", "pkg.a.Main"), null));
        icon.addItem(new ShortcutInfo(new ComponentName("pkg.b", "pkg.b.Main"), null));
        View root = launcher.getDragLayer().getRootView();
        // The root is measured and laid out at a fixed 480 x 800 px, so the folder and its cells
        // have real sizes for the menu and the shown-view checks.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return icon;
    }

    @Test
    public void theFolderSettingsCancelClosesThemWithoutSaving() {
        Launcher launcher = TestHome.startHome();
        FolderIcon icon = folderOnTheFirstPage(launcher);
        // openItemMenu returns true only if the menu opened on the folder.
        assertTrue(TestHome.openItemMenu(launcher, icon));
        TestHome.pickFromItemMenu(launcher, 108);
        // The screen is built from the intent the launcher actually started, so it gets whatever
        // the menu put in that intent.
        FolderSuperConfigActivity screen = Robolectric.buildActivity(FolderSuperConfigActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Swipe-to-open is switched on before cancelling, so the final assert shows that cancel
        // drops the change.
        screen.binding.configRv.findViewById(R.id.swipe_open).performClick(); // opens with a swipe
        View cancel = screen.binding.cancel;
        // Cancel must be shown with a non-zero size, not merely present in the layout, so that a
        // real tap could reach it.
        assertTrue(cancel.isShown() && cancel.getWidth() > 0 && cancel.getHeight() > 0);
        cancel.performClick();
        assertTrue(screen.isFinishing());
        TestHome.commitSettings(screen);
        assertFalse(app.util3.CommonUtils.isSuperFolderSwipeOpenGesture(launcher, (int) icon.mInfo.id));
    }

    @Test
    public void theFolderSettingsFromItsMenuKeepTheSwipeChoiceAndResizeTheFolderToTheGridPicked() {
        Launcher launcher = TestHome.startHome();
        FolderIcon icon = folderOnTheFirstPage(launcher);
        // The icon's parent is the page's shortcuts container, and that container's parent is the
        // CellLayout checked at the end.
        CellLayout page = (CellLayout) icon.getParent().getParent();

        assertTrue(TestHome.openItemMenu(launcher, icon));
        TestHome.pickFromItemMenu(launcher, 108);

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // The request code is pinned, so a change to it fails here.
        assertEquals(24204, started.requestCode);
        FolderSuperConfigActivity screen = Robolectric.buildActivity(FolderSuperConfigActivity.class, started.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) TestHome.withText(screen.binding.configRv, "4x2").getParent()).performClick(); // the 4x2 grid's tile
        screen.binding.configRv.findViewById(R.id.swipe_open).performClick(); // opens with a swipe
        screen.binding.ok.performClick();
        TestHome.commitSettings(screen);
        assertTrue(app.util3.CommonUtils.isSuperFolderSwipeOpenGesture(launcher, (int) icon.mInfo.id));
        ShadowActivity result = shadowOf(screen);
        assertTrue(screen.isFinishing());
        // receiveResult hands the screen's result code and intent to the launcher as if the screen
        // had returned, which is what resizes the folder.
        shadowOf(launcher).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());

        assertEquals(4, icon.mInfo.spanX);
        assertEquals(2, icon.mInfo.spanY);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(4, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        // Worked case: the folder at cell 0,0 with span 4x2 covers columns 0 to 3 and rows 0 to 1,
        // so 3,1 is its last cell and must be occupied.
        assertTrue(page.isOccupied(3, 1));
    }

    /** The folder's settings from its item menu: the grid's tile, OK; the home takes the folder's size. */
    static void chooseGrid(Launcher launcher, FolderIcon icon, String grid) {
        assertTrue(TestHome.openItemMenu(launcher, icon));
        TestHome.pickFromItemMenu(launcher, 108);
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        FolderSuperConfigActivity screen = Robolectric.buildActivity(FolderSuperConfigActivity.class, started.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestHome.shown((View) TestHome.withText(screen.binding.configRv, grid).getParent()).performClick();
        screen.binding.ok.performClick();
        TestHome.commitSettings(screen);
        // The settings are committed before the launcher gets the result, so the stored choices
        // exist when it applies the grid.
        shadowOf(launcher).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // the next frame lays the folder's cells out
    }

    @Test
    public void aFolderGivenItsGridShowsItsAppsOnTheDesktopAndATapOnOneStartsIt() {
        Launcher launcher = TestHome.startHome();
        FolderIcon icon = folderOnTheFirstPage(launcher);
        chooseGrid(launcher, icon, "4x1");
        assertEquals(4, icon.mInfo.spanX);

        shadowOf(launcher).clearNextStartedActivities();
        // Index 1 is pkg.b, the second app added; its view inside the folder carries its
        // ShortcutInfo as tag.
        TestHome.shown(icon.findViewWithTag(icon.mInfo.contents.get(1))).performClick(); // the folder's second app, in its cell
        assertEquals(new ComponentName("pkg.b", "pkg.b.Main"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void aFolderWhoseStoredCornerGifIsDamagedStillShowsItsApps() throws Exception {
        Launcher launcher = TestHome.startHome();
        FolderIcon icon = folderOnTheFirstPage(launcher);
        java.io.File dir = new java.io.File(launcher.getFilesDir(), "super_folder/damaged");
        dir.mkdirs();
        // Plain text is written where the corner GIF is read from, so decoding it fails.
        java.nio.file.Files.write(new java.io.File(dir, "lt.gif").toPath(), "not a gif".getBytes());
        com.model.creative.launcher.folder.SuperFolderBgItem bg = new com.model.creative.launcher.folder.SuperFolderBgItem();
        bg.setFilePath(dir.getAbsolutePath());
        bg.setLt_name("lt.gif");
        // The background is stored as JSON under super_folder_bg_ plus the folder's int id, before
        // the grid is chosen and the folder is drawn.
        launcher.getSharedPreferences("super_folder_pref_name", 0).edit()
                .putString("super_folder_bg_" + (int) icon.mInfo.id, new com.google.gson.Gson().toJson(bg)).commit();
        chooseGrid(launcher, icon, "4x1");
        // The corner view is gone, yet the app below is still shown, so the bad GIF does not stop
        // the folder from being drawn.
        assertEquals(View.GONE, icon.superLayout.binding.superFolderBgLt.getVisibility());
        TestHome.shown(icon.findViewWithTag(icon.mInfo.contents.get(1)));
    }

    @Test
    public void anEmptyCellOfTheFolderWithTheDesktopLockedShowsTheLockDialogAndNoChooser() {
        Launcher launcher = TestHome.startHome();
        FolderIcon icon = folderOnTheFirstPage(launcher);
        chooseGrid(launcher, icon, "4x1");
        LauncherSetting setting = LauncherSettingTest.open(launcher, "desktop");
        LauncherSettingTest.tap(setting, (android.preference.PreferenceScreen) setting.findPreference("desktop"),
                setting.findPreference("pref_desktop_lock_desktop"));
        TestHome.commitSettings(setting);

        shadowOf(launcher).clearNextStartedActivities();
        // A 4x1 grid has four cells and the two apps fill the first two, so index 3 is empty.
        View empty = icon.superLayout.binding.superFolderRv.getChildAt(3); // the last of its four cells; it holds two apps
        android.app.Dialog dialog = null;
        // an unpaid user may first get the rate prompt (PrimeHelper.showRatePrompt): the next tap goes on
        for (int tap = 0; tap < 2 && (dialog == null || TestHome.withText(dialog.getWindow().getDecorView(),
                launcher.getString(R.string.desktop_lock_dialog_title)) == null); tap++) {
            TestHome.shown(empty).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        assertTrue(TestHome.withText(dialog.getWindow().getDecorView(), launcher.getString(R.string.desktop_lock_dialog_title)) != null);
        // Null means the tap started no activity at all.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity()); // no chooser
    }
}
