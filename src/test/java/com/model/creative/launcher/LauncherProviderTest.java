/*
 * Tests the launcher's content provider and its first-run layout under Robolectric, starting the
 * home through TestHome after freshPrefs has prepared the settings. One test starts the home twice
 * and checks that the second start reads back the rows the first wrote, both through the Favorites
 * URI and through the background model's item map. Others drive insert, update, query and delete
 * through the ContentResolver and check which inputs the provider refuses. The last test adds a
 * folder, fills it through the hide-apps broadcast and deletes it with its rows, idling the looper
 * after each asynchronous step before it queries.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** The launcher's database: the first start writes the default layout; rows go in and out through the authority. */
@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {

    /**
     * Runs before each test and ahead of any startHome call, so the settings are prepared before
     * the launcher first reads them.
     */
    @Before
    public void freshPrefs() {
        TestHome.freshSettings();
    }

    @Test
    public void firstStartWritesTheDefaultLayoutAndASecondStartReadsItBack() {
        // An app that answers the default layout's first favorite, the system settings (page 1, cell 0,0).
        ComponentName settings = TestHome.installApp("com.example.settings", "Settings");
        // The default layout finds this favorite by resolving the settings action, and a lookup
        // limited to default activities only matches filters that carry CATEGORY_DEFAULT, so
        // without the category the installed app would not answer it.
        IntentFilter filter = new IntentFilter(android.provider.Settings.ACTION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(settings, filter);
        Launcher launcher = TestHome.startHome();
        ContentResolver cr = launcher.getContentResolver();
        // Both the screens table and the workspace's child count must reach two pages, so the
        // pages the layout wrote were also bound as views.
        try (Cursor c = cr.query(LauncherSettings.WorkspaceScreens.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.getCount() >= 2);
        }
        int rows;
        try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            // The row count is kept for the second start: if that start wrote the default layout
            // again, the count would grow.
            rows = c.getCount();
        }
        assertTrue(rows >= 1);
        assertTrue(launcher.getWorkspace().getChildCount() >= 2);

        Launcher again = TestHome.startHome();
        try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            assertEquals(rows, c.getCount());
        }
        // The background model must hold as many items as the table has rows, so each row written
        // was loaded once and none was doubled in memory.
        assertEquals(rows, LauncherModel.sBgDataModel.itemsIdMap.size());
        View icon = again.getWorkspace().getScreenWithId(1).getChildAt(0, 0);
        assertEquals(settings, ((ShortcutInfo) icon.getTag()).getTargetComponent());
        // The label must match both its ShortcutInfo title and the installed app's label, so the
        // title comes from the resolved app.
        assertEquals(((ShortcutInfo) icon.getTag()).title.toString(), ((TextView) icon).getText().toString());
        assertEquals("Settings", ((TextView) icon).getText().toString());
        // at the desktop's icon scale that no setting changed yet: the whole icon
        Drawable drawn = ((BubbleTextView) icon).getIcon();
        // Bounds as wide as the intrinsic width mean a scale of 1; at 0.8 the bounds would be
        // (int) (intrinsic * 0.8), as the settings test for the icon scale expects.
        assertEquals(drawn.getIntrinsicWidth(), drawn.getBounds().width());
    }

    @Test
    public void insertQueryUpdateDeleteThroughTheAuthority() {
        TestHome.startHome();
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        // The id is given explicitly, and the provider hands it back in the inserted row's URI,
        // where parseId reads 9000.
        v.put(LauncherSettings.Favorites._ID, 9000L);
        v.put(LauncherSettings.Favorites.TITLE, "Mail");
        v.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
        v.put(LauncherSettings.Favorites.SCREEN, 1);
        v.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
        Uri uri = cr.insert(LauncherSettings.Favorites.CONTENT_URI, v);
        assertEquals(9000L, android.content.ContentUris.parseId(uri));
        ContentValues moved = new ContentValues();
        moved.put(LauncherSettings.Favorites.CELLX, 3);
        // An update through the row URI getContentUri(9000) needs no selection of its own and must
        // report exactly one changed row.
        assertEquals(1, cr.update(LauncherSettings.Favorites.getContentUri(9000L), moved, null, null));
        try (Cursor c = cr.query(LauncherSettings.Favorites.getContentUri(9000L), null, null, null, null)) {
            c.moveToFirst();
            assertEquals(3, c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)));
        }
        // The delete through the same row URI also reports one row.
        assertEquals(1, cr.delete(LauncherSettings.Favorites.getContentUri(9000L), null, null));
    }

    /**
     * Any RuntimeException in the body passes this test, including one from startHome; the insert
     * with a title but no _ID is the step meant to throw.
     */
    @Test(expected = RuntimeException.class)
    public void aRowWithoutAnIdIsRefused() {
        TestHome.startHome();
        ContentValues v = new ContentValues();
        v.put(LauncherSettings.Favorites.TITLE, "No id");
        RuntimeEnvironment.getApplication().getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, v);
    }

    /**
     * A row URI already names its row, so a delete that adds a selection and arguments to it is
     * refused rather than combined with it.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void aRowUriWithAWhereClauseIsRefused() {
        TestHome.startHome();
        RuntimeEnvironment.getApplication().getContentResolver().delete(
                LauncherSettings.Favorites.getContentUri(1), "title=?", new String[]{"x"});
    }

    @Test
    public void aDuplicateIdIsNotInserted() {
        TestHome.startHome();
        ContentValues v = new ContentValues();
        v.put(LauncherSettings.Favorites._ID, 9001L);
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        cr.insert(LauncherSettings.Favorites.CONTENT_URI, v);
        // The first insert of id 9001 succeeds; the same values a second time yield a null URI
        // instead of an exception or a replaced row.
        assertNull(cr.insert(LauncherSettings.Favorites.CONTENT_URI, v));
    }

    @Test
    public void appsGoIntoAFolderByItsIdAndTheFolderGoesWithItsRows() {
        Launcher launcher = TestHome.startHome();
        FolderInfo folder = new FolderInfo();
        folder.title = "Tools";
        // Writing the folder to the desktop, screen 1, cell (0,0) assigns folder.id, which the
        // broadcast and the selections below use.
        LauncherModel.addItemToDatabase(launcher, folder, LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        // The hide-apps change names the folders by id and, for each, the apps that go back into it.
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList((int) folder.id));
        ArrayList<ArrayList<ComponentName>> apps = new ArrayList<>();
        apps.add(new ArrayList<>(Arrays.asList(notes)));
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.ACTION_HIDE_APPS_CHANGE")
                .setPackage(launcher.getPackageName())
                .putIntegerArrayListExtra("extra_hide_apps_change_folder_ids", ids)
                .putExtra("extra_hide_apps_change_folder_contents", apps));
        // The broadcast and the database write are asynchronous, so the looper is idled before the
        // folder's contents and its rows are checked.
        TestHome.idle();
        assertEquals(notes, folder.contents.get(0).getTargetComponent());
        String inFolder = LauncherSettings.Favorites.CONTAINER + "=" + folder.id;
        ContentResolver cr = launcher.getContentResolver();
        try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, inFolder, null, null)) {
            // Exactly one favorites row must have the folder as its container: the notes app the
            // broadcast put there.
            assertEquals(1, c.getCount());
        }

        LauncherModel.deleteFolderContentsFromDatabase(launcher, folder);
        TestHome.idle();
        // The OR clause also matches the folder's own row by _id, so a count of zero means both
        // its contents and the folder itself are gone.
        try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null,
                inFolder + " OR _id=" + folder.id, null, null)) {
            assertEquals(0, c.getCount());
        }
        // The folder must also be dropped from the model's folder map, not only from the database.
        assertNull(LauncherModel.sBgDataModel.folders.get(folder.id));
    }
}
