/*
 * Tests the all-apps drawer under Robolectric in two ways. setUp inflates the drawer pane on its
 * own in a bare activity and gives it three hand-made apps. The later tests start a whole launcher
 * through TestHome with installed packages, and reach the drawer by swipes, clicks and taps. Each
 * check reads the drawer's item list, its RecyclerView layout or the stored settings, after a
 * settings change has been committed and the drawer refreshed. The helpers drag, order and tap
 * turn touch sequences and component names into those reads.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The drawer: which apps it lists, in which order and layout, and what its search finds. */
@RunWith(RobolectricTestRunner.class)
public class AppsCustomizePagedViewTest {
    private Activity activity;
    private AppsCustomizeTabHost host;
    private AppsCustomizePagedView pane;
    /**
     * The three fixture apps differ in title, install time and icon colour, so each sort mode
     * gives a different order. Install times are camera 300, zoom 200 and wechat 100; icon colours
     * are blue, red and green.
     */
    private AppInfo camera, wechat, zoom;

    /**
     * Builds an app entry whose component class is the package plus ".Main" and whose icon is a 4
     * by 4 bitmap filled with one colour, so any colour reading of the icon sees only that colour.
     */
    private static AppInfo app(String title, String pkg, long installed, int color) {
        AppInfo info = new AppInfo();
        info.title = title;
        info.componentName = new ComponentName(pkg, pkg + ".Main");
        info.intent = AppInfo.makeLaunchIntent(info.componentName);
        info.firstInstallTime = installed;
        info.iconBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        info.iconBitmap.eraseColor(color);
        return info;
    }

    /** Picks a sort mode as the settings do: SettingData stores it and PrefsManager commits it. */
    private void sort(int mode) {
        SettingData.setAppsSort(activity, mode);
        TestHome.commitSettings(activity);
    }

    /**
     * Gives the drawer's items in order. An item that is not an AppInfo, such as a section letter
     * in the category layout, appears as its toString in brackets, e.g. "[W]".
     */
    private ArrayList<String> titles() {
        ArrayList<String> t = new ArrayList<>();
        for (Object o : pane.mItems) {
            t.add(o instanceof AppInfo ? String.valueOf(((AppInfo) o).title) : "[" + o + "]");
        }
        return t;
    }

    @Before
    public void setUp() {
        TestHome.freshSettings();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is inflated with a null root, so the pane is never attached to the activity's
        // window; the tests on it read its item list and layout manager, not drawn views.
        host = (AppsCustomizeTabHost) LayoutInflater.from(activity).inflate(R.layout.apps_customize_pane, null);
        pane = AppsCustomizeTabHost.getPagedView(host);
        camera = app("Camera", "com.cam", 300, Color.BLUE);
        wechat = app("微信", "com.tencent.mm", 100, Color.GREEN);
        zoom = app("Zoom", "us.zoom", 200, Color.RED);
        // The sort is stored before setApps, so the first list comes out by title even though the
        // apps are passed as zoom, camera, wechat. Arrays.asList is fixed-size; the copy is a
        // resizable ArrayList.
        sort(AppsCustomizePagedView.SORT_TITLE);
        pane.setApps(new ArrayList<>(Arrays.asList(zoom, camera, wechat)));
    }

