/*
 * Robolectric tests of the launcher's edit mode. setUp installs a Notes app, starts the home and
 * runs a gesture action that enters edit mode, then idles and lays out so the panels have real
 * sizes. The tests use the add panel (mEditModePagedView) with its tools and apps, the widgets and
 * tidy buttons of the overview panel, the toolbox tip and Back and HOME handling. Several tests
 * start the home again with TestHome.startHome, so a result passes only if it was written to the
 * launcher's database and not just to its views.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Edit mode (overview), entered as a dock gesture set to "edit mode" enters it: its panel, add panel and buttons; the toolbox tip. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    /**
     * Set again in setUp before each test, so no test sees another's launcher.
     */
    private Launcher mLauncher;
    private Workspace mWorkspace;

    @Before
    public void setUp() {
        TestHome.installApp("com.example.notes", "Notes");
        mLauncher = TestHome.startHome();
        mWorkspace = mLauncher.getWorkspace();
        // the dock's gesture runs action 8, edit mode
        UIUtil.startGestureAction(9, mLauncher, 8, "", "null_string");
        // The one-second idle lets edit mode finish entering; the forced layout and the second
        // idle give the tiles sizes, so isShown and getWidth mean something later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mLauncher.getDragLayer().requestLayout();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAddPanelsToolboxToolPutsTheToolboxFolderOnTheDesktop() {
        assertTrue(mWorkspace.isInOverviewMode());
        assertEquals(View.VISIBLE, mLauncher.mOverviewPanel.getVisibility());
        // the tools come first, then the apps
        CellLayout page = (CellLayout) mLauncher.mEditModePagedView.getPageAt(0);
        // Cell (1,0) of the first page must be the tools entry, checked by its title against the
        // drawer_tools string.
        View toolbox = page.getChildAt(1, 0);
        assertEquals(mLauncher.getString(R.string.drawer_tools), ((AppInfo) toolbox.getTag()).title.toString());
        toolbox.performClick();
        CellLayout desktop = (CellLayout) mWorkspace.getChildAt(mWorkspace.getCurrentPage());
        // The current page is scanned for a folder icon titled with the toolbox string; if several
        // match, the last one wins. If none does, folder stays null and the size check below fails
        // with an exception.
        FolderInfo folder = null;
        for (int i = 0; i < desktop.getShortcutsAndWidgets().getChildCount(); i++) {
            View v = desktop.getShortcutsAndWidgets().getChildAt(i);
            if (v instanceof FolderIcon && mLauncher.getString(R.string.toolbox).equals(((FolderIcon) v).getFolderInfo().title.toString())) {
                folder = ((FolderIcon) v).getFolderInfo();
            }
        }
        // More than five tools must have gone into the folder.
        assertTrue(folder.contents.size() > 5);
        // the folder and its tools are saved, so a restart binds them
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites.CONTAINER + "=?", new String[]{String.valueOf(folder.id)}, null)) {
            assertEquals(folder.contents.size(), c.getCount());
        }
        // The folder's own row must hold the same title as the bound folder.
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(folder.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(folder.title.toString(), c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE)));
        }
    }

    @Test
    public void anAppTappedInTheAddPanelIsOnTheDesktopAfterARestart() {
        Intent notes = AppInfo.makeLaunchIntent(new android.content.ComponentName("com.example.notes", "com.example.notes.Main"));
        // Notes must not be on the desktop before its tile is tapped.
        assertTrue(mWorkspace.getViewForIntent(notes).isEmpty());
        ShortcutAndWidgetContainer panel = ((CellLayout) mLauncher.mEditModePagedView.getPageAt(0)).getShortcutsAndWidgets();
        // The first add-panel page is searched for the Notes tile by its component name.
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i).getTag() instanceof AppInfo
                    && notes.getComponent().equals(((AppInfo) panel.getChildAt(i).getTag()).componentName)) {
                // the tile shows with its label, the dock not under the panel
                android.widget.TextView tile = (android.widget.TextView) panel.getChildAt(i);
                assertTrue(tile.isShown() && tile.getWidth() > 0);
                // The top padding plus the bottom of the label's first line must fit within the
                // tile's height, so the label is not clipped.
                assertTrue(tile.getTotalPaddingTop() + tile.getLayout().getLineBottom(0) <= tile.getHeight());
                assertFalse(mLauncher.getHotseat().isShown());
                tile.performClick();
            }
        }
        assertEquals(1, mWorkspace.getViewForIntent(notes).size());
        // A freshly started home finds exactly one Notes view, which shows the item was saved to
        // the database.
        assertEquals(1, TestHome.startHome().getWorkspace().getViewForIntent(notes).size());
    }

    @Test
    public void afterARestartATipUnderTheToolboxOpensItOnATapAndShowsNoMore() {
        FolderInfo toolbox = new FolderInfo();
        toolbox.title = mLauncher.getString(R.string.toolbox);
        CellLayout page = (CellLayout) mWorkspace.getChildAt(mWorkspace.getCurrentPage());
        // The toolbox folder is written only to the database, in the last column and the
        // second-to-last row (on a 5x5 grid, cell 4,3), so only the home started next binds it.
        LauncherModel.addItemToDatabase(mLauncher, toolbox, Workspace.CONTAINER_DESKTOP,
                mLauncher.getCurrentWorkspaceScreen(), page.mCountX - 1, page.mCountY - 2);
        Launcher again = TestHome.startHome();
        View tip = again.mToolboxView;
        // The tip must sit inside a page's item container.
        assertTrue(tip.getParent() instanceof ShortcutAndWidgetContainer);
        tip.performClick();
        // A tap opens the folder, removes the tip from its parent and stores false under
        // first_show_toolbox_tip, so the tip is not shown again.
        assertTrue(again.getWorkspace().getOpenFolder() != null);
        assertEquals(null, tip.getParent());
        assertTrue(!again.getSharedPrefs().getBoolean("first_show_toolbox_tip", true));
    }

    @Test
    public void theWidgetsButtonOpensTheWidgetListOnceThePagesHaveShrunk() {
        mLauncher.findViewById(R.id.overview_widgets_button).performClick();
        // The widget list is still null right after the tap and appears only once
        // SCALE_ANIMATION_DELAYED ms have passed.
        assertEquals(null, mLauncher.mWidgetsView);
        ShadowLooper.idleMainLooper(Launcher.SCALE_ANIMATION_DELAYED, TimeUnit.MILLISECONDS);
        assertTrue(mLauncher.mWidgetsView.isShown());
    }

    @Test
    public void twoQuickTapsOnTheWidgetsButtonOpenOneWidgetList() {
        View widgets = TestHome.shown(mLauncher.findViewById(R.id.overview_widgets_button));
        widgets.performClick();
        widgets.performClick();
        ShadowLooper.idleMainLooper(Launcher.SCALE_ANIMATION_DELAYED, TimeUnit.MILLISECONDS);
        // Both taps land before the delay runs out, and exactly one dialog may be showing
        // afterwards.
        int lists = 0;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            lists += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void theTidyButtonMovesThePageItemsUpAndLeft() {
        ShortcutInfo info = new ShortcutInfo();
        info.title = "Mail";
        info.container = Workspace.CONTAINER_DESKTOP;
        info.screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.getCurrentPage());
        CellLayout page = mWorkspace.getScreenWithId(info.screenId);
        // The shortcut is bound into the page's bottom-right cell, so a tidy must move it.
        info.cellX = page.mCountX - 1;
        info.cellY = page.mCountY - 1;
        mLauncher.bindItems(new java.util.ArrayList<ItemInfo>(java.util.Collections.singletonList(info)));
        mLauncher.findViewById(R.id.overview_tidy_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tidy updates info in place: the item ends in a lower column or row, its new cell is
        // occupied and the bottom-right cell is free.
        assertTrue(info.cellX < page.mCountX - 1 || info.cellY < page.mCountY - 1);
        assertTrue(page.isOccupied(info.cellX, info.cellY));
        assertTrue(!page.isOccupied(page.mCountX - 1, page.mCountY - 1));
    }

    @Test
    public void backLeavesEditModeAndHomeEntersOrLeavesItAsTheSettingSays() {
        mWorkspace.setCurrentPage(1); // the second page, given the Toolbox folder by the add panel's tool
        TestHome.shown(((CellLayout) mLauncher.mEditModePagedView.getPageAt(0)).getChildAt(1, 0)).performClick();
        // The first Back leaves edit mode and hides the overview panel.
        mLauncher.onBackPressed();
        assertTrue(!mWorkspace.isInOverviewMode());
        assertEquals(View.GONE, mLauncher.mOverviewPanel.getVisibility());
        // Back on the plain desktop leaves the home running, on its page
        mLauncher.onBackPressed();
        assertFalse(mLauncher.isFinishing() || mLauncher.isDestroyed());
        assertEquals(1, mWorkspace.getCurrentPage());
        TestHome.shown(((CellLayout) mWorkspace.getChildAt(1)).getShortcutsAndWidgets().getChildAt(0, 0));
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // On the desktop, one HOME intent enters edit mode and the next leaves it.
        mLauncher.onNewIntent(home);
        assertTrue(mWorkspace.isInOverviewMode());
        mLauncher.onNewIntent(home);
        assertTrue(!mWorkspace.isInOverviewMode());
        // HOME from another app only brings the desktop back
        mLauncher.onNewIntent(new Intent(home).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(!mWorkspace.isInOverviewMode());
        // commit writes the setting at once, so the next HOME already sees it switched off.
        PreferenceManager.getDefaultSharedPreferences(mLauncher).edit()
                .putBoolean(SettingData.PREF_HOME_BUTTON_TO_EDIT_MODE, false).commit();
        mLauncher.onNewIntent(home);
        assertTrue(!mWorkspace.isInOverviewMode());
    }
}
