/*
 * Drives the launcher's dock under Robolectric through real touch events, long presses and reads
 * from the favourites provider. Items reach the dock the way the loader puts them there: addApp
 * writes a row with LauncherModel.addItemToDatabase and then binds it, with a dock slot encoded as
 * screen 1000 plus the slot, so slot 2 is screen 1002 and shows at cell (2, 0). drag() plays a
 * long press and a move-and-release on the drag layer, then drains the main looper and the
 * settings handler's looper, after which assertSaved reads the row back. Prime-only settings are
 * turned on through tickAsAPrimeUser, which fakes the purchase only for the length of that call.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The dock: its pages, the icons bound into their slots, and the up/down swipes set on a dock icon. */
@RunWith(RobolectricTestRunner.class)
public class HotseatTest {
    /**
     * Kept so that tests can drive the activity's lifecycle (pause, stop, restart, new intent)
     * after setup.
     */
    private org.robolectric.android.controller.ActivityController<Launcher> mHome;
    private Launcher mLauncher;
    private Hotseat mHotseat;

    @Before
    public void setUp() {
        TestHome.freshSettings();
        mHome = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = mHome.get();
        TestHome.idle();
        // Tests that restart the home reassign this field, because a new Launcher has its own
        // Hotseat.
        mHotseat = mLauncher.getHotseat();
    }

    /**
     * Binds a dock item directly, with no database row. encodedScreenId carries the slot as 1000
     * plus the slot; e.g. 1002 puts the icon at (2, 0) on the first dock page.
     */
    private ShortcutInfo bindDockApp(long id, long encodedScreenId) {
        ShortcutInfo info = new ShortcutInfo();
        info.id = id;
        info.title = "Mail";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.mail", "com.example.mail.Main"));
        info.container = Workspace.CONTAINER_HOTSEAT;
        info.screenId = encodedScreenId;
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        return info;
    }

    @Test
    public void theDockShowsItsPagesAndABoundIconInItsSlot() {
        // The dock has one child CellLayout for each configured page before anything is bound.
        assertEquals(SettingData.getDockPages(mLauncher), mHotseat.getChildCount());
        ShortcutInfo info = bindDockApp(5, 1002);
        CellLayout page = mHotseat.getLayoutByPageId(0);
        View icon = page.getChildAt(2, 0);
        assertNotNull(icon);
        assertEquals(info, icon.getTag());
    }

