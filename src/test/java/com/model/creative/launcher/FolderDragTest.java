/*
 * Robolectric tests that drive the home screen's folders with synthetic touch events and then
 * check both the views and the Favorites rows in the launcher's content provider. setUp starts
 * home and shows an empty page of the test's own with id 100, and layout() pins the window to
 * 480x800 so view locations and cell centres can be turned into touch coordinates. openFolder
 * binds a FolderInfo, taps its icon and idles the main looper until the folder is fully open.
 * Gestures are dispatched as DOWN, then a long click that starts the drag, then MOVE and UP in
 * drag-layer coordinates, with the looper idled afterwards so drop animations finish. Persistence
 * is checked by querying rows by id, or by restarting home through afterRestart and reading the
 * page with id 100 again.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** A folder on the home screen: open it, launch from it, drag apps out of it and into it. */
@RunWith(RobolectricTestRunner.class)
public class FolderDragTest {
    private Launcher mLauncher;
    /**
     * Every synthetic touch event goes to this view, and view locations are converted into its
     * coordinates before they are dispatched.
     */
    private DragLayer mDragLayer;
    /**
     * The test's own page; every cellX/cellY pair a test drops on or reads back refers to this
     * page's grid.
     */
    private CellLayout mPage;
    /**
     * Must stay equal to the 100 hard-coded in afterRestart, or the restarted page lookup returns
     * a different screen.
     */
    private long mScreenId;

    @Before
    public void setUp() {
        // Wait for the model's first load and bind: it replaces the pages (a drop before it lands elsewhere).
        mLauncher = TestHome.startHome();
        mDragLayer = mLauncher.getDragLayer();
        Workspace workspace = mLauncher.getWorkspace();
        // An empty page of the test's own, on show (the default layout fills the others).
        mScreenId = 100;
        // Inserted at index 0, so the setCurrentPage(0) below brings this empty page on screen
        // rather than a default page.
        mPage = workspace.insertNewWorkspaceScreen(mScreenId, 0);
        workspace.setCurrentPage(0);
        // Without a first layout pass the views have no size, and getLocationInDragLayer and
        // regionToCenterPoint would give zero-based coordinates.
        layout();
    }

    /**
     * Measures and lays out the whole window root at exactly 480x800 pixels; tests call it again
     * after adding views, so that locations read later come from current bounds.
     */
    private void layout() {
        View root = mDragLayer.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Builds a bare shortcut on row 0 at column cellX, with a blank 48x48 icon; the id is set here
     * because the database checks query rows by it.
     */
    private static ShortcutInfo app(String name, long id, int cellX) {
        ShortcutInfo item = new ShortcutInfo();
        item.id = id;
        item.title = name;
        item.cellX = cellX;
        item.cellY = 0;
        // Each name gets its own component, pkg.<name>/pkg.<name>.Main, which the launch test
        // compares against the started intent.
        item.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("pkg." + name, "pkg." + name + ".Main"));
        item.mIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        return item;
    }

    /** A folder on the first page at (0, 0), opened by a tap on its icon. */
    private Folder openFolder(ShortcutInfo... items) {
        FolderInfo info = new FolderInfo();
        // A fixed id of 50, so each test opens at most one folder built by this helper.
        info.id = 50;
        info.title = "F";
        info.container = Workspace.CONTAINER_DESKTOP;
        info.screenId = mScreenId;
        info.cellX = 0;
        info.cellY = 0;
        // Items keep the cellX given to app(), so their order in the folder follows the order of
        // those columns, e.g. A at 0, B at 1, C at 2.
        for (ShortcutInfo item : items) info.contents.add(item);
        // The model hands the folder to the Launcher, which puts its icon on the page.
        mLauncher.bindItems(new ArrayList<ItemInfo>(Collections.singletonList(info)));
        layout();
        // The icon is looked up by its cell on the page, not by its index among the children, so
        // the (0, 0) placement above has to match.
        FolderIcon icon = (FolderIcon) mPage.getShortcutsAndWidgets().getChildAt(0, 0);
        assertTrue(icon.performClick());
        // One second of looper time lets the open animation run to its end before scale and
        // position are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Folder folder = icon.getFolder();
        assertEquals(mDragLayer, folder.getParent());
        // Grown to full size, in the middle of the screen.
        assertEquals(1f, folder.getScaleX(), 0.01f);
        // The left margin equals the right margin, so the folder is centred horizontally: a
        // 400px-wide folder would sit at left 40 and right 440.
        assertEquals(480 - folder.getRight(), folder.getLeft());
        // Lays out again with the folder now in the drag layer, so the locations the tests read
        // from its items are current.
        layout();
        assertTrue(folder.isOpen());
        return folder;
    }

