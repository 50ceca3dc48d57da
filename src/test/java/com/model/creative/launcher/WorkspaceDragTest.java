/*
 * Drives the launcher's drag and drop, long-press menu and resize frame with synthetic touch
 * events sent to the drag layer under Robolectric, then checks the view tree, the item infos, the
 * background data model and the favorites rows. Each test begins from fresh settings with a
 * launcher activity whose first load has run and whose workspace has screens 0 and 1 bound. Items
 * are bound straight through bindItems, and some are also written with addItemToDatabase when a
 * test reads their row back. A drag is a DOWN on the view, a performLongClick that starts it, then
 * MOVE and UP events, with the main looper idled so posted drop work completes. Some tests instead
 * start a full home through TestHome.startHome with native graphics, to check drawn pictures and
 * the bar's geometry.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.widget.QuickAction;
import com.welrovan.editlib.EditInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Dragging items on the home screen: an item moves to another page, and where a drop lands or is refused. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceDragTest {
    private Launcher mLauncher;
    private DragLayer mDragLayer;
    private Workspace mWorkspace;
    private DragController mDragController;
    /**
     * The five fields are set in setUp for each test; mPage is the page with screen id 0, which
     * most drops and occupancy checks refer to.
     */
    private CellLayout mPage;

    @Before
    public void setUp() {
        TestHome.freshSettings();
        Launcher launcher = mLauncher = Robolectric.buildActivity(Launcher.class).setup().get();
        // the model's first load and bind run first, so the pages bound below stay
        TestHome.idle();
        // Binding screen ids 0 and 1 after the first load gives the tests two pages to drag
        // between.
        launcher.bindScreens(new ArrayList<>(Arrays.asList(0L, 1L)));
        mDragLayer = launcher.getDragLayer();
        mWorkspace = launcher.getWorkspace();
        mDragController = launcher.getDragController();
        mPage = mWorkspace.getScreenWithId(0);
    }

    /**
     * Adds a bare 1x1 icon with no tag to screen 0 at the cell, failing the test at once if
     * addInScreen refuses the cell.
     */
    private BubbleTextView addIcon(int x, int y) {
        BubbleTextView icon = new BubbleTextView(mDragLayer.getContext());
        assertTrue(mWorkspace.addInScreen(icon, 0, x, y, 1, 1));
        return icon;
    }

    /**
     * Requests a layout and runs the main looper so views have sizes and positions before
     * getLocationInDragLayer or regionToCenterPoint reads them.
     */
    private void layout() {
        mDragLayer.requestLayout();
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the icon and drags it to the middle of a cell of the first page. */
    private void dragTo(View icon, int cellX, int cellY) {
        layout();
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(icon, loc);
        // The DOWN 5 px inside the icon's top-left corner gives the drag controller a touch point
        // before the long click starts the drag.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(icon.performLongClick());
        assertTrue(mDragController.isDragging());
        int[] target = new int[2];
        // target receives the centre of the 1x1 region at (cellX, cellY) of mPage, and the MOVE
        // and UP are both sent there.
        mPage.regionToCenterPoint(cellX, cellY, 1, 1, target);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, target[0], target[1], 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, target[0], target[1], 0));
        // Idling lets the drop's posted work run; the drag must be over afterwards, whether the
        // drop was taken or refused.
        ShadowLooper.idleMainLooper();
        assertFalse(mDragController.isDragging());
    }

    @Test
    public void longPressAndDragMovesAnIconToAnotherPage() {
        ShortcutInfo info = new ShortcutInfo();
        info.title = "Notes";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.notes", "com.example.notes.Main"));
        // The item gets a database row at screen 0, cell (1,1), so the saved position can be read
        // back from that row after the drop.
        LauncherModel.addItemToDatabase(mLauncher, info, Workspace.CONTAINER_DESKTOP, 0, 1, 1);
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        View icon = mWorkspace.getViewForTag(info);
        layout();
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(icon, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(icon.performLongClick());
        // held at the right edge, the drag turns the page
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, mDragLayer.getWidth() - 2, loc[1], 0));
        // A second of looper time lets the hold at the edge take effect; computeScroll then
        // advances the scroll before the next page is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mWorkspace.computeScroll();
        assertEquals(1, mWorkspace.getNextPage());
        CellLayout page1 = mWorkspace.getScreenWithId(1);
        int[] target = new int[2];
        page1.regionToCenterPoint(2, 2, 1, 1, target);
        // Event times resume at t + 1100, after the second spent idling; the MOVE to the centre of
        // cell (2,2) of page 1 comes before the UP so that cell is the drop point.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, target[0], target[1], 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, target[0], target[1], 0));
        ShadowLooper.idleMainLooper();

        // After the drop the icon's parent is page 1's container, its info holds screen 1 and cell
        // (2,2), it is visible again, and cell (1,1) of page 0 is freed.
        assertEquals(page1.getShortcutsAndWidgets(), icon.getParent());
        assertEquals(1, info.screenId);
        assertEquals(2, info.cellX);
        assertEquals(2, info.cellY);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(mWorkspace.getScreenWithId(0).isOccupied(1, 1));
        // the row is saved, so a restart binds it there
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(info.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN)));
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)));
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY)));
        }
    }

    /** Binds the folder "Tools" (id 7) to the desktop cell, as the loader does. */
    private FolderInfo bindFolder(int screen, int x, int y) {
        FolderInfo folder = new FolderInfo();
        folder.id = 7;
        folder.title = "Tools";
        folder.container = Workspace.CONTAINER_DESKTOP;
        folder.screenId = screen;
        folder.cellX = x;
        folder.cellY = y;
        // Only the view is bound and no database row is written; the fixed id 7 lets
        // getFolderIconForId find the icon.
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(folder)));
        return folder;
    }

    @Test
    public void boundFolderShowsItsIconOnItsPage() {
        FolderInfo folder = bindFolder(1, 3, 2);
        // A folder bound to screen 1 at cell (3,2) gets a FolderIcon under that page's container
        // and marks the cell occupied.
        FolderIcon icon = mWorkspace.getFolderIconForId(7);
        assertNotNull(icon);
        assertEquals(mWorkspace.getScreenWithId(1).getShortcutsAndWidgets(), icon.getParent());
        assertTrue(mWorkspace.getScreenWithId(1).isOccupied(3, 2));
    }

    @Test
    public void boundAppWidgetShowsInItsHostViewWithItsSpan() {
        LauncherAppWidgetInfo info = clockWidget();
        info.cellX = 0;
        info.cellY = 1;
        info.spanX = 2;
        info.spanY = 2;
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        assertTrue(info.hostView instanceof LauncherAppWidgetHostView);
        assertEquals(mPage.getShortcutsAndWidgets(), info.hostView.getParent());
        // A 2x2 span from (0,1) covers columns 0 to 1 and rows 1 to 2, so (1,2) is inside the span
        // and (2,1) lies just outside it.
        assertTrue(mPage.isOccupied(1, 2));
        assertFalse(mPage.isOccupied(2, 1));
    }

    @Test
    public void tidyMovesThePageItemsUpAndLeftInReadingOrder() {
        ArrayList<ItemInfo> items = new ArrayList<>();
        // Cells (3,0), (1,2) and (2,3) are already in reading order, row first, so after the tidy
        // the items should sit at (0,0), (1,0) and (2,0) in that order.
        int[][] cells = {{3, 0}, {1, 2}, {2, 3}};
        for (int[] cell : cells) {
            ShortcutInfo info = new ShortcutInfo();
            info.title = "App" + cell[0];
            info.container = Workspace.CONTAINER_DESKTOP;
            info.screenId = 0;
            info.cellX = cell[0];
            info.cellY = cell[1];
            items.add(info);
        }
        mLauncher.bindItems(items);
        layout();
        mWorkspace.tidyByShakeLeftUp();
        // A second of looper time lets the tidy's animations and updates finish before the infos
        // and layout params are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < items.size(); i++) {
            // Both the item info and the view's layout params must hold the new column, so the
            // model side and the view side agree.
            assertEquals(i, items.get(i).cellX);
            assertEquals(0, items.get(i).cellY);
            View v = mWorkspace.getViewForTag(items.get(i));
            assertEquals(i, ((CellLayout.LayoutParams) v.getLayoutParams()).cellX);
        }
        // Old cells (3,0) and (2,3) are emptied, while (2,0) now holds the third item.
        assertFalse(mPage.isOccupied(3, 0));
        assertTrue(mPage.isOccupied(2, 0));
        assertFalse(mPage.isOccupied(2, 3));
    }

    @Test
    public void dropOnAnOccupiedCellLandsOnTheNearestFreeCell() {
        BubbleTextView moved = addIcon(0, 0);
        addIcon(2, 2);
        dragTo(moved, 2, 2);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) moved.getLayoutParams();
        assertTrue(lp.cellX != 2 || lp.cellY != 2);
        // The larger of the column and row distances from (2,2) is exactly 1, so the icon sits in
        // one of the eight neighbouring cells, for example (1,2) or (3,3).
        assertEquals(1, Math.max(Math.abs(lp.cellX - 2), Math.abs(lp.cellY - 2)));
        assertTrue(mPage.isOccupied(lp.cellX, lp.cellY));
        // (0,0) is freed because the icon left it.
        assertFalse(mPage.isOccupied(0, 0));
    }

    /** An installed app widget, bound to an id of the launcher's host, for the first page of the desktop. */
    private LauncherAppWidgetInfo clockWidget() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(mLauncher));
        // Registering the provider with the shadow AppWidgetManager and binding to it an id
        // allocated from the launcher's own host lets binding build a host view for the info.
        widgets.addInstalledProvider(provider);
        int appWidgetId = mLauncher.getAppWidgetHost().allocateAppWidgetId();
        widgets.bindAppWidgetId(appWidgetId, provider.provider);
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, provider.provider);
        info.container = Workspace.CONTAINER_DESKTOP;
        info.screenId = 0;
        return info;
    }

    /** The resize frame the drag layer shows, if any. */
    private AppWidgetResizeFrame resizeFrame() {
        AppWidgetResizeFrame frame = null;
        // Scans every drag layer child and keeps the last AppWidgetResizeFrame found, returning
        // null if there is none.
        for (int i = 0; i < mDragLayer.getChildCount(); i++) {
            if (mDragLayer.getChildAt(i) instanceof AppWidgetResizeFrame) {
                frame = (AppWidgetResizeFrame) mDragLayer.getChildAt(i);
            }
        }
        return frame;
    }

    /** Long-presses the item, lets it go where it was, and picks the action from the menu that opens. */
    private void pickFromMenu(ItemInfo info, int action) {
        // Dragging to the item's own cell is a drop without a move, which these tests expect to
        // open mWorkspace.mQuickAction rather than move the item.
        dragTo(mWorkspace.getViewForTag(info), info.cellX, info.cellY);
        assertTrue(mWorkspace.mQuickAction.isShowing());
        // The row is found by the action tag inside the popup window's content, and the click goes
        // to the tagged view's parent.
        View row = QuickAction.getPopupWindow(mWorkspace.mQuickAction).getContentView().findViewWithTag(action);
        ((View) row.getParent()).performClick();
    }

    @Test
    public void anIconLetGoWhereItWasOpensItsMenuWhoseAppInfoOpensTheAppDetails() {
        ShortcutInfo info = bindApp("mail", 1, 1);
        // The menu row tagged 101 is the one this test expects to start the system app details
        // screen.
        pickFromMenu(info, 101);
        Intent details = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The data is package: followed by the package of the component bindApp built,
        // com.example.mail.
        assertEquals("package:com.example.mail", details.getDataString());
    }

    @Test
    public void uninstallFromTheMenuAsksTheSystemToUninstallTheApp() {
        ShortcutInfo info = bindApp("mail", 1, 1);
        // Row 103 is expected to start ACTION_DELETE for the icon's package.
        pickFromMenu(info, 103);
        Intent delete = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.mail", delete.getDataString());
    }

    @Test
    public void resizeFromAWidgetsMenuPutsAResizeFrameOnTheWidgetThatChangesItsSpan() {
        LauncherAppWidgetInfo info = clockWidget();
        // A 1x1 widget at (0,0) with a database row, so the widened span can be read back from
        // that row.
        info.spanX = info.spanY = 1;
        LauncherModel.addItemToDatabase(mLauncher, info, Workspace.CONTAINER_DESKTOP, 0, 0, 0);
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        pickFromMenu(info, 104);
        AppWidgetResizeFrame frame = resizeFrame();
        assertNotNull(frame);
        layout();
        // pull the frame's right edge one cell further, then touch the desktop elsewhere
        long t = SystemClock.uptimeMillis();
        // The press lands 5 px inside the frame's right edge at mid height; letting go one cell
        // width plus the gap further right should take the span from 1 to 2.
        float x = frame.getRight() - 5, y = (frame.getTop() + frame.getBottom()) / 2f;
        float cell = mPage.mCellWidth + mPage.mWidthGap;
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + cell, y, 0));
        assertEquals(2, ((CellLayout.LayoutParams) info.hostView.getLayoutParams()).cellHSpan);
        // The row is checked only after this DOWN at (1,1), outside the frame, so the test expects
        // the span to be saved by then.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 1, 1, 0));
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(info.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)));
        }
    }

    @Test
    public void removeFromTheMenuTakesTheIconOffAfterThreeSecondsUnlessUndone() {
        ShortcutInfo kept = bindApp("kept", 0, 0);
        ShortcutInfo gone = bindApp("gone", 2, 2);
        // Row 102 takes the icon off only after a delay: after three seconds of looper time no
        // view is left for gone.
        pickFromMenu(gone, 102);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, mWorkspace.getViewForTag(gone));
        pickFromMenu(kept, 102);
        // kept is hidden at once, as GONE, while the undo popup shows.
        assertEquals(View.GONE, mWorkspace.getViewForTag(kept).getVisibility());
        // The undo view lives in a popup window of its own, so every window root is searched
        // rather than the activity's view tree; only a shown tv_popup_delete is clicked.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View undo = root.findViewById(R.id.tv_popup_delete);
            if (undo != null && undo.isShown()) undo.performClick();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After the same delay the undone icon is visible again instead of removed.
        assertEquals(View.VISIBLE, mWorkspace.getViewForTag(kept).getVisibility());
    }

    @Test
    public void removingTheAllAppsShortcutAsksFirstAndItsRemoveTakesItOff() {
        ShortcutInfo drawer = bindApp("drawer", 1, 1);
        // With this action the remove asks in a dialog first, so the icon stays visible until the
        // dialog's remove text is clicked.
        drawer.intent.setAction("com.model.creative.launcher.ACTION_ALL_APPS");
        LauncherModel.addItemToDatabase(mLauncher, drawer, Workspace.CONTAINER_DESKTOP, 0, 1, 1);
        pickFromMenu(drawer, 102);
        View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, mWorkspace.getViewForTag(drawer).getVisibility());
        TestHome.withText(ask, mLauncher.getString(R.string.iconx_remove)).performClick();
        // TestHome.idle runs the model's work so the row is deleted before the query, and the
        // cursor then finds no row.
        TestHome.idle();
        assertEquals(null, mWorkspace.getViewForTag(drawer));
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(drawer.id), null, null, null, null)) {
            assertFalse(c.moveToFirst());
        }
    }

    @Test
    public void shareFromTheMenuSendsTheAppsLinkThroughTheChooser() {
        ShortcutInfo info = bindApp("mail", 1, 1);
        // Row 106 is expected to start a chooser wrapping an ACTION_SEND intent.
        pickFromMenu(info, 106);
        Intent chooser = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text only has to contain id= plus the package, so any other text around it
        // passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.example.mail"));
    }

    @Test
    public void editFromTheMenuOpensTheIconEditorForTheItem() {
        ShortcutInfo info = bindApp("mail", 1, 1);
        // Row 105 on an app shortcut is expected to start the icon editor activity.
        pickFromMenu(info, 105);
        Intent edit = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the item's component under the extra component_name.
        assertEquals(info.intent.getComponent(), edit.getParcelableExtra("component_name"));
    }

    @Test
    public void editOnAFolderOpensTheEditDialogWhoseIconOffersTheIconSources() {
        FolderInfo folder = new FolderInfo();
        folder.id = 7;
        folder.title = "Tools";
        folder.container = Workspace.CONTAINER_DESKTOP;
        folder.screenId = 0;
        folder.cellX = folder.cellY = 2;
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(folder)));
        pickFromMenu(folder, 105);
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        // The dialog's text field is prefilled with the folder title; clicking editIcon opens a
        // second dialog, so the latest dialog changes and is showing.
        assertEquals("Tools", ((TextView) edit.findViewById(R.id.editText1)).getText().toString());
        edit.findViewById(R.id.editIcon).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != edit);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void folderSettingsFromTheMenuOpenTheFolderSettingsScreen() {
        FolderInfo folder = bindFolder(0, 2, 2);
        // Row 108 on a folder is expected to start the folder settings activity.
        pickFromMenu(folder, 108);
        Intent settings = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(com.model.creative.launcher.folder.FolderSuperConfigActivity.class.getName(),
                settings.getComponent().getClassName());
        // The folder info reaches the settings screen through the static sFolderInfo field rather
        // than the intent, so the test checks that field.
        assertEquals(folder, com.model.creative.launcher.folder.FolderSuperConfigActivity.sFolderInfo);
    }

    @Test
    public void aLockedDesktopKeepsItsIconsInPlaceAndSaysSo() {
        // as the settings' "lock desktop" box saves it
        android.preference.PreferenceManager.getDefaultSharedPreferences(mLauncher).edit()
                .putBoolean("pref_desktop_lock_desktop", true).commit();
        // With the lock on, the long press is still handled but must not start a drag; a dialog
        // with the lock title shows instead.
        View icon = mWorkspace.getViewForTag(bindApp("mail", 1, 1));
        assertTrue(icon.performLongClick());
        assertFalse(mDragController.isDragging());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestHome.withText(dialog.getWindow().getDecorView(), mLauncher.getString(R.string.desktop_lock_dialog_title)));
    }

    /**
     * Binds a ShortcutInfo for component com.example.<name>/Main at the cell of screen 0 without a
     * database row; tests that read a row back call addItemToDatabase themselves.
     */
    private ShortcutInfo bindApp(String name, int x, int y) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = name;
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example." + name, "Main"));
        info.container = Workspace.CONTAINER_DESKTOP;
        info.screenId = 0;
        info.cellX = x;
        info.cellY = y;
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        return info;
    }

    @Test
    public void dropOfAnAppOnAnotherAppMakesAFolderOfBothThatTakesFurtherDrops() {
        ShortcutInfo notes = bindApp("notes", 0, 0);
        // Only notes gets a row, since that row's container column is checked after it moves into
        // the folder.
        LauncherModel.addItemToDatabase(mLauncher, notes, Workspace.CONTAINER_DESKTOP, 0, 0, 0);
        ShortcutInfo mail = bindApp("mail", 2, 1);
        ShortcutInfo maps = bindApp("maps", 3, 3);
        dragTo(mWorkspace.getViewForTag(notes), 2, 1);
        View v = mPage.getChildAt(2, 1);
        assertTrue(v instanceof FolderIcon);
        FolderInfo folder = ((FolderIcon) v).getFolderInfo();
        // The new folder's contents list the app that was there first and the dragged app second.
        assertEquals(Arrays.asList(mail, notes), folder.contents);
        // the folder's row is written and the app's row now says it is in the folder
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(notes.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The app's container column now holds the folder's id in place of the desktop
            // container, and that id must be positive.
            assertEquals(folder.id, c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER)));
            assertTrue(folder.id > 0);
        }
        // The folder itself takes the desktop container and the target's cell (2,1).
        assertEquals(Workspace.CONTAINER_DESKTOP, folder.container);
        assertFalse(mPage.isOccupied(0, 0));
        // mail's own desktop view is replaced by the FolderIcon at (2,1), and notes' old cell
        // (0,0) is emptied.
        assertEquals(null, mWorkspace.getViewForTag(mail));

        // A later drop of maps on the FolderIcon's cell appends it to the same folder's contents
        // and frees (3,3).
        dragTo(mWorkspace.getViewForTag(maps), 2, 1);
        assertEquals(Arrays.asList(mail, notes, maps), folder.contents);
        assertFalse(mPage.isOccupied(3, 3));
    }

    @Test
    public void dropOnRemoveTakesTheItemOffTheDesktopAndTheModel() {
        ShortcutInfo notes = bindApp("notes", 1, 1);
        notes.id = 42;
        // Putting notes under id 42 into both sBgDataModel's map and its workspace list lets the
        // test see the model drop it after the delete.
        LauncherModel.sBgDataModel.itemsIdMap.put(42, notes);
        LauncherModel.sBgDataModel.workspaceItems.add(notes);
        View icon = mWorkspace.getViewForTag(notes);
        layout();
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(icon, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(icon.performLongClick());
        // The remove bar only shows during a drag, so it is looked up and laid out after the long
        // click; a zero width would mean it has no size on screen.
        View remove = mLauncher.findViewById(R.id.delete_target_text);
        layout();
        assertTrue(remove.isShown() && remove.getWidth() > 0);
        mDragLayer.getLocationInDragLayer(remove, loc);
        // The drop point is the centre of the remove target in drag layer coordinates.
        int x = loc[0] + remove.getWidth() / 2;
        int y = loc[1] + remove.getHeight() / 2;
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        assertFalse(remove.isShown()); // the bar goes with the drag
        // The view goes at once, while the model entries go only after the worker runs below.
        assertEquals(null, mWorkspace.getViewForTag(notes));
        assertFalse(mPage.isOccupied(1, 1));
        TestHome.idle(); // the model's worker deletes it
        assertEquals(null, LauncherModel.sBgDataModel.itemsIdMap.get(42));
        assertFalse(LauncherModel.sBgDataModel.workspaceItems.contains(notes));
    }

    /** Opens the drawer with one app and long-presses it there; returns the app. */
    private AppInfo longPressAppInDrawer() {
        AppInfo app = new AppInfo();
        app.title = "Notes";
        app.componentName = new ComponentName("com.example.notes", "com.example.notes.Main");
        app.intent = AppInfo.makeLaunchIntent(app.componentName);
        mLauncher.bindAllApplications(new ArrayList<>(Arrays.asList(app)));
        // The drawer is shown so its list has an item view that can be long-pressed.
        mLauncher.showAllApps(false, true);
        layout();
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) mLauncher.mAppsCustomizeContent.getChildAt(0);
        View item = list.getChildAt(0);
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(item, loc);
        long t = SystemClock.uptimeMillis();
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(item.performLongClick());
        assertTrue(mDragController.isDragging());
        // Starting the drag closes the drawer, so the drop lands on the workspace behind it.
        assertFalse(mLauncher.isAllAppsVisible());
        return app;
    }

    /**
     * MOVE then UP at the same point, so the drag's last position is the drop point; idling
     * afterwards lets the drop finish.
     */
    private void moveAndDrop(int x, int y) {
        long t = SystemClock.uptimeMillis();
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAppDraggedOutOfTheDrawerLandsOnTheDesktopCell() {
        AppInfo app = longPressAppInDrawer();
        int[] target = new int[2];
        mPage.regionToCenterPoint(3, 2, 1, 1, target);
        moveAndDrop(target[0], target[1]);
        View icon = mPage.getChildAt(3, 2);
        assertNotNull(icon);
        // The drop makes a ShortcutInfo from the AppInfo with the same component, placed on the
        // desktop at (3,2).
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        assertEquals(app.componentName, info.intent.getComponent());
        assertEquals(Workspace.CONTAINER_DESKTOP, info.container);
        assertEquals(3, info.cellX);
        assertEquals(2, info.cellY);
    }

    @Test
    public void anAppDraggedFromTheDrawerOntoUninstallAsksTheSystemToUninstallIt() {
        longPressAppInDrawer();
        TextView target = mLauncher.findViewById(R.id.delete_target_text);
        // For an app from the drawer the delete target reads the uninstall label, and a drop on
        // its centre starts ACTION_DELETE for com.example.notes.
        assertEquals(mLauncher.getString(R.string.delete_target_uninstall_label), target.getText().toString());
        layout();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(target, loc);
        moveAndDrop(loc[0] + target.getWidth() / 2, loc[1] + target.getHeight() / 2);
        Intent uninstall = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getData().toString());
    }

    @Test
    public void anAppDraggedFromTheDrawerOntoEditOpensTheIconEditorAndIsNotDropped() {
        AppInfo app = longPressAppInDrawer();
        View target = mLauncher.findViewById(R.id.edit_target_text);
        layout();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(target, loc);
        moveAndDrop(loc[0] + target.getWidth() / 2, loc[1] + target.getHeight() / 2);
        Intent edit = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(app.componentName, edit.getParcelableExtra("component_name"));
        // No workspace view carries the app's intent afterwards, so the edit target does not also
        // place the app.
        assertTrue(mWorkspace.getViewForIntent(app.intent).isEmpty());
    }

    @Test
    public void dropOnAFullPageIsRefusedAndTheIconStaysOnItsOwnPage() {
        // Every cell of page 0, mCountX by mCountY of them, gets an icon, so no cell there can
        // take a drop.
        for (int y = 0; y < mPage.mCountY; y++) {
            for (int x = 0; x < mPage.mCountX; x++) {
                addIcon(x, y);
            }
        }
        BubbleTextView moved = new BubbleTextView(mDragLayer.getContext());
        // The dragged icon lives on screen 1 at (2,3); snapping to page 1 without animation lets
        // its location be read there.
        assertTrue(mWorkspace.addInScreen(moved, 1, 2, 3, 1, 1));
        layout();
        mWorkspace.snapToPage(1, 0);
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(moved, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(moved.performLongClick());
        // Snapping back to page 0 during the drag makes the full page the drop page; the UP at
        // (200,400) has no MOVE before it.
        mWorkspace.snapToPage(0, 0);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 400, 0));
        ShadowLooper.idleMainLooper();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) moved.getLayoutParams();
        // The refused drop sends the icon back: still on screen 1 at (2,3) and visible.
        assertEquals(mWorkspace.getScreenWithId(1).getShortcutsAndWidgets(), moved.getParent());
        assertEquals(2, lp.cellX);
        assertEquals(3, lp.cellY);
        assertEquals(View.VISIBLE, moved.getVisibility());
    }

    @Test
    public void aWidgetIsNotResizedOverAnotherItem() {
        BubbleTextView widget = addIcon(0, 0);
        addIcon(2, 0);
        layout();
        // The resize frame is put directly on the 1x1 icon at (0,0) rather than through the menu.
        mDragLayer.addResizeFrame(widget, mPage);
        AppWidgetResizeFrame frame = resizeFrame();
        assertNotNull(frame);
        // Growing to 2x2 from (0,0) covers (0,0) to (1,1), which is free, but 3x1 would reach
        // (2,0), where the second icon is, so it is refused and the 2x2 span stays.
        assertTrue(frame.resizeTo(0, 0, 2, 2));
        assertFalse(frame.resizeTo(0, 0, 3, 1));
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        assertTrue(mPage.isOccupied(1, 1));
    }

    /** An app saved and bound at the cell of the page that the started home shows. */
    private static ShortcutInfo mailOnTheShownPage(Launcher launcher, int cellX, int cellY) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = "mail";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.mail", "Main"));
        Workspace workspace = launcher.getWorkspace();
        // The screen id comes from the page at getCurrentPage, so the item lands on whichever page
        // the started home shows.
        long screen = workspace.getIdForScreen((CellLayout) workspace.getChildAt(workspace.getCurrentPage()));
        LauncherModel.addItemToDatabase(launcher, info, Workspace.CONTAINER_DESKTOP, screen, cellX, cellY);
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        return info;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // "Remove" at its width
    public void anIconPressedAtItsCentreAndLetGoWithoutMovingStaysAndOpensItsMenu() {
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = mailOnTheShownPage(launcher, 1, 1);
        Workspace workspace = launcher.getWorkspace();
        DragLayer layer = launcher.getDragLayer();
        View icon = workspace.getViewForTag(info);
        layer.requestLayout();
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        layer.getLocationInDragLayer(icon, at);
        // The press is at the icon's centre and the UP 600 ms later at the same point, so the drag
        // never moves.
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(icon.performLongClick());
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y, 0)); // held, let go in place
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A drop without a move keeps the item at (1,1) and opens the menu.
        assertEquals(1, info.cellX);
        assertEquals(1, info.cellY);
        assertTrue(workspace.mQuickAction.isShowing());
        // so on the top row, held where the bar's "Remove" shows over it during the drag (the search bar off)
        workspace.mQuickAction.dismiss();
        ShortcutInfo top = mailOnTheShownPage(launcher, 2, 0);
        icon = TestHome.shown(workspace.getViewForTag(top));
        layer.getLocationInDragLayer(icon, at);
        x = at[0] + 5;
        y = at[1] + 5;
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(icon.performLongClick());
        View remove = TestHome.shown(launcher.findViewById(R.id.delete_target_text));
        layer.getLocationInDragLayer(remove, at);
        // The press point lies inside the remove target's bounds, so this checks that letting go
        // there without moving still counts as a drop in place.
        assertTrue(new android.graphics.Rect(at[0], at[1], at[0] + remove.getWidth(), at[1] + remove.getHeight())
                .contains((int) x, (int) y));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(workspace.mQuickAction.isShowing());
        // The same icon view stays bound to top, and after the model's work runs its row still
        // exists.
        assertEquals(icon, workspace.getViewForTag(top));
        TestHome.idle();
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(top.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theDraggedIconShowsUnderTheFinger() {
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = mailOnTheShownPage(launcher, 1, 1);
        Workspace workspace = launcher.getWorkspace();
        DragLayer layer = launcher.getDragLayer();
        View icon = TestHome.shown(workspace.getViewForTag(info));
        int[] at = new int[2];
        layer.getLocationInDragLayer(icon, at);
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertTrue(icon.performLongClick());
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + 60, at[1] + 60, 0));
        // The drag object is read while the drag is still on, before the UP.
        android.graphics.Bitmap picture = launcher.getDragController().getDragObject().dragView.getBitmap();
        // A freshly created ARGB_8888 bitmap is fully transparent, so differing from one of the
        // same size shows something was drawn into the drag picture.
        assertFalse(picture.sameAs(android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888))); // the icon and its label, not a blank picture
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void anAppLiftedFromTheDrawerShowsUnderTheFingerUntilItIsDropped() {
        Launcher launcher = TestHome.startHome();
        DragLayer layer = launcher.getDragLayer();
        long t = SystemClock.uptimeMillis(); // a swipe up opens the drawer
        // The swipe goes to the workspace from y 800 up to y 200; a second of looper time then
        // lets the drawer open.
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 800, 0));
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 200, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drawer lists whatever apps the started home found, and the first one's title is used
        // to find its view.
        String title = launcher.mAppsCustomizeContent.getApps().get(0).title.toString(); // the app it lists
        View app = TestHome.shown(TestHome.withText(launcher.mAppsCustomizeContent, title));
        int[] at = new int[2];
        layer.getLocationInDragLayer(app, at);
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertTrue(app.performLongClick());
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_MOVE, at[0] + 60, at[1] + 60, 0));
        android.graphics.Bitmap picture = launcher.getDragController().getDragObject().dragView.getBitmap();
        assertFalse(picture.sameAs(android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888))); // the app's icon and label, as from the desktop
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at[0] + 60, at[1] + 60, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No DragView child may remain in the drag layer after the drop.
        for (int i = 0; i < layer.getChildCount(); i++) {
            assertFalse(layer.getChildAt(i) instanceof DragView); // the picture goes with the drop
        }
    }

    @Test
    public void backingOutOfTheEditDialogDropsTheIconPickedFromTheGallery() {
        // Row 105 on a folder opens the edit dialog rather than starting an activity.
        pickFromMenu(bindFolder(0, 2, 2), 105);
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.editIcon).performClick();
        android.widget.ListView sources = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the icon sources list is clicked; the started intent is then answered with
        // RESULT_OK and a 48x48 red picture from TestHome.photo.
        sources.performItemClick(sources.getChildAt(1), 1, 1); // the gallery, as picked
        Intent gallery = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        Shadows.shadowOf(mLauncher).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().setData(TestHome.photo("content://media/images/5", 48, 48, android.graphics.Color.RED)));
        assertNotNull(EditItemInfo.getTempBmp(mLauncher.mEditItemInfo)); // the picked icon shows in the dialog
        // Backing out must close the dialog and clear the picked bitmap held by mEditItemInfo.
        edit.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(edit.isShowing());
        assertEquals(null, EditItemInfo.getTempBmp(mLauncher.mEditItemInfo));
    }
}
