/*
 * Exercises Folder and FolderIcon against a real Launcher activity under Robolectric. Each test
 * builds a FolderInfo from hand-made ShortcutInfo items, inflates a FolderIcon from it and
 * inspects the Folder that the icon owns. The helpers form one path: app() makes an item with a
 * cell, folderIcon() wraps the items in a folder titled "Tools" on the test's launcher, and
 * titles() reads the folder's views back in reading order through their tags. setUp must run
 * before any helper, since folderIcon needs mLauncher and its icon cache.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A folder's items, their order and cells, its name, and launching an app from it. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * Built fresh for each test in setUp; folderIcon inflates against it and takes its icon cache.
     */
    private Launcher mLauncher;

    @Before
    public void setUp() {
        TestHome.freshSettings();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        // The theme is set on the activity before setup() runs onCreate, so the AppCompat-based
        // views inflate under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        mLauncher = controller.setup().get();
        TestHome.idle(); // the model's first load and bind, which else run on the worker past the test's end
    }

    /**
     * Builds a launchable app item at a given cell; the tests pass -1, -1 for items added after
     * the folder exists. The component comes from the name, e.g. "A" gives pkg.A/pkg.A.Main, and
     * each item gets its own 48x48 bitmap.
     */
    private static ShortcutInfo app(String name, long id, int cellX, int cellY) {
        ShortcutInfo item = new ShortcutInfo();
        item.id = id;
        item.title = name;
        item.itemType = 0;
        item.cellX = cellX;
        item.cellY = cellY;
        item.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("pkg." + name, "pkg." + name + ".Main"));
        item.mIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        return item;
    }

    /**
     * Every folder here has id 100 and title "Tools". The items go into contents before fromXml,
     * so the folder is built with them already inside rather than through FolderInfo.add.
     */
    private FolderIcon folderIcon(ShortcutInfo... items) {
        FolderInfo info = new FolderInfo();
        info.id = 100;
        info.title = "Tools";
        info.container = -100;
        for (ShortcutInfo item : items) info.contents.add(item);
        return FolderIcon.fromXml(R.layout.folder_icon, mLauncher, null, info, mLauncher.getIconCache());
    }

    /**
     * Maps each view, in reading order, back to its item's title through the view tag, so the
     * assertions can compare a string such as "[A, B, C]".
     */
    private static ArrayList<String> titles(Folder folder) {
        ArrayList<String> titles = new ArrayList<>();
        for (View v : folder.getItemsInReadingOrder()) titles.add(String.valueOf(((ShortcutInfo) v.getTag()).title));
        return titles;
    }

    @Test
    public void itemsKeepTheirSavedOrderInAGridOfAnotherWidth() {
        // Saved on a grid two columns wide: (1,0) comes before (0,1).
        Folder folder = folderIcon(app("C", 3, 0, 1), app("A", 1, 0, 0), app("B", 2, 1, 0)).getFolder();
        assertEquals("[A, B, C]", titles(folder).toString());
        // The third item in reading order is C; its cell was rewritten from (0,1) to (2,0). The
        // folder re-places items on its own wider grid and does not keep the saved coordinates.
        ShortcutInfo c = (ShortcutInfo) folder.getItemsInReadingOrder().get(2).getTag();
        assertEquals(2, c.cellX);
        assertEquals(0, c.cellY);
    }

    @Test
    public void addingAndRemovingThroughTheFolderInfoUpdatesTheOpenFolder() {
        FolderIcon icon = folderIcon(app("A", 1, 0, 0), app("B", 2, 1, 0), app("C", 3, 2, 0));
        Folder folder = icon.getFolder();
        ShortcutInfo d = app("D", 4, -1, -1);
        // D is added through the FolderInfo, not the Folder, yet the open folder must show it
        // after C.
        icon.mInfo.add(d);
        assertEquals("[A, B, C, D]", titles(folder).toString());
        // Four columns: the fifth item opens a second row.
        icon.mInfo.add(app("E", 5, -1, -1));
        assertEquals(2, folder.mContent.mCountY);
        // Removing D leaves four items, which fit in one row, so mCountY drops back to 1 and E
        // moves up into the gap.
        icon.mInfo.remove(d, true);
        assertEquals("[A, B, C, E]", titles(folder).toString());
        assertEquals(1, folder.mContent.mCountY);
    }

    @Test
    public void sortOrdersByTitleAndRearrangeLeavesNoGaps() {
        FolderIcon icon = folderIcon(app("Zoo", 1, 0, 0), app("apple", 2, 1, 0), app("Mango", 3, 2, 0));
        Folder folder = icon.getFolder();
        // sortItems orders the contents by title, case aside (apple, Mango, Zoo); rearrangeItems
        // then lays the views out in that order.
        Folder.sortItems(folder, icon.mInfo.contents);
        Folder.rearrangeItems(folder);
        assertEquals("[apple, Mango, Zoo]", titles(folder).toString());
        // Each item's cellX equals its index, so rearranging leaves no empty cell between them.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, ((ShortcutInfo) folder.getItemsInReadingOrder().get(i).getTag()).cellX);
        }
    }

    @Test
    public void backInTheNameFieldRenamesTheFolderAndItsIcon() {
        FolderIcon icon = folderIcon(app("A", 1, 0, 0), app("B", 2, 1, 0));
        Folder folder = icon.getFolder();
        folder.mFolderName.setText("Games");
        // Back is sent through onKeyPreIme, the way the input method sees it; the typed name must
        // reach both the FolderInfo and the icon's label.
        folder.mFolderName.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Games", icon.mInfo.title.toString());
        assertEquals("Games", icon.mFolderName.getText().toString());
    }

    @Test
    public void folderIconTakesAppsButNotFoldersOrItself() {
        FolderIcon icon = folderIcon(app("A", 1, 0, 0), app("B", 2, 1, 0));
        // An app is accepted. A new empty FolderInfo and the folder's own info are refused, and
        // once the folder is read-only even an app is refused.
        assertTrue(icon.acceptDrop(app("C", 3, 0, 0)));
        assertFalse(icon.acceptDrop(new FolderInfo()));
        assertFalse(icon.acceptDrop(icon.mInfo));
        icon.getFolder().isOnlyRead = true;
        assertFalse(icon.acceptDrop(app("D", 4, 0, 0)));
    }
}
