package com.welrovan.editlib;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.LauncherSettings;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

import customicon.CustomIconManager;

/** The icon editor opened from a desktop icon's menu: Save writes the new title and icon to its row and, applied in the drawer, to the drawer's app. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    @Test
    public void savedTitleAndIconReachTheDesktopItemAndTheDrawer() {
        CustomIconManager.instance = null;
        ComponentName cn = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        ShortcutInfo info = new ShortcutInfo();
        info.title = "Mail";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(cn);
        LauncherModel.addItemToDatabase(launcher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 1, 1);
        launcher.bindItems(new ArrayList<ItemInfo>(Arrays.asList(info)));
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
}