    @Test
    public void drawerListsTheAppsButTheHiddenOnesInEachLayout() {
        // By title, the Chinese title falls between C and Z; the category layout below puts it
        // under the letter W.
        assertEquals(Arrays.asList("Camera", "微信", "Zoom"), titles());
        // Hidden apps are stored as a JSON array of App objects built from the entry. The change
        // reaches the pane only after commitSettings and refreshAppsView, in that order.
        SettingData.setHideAppsJson(activity, new Gson().toJson(Arrays.asList(new App(camera))), true);
        TestHome.commitSettings(activity);
        pane.refreshAppsView();
        assertEquals(Arrays.asList("微信", "Zoom"), titles());

        // The category layout puts a letter item before each group, so two apps give four items.
        SettingData.setDrawerOrientation(activity, "Vertical with category");
        TestHome.commitSettings(activity);
        pane.refreshAppsView();
        assertEquals(Arrays.asList("[W]", "微信", "[Z]", "Zoom"), titles());
        SettingData.setDrawerOrientation(activity, "List");
        TestHome.commitSettings(activity);
        pane.refreshAppsView();
        // The same RecyclerView instance is checked again after the switch to Horizontal, so the
        // test expects the pane to change the layout manager of that list rather than replace the
        // list.
        RecyclerView list = pane.getRecyclerView();
        // GridLayoutManager extends LinearLayoutManager, so the plain list layout is told apart by
        // ruling out the grid subclass.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager
                && !(list.getLayoutManager() instanceof GridLayoutManager));
        SettingData.setDrawerOrientation(activity, "Horizontal");
        TestHome.commitSettings(activity);
        pane.refreshAppsView();
        assertEquals(RecyclerView.HORIZONTAL, ((GridLayoutManager) list.getLayoutManager()).getOrientation());
    }

    @Test
    public void sortModesOrderTheDrawerAndAreKept() {
        // Newest first by install time: camera 300, zoom 200, wechat 100.
        sort(AppsCustomizePagedView.SORT_NEWEST_FIRST);
        pane.refreshAppsViewAfterChangeSort();
        assertEquals(Arrays.asList("Camera", "Zoom", "微信"), titles());
        // Oldest first reverses that order. Here plain refreshAppsView is used, while the first
        // switch used refreshAppsViewAfterChangeSort.
        sort(AppsCustomizePagedView.SORT_OLDEST_FIRST);
        pane.refreshAppsView();
        assertEquals(Arrays.asList("微信", "Zoom", "Camera"), titles());
        // by colour from the drawer's sort button, in the N style: the colour-sort bar shows
        SettingData.setDrawerOrientation(activity, "N Style");
        TestHome.commitSettings(activity);
        // The test clicks the dialog item at position SORT_COLOR, so it relies on the dialog
        // listing the modes in the order of their constants.
        host.findViewById(R.id.apps_customize_sort).performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(AppsCustomizePagedView.SORT_COLOR);
        // The click stores the choice; committing and idling the main looper let the drawer apply
        // it before the checks.
        TestHome.commitSettings(activity);
        ShadowLooper.idleMainLooper();
        // By colour the icons come red, green, blue, which gives zoom, wechat, camera.
        assertEquals(Arrays.asList("Zoom", "微信", "Camera"), titles());
        assertEquals(AppsCustomizePagedView.SORT_COLOR, SettingData.getAppsSort(activity));
        assertTrue(host.isColorBarVisible());
    }

    @Test
    public void typingInTheSearchFieldListsMatchingAppsPinyinAware() {
        EditText search = host.findViewById(R.id.all_apps_search);
        // Each check follows setText directly with no looper idling, so filtering is expected to
        // happen synchronously on the text change.
        search.setText("wx");
        // As the test's name says, the two Latin letters find the Chinese title through its
        // pinyin.
        assertEquals(Arrays.asList("微信"), titles());
        search.setText("zo");
        assertEquals(Arrays.asList("Zoom"), titles());
        // An empty query brings back all three apps.
        search.setText("");
        assertEquals(3, titles().size());
    }

    @Test
    public void withItsSettingOnTheAToZKeyboardShowsInTheDrawersSearchAndItsKeysListMatchingApps() {
        // Only Zoo contains "zo", so a single matching item shows that the key presses reached the
        // search.
        ComponentName zoo = TestHome.installApp("com.example.zoo", "Zoo");
        TestHome.installApp("com.example.notes", "Notes");
        SettingData.setQuickKeyboard(activity, true);
        TestHome.commitSettings(activity);
        // The setting is committed before startHome, so the launcher starts with the quick
        // keyboard on.
        Launcher launcher = TestHome.startHome();
        launcher.showAllApps(false, true);
        AppsCustomizeTabHost drawer = launcher.mAppsCustomizeContent.getTabHost();
        // Tapping the search bar is what shows the keyboard; this is checked before its keys are
        // used.
        drawer.findViewById(R.id.apps_customize_search_bar).performClick();
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.quick_key_board).getVisibility());
        drawer.findViewById(R.id.al_keyboard_z).performClick();
        drawer.findViewById(R.id.al_keyboard_o).performClick();
        assertEquals("zo", ((EditText) drawer.findViewById(R.id.all_apps_search)).getText().toString());
        // Notes and the launcher's own entries must not match "zo", so exactly one item remains.
        assertEquals(1, launcher.mAppsCustomizeContent.mItems.size());
        assertEquals(zoo, ((AppInfo) launcher.mAppsCustomizeContent.mItems.get(0)).componentName);
    }

    @Test
    public void theAppTappedMostInTheDrawerComesFirstByMostUsed() {
        ComponentName alpha = TestHome.installApp("com.example.used.alpha", "Alpha");
        ComponentName bravo = TestHome.installApp("com.example.used.bravo", "Bravo");
        Launcher launcher = TestHome.startHome();
        launcher.showAllApps(false, true);
        // A layout pass and looper idle give the RecyclerView its children; tap searches only
        // laid-out children.
        launcher.getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper();
        DrawerSortByFavoriteManager used = DrawerSortByFavoriteManager.getInstance(launcher);
        ArrayList<?> queued = DrawerSortByFavoriteManager.getShouldInsertItemList(used);
        queued.clear(); // the singleton outlives earlier tests
        // The flag is cleared so the wait below can end only after work caused by this test's
        // taps.
        used.isInsertOrUpdate = false;
        // Three taps on Bravo and one on Alpha give use counts of 3 and 1.
        tap(launcher, bravo);
        tap(launcher, alpha);
        tap(launcher, bravo);
        synchronized (queued) { // the batch that the fourth launch hands to the executor waits for this lock
            tap(launcher, bravo);
            // All four taps are still queued because the lock is held, so the count is taken
            // before the batch can drain the list.
            assertEquals(4, queued.size());
        }
        // Busy-waits until the manager sets isInsertOrUpdate again, before the most-used order is
        // read.
        while (!used.isInsertOrUpdate) {
            Thread.yield();
        }
        // With 3 taps against 1, most used must put bravo before alpha.
        SettingData.setAppsSort(launcher, AppsCustomizePagedView.SORT_MOST_USED);
        TestHome.commitSettings(launcher);
        launcher.mAppsCustomizeContent.refreshAppsView();
        ArrayList<ComponentName> order = new ArrayList<>();
        // Only the two test apps are kept, so the launcher's other entries do not affect the
        // comparison; every item is cast to AppInfo here.
        for (Object item : launcher.mAppsCustomizeContent.mItems) {
            ComponentName cn = ((AppInfo) item).componentName;
            if (cn.equals(alpha) || cn.equals(bravo)) order.add(cn);
        }
        assertEquals(Arrays.asList(bravo, alpha), order);
    }

    @Test
    public void aSwipeUpOnTheHomeScreenOpensTheDrawerWithTheInstalledApps() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        ComponentName notes = TestHome.installApp("com.example.notes", "Notes");
        Launcher launcher = TestHome.startHome();
        // The three events share one down time and end 100 ms after it: a 600-pixel upward swipe
        // on the workspace, from y 800 to y 200.
        long t = android.os.SystemClock.uptimeMillis();
        launcher.getWorkspace().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 800, 0));
        launcher.getWorkspace().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 300, 500, 0));
        launcher.getWorkspace().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 300, 200, 0));
        // Idling lets whatever the swipe posted finish before the drawer is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isAllAppsVisible());
        assertEquals(Arrays.asList(mail, notes), order(launcher.mAppsCustomizeContent, mail, notes));
        // its columns fill the drawer's width, as many as its grid has
        launcher.getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper();
        RecyclerView list = launcher.mAppsCustomizeContent.getRecyclerView();
        View icon = list.getChildAt(0);
        assertTrue(icon.isShown() && icon.getWidth() > 0);
        int columns = SettingData.getDrawerGridColumn(launcher);
        // Each icon is expected to be the list width divided by the column count, using integer
        // division; a setting of 0 or less falls back to 4 here, so a 1080-pixel list gives 270.
        assertEquals(list.getWidth() / (columns > 0 ? columns : 4), icon.getWidth());
    }

    @Test
    public void theColourSortButtonTogglesTheOrderByIconColourAndBack() {
        ComponentName alpha = TestHome.installApp("com.example.hue.alpha", "Alpha");
        ComponentName bravo = TestHome.installApp("com.example.hue.bravo", "Bravo");
        Launcher launcher = TestHome.startHome();
        launcher.showAllApps(false, true);
        AppsCustomizePagedView drawer = launcher.mAppsCustomizeContent;
        // The icons are replaced after the drawer has loaded, so the colour sort reads these
        // bitmaps rather than the installed icons.
        for (AppInfo info : drawer.getApps()) { // Alpha's icon blue, Bravo's red
            info.iconBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            info.iconBitmap.eraseColor(bravo.equals(info.componentName) ? Color.RED : Color.BLUE);
        }
        View toggle = launcher.findViewById(R.id.apps_customize_color_sort);
        // Each click stores the new mode; commit and idle let the drawer reorder before the
        // checks.
        toggle.performClick();
        TestHome.commitSettings(launcher);
        ShadowLooper.idleMainLooper();
        assertEquals(AppsCustomizePagedView.SORT_COLOR, SettingData.getAppsSort(launcher));
        // Red comes before blue in the colour order, so Bravo leads; the second click returns to
        // title order, with Alpha first.
        assertEquals(Arrays.asList(bravo, alpha), order(drawer, alpha, bravo));
        toggle.performClick();
        TestHome.commitSettings(launcher);
        ShadowLooper.idleMainLooper();
        assertEquals(AppsCustomizePagedView.SORT_TITLE, SettingData.getAppsSort(launcher));
        assertEquals(Arrays.asList(alpha, bravo), order(drawer, alpha, bravo));
    }

    @Test
    public void theSortPickedInTheDrawerIsKeptAfterARestart() {
        ComponentName alpha = TestHome.installApp("com.example.kept.alpha", "Alpha");
        ComponentName bravo = TestHome.installApp("com.example.kept.bravo", "Bravo");
        org.robolectric.shadows.ShadowPackageManager pm = Shadows.shadowOf(activity.getPackageManager());
        // Alpha is installed later (2000) than Bravo (1000), so oldest first puts Bravo first, the
        // reverse of title order, which shows that the sort took effect.
        pm.getInternalMutablePackageInfo(alpha.getPackageName()).firstInstallTime = 2000;
        pm.getInternalMutablePackageInfo(bravo.getPackageName()).firstInstallTime = 1000;
        Launcher launcher = TestHome.startHome();
        launcher.showAllApps(false, true);
        launcher.findViewById(R.id.apps_customize_sort).performClick();
        // The dialog position SORT_OLDEST_FIRST picks that mode, as in the colour test.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(AppsCustomizePagedView.SORT_OLDEST_FIRST);
        TestHome.commitSettings(launcher);
        // A second startHome builds a new launcher, whose drawer must read the stored mode.
        assertEquals(Arrays.asList(bravo, alpha), order(TestHome.startHome().mAppsCustomizeContent, alpha, bravo));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // 1233 px: the 4 columns leave a pixel, so the next page's column lies in view
    public void aFlingFromTheFirstOpeningBringsTheLastPageWholeAndItsAppsOpen() {
        // Installs 24 apps, titled A to X.
        for (char c = 'A'; c <= 'X'; c++) {
            TestHome.installApp("com.example.page." + c, "App " + c);
        }
        Launcher launcher = TestHome.startHome();
        DragLayer layer = launcher.getDragLayer();
        drag(launcher, launcher.getWorkspace(), 600, 2000, 600, 600); // a swipe up opens the drawer
        assertTrue(launcher.isAllAppsVisible());
        AppsCustomizePagedView drawer = launcher.mAppsCustomizeContent;
        assertEquals(25, drawer.mItems.size()); // with the launcher's own: a page of 20, and a last page of one column
        int[] at = new int[2];
        // App A's on-screen row gives the height for the fling, so the fling starts on the
        // drawer's grid.
        layer.getLocationInDragLayer(TestHome.shown(TestHome.withText(drawer.getRecyclerView(), "App A")), at);
        drag(launcher, layer, layer.getWidth() - 100, at[1] + 50, 100, at[1] + 50); // a fling to the left
        // After the fling, App U is looked up among the children that are shown.
        View app = TestHome.shown(TestHome.withText(drawer.getRecyclerView(), "App U"));
        layer.getLocationInDragLayer(app, at);
        assertTrue(at[0] + app.getWidth() <= layer.getWidth()); // the last page has come whole into view
        // A drag with equal start and end points is a tap at the icon's centre; it must launch App
        // U's package.
        drag(launcher, layer, at[0] + app.getWidth() / 2, at[1] + app.getHeight() / 2, at[0] + app.getWidth() / 2, at[1] + app.getHeight() / 2);
        assertEquals("com.example.page.U", Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        View root = launcher.getWindow().getDecorView(); // as a finger's, the swipes go through the window's root, by the sidebar that watches them
        drag(launcher, root, 100, at[1] + 50, root.getWidth() - 100, at[1] + 50); // a swipe right turns back to page 1, with no sidebar
        // The sliding menu's above view stays closed, so the swipe turned the page instead of
        // opening the sidebar.
        assertFalse(launcher.getSlidingMenu().viewAbove.isMenuOpen());
        View first = TestHome.shown(TestHome.withText(drawer.getRecyclerView(), "App A"));
        // A left edge in [0, width) means page 1 lines up with the list's start, not offset by the
        // leftover pixel.
        assertTrue(first.getLeft() >= 0 && first.getLeft() < first.getWidth());
        drag(launcher, root, root.getWidth() - 100, at[1] + 50, 100, at[1] + 50); // left on the last page, closed and swiped up again
        // Back closes the drawer, which was left on the last page; the next swipe up opens it
        // again.
        launcher.onBackPressed();
        drag(launcher, root, 600, 2000, 600, 600);
        first = TestHome.shown(TestHome.withText(drawer.getRecyclerView(), "App A"));
        assertTrue(first.getLeft() >= 0 && first.getLeft() < first.getWidth()); // it opens on page 1
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi") // a turned phone
    public void onATurnedPhoneTheAppsAboveTheKeyboardStandWholeEachWithItsNameAndOpen() {
        // Installs 12 apps, titled A to L.
        for (char c = 'A'; c <= 'L'; c++) {
            TestHome.installApp("com.example.land." + c, "App " + c);
        }
        Launcher launcher = TestHome.startHome();
        View workspace = launcher.getWorkspace();
        // The swipe runs from 80% to 20% of the workspace height, so it opens the drawer on any
        // screen size.
        drag(launcher, workspace, workspace.getWidth() / 2f, workspace.getHeight() * 0.8f, workspace.getWidth() / 2f, workspace.getHeight() * 0.2f);
        assertTrue(launcher.isAllAppsVisible());
        int[] at = new int[2];
        TestHome.shown(launcher.findViewById(R.id.search_keyboard_view)).getLocationInWindow(at); // Show the keyboard on opening
        int keyboardTop = at[1];
        RecyclerView list = launcher.mAppsCustomizeContent.getRecyclerView();
        TextView lowest = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView app = (TextView) list.getChildAt(i);
            // A child whose left edge lies at or beyond the list's width belongs to a later page
            // and is skipped.
            if (app.getLeft() < list.getWidth()) { // on the first page
                app.getLocationInWindow(at);
                // Each first-page app must end at or above the keyboard's top, in window
                // coordinates.
                assertTrue(at[1] + app.getHeight() <= keyboardTop);
                // its icon and its name, whole in its row
                assertTrue(app.getCompoundPaddingTop() + app.getLayout().getHeight() + app.getCompoundPaddingBottom() <= app.getHeight());
                // Keeps the app with the greatest top, the one nearest the keyboard.
                lowest = lowest == null || app.getTop() > lowest.getTop() ? app : lowest;
            }
        }
        TestHome.shown(lowest).getLocationInWindow(at);
        // A tap at the lowest app's centre must start the component that its tag holds.
        drag(launcher, launcher.getDragLayer(), at[0] + lowest.getWidth() / 2f, at[1] + lowest.getHeight() / 2f,
                at[0] + lowest.getWidth() / 2f, at[1] + lowest.getHeight() / 2f);
        assertEquals(((AppInfo) lowest.getTag()).componentName, Shadows.shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** A finger put down, moved in steps and lifted, then the frames drawn as they come (the drawer's animations wait for one). */
    private static void drag(Launcher launcher, View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Five move events at 10 ms intervals split the path evenly; from y 2000 to y 600 each
        // step moves 280 pixels, and the up event comes at 60 ms.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        // Twenty rounds, each calling TestHome.shown on the drag layer and then dispatching a
        // draw, give frame-driven animations time to run.
        for (int i = 0; i < 20; i++) {
            TestHome.shown(launcher.getDragLayer());
            launcher.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        }
    }

    /** Where the drawer shows the apps, in its order. */
    private static ArrayList<ComponentName> order(AppsCustomizePagedView drawer, ComponentName... apps) {
        // Keeps drawer order and drops section items and apps not asked for, so comparisons ignore
        // the launcher's other entries.
        ArrayList<ComponentName> order = new ArrayList<>();
        for (Object item : drawer.mItems) {
            if (item instanceof AppInfo && Arrays.asList(apps).contains(((AppInfo) item).componentName)) {
                order.add(((AppInfo) item).componentName);
            }
        }
        return order;
    }

    private static void tap(Launcher launcher, ComponentName cn) {
        // Only laid-out children are searched, so the app must be on screen. On a match, the test
        // asserts that performClick returned true, which means a click listener was called.
        RecyclerView list = launcher.mAppsCustomizeContent.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i);
            if (icon.getTag() instanceof AppInfo && cn.equals(((AppInfo) icon.getTag()).componentName)) {
                assertTrue(icon.performClick());
                return;
            }
        }
        throw new AssertionError(cn + " is not shown in the drawer");
    }
}