    @Test
    public void aLongPressOnADockIconOpensItsMenuWhoseGesturesAskUnpaidUsersForPrime() {
        bindDockApp(5, 1002);
        mLauncher.getDragLayer().requestLayout();
        assertTrue(TestHome.openItemMenu(mLauncher, TestHome.shown(mHotseat.getLayoutByPageId(0).getChildAt(2, 0))));
        Workspace workspace = mLauncher.getWorkspace();
        assertTrue(workspace.mQuickAction.isShowing());
        // The gesture row is found by its tag in the popup's content, and the click goes to its
        // parent row as a tap would. For an unpaid user this starts the Prime features screen
        // instead.
        View row = com.model.creative.launcher.widget.QuickAction.getPopupWindow(workspace.mQuickAction)
                .getContentView().findViewWithTag(107);
        ((View) row.getParent()).performClick();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(),
                Shadows.shadowOf(mLauncher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpSwipeOnADockIconRunsItsGestureOnceAPrimeUserTurnsTheGesturesOn() {
        // icon 5, up (3), action 6 (open an app), "package;class", no shortcut uri (as DockGesturesInfo stores it)
        SettingData.setDockAppUpAndDown(mLauncher, "5::3::6::com.example.notes;com.example.notes.Main::null_string");
        TestHome.commitSettings(mLauncher);
        tickAsAPrimeUser(SettingData.PREF_DOCK_APP_UP_AND_DOWN_ENABLE);
        bindDockApp(5, 1002);
        mLauncher.getDragLayer().requestLayout();
        // Idling after the layout request gives the icon real coordinates before they are read.
        ShadowLooper.idleMainLooper();
        View icon = mHotseat.getLayoutByPageId(0).getChildAt(2, 0);
        int[] loc = new int[2];
        int[] dock = new int[2];
        icon.getLocationInWindow(loc);
        mHotseat.getLocationInWindow(dock);
        // Events go straight to the hotseat, so coordinates are relative to it: the icon's window
        // position minus the dock's, plus half the icon's size, lands on its centre.
        float x = loc[0] - dock[0] + icon.getWidth() / 2f, y = loc[1] - dock[1] + icon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mHotseat.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 60 px each carry the finger 300 px up over 50 ms, and the release lands at
        // y - 300; the test expects this to count as the up swipe.
        for (int i = 1; i <= 5; i++) {
            mHotseat.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        mHotseat.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
        // The gesture's action starts the app named by the saved package;class pair, so the next
        // started activity has that component.
        Intent started = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
    }

    @Test
    public void removingADockIconFromItsMenuDropsItsSwipeGestures() {
        // the up swipes saved for dock icons 5 and 6
        SettingData.setDockAppUpAndDown(mLauncher, "5::3::6::com.example.notes;com.example.notes.Main::null_string"
                + "::6::3::6::com.example.maps;com.example.maps.Main::null_string::");
        TestHome.commitSettings(mLauncher);
        bindDockApp(5, 1002);
        mLauncher.getDragLayer().requestLayout();
        TestHome.openItemMenu(mLauncher, TestHome.shown(mHotseat.getLayoutByPageId(0).getChildAt(2, 0)));
        TestHome.pickFromItemMenu(mLauncher, 102); // Remove
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // the undo bar goes
        // Both loopers are drained so the removal and its settings write finish; the settings are
        // committed again so that the read below sees the stored value.
        TestHome.idle();
        TestHome.commitSettings(mLauncher);
        assertEquals(null, mHotseat.getLayoutByPageId(0).getChildAt(2, 0));
        // Only icon 5's entry is dropped. Icon 6's entry stays exactly as it was, trailing
        // separator included.
        assertEquals("6::3::6::com.example.maps;com.example.maps.Main::null_string::", SettingData.getDockAppUpAndDown(mLauncher));
    }

    /** Saves an app to the dock's slot (or a desktop cell of the page shown) and binds it, as the loader does. */
    private ShortcutInfo addApp(String title, long container, int slotOrCellX, int cellY) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = title;
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example." + title, "com.example.Main"));
        // A dock item's screen is 1000 plus its slot, e.g. slot 3 is saved as 1003; a desktop item
        // goes on the page shown, at (slotOrCellX, cellY).
        boolean dock = container == Workspace.CONTAINER_HOTSEAT;
        LauncherModel.addItemToDatabase(mLauncher, info, container,
                dock ? 1000 + slotOrCellX : mLauncher.getCurrentWorkspaceScreen(), slotOrCellX, cellY);
        // Bound after the write, so the view carries an item that already has its row, which
        // assertSaved later reads by id.
        mLauncher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        return info;
    }

    /** Long-presses the view, moves the finger to (x, y) of the drag layer and lets it go there. */
    private void drag(View view, int x, int y) {
        DragLayer layer = mLauncher.getDragLayer();
        int[] at = new int[2];
        // The view is shown before its position is read; the touch-down lands 5 px inside its
        // top-left corner.
        layer.getLocationInDragLayer(TestHome.shown(view), at);
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // The long press is triggered directly instead of being waited out; it must return true
        // for the drag to begin.
        assertTrue(view.performLongClick());
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // A second of main-looper time lets the drop and its animations finish before anything is
        // checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Shadows.shadowOf(app.prefs.PrefsManager.getInstance(mLauncher).handler.getLooper()).idle(); // the settings' thread writes what the drop handed it
    }

    /**
     * Reads the item's own row by its id and checks container, screen and cellX only; cellY and
     * spans are left unchecked here.
     */
    private void assertSaved(ItemInfo info, long container, long screen, int cellX) {
        try (android.database.Cursor c = mLauncher.getContentResolver().query(
                LauncherSettings.Favorites.getContentUri(info.id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(container, c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER)));
            assertEquals(screen, c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN)));
            assertEquals(cellX, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)));
        }
    }

    @Test
    public void anAppDraggedFromTheDesktopOpensASlotInTheDockAndADockAppDraggedOutLeavesNoGapEachSavedForTheNextStart() {
        ShortcutInfo[] docked = new ShortcutInfo[4];
        // Four apps fill dock slots 0 to 3, saved as screens 1000 to 1003.
        for (int i = 0; i < 4; i++) {
            docked[i] = addApp("Dock" + i, Workspace.CONTAINER_HOTSEAT, i, 0);
        }
        mLauncher.getWorkspace().setCurrentPage(1); // on page 2
        ShortcutInfo notes = addApp("Notes", Workspace.CONTAINER_DESKTOP, 1, 1);
        CellLayout dock = mHotseat.getLayoutByPageId(0);
        mLauncher.getDragLayer().requestLayout();
        TestHome.shown(dock);
        // The dock starts four cells wide, one cell for each app.
        assertEquals(4, dock.getCountX());
        // let go between the dock's second and third icons: a slot opens there and the app goes in
        int[] between = new int[2];
        // The drop point comes from the third icon's view, 5 px right and 10 px down from its
        // corner, at its left edge next to the second icon.
        mLauncher.getDragLayer().getLocationInDragLayer(dock.getChildAt(2, 0), between);
        drag(mLauncher.getWorkspace().getViewForTag(notes), between[0] + 5, between[1] + 10);
        // The dock grows to five cells: Notes takes slot 2, the old third app shifts to slot 3,
        // and Notes no longer has a view on the desktop.
        assertEquals(5, dock.getCountX());
        assertEquals(notes, dock.getChildAt(2, 0).getTag());
        assertEquals(docked[2], dock.getChildAt(3, 0).getTag());
        assertEquals(null, mLauncher.getWorkspace().getViewForTag(notes));
        // The shift is saved as well: Notes as screen 1002, cell 2, and the last app moved from
        // 1003 to 1004, cell 4. The icon count stored for dock page 1000 becomes 5.
        assertSaved(notes, Workspace.CONTAINER_HOTSEAT, 1002, 2);
        assertSaved(docked[3], Workspace.CONTAINER_HOTSEAT, 1004, 4);
        assertEquals(5, SettingData.getDockIconNum(mLauncher, 1000));

        // a dock app tapped, then HOME: the home that comes back is the one left, on page 2
        TestHome.shown(dock.getChildAt(0, 0)).performClick();
        // Runs pause through resume with a HOME intent marked brought-to-front, as when the user
        // returns to a running home; the same instance must come back, still on page index 1.
        mHome.pause().stop().restart().start().newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).resume();
        TestHome.idle();
        assertTrue(mHome.get() == mLauncher);
        assertEquals(1, mLauncher.getWorkspace().getCurrentPage());

        // the home started again (Restart launcher, a new process): the dock has its five icons
        mLauncher = TestHome.startHome();
        mHotseat = mLauncher.getHotseat();
        dock = mHotseat.getLayoutByPageId(0);
        mLauncher.getDragLayer().requestLayout();
        TestHome.shown(dock);
        assertEquals(5, dock.getCountX());
        for (int i = 0; i < 5; i++) {
            // Expected order after the restart: slots 0 and 1 hold docked[0] and docked[1], slot 2
            // holds Notes, and slots 3 and 4 hold docked[2] and docked[3]. The index i - 1 skips
            // the slot Notes took.
            assertEquals(i == 2 ? notes.id : docked[i < 2 ? i : i - 1].id, ((ItemInfo) dock.getChildAt(i, 0).getTag()).id);
        }

        // the first dock app let go on the desktop's cell (2, 3): the dock closes the gap it leaves
        CellLayout page = mLauncher.getWorkspace().getCurrentDropLayout();
        int[] cell = new int[2];
        int[] pageAt = new int[2];
        // regionToCenterPoint gives the cell's centre within the page; adding the page's own
        // drag-layer position turns it into a drag-layer point.
        page.regionToCenterPoint(2, 3, 1, 1, cell);
        mLauncher.getDragLayer().getLocationInDragLayer(page, pageAt);
        drag(dock.getChildAt(0, 0), pageAt[0] + cell[0], pageAt[1] + cell[1]);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The dock closes back to four cells, and docked[1] and Notes each move one slot left, so
        // Notes is saved as screen 1001, cell 1.
        assertEquals(4, dock.getCountX());
        assertEquals(docked[1].id, ((ItemInfo) dock.getChildAt(0, 0).getTag()).id);
        assertEquals(notes.id, ((ItemInfo) dock.getChildAt(1, 0).getTag()).id);
        // The dragged app's view now sits in the page's ShortcutsAndWidgets container.
        assertEquals(page.getShortcutsAndWidgets(), mLauncher.getWorkspace().getViewForId(docked[0].id).getParent());
        assertSaved(docked[0], Workspace.CONTAINER_DESKTOP, mLauncher.getCurrentWorkspaceScreen(), 2);
        assertSaved(notes, Workspace.CONTAINER_HOTSEAT, 1001, 1);
        assertEquals(4, SettingData.getDockIconNum(mLauncher, 1000));
    }

    @Test
    public void aWidgetLetIntoTheDockBySettingsAndDraggedOutOntoAPageKeepsItsSize() {
        // Widgets are let into the dock only after this Prime setting is ticked.
        tickAsAPrimeUser(SettingData.PREF_DOCK_ALLOW_WIDGETS_IN_DOCK);
        mLauncher.showWidgetsView(true);
        Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Wi-Fi (2x2)
        ShadowLooper.idleMainLooper();
        CellLayout page = mLauncher.getWorkspace().getCurrentDropLayout();
        View widget = BuiltInWidgetTest.placed(mLauncher, 8100);
        CellLayout dock = mHotseat.getLayoutByPageId(0);
        mLauncher.getDragLayer().requestLayout();
        int[] at = new int[2];
        mLauncher.getDragLayer().getLocationInDragLayer(TestHome.shown(dock), at);
        // Dropped at the dock's centre, the widget must be moved into the dock's container.
        drag(widget, at[0] + dock.getWidth() / 2, at[1] + dock.getHeight() / 2);
        assertEquals(dock.getShortcutsAndWidgets(), widget.getParent());

        // out of the dock onto the page's cells (1, 2) to (2, 3)
        int[] cell = new int[2];
        // The 2x2 region starting at (1, 2) is centred on exactly the four cells the widget
        // covers.
        page.regionToCenterPoint(1, 2, 2, 2, cell);
        mLauncher.getDragLayer().getLocationInDragLayer(page, at);
        drag(widget, at[0] + cell[0], at[1] + cell[1]);
        assertEquals(page.getShortcutsAndWidgets(), widget.getParent());
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        // The spans are checked on the view's layout params and in its saved row, so leaving the
        // dock changed the widget's size neither on screen nor in storage.
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        try (android.database.Cursor c = mLauncher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(
                ((ItemInfo) widget.getTag()).id), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)));
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY)));
        }
    }

    /** A Prime user ticks the row of Settings > Dock with this key, then comes back to the home. */
    private void tickAsAPrimeUser(String key) {
        // The faked purchase lasts only for the try block; finally clears it even if opening the
        // settings fails, so it does not outlive this call.
        com.android.billingclient.api.a_2.ownForTest(app.billing.BillingHelper.PRIME_PRODUCT);
        try {
            Robolectric.buildActivity(PrimeActivityShow.class).setup(); // the prime screen finds the purchase
            ShadowLooper.idleMainLooper();
            // Opens the dock sub-screen of the launcher's settings and taps the row with the given
            // key, as a user would.
            LauncherSetting setting = LauncherSettingTest.open(mLauncher, "dock");
            LauncherSettingTest.tap(setting, (android.preference.PreferenceScreen) setting.findPreference("dock"),
                    setting.findPreference(key));
        } finally {
            com.android.billingclient.api.a_2.clearForTest();
        }
        mHome.pause().resume(); // back from the settings
    }

    @Test
    public void aFolderTakenByTheDockOnlyAsOneIconComesBackInItsSlotAfterARestartOpensWithItsAppsAndGoesBackOutWithItsNewName() {
        // Works on a newly started home rather than the one setUp built.
        mLauncher = TestHome.startHome();
        mHotseat = mLauncher.getHotseat();
        ShortcutInfo mail = addApp("Mail", Workspace.CONTAINER_DESKTOP, 1, 1);
        ShortcutInfo maps = addApp("Maps", Workspace.CONTAINER_DESKTOP, 2, 1);
        CellLayout page = mLauncher.getWorkspace().getCurrentDropLayout();
        mLauncher.getDragLayer().requestLayout();
        int[] cell = new int[2];
        int[] at = new int[2];
        page.regionToCenterPoint(2, 1, 1, 1, cell);
        mLauncher.getDragLayer().getLocationInDragLayer(TestHome.shown(page), at);
        drag(mLauncher.getWorkspace().getViewForTag(mail), at[0] + cell[0], at[1] + cell[1]); // Mail on Maps: a folder
        // The new folder takes Maps' cell, (2, 1).
        FolderIcon folder = (FolderIcon) page.getChildAt(2, 1);
        CellLayout dock = mHotseat.getLayoutByPageId(0);

        // expanded to its 4x1 card, the folder let go over the dock goes back to its place on the page
        assertTrue(TestHome.openItemMenu(mLauncher, folder));
        TestHome.pickFromItemMenu(mLauncher, 120);
        TestHome.pickFromItemMenu(mLauncher, 122);
        mLauncher.getDragLayer().getLocationInDragLayer(TestHome.shown(dock), at);
        drag(folder, at[0] + 5, at[1] + 10);
        // Over the dock the expanded folder is refused and goes back to its place on the page,
        // three cells wide.
        assertEquals(page.getShortcutsAndWidgets(), folder.getParent());
        assertEquals(3, ((CellLayout.LayoutParams) folder.getLayoutParams()).cellHSpan);
        TestHome.openItemMenu(mLauncher, folder);
        TestHome.pickFromItemMenu(mLauncher, 123); // Collapse: one icon again

        mLauncher.getDragLayer().getLocationInDragLayer(TestHome.shown(dock), at);
        drag(folder, at[0] + 5, at[1] + 10); // let go over the dock's first slot
        // Once collapsed, the folder is accepted into the dock's first slot.
        assertEquals(folder, dock.getChildAt(0, 0));
        TestHome.openItemMenu(mLauncher, folder); // its menu there reads Edit, Settings, Remove: no Expand, nor a card's rows
        android.view.ViewGroup rows = com.model.creative.launcher.widget.QuickAction.getPopupWindow(
                mLauncher.getWorkspace().mQuickAction).getContentView().findViewById(R.id.container);
        ArrayList<String> read = new ArrayList<>();
        // Each row's label is read in order; the list must be exactly Edit, Settings, Remove.
        for (int i = 0; i < rows.getChildCount(); i++) {
            read.add(((android.widget.TextView) TestHome.shown(rows.getChildAt(i)).findViewById(R.id.label)).getText().toString());
        }
        assertEquals(Arrays.asList("Edit", "Settings", "Remove"), read);

        // the home started again: the folder is in its slot, and a tap on it shows its apps
        mLauncher = TestHome.startHome();
        mHotseat = mLauncher.getHotseat();
        dock = mHotseat.getLayoutByPageId(0);
        mLauncher.getDragLayer().requestLayout();
        folder = (FolderIcon) TestHome.shown(dock).getChildAt(0, 0);
        assertEquals("", folder.mFolderName.getText().toString()); // no label, as the dock's apps have none
        assertTrue(TestHome.shown(folder).performClick());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A tap followed by a second of animation time leaves the folder open.
        assertTrue(folder.getFolder().isOpen());
        FolderEditText name = TestHome.shown(folder.getFolder().mFolderName); // renamed there "Work"
        name.requestFocus();
        name.setText("Work");
        // Done on the keyboard commits the name, but the icon in the dock still shows no label.
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("", folder.mFolderName.getText().toString());
        ArrayList<View> apps = folder.getFolder().getItemsInReadingOrder(); // Maps, then Mail dropped on it
        assertEquals(maps.id, ((ItemInfo) TestHome.shown(apps.get(0)).getTag()).id);
        // Tapping the second app launches Mail's component.
        TestHome.shown(apps.get(1)).performClick();
        assertEquals(mail.intent.getComponent(), Shadows.shadowOf(mLauncher).getNextStartedActivity().getComponent());

        // out of the dock onto the page's cell (2, 3)
        mLauncher.closeFolder(folder.getFolder());
        page = mLauncher.getWorkspace().getCurrentDropLayout();
        page.regionToCenterPoint(2, 3, 1, 1, cell);
        mLauncher.getDragLayer().getLocationInDragLayer(page, at);
        drag(folder, at[0] + cell[0], at[1] + cell[1]);
        assertEquals(folder, page.getChildAt(2, 3));
        // On the page, the icon shows the name it was given while docked, and its row is saved on
        // the desktop screen shown, at cellX 2.
        assertEquals("Work", folder.mFolderName.getText().toString());
        assertSaved(folder.getFolderInfo(), Workspace.CONTAINER_DESKTOP, mLauncher.getCurrentWorkspaceScreen(), 2);
    }
}
