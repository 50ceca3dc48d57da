/*
 * Robolectric tests of a folder shown on the desktop as a card of its items. setUp starts the
 * home, inserts a page, adds a folder at cell (0,0) and fills it with ten shortcuts, then lays the
 * window out at 480x800. The tests pick item-menu actions through pick and then check the folder's
 * stored style and span, the cells it takes, which of the icon's child views shows, and that the
 * card's last cell opens the folder. Other tests build the home again to check that the card is
 * restored, and fetch a background from a local store server stub before replacing it with a
 * colour.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A folder shown on the desktop as a card of its items, chosen from its item menu. */
@RunWith(RobolectricTestRunner.class)
public class ExpandedFolderTest {
    /**
     * Set again in setUp before each test, so each test gets a new home, page and folder.
     */
    private Launcher mLauncher;
    private Workspace mWorkspace;
    private CellLayout mPage;
    private FolderIcon mIcon;

    @Before
    public void setUp() {
        mLauncher = TestHome.startHome();
        mWorkspace = mLauncher.getWorkspace();
        mPage = mWorkspace.insertNewWorkspaceScreen(100, 0);
        mWorkspace.setCurrentPage(0);
        mIcon = mWorkspace.addFolder(mPage, Workspace.CONTAINER_DESKTOP, 100, 0, 0);
        // Ten shortcuts with distinct packages, pkg.a0 to pkg.a9, each with a blank 48x48 icon,
        // are more items than the largest card checked here has cells.
        for (int i = 0; i < 10; i++) {
            ShortcutInfo app = new ShortcutInfo(new ComponentName("pkg.a" + i, "pkg.a" + i + ".Main"), null);
            app.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("pkg.a" + i, "pkg.a" + i + ".Main"));
            app.mIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            mIcon.addItem(app);
        }
        layout();
    }

    private void layout() {
        // The fixed 480x800 EXACTLY layout is repeated after each change, so new views have sizes
        // and the RecyclerView creates its item views.
        View root = mLauncher.getDragLayer().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Long-presses the folder, lets it go where it was and picks the item menu's action. */
    private void pick(int... actions) {
        assertTrue(TestHome.openItemMenu(mLauncher, mIcon));
        // The actions are picked in the given order, with the looper idled after each one so its
        // work is done before the next.
        for (int action : actions) {
            TestHome.pickFromItemMenu(mLauncher, action);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout();
    }

    /** The card shows this many cells, and a tap on the last (the stacked one) opens the folder. */
    private void assertCardOfCellsWhoseLastOpensTheFolder(int cells) {
        RecyclerView items = mIcon.expandLayout.findViewById(R.id.folder_expand_container);
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so this relies on pick having laid the window out.
        assertEquals(cells, items.getAdapter().getItemCount());
        items.findViewHolderForAdapterPosition(cells - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mIcon.getFolder().isOpen());
    }

    /** The folder shows only this view of its own, without its plain icon's plate and name. */
    private void assertShowsAlone(View card) {
        for (int i = 0; i < mIcon.getChildCount(); i++) {
            // For each child, being visible must match being the given card, so every other child
            // must not be visible.
            assertEquals(mIcon.getChildAt(i) == card, mIcon.getChildAt(i).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void the3x3CardFromTheItemMenuShowsTheItemsAloneAndItsStackedLastCellOpensTheFolder() {
        // Going by the asserts, this pair gives expand style 0 on a 2x2 span, so cell (1,1) is
        // taken and the card has 9 cells.
        pick(120, 121);
        assertEquals(0, mIcon.mInfo.expandStyle);
        assertEquals(2, mIcon.mInfo.spanX);
        assertEquals(2, mIcon.mInfo.spanY);
        assertTrue(mPage.isOccupied(1, 1));
        assertShowsAlone(mIcon.expandLayout);
        assertCardOfCellsWhoseLastOpensTheFolder(9);
    }

    @Test
    public void the4x1CardTakesThreeCellsOfARowItsFourthCellOpensTheFolderAndAGridPickedInItsSettingsMakesItASuperFolder() {
        // This pair gives expand style 1 on a 3x1 span: cell (2,0) is taken and the card has 4
        // cells.
        pick(120, 122);
        assertEquals(1, mIcon.mInfo.expandStyle);
        assertEquals(3, mIcon.mInfo.spanX);
        assertEquals(1, mIcon.mInfo.spanY);
        assertTrue(mPage.isOccupied(2, 0));
        assertShowsAlone(mIcon.expandLayout);
        assertCardOfCellsWhoseLastOpensTheFolder(4);
        // Back closes the folder opened by the card before the grid is chosen.
        mLauncher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Choosing the 4x2 grid through SuperFolderTest's helper must leave the super-folder view
        // as the only one shown.
        SuperFolderTest.chooseGrid(mLauncher, mIcon, "4x2");
        assertShowsAlone(mIcon.superLayout);
        assertTrue(TestHome.openItemMenu(mLauncher, mIcon));
        View menu = com.model.creative.launcher.widget.QuickAction.getPopupWindow(mWorkspace.mQuickAction).getContentView();
        assertTrue(menu.findViewWithTag(120) != null && menu.findViewWithTag(123) == null); // a folder's Expand, no card's Collapse
        TestHome.pickFromItemMenu(mLauncher, 120); // its Expand > 3x3: the card takes the super folder's place
        TestHome.pickFromItemMenu(mLauncher, 121);
        assertShowsAlone(mIcon.expandLayout);
    }

    @Test
    public void anExpandedFolderComesBackAsItsCardInItsStyleWhenTheHomeIsBuiltAgain() {
        pick(120, 122);
        // Settings are committed before the new home starts, and the rebuilt folder must come back
        // as a card in style 1 with a span of 3 and no super layout.
        TestHome.commitSettings(mLauncher);
        FolderIcon icon = TestHome.startHome().getWorkspace().getFolderIconForId(mIcon.mInfo.id);
        assertNull(icon.superLayout);
        assertEquals(1, icon.expandLayout.expandStyle);
        assertEquals(3, icon.mInfo.spanX);
    }

    @Test
    public void aBackgroundPickedForTheCardIsKeptWhenTheCardIsMadeAgainAndAColourTakesItsPlace() throws Exception {
        storeserver.StoreServerStub server = new storeserver.StoreServerStub(new java.io.File("../stubs/storeserver/data"), 0).start();
        // Store requests are pointed at the stub's base address; the finally block stops the stub
        // even if an assertion fails.
        com.lib.request.StoreServer.setBase(server.base());
        try {
            pick(120, 121);
            // The background choice opens a dialog, taken as the latest dialog shown.
            pick(125);
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = dialog.findViewById(R.id.recyclerView);
            View decor = dialog.getWindow().getDecorView();
            View tile = null;
            // the server's list comes, then the first set's pictures
            for (int i = 0; i < 800 && tile == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, 480, decor.getMeasuredHeight());
                if (list.getChildCount() > 0 && Request.Companion.findLocalFile(mLauncher, "lt",
                        server.base() + "assets/res/xmode_sunset.zip") != null) {
                    tile = list.getChildAt(0);
                }
            }
            tile.performClick();
            // Tapping a background closes the dialog and shows the background view on the card.
            assertTrue(!dialog.isShowing());
            TestHome.commitSettings(mLauncher);
            assertEquals(View.VISIBLE, mIcon.expandLayout.findViewById(R.id.expand_folder_bg_lt).getVisibility());
            // Collapsing shows the plain icon's name again; after expanding once more the card is
            // back at column 0 with its background still shown.
            mIcon.collapseFolder();
            assertEquals(View.VISIBLE, mIcon.mFolderName.getVisibility()); // the plain icon is back
            mIcon.expandFolder(0);
            assertEquals(0, mIcon.mInfo.cellX); // the collapsed card left no cells taken
            assertEquals(View.VISIBLE, mIcon.expandLayout.findViewById(R.id.expand_folder_bg_lt).getVisibility());
            // a colour then takes the pictures' place, and is kept
            pick(124);
            // The colour dialog's picker is found by a search of its view tree; after OK, the
            // background view becomes INVISIBLE and the colour is stored under the folder's id.
            android.app.AlertDialog colours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            picker(colours.getWindow().getDecorView()).setColor(0xFF336699);
            colours.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TestHome.commitSettings(mLauncher);
            assertEquals(View.INVISIBLE, mIcon.expandLayout.findViewById(R.id.expand_folder_bg_lt).getVisibility());
            assertEquals(0xFF336699, com.model.creative.launcher.setting.data.SettingData.getFolderExpandBgColor(mLauncher, (int) mIcon.mInfo.id));
        } finally {
            server.stop();
        }
    }

    private static com.jaredrummler.android.colorpicker.ColorPickerView picker(View v) {
        // A depth-first search that returns the first ColorPickerView found, or null if there is
        // none in the tree.
        if (v instanceof com.jaredrummler.android.colorpicker.ColorPickerView) return (com.jaredrummler.android.colorpicker.ColorPickerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            com.jaredrummler.android.colorpicker.ColorPickerView found = picker(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