    /** Long-presses the item and drops it on a cell of the first page. */
    private void dragOutTo(View item, int cellX, int cellY) {
        // One downTime, t, is shared by every event of the gesture; the event times t, t+50 and
        // t+100 keep the gesture in order.
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(item, loc);
        // The DOWN lands 5px inside the item's top-left corner, giving the drag controller a touch
        // point before the long click starts the drag.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(item.performLongClick());
        assertTrue(mLauncher.getDragController().isDragging());
        int[] target = new int[2];
        // Takes the centre of the target cell in page coordinates and converts it into drag-layer
        // coordinates, which is where MOVE and UP are sent.
        mPage.regionToCenterPoint(cellX, cellY, 1, 1, target);
        mDragLayer.getDescendantCoordRelativeToSelf(mPage, target);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, target[0], target[1], 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, target[0], target[1], 0));
        // Two seconds of looper time let the drop animation finish; the drag must have ended by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(mLauncher.getDragController().isDragging());
    }

    @Test
    public void tapOpensTheFolderAnAppInItLaunchesAndASecondTapClosesIt() {
        ShortcutInfo mail = app("Mail", 1, 0);
        Folder folder = openFolder(mail, app("Maps", 2, 1));
        // The click on the item has to start its launch intent, which the shadow activity records
        // and which is matched by component.
        folder.getViewForInfo(mail).performClick();
        Intent started = shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(mail.intent.getComponent(), started.getComponent());
        // A second tap on the folder's own icon closes it, and once closed the folder is detached
        // from the drag layer.
        folder.mFolderIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(folder.isOpen());
        assertNull(folder.getParent());
    }

    @Test
    public void backOrHomeClosesTheOpenFolderAndLeavesTheHomeScreen() {
        Folder folder = openFolder(app("A", 1, 0), app("B", 2, 1));
        // Back closes the folder without finishing the activity.
        mLauncher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(folder.getParent());
        assertFalse(mLauncher.isFinishing());

        assertTrue(folder.mFolderIcon.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A HOME intent delivered while the folder is open also closes it, and leaves the
        // workspace out of overview mode.
        mLauncher.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(folder.getParent());
        assertFalse(mLauncher.getWorkspace().isInOverviewMode());
    }

    @Test
    public void aRenamedFolderKeepsItsNameAfterARestart() {
        Folder folder = openFolder(app("A", 1, 0), app("B", 2, 1));
        FolderInfo info = folder.getInfo();
        // Gives the folder a database row, so that the rename has something to update and the
        // restart has something to load.
        LauncherModel.addItemToDatabase(mLauncher, info, Workspace.CONTAINER_DESKTOP, mScreenId, 0, 0);
        assertTrue(folder.mFolderName.requestFocus()); // a tap on the title
        assertTrue(folder.isEditingName());
        folder.mFolderName.setText("Games");
        // The back key seen before the input method ends the title edit, and the typed name is
        // expected to be stored.
        folder.mFolderName.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestHome.startHome();
        // The restarted model keys folders by id; the reloaded title must be the new one.
        assertEquals("Games", LauncherModel.sBgDataModel.folders.get(info.id).title.toString());
    }

    @Test
    public void theMenuSortOrdersTheFolderByTitleAndSavesThePlaces() {
        ShortcutInfo apple = app("apple", 2, 1);
        // Zoo sits at column 0 and apple at column 1; a plain character comparison would keep Zoo
        // first, since 'Z' comes before 'a', so apple coming first means the sort ignores case.
        Folder folder = openFolder(app("Zoo", 1, 0), apple);
        folder.findViewById(R.id.folder_menu).performClick();
        // Menu entry index 1 is the sort.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals(apple, folder.getItemsInReadingOrder().get(0).getTag());
        // The sorted order has to reach the database too: apple's row must now hold column 0.
        try (Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(apple.id),
                new String[]{LauncherSettings.Favorites.CELLX}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void theMenuBackgroundColourOpensThePrimeScreenForAnUnpaidUser() {
        Folder folder = openFolder(app("A", 1, 0), app("B", 2, 1));
        folder.findViewById(R.id.folder_menu).performClick();
        // Menu entry index 2 is the background colour; for a user without the purchase it starts
        // the prime features screen instead of a dialog.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
        Intent started = shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), started.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog()); // no colour picker
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp") // the window's size that layout() gives
    public void theMenuBackgroundColourAPrimeUserPicksShowsWhenTheFolderOpensAgain() {
        Folder folder = openFolder(app("A", 1, 0), app("B", 2, 1));
        com.android.billingclient.api.a_2.ownForTest(app.billing.BillingHelper.PRIME_PRODUCT);
        // Pairs the ownForTest call with clearForTest in finally, so the clear runs even if a step
        // in between throws.
        try {
            org.robolectric.Robolectric.buildActivity(PrimeActivityShow.class).setup(); // the prime screen finds the purchase
            shadowOf(Looper.getMainLooper()).idle();
            TestHome.shown(folder.findViewById(R.id.folder_menu)).performClick();
            // This time entry index 2 has to show the colour dialog, because the purchase is
            // present.
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
        } finally {
            com.android.billingclient.api.a_2.clearForTest();
        }
        android.app.AlertDialog colours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is the first child of the first child inside the dialog's custom view
        // container.
        android.view.ViewGroup frame = (android.view.ViewGroup) ((android.view.ViewGroup) colours.findViewById(android.R.id.custom)).getChildAt(0);
        ((com.jaredrummler.android.colorpicker.ColorPickerView) frame.getChildAt(0)).setColor(0xFF336699);
        colours.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Pushes the chosen colour into stored settings before the folder is opened again.
        TestHome.commitSettings(mLauncher);
        mLauncher.onBackPressed(); // closed, and opened again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHome.shown(folder.mFolderIcon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout();
        android.widget.TextView label = TestHome.shown((android.widget.TextView) folder.getItemsInReadingOrder().get(0));
        int panel = LauncherSettingTest.panelBeside(folder, label);
        assertEquals(0xFF336699, panel);
        // A contrast ratio of at least 4.5:1 between the label text and the new panel colour, the
        // WCAG AA level for normal text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(label.getCurrentTextColor(), panel) >= 4.5);
    }

    @Test
    public void anAppHeldOverAnotherCellMovesTheOthersOnAndIsSavedThere() {
        ShortcutInfo a = app("A", 1, 0);
        ShortcutInfo c = app("C", 3, 2);
        Folder folder = openFolder(a, app("B", 2, 1), c);
        View from = folder.getViewForInfo(c);
        View over = folder.getViewForInfo(a);
        int[] loc = new int[2];
        int[] target = new int[2];
        mDragLayer.getLocationInDragLayer(from, loc);
        mDragLayer.getLocationInDragLayer(over, target);
        // Half the view's size, so both the DOWN and the MOVE land on view centres.
        int dx = from.getWidth() / 2, dy = from.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + dx, loc[1] + dy, 0));
        assertTrue(from.performLongClick());
        // C, at column 2, is moved onto the centre of A, at column 0.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, target[0] + dx, target[1] + dy, 0));
        // While the drag hovers there, the folder reorders, and A must already have moved from
        // column 0 to column 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((CellLayout.LayoutParams) over.getLayoutParams()).cellX); // A moved on to make room
        // Let go at t+1100, after the hover; the final order is C, A, B, with B pushed from column
        // 1 to column 2.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, target[0] + dx, target[1] + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[C, A, B]", titles(folder));
        // The reorder is saved: C's row now holds column 0.
        try (Cursor cursor = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(c.id),
                new String[]{LauncherSettings.Favorites.CELLX}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(0));
        }
    }

    /**
     * Titles of the folder's items in reading order, in List.toString form, e.g. "[C, A, B]".
     */
    private static String titles(Folder folder) {
        ArrayList<String> titles = new ArrayList<>();
        for (View v : folder.getItemsInReadingOrder()) titles.add(String.valueOf(((ShortcutInfo) v.getTag()).title));
        return titles.toString();
    }

    /** The folder's and its apps' rows, as the loader reads them at a restart. */
    private void save(FolderInfo folder) {
        // The folder's row goes on the test's page at its own cell, and each item's row uses the
        // folder's id as its container and screen 0.
        LauncherModel.addItemToDatabase(mLauncher, folder, Workspace.CONTAINER_DESKTOP, mScreenId, folder.cellX, folder.cellY);
        for (ShortcutInfo item : folder.contents) {
            item.container = ItemInfo.NO_ID;
            LauncherModel.addItemToDatabase(mLauncher, item, folder.id, 0, item.cellX, item.cellY);
        }
    }

    /** The test's page in the restarted home. */
    private static ShortcutAndWidgetContainer afterRestart() {
        // Starts a new home that loads from the database and returns the contents of the page with
        // id 100.
        return TestHome.startHome().getWorkspace().getScreenWithId(100).getShortcutsAndWidgets();
    }

    @Test
    public void anAppDraggedOutOfTheFolderLandsOnTheDesktopAndStaysThereAfterARestart() {
        ShortcutInfo b = app("B", 2, 1);
        Folder folder = openFolder(app("A", 1, 0), b, app("C", 3, 2));
        save(folder.getInfo());
        // B, the middle item, is dropped on the empty cell (3, 3) of the test's page.
        dragOutTo(folder.getViewForInfo(b), 3, 3);
        // The folder now holds A and C only, and B's view on the page carries the same
        // ShortcutInfo object.
        assertEquals(2, folder.getInfo().contents.size());
        assertFalse(folder.getInfo().contents.contains(b));
        View onDesktop = mPage.getShortcutsAndWidgets().getChildAt(3, 3);
        assertEquals(b, onDesktop.getTag());
        // After a restart, (3, 3) holds B and the folder at (0, 0) holds two items, so the move
        // was saved on both sides.
        ShortcutAndWidgetContainer page = afterRestart();
        assertEquals("B", ((ShortcutInfo) page.getChildAt(3, 3).getTag()).title.toString());
        assertEquals(2, ((FolderInfo) page.getChildAt(0, 0).getTag()).contents.size());
    }

    /** Opens the drawer and drags the app of the title onto a cell of the test's page. */
    private void dragFromDrawer(String title, int cellX, int cellY) {
        mLauncher.showAllApps(false, true);
        // Lays out again so the drawer's app views have bounds before one is looked up and
        // dragged.
        layout();
        // The app's view is found in the drawer content by its title text.
        dragOutTo(TestHome.withText(mLauncher.mAppsCustomizeContent, title), cellX, cellY);
    }

    @Test
    public void twoAppsFromTheDrawerDroppedOneOnTheOtherComeBackAsAFolderOfBothAfterARestart() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (String name : new String[]{"Mail", "Maps"}) {
            AppInfo app = new AppInfo();
            app.title = name;
            app.componentName = new ComponentName("pkg." + name, "pkg." + name + ".Main");
            app.intent = AppInfo.makeLaunchIntent(app.componentName);
            apps.add(app);
        }
        // Gives the drawer exactly these two apps to show.
        mLauncher.bindAllApplications(apps);
        dragFromDrawer("Mail", 1, 1);
        // The second drop lands on the cell the first app now fills, which turns the pair into a
        // folder.
        dragFromDrawer("Maps", 1, 1);
        assertTrue(mPage.getShortcutsAndWidgets().getChildAt(1, 1) instanceof FolderIcon);
        // After a restart the cell (1, 1) still holds a folder, with both apps in it.
        FolderInfo folder = (FolderInfo) afterRestart().getChildAt(1, 1).getTag();
        assertEquals(2, folder.contents.size());
    }

    /** Long-presses the view and lets it go on the drop bar's Remove. */
    private void dragToRemove(View item) {
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(item, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(item.performLongClick());
        // The Remove target is looked up after the long click has started the drag.
        View remove = mLauncher.findViewById(R.id.delete_target_text);
        // Layout runs after the drag has started, so the Remove target's location is read from
        // bounds laid out at that time.
        layout();
        mDragLayer.getLocationInDragLayer(remove, loc);
        // The MOVE and UP go to the centre of the Remove target.
        int x = loc[0] + remove.getWidth() / 2, y = loc[1] + remove.getHeight() / 2;
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        TestHome.idle();
    }

    @Test
    public void aFolderOrAnAppDroppedOnRemoveIsGoneWithItsRowsAfterARestart() {
        ShortcutInfo a = app("A", 1, 0);
        Folder folder = openFolder(a, app("B", 2, 1));
        save(folder.getInfo());
        // Closed first, so that the next long press lands on the folder icon on the page and not
        // on an item inside the folder.
        folder.animateClosed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShortcutInfo c = app("C", 3, 0);
        // C gets a row at (2, 2) on the test's page and a view bound there, so that its removal
        // can be checked the same way as the folder's.
        LauncherModel.addItemToDatabase(mLauncher, c, Workspace.CONTAINER_DESKTOP, mScreenId, 2, 2);
        mLauncher.bindItems(new ArrayList<ItemInfo>(Collections.singletonList(c)));
        layout();
        dragToRemove(folder.mFolderIcon);
        dragToRemove(mPage.getShortcutsAndWidgets().getChildAt(2, 2));
        // The rows for the folder, for A (an item inside it) and for C must all be gone, so each
        // query by id comes back with no row.
        for (long id : new long[]{folder.getInfo().id, a.id, c.id}) {
            try (Cursor cursor = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
                assertFalse(cursor.moveToFirst());
            }
        }
        Workspace again = TestHome.startHome().getWorkspace();
        // After a restart neither the folder nor any view for C's intent comes back.
        assertNull(again.getFolderIconForId(folder.getInfo().id));
        assertTrue(again.getViewForIntent(c.intent).isEmpty());
    }

    @Test
    public void theLastAppLeftTakesTheFolderPlace() {
        ShortcutInfo a = app("A", 1, 0);
        ShortcutInfo b = app("B", 2, 1);
        Folder folder = openFolder(a, b);
        save(folder.getInfo());
        FolderIcon icon = folder.mFolderIcon;
        // Dragging B out leaves A as the folder's only item.
        dragOutTo(folder.getViewForInfo(b), 3, 3);
        // With one item left, the folder closes, its icon is taken off the page, and A fills the
        // folder's cell (0, 0).
        assertFalse(folder.isOpen());
        assertNull(icon.getParent());
        assertEquals(a, mPage.getShortcutsAndWidgets().getChildAt(0, 0).getTag());
        assertEquals(b, mPage.getShortcutsAndWidgets().getChildAt(3, 3).getTag());
        // so it is after a restart
        assertEquals("A", ((ShortcutInfo) afterRestart().getChildAt(0, 0).getTag()).title.toString());
    }

    @Test
    public void anAppDroppedOnTheFolderIconFliesIntoThePreviewThenJoinsTheFolder() {
        Folder folder = openFolder(app("A", 1, 0), app("B", 2, 1));
        folder.animateClosed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FolderIcon icon = folder.mFolderIcon;
        ShortcutInfo c = app("C", 3, 0);
        DragView dragView = new DragView(mDragLayer, c.mIcon, 0, 0, 1f);
        // The drag view stands at (400, 600) in the drag layer, away from the icon, so it has a
        // distance to fly.
        dragView.show(400, 600);
        icon.onDrop(c, dragView, null, 1f, 2, null, null);
        // While it flies in, the preview leaves it out.
        assertTrue(icon.mHiddenItems.contains(c));
        // After one second the flight has ended: c is shown in the preview again, and has joined
        // the folder as the third item in reading order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(icon.mHiddenItems.contains(c));
        // the default (line) preview's own fly-in: the third item ends half faded at its slot's scale
        assertTrue(icon.mPreviewProvider instanceof FolderPreviewStyleProvider$FolderPreviewStyleLineProvider);
        // The line preview finishes the flight with the drag view at alpha 0.5 and scaled below 1,
        // and then the drag view is detached.
        assertEquals(0.5f, dragView.getAlpha(), 0.01f);
        assertTrue(dragView.getScaleX() < 1f);
        assertTrue(folder.getInfo().contents.contains(c));
        assertEquals(c, folder.getItemsInReadingOrder().get(2).getTag());
        assertNull(dragView.getParent());
    }

    @Test
    public void aCancelledDragPutsTheAppBackInTheFolder() {
        ShortcutInfo b = app("B", 2, 1);
        Folder folder = openFolder(app("A", 1, 0), b, app("C", 3, 2));
        // A long click alone already takes B out of the folder's contents.
        assertTrue(folder.getViewForInfo(b).performLongClick());
        assertFalse(folder.getInfo().contents.contains(b));
        // Cancelling the drag puts B back: three items again, and a view whose tag is B.
        mLauncher.getDragController().cancelDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(folder.getInfo().contents.contains(b));
        assertEquals(3, folder.getItemCount());
        assertEquals(b, folder.getViewForInfo(b).getTag());
    }

    @Test
    public void anAppHeldOffTheFolderUntilItClosesComesBackWhenTheDragIsCancelled() {
        ShortcutInfo b = app("B", 2, 1);
        Folder folder = openFolder(app("A", 1, 0), b, app("C", 3, 2));
        View item = folder.getViewForInfo(b);
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(item, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(item.performLongClick());
        // x 240 is the middle of the 480px window and y is 10px below the folder, so the drag is
        // held outside the folder.
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240, folder.getBottom() + 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // held off it, the folder closes
        assertFalse(folder.isOpen());
        mLauncher.getDragController().cancelDrag();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the folder has closed, a cancelled drag returns B to the folder's contents.
        assertTrue(folder.getInfo().contents.contains(b));
    }

    @Test
    public void aNewFolderShowsTheAppDroppedOnFirstAndTheDraggedAppSecond() {
        FolderInfo info = new FolderInfo();
        info.id = 60;
        info.container = Workspace.CONTAINER_DESKTOP;
        // The icon is built for an empty FolderInfo and placed at (1, 1) with a 1x1 span, and must
        // be accepted into that cell.
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, mLauncher, mPage, info, mLauncher.getIconCache());
        assertTrue(mLauncher.getWorkspace().addInScreen(icon, mScreenId, 1, 1, 1, 1));
        layout();
        // Column -1 for both apps, so the order checked below comes from the create animation and
        // not from preset cells.
        ShortcutInfo onDesktop = app("A", 1, -1);
        ShortcutInfo dragged = app("B", 2, -1);
        BubbleTextView destView = mLauncher.getWorkspace().createShortcut(onDesktop);
        DragView dragView = new DragView(mDragLayer, dragged.mIcon, 0, 0, 1f);
        dragView.show(300, 300);
        // The preview provider must be animating during the create animation and must stop within
        // one second.
        icon.performCreateAnimation(onDesktop, destView, dragged, dragView, null, 1f, null);
        assertTrue(icon.mPreviewProvider.mAnimating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(icon.mPreviewProvider.mAnimating);
        Folder folder = icon.getFolder();
        // The app that was already on the desktop comes first, and the dragged app comes second.
        assertEquals(onDesktop, folder.getItemsInReadingOrder().get(0).getTag());
        assertEquals(dragged, folder.getItemsInReadingOrder().get(1).getTag());
    }

    @Test
    public void holdingADraggedAppAtTheBottomEdgeScrollsTheFolder() {
        ShortcutInfo[] apps = new ShortcutInfo[24];
        // Twenty-four apps at columns 0 to 23, more than the folder shows at once, so its scroll
        // view has room to scroll.
        for (int i = 0; i < apps.length; i++) apps[i] = app("App" + i, i + 1, i);
        Folder folder = openFolder(apps);
        View scrollView = folder.findViewById(R.id.scroll_view);
        assertEquals(0, scrollView.getScrollY());
        View first = folder.getViewForInfo(apps[0]);
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(first, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(first.performLongClick());
        // A point 2px above the scroll view's bottom edge, in the scroll view's coordinates,
        // converted into drag-layer coordinates below.
        int[] bottom = {scrollView.getWidth() / 2, scrollView.getHeight() - 2};
        mDragLayer.getDescendantCoordRelativeToSelf(scrollView, bottom);
        // Twenty MOVEs 50ms apart hold the drag at that edge for one second of looper time.
        for (int i = 1; i <= 20; i++) {
            mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, bottom[0], bottom[1], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(scrollView.getScrollY() > 0);
        // Cancelled so that the drag does not stay active after the assertions.
        mLauncher.getDragController().cancelDrag();
    }

    @Test
    public void anAppDroppedOnAFolderWhileThePagesTurnLeavesTheWorkspaceOnTheFolderPage() {
        Workspace workspace = mLauncher.getWorkspace();
        // A second page with id 101 at index 1; the folder is placed on it at (1, 2) and holds A.
        CellLayout next = workspace.insertNewWorkspaceScreen(101, 1);
        FolderInfo info = new FolderInfo();
        info.id = 70;
        info.container = Workspace.CONTAINER_DESKTOP;
        info.screenId = 101;
        info.cellX = 1;
        info.cellY = 2;
        info.contents.add(app("A", 1, 0));
        mLauncher.bindItems(new ArrayList<ItemInfo>(Collections.singletonList(info)));
        ShortcutInfo b = app("B", 2, 0);
        View icon = workspace.createShortcut(b);
        // B is placed at (2, 2) on the test's page, index 0, and is the app that gets dragged.
        assertTrue(workspace.addInScreen(icon, mScreenId, 2, 2, 1, 1));
        layout();
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(icon, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + icon.getWidth() / 2, loc[1] + icon.getHeight() / 2, 0));
        assertTrue(icon.performLongClick());
        // held at the right edge, the drag turns to the folder's page; let go on the folder meanwhile
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, mDragLayer.getWidth() - 2, loc[1], 0));
        // 600ms after the move to the right edge, computeScroll advances the scroll: the next page
        // is 1 but the scroll has not reached it yet, so the page turn is still under way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        workspace.computeScroll();
        assertEquals(1, workspace.getNextPage());
        assertTrue(workspace.getScrollX() < workspace.getScrollForPage(1));
        int[] target = new int[2];
        next.regionToCenterPoint(1, 2, 1, 1, target);
        // The folder cell's centre is converted with the workspace partly scrolled, so the UP
        // lands on the folder during the turn.
        mDragLayer.getDescendantCoordRelativeToSelf(next, target);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, target[0], target[1], 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, target[0], target[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.contents.contains(b));
        // After the drop, B is in the folder and the workspace has settled exactly on page 1, the
        // folder's page.
        assertEquals(1, workspace.getCurrentPage());
        assertEquals(workspace.getScrollForPage(1), workspace.getScrollX());
    }
}
