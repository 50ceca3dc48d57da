package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** The drawer: it lists the installed apps in title order and a tap starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppsCustomizePagedViewTest {

    private static AppsCustomizePagedView drawerOf(Launcher launcher) {
        AppsCustomizeTabHost host = (AppsCustomizeTabHost) LayoutInflater.from(launcher)
                .inflate(R.layout.apps_customize_pane, null);
        return AppsCustomizeTabHost.getPagedView(host);
    }

    private static AppInfo app(String title, String pkg) {
        AppInfo info = new AppInfo();
        info.title = title;
        info.componentName = new ComponentName(pkg, pkg + ".Main");
        info.intent = AppInfo.makeLaunchIntent(info.componentName);
        return info;
    }

    @Test
    public void drawerListsTheInstalledAppsAndATapStartsOne() {
        LauncherStartTest.installApp("com.example.notes", "Notes");
        LauncherStartTest.installApp("com.example.maps", "Maps");
        Launcher launcher = LauncherStartTest.startHome();
        ArrayList<AppInfo> installed = launcher.getModel().mBgAllAppsList.data;
        AppsCustomizePagedView drawer = drawerOf(launcher);
        drawer.setApps(new ArrayList<>(installed));

        assertEquals(installed.size(), drawer.mItems.size());
        assertTrue(drawer.mItems.containsAll(installed));
        for (int i = 1; i < drawer.mItems.size(); i++) {
            assertTrue(AppsCustomizePagedView.getComparator(launcher)
                    .compare(drawer.mItems.get(i - 1), drawer.mItems.get(i)) <= 0);
        }
        assertEquals(View.INVISIBLE, AppsCustomizeTabHost.getHintView(drawer.getTabHost()).getVisibility());

        RecyclerView list = (RecyclerView) drawer.getChildAt(0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        first.performClick();
        Intent started = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(drawer.mItems.get(0).componentName, started.getComponent());
    }

    @Test
    public void titlesSortIgnoringCaseAndChineseTitlesByPinyin() {
        Launcher launcher = LauncherStartTest.startHome();
        AppsCustomizePagedView drawer = drawerOf(launcher);
        AppInfo zoom = app("Zoom", "us.zoom");
        AppInfo wechat = app("微信", "com.tencent.mm");
        AppInfo camera = app("camera", "com.cam");
        AppInfo camera2 = app("Camera", "com.another.cam");
        drawer.setApps(new ArrayList<>(Arrays.asList(zoom, wechat, camera, camera2)));
        // Equal titles keep one order: by component.
        assertEquals(Arrays.asList(camera2, camera, wechat, zoom), drawer.mItems);
    }

    @Test
    public void anEditedTitleOrIconAppliesAndAnEmptyOneKeepsTheOld() {
        Launcher launcher = LauncherStartTest.startHome();
        AppsCustomizePagedView drawer = drawerOf(launcher);
        AppInfo maps = app("Maps", "com.example.maps");
        AppInfo notes = app("Notes", "com.example.notes");
        drawer.setApps(new ArrayList<>(Arrays.asList(maps, notes)));
        android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);

        drawer.resetComponentNameAppInfo(notes.componentName, icon, "All notes");
        assertEquals(Arrays.asList(notes, maps), drawer.mItems);
        assertEquals("All notes", String.valueOf(notes.title));
        assertEquals(icon, notes.iconBitmap);

        drawer.resetComponentNameAppInfo(notes.componentName, null, "");
        assertEquals("All notes", String.valueOf(notes.title));
        assertEquals(icon, notes.iconBitmap);
    }
}
