package com.welrovan.editlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.LauncherSettings;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import customicon.CustomIconManager;

/** The icon editor opened from a desktop icon's menu: Save writes the new title and icon to its row and, applied in the drawer, to the drawer's app; an installed icon pack's icon is saved as the icon. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    @Test
    public void savedTitleAndIconReachTheDesktopItemAndTheDrawer() {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = addToDesktop(launcher, cn);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);

        // as the item menu's Edit opens it for an app icon: "apply in drawer" is offered and ticked
        EditInfoActivity.launchEditor(launcher, info.id, "Mail", icon, icon, cn, true, false);
        Intent open = Shadows.shadowOf(launcher).getNextStartedActivity();
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, open).setup().get();
        ((EditText) editor.findViewById(R.id.ed_title)).setText("  Post  ");
        editor.findViewById(R.id.bt_save).performClick();
        TestHome.idle();

        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(info.id),
                new String[]{"title", "itemType", "iconType"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("Post", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(1, c.getInt(2));
        }
        String drawerTitle = null;
        for (AppInfo app : launcher.mAppsCustomizeContent.getApps()) {
            if (cn.equals(app.componentName)) drawerTitle = String.valueOf(app.title);
        }
        assertEquals("Post", drawerTitle);
    }

    @Test
    public void anIconChosenFromAnInstalledPacksAppfilterIsSavedAsTheDesktopIcon() throws Exception {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        TestHome.installIconPack();
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = addToDesktop(launcher, cn);
        EditInfoActivity editor = editFromItemMenu(launcher, info);

        // the grid's "icon pack" tile lists the installed packs; picking one opens its icons
        editor.iconRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(17, open.requestCode);
        ChangeIconSelectActivity picker = Robolectric.buildActivity(ChangeIconSelectActivity.class, open.intent).setup().get();
        TestHome.idle();
        // the pack's appfilter names its icon for Mail: the first row shows it, and tapping it answers the editor
        picker.iconAdapter.getView(0, null, picker.iconListView).findViewById(R.id.img).performClick();
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(editor).receiveResult(open.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        editor.findViewById(R.id.bt_save).performClick();
        TestHome.idle();

        Bitmap saved = ((ShortcutInfo) TestHome.startHome().getWorkspace().getViewForId(info.id).getTag()).getIcon(null);
        assertEquals(Color.rgb(0, 128, 255), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    /** Opens the icon pack's picker from the editor of Mail, put on the desktop from the drawer. */
    private static ChangeIconSelectActivity openPackPicker() throws Exception {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        TestHome.installIconPack();
        Launcher launcher = TestHome.startHome();
        EditInfoActivity editor = editFromItemMenu(launcher, addToDesktop(launcher, cn));
        editor.iconRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ChangeIconSelectActivity picker = Robolectric.buildActivity(ChangeIconSelectActivity.class,
                Shadows.shadowOf(editor).getNextStartedActivityForResult().intent).setup().visible().get();
        TestHome.idle();
        return picker;
    }

    /** The pack picker's list hands a row scrolled off back for reuse: the app's own-icon row reused for a row of the pack's icons is bound as that row. */
    @Test
    public void aReusedOwnIconRowIsBoundAsTheRowOfPackIconsItIsReusedFor() throws Exception {
        ChangeIconSelectActivity picker = openPackPicker();

        android.view.View ownIconRow = picker.iconAdapter.getView(0, null, picker.iconListView);
        // a row of the pack's icons, as the picker lists them from a pack's drawable list
        picker.iconAdapter.items.add(new ArrayList<>(Arrays.asList(
                String.valueOf(picker.appResources.getIdentifier("mail_icon", "drawable", "com.example.pack")))));
        assertTrue(picker.iconAdapter.getView(1, ownIconRow, picker.iconListView)
                instanceof com.welrovan.editlib.view.IconSingleListItemView);
    }

    /** The pack picker's wallpaper button, for a pack with no screen to start, leaves the picker open. */
    @Test
    public void thePackPickersWallpaperButtonWithNoScreenToStartLeavesThePickerOpen() throws Exception {
        ChangeIconSelectActivity picker = openPackPicker();

        TestHome.shown(picker.findViewById(R.id.get_wallpaper)).performClick();
        assertFalse(picker.isFinishing());
    }

    /** The gallery tile: a photo picked in the system photo picker is copied under the editor's folder and becomes the icon. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedFromTheGalleryTileIsSavedAsTheDesktopIcon() {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = addToDesktop(launcher, cn);
        EditInfoActivity editor = editFromItemMenu(launcher, info);

        editor.iconRecycler.findViewHolderForAdapterPosition(3).itemView.performClick(); // the gallery tile
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        android.net.Uri photo = TestHome.photo("content://media/picker/0/photos/31", 120, 120, Color.MAGENTA);
        Shadows.shadowOf(editor).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        editor.findViewById(R.id.bt_save).performClick();
        TestHome.idle();

        Bitmap saved = ((ShortcutInfo) TestHome.startHome().getWorkspace().getViewForId(info.id).getTag()).getIcon(null);
        assertEquals(Color.MAGENTA, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    /** The gallery tile: a wide photo as tall as the icon is cut to its middle square. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aWidePhotoAsTallAsTheIconIsCutToItsMiddleSquare() {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        EditInfoActivity editor = editFromItemMenu(launcher, addToDesktop(launcher, cn));
        int side = (int) editor.getResources().getDimension(R.dimen.change_icon_width);
        Bitmap wide = Bitmap.createBitmap(3 * side, side, Bitmap.Config.ARGB_8888); // blue, magenta, blue thirds
        wide.eraseColor(Color.BLUE);
        new android.graphics.Canvas(wide).drawRect(side, 0, 2 * side, side, new android.graphics.Paint() {{ setColor(Color.MAGENTA); }});
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        wide.compress(Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri photo = android.net.Uri.parse("content://media/picker/0/photos/32");
        Shadows.shadowOf(launcher.getContentResolver()).registerInputStreamSupplier(photo, () -> new java.io.ByteArrayInputStream(png.toByteArray()));

        editor.iconRecycler.findViewHolderForAdapterPosition(3).itemView.performClick(); // the gallery tile
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        Shadows.shadowOf(editor).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        Bitmap shown = ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
    }

    /** Reset gives the title back as the drawer shows it: the launcher activity's own label, not its package's. */
    @Test
    public void resetGivesTheDrawerRowBackTheActivitysLabel() throws Exception {
        CustomIconManager.instance = null;
        ComponentName cn = new ComponentName("com.example.inbox", "com.example.inbox.Main");
        android.content.pm.PackageInfo pack = new android.content.pm.PackageInfo();
        pack.packageName = cn.getPackageName();
        pack.applicationInfo = new android.content.pm.ApplicationInfo();
        pack.applicationInfo.packageName = pack.packageName;
        pack.applicationInfo.nonLocalizedLabel = "Mail Suite";
        android.content.pm.ActivityInfo inbox = new android.content.pm.ActivityInfo();
        inbox.packageName = pack.packageName;
        inbox.name = cn.getClassName();
        inbox.applicationInfo = pack.applicationInfo;
        inbox.nonLocalizedLabel = "Inbox";
        org.robolectric.shadows.ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(pack);
        packages.addOrUpdateActivity(inbox);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(cn, filter);
        Launcher launcher = TestHome.startHome();
        assertEquals("Inbox", drawerTitle(launcher, cn));

        EditInfoActivity editor = editFromItemMenu(launcher, addToDesktop(launcher, cn));
        ((EditText) editor.findViewById(R.id.ed_title)).setText("Post");
        editor.iconRecycler.findViewHolderForAdapterPosition(1).itemView.performClick(); // Reset
        editor.findViewById(R.id.bt_save).performClick();
        TestHome.idle();
        assertEquals("Inbox", drawerTitle(launcher, cn));
    }

    private static String drawerTitle(Launcher launcher, ComponentName cn) {
        for (AppInfo app : launcher.mAppsCustomizeContent.getApps()) {
            if (cn.equals(app.componentName)) return String.valueOf(app.title);
        }
        return null;
    }

    /** An app icon on the first desktop page, as the home screen binds it. */
    private static ShortcutInfo addToDesktop(Launcher launcher, ComponentName cn) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = "Mail";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(cn);
        LauncherModel.addItemToDatabase(launcher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 1, 1);
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
        return info;
    }

    /** The editor as the item menu's Edit (105) opens it for a desktop app icon: its icon both as shown and as the original. */
    private static EditInfoActivity editFromItemMenu(Launcher launcher, ShortcutInfo info) {
        Bitmap icon = info.getIcon(launcher.getIconCache());
        EditInfoActivity.launchEditor(launcher, info.id, info.title.toString(), icon, icon, info.intent.getComponent(), true, false);
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        editor.iconRecycler.measure(400, 1600);
        editor.iconRecycler.layout(0, 0, 400, 1600);
        return editor;
    }

    private static String savedTitle(Launcher launcher, long id, int[] types) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id),
                new String[]{"title", "itemType", "iconType"}, null, null, null)) {
            c.moveToFirst();
            types[0] = c.getInt(1);
            types[1] = c.getInt(2);
            return c.getString(0);
        }
    }

    /** A shape and an empty title, saved, are what the desktop icon shows when the home screen loads again; Reset brings back the app's name and icon. */
    @Test
    public void savedShapeAndEmptyTitleReachTheReloadedDesktopAndResetRestoresThem() throws Exception {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = addToDesktop(launcher, cn);

        EditInfoActivity editor = editFromItemMenu(launcher, info);
        Bitmap plain = ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap();
        editor.iconRecycler.findViewHolderForAdapterPosition(4).itemView.performClick(); // the first shape
        Bitmap shaped = ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap();
        assertFalse(shaped.sameAs(plain));
        ((EditText) editor.findViewById(R.id.ed_title)).setText("  ");
        editor.findViewById(R.id.bt_save).performClick();
        TestHome.idle();
        int[] types = new int[2];
        assertEquals("", savedTitle(launcher, info.id, types)); // the code saves an empty title as it is
        assertEquals(1, types[1]);

        Launcher reloaded = TestHome.startHome();
        BubbleTextView icon = (BubbleTextView) reloaded.getWorkspace().getViewForId(info.id);
        assertEquals("", icon.getText().toString());
        Bitmap shown = ((ShortcutInfo) icon.getTag()).getIcon(null);
        Bitmap expected = Utilities.createIconBitmap(launcher, new BitmapDrawable(shaped));
        assertEquals(expected.getWidth(), shown.getWidth());
        for (int[] at : new int[][]{{1, 1}, {shown.getWidth() / 2, shown.getHeight() / 2}}) {
            assertEquals(expected.getPixel(at[0], at[1]), shown.getPixel(at[0], at[1]));
        }

        EditInfoActivity again = editFromItemMenu(reloaded, (ShortcutInfo) icon.getTag());
        again.iconRecycler.findViewHolderForAdapterPosition(1).itemView.performClick(); // Reset
        again.findViewById(R.id.bt_save).performClick();
        TestHome.idle();
        String label = String.valueOf(again.getPackageManager().getActivityInfo(cn, 0).loadLabel(again.getPackageManager()));
        assertEquals(label, savedTitle(reloaded, info.id, types)); // Reset puts back the app's label
        assertEquals(0, types[0]);
        assertEquals(0, types[1]);
        // the home screen loaded again shows the app item with the app's own title and icon
        ShortcutInfo restored = (ShortcutInfo) TestHome.startHome().getWorkspace().getViewForId(info.id).getTag();
        assertEquals(LauncherSettings.Favorites.ITEM_TYPE_APPLICATION, restored.itemType);
        assertFalse(String.valueOf(restored.title).isEmpty());
        assertFalse(restored.customIcon);
    }
}
