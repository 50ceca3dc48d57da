/*
 * Drives the launcher's App Library through TestHome. setUp installs "Mail", marked as just
 * installed, and "Web", which has a browsable http filter. It turns off opening with the drawer,
 * starts the home and waits for the folder list. Helpers swipe on the DragLayer, scroll the
 * library's RecyclerView to bind a holder, collect tile titles and search pop-up windows. The
 * tests cover opening and closing by swipe and back, folders, long-press actions, dark-mode
 * contrast, hiding apps through the chooser, search, the drawer default, and refreshes after
 * installs and launches.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The App Library past the last desktop page: its folders, launching and opening from it, its search and menu. */
@RunWith(RobolectricTestRunner.class)
public class AppLibraryTest {
    private Launcher mLauncher;
    private OSAppLibraryLayout mLibrary;

    @Before
    public void setUp() {
        // Mail's install time is stamped as now just below.
        TestHome.installApp("com.example.mail", "Mail");
        // installed just now: it shows among the recently installed
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.example.mail").firstInstallTime = System.currentTimeMillis();
        // a browser: the library files it under Communication
        ComponentName web = TestHome.installApp("com.example.web", "Web");
        IntentFilter browse = new IntentFilter(Intent.ACTION_VIEW);
        browse.addCategory(Intent.CATEGORY_DEFAULT);
        browse.addCategory(Intent.CATEGORY_BROWSABLE);
        browse.addDataScheme("http");
        // ACTION_VIEW with the DEFAULT and BROWSABLE categories and the http scheme is how a web
        // browser declares itself.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(web, browse);
        // the library's own page, not the drawer, slides in
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("app_library_open_with_drawer", false).commit();
        // The preference is committed first, so the new home reads it when it starts.
        mLauncher = TestHome.startHome();
        mLibrary = mLauncher.mLibraryController.mOSLibraryLayout;
        waitForFolders();
        // The folders are built by this point, so the list has its adapter.
        assertNotNull(mLibrary.adapter);
    }

    /** The folders are built on a worker of ExecutorHolder, then shown on the main thread. */
    private void waitForFolders() {
        // All waiting for a folder rebuild goes through TestHome.idle; tests call this method
        // where such a rebuild is expected.
        TestHome.idle();
    }

    /** A view of a window that the launcher shows over itself (menus, pop-ups). */
    private static <T extends View> T inWindows(Class<T> type, Object tag) {
        // Pop-ups live in their own windows outside the activity's view tree, so every root the
        // window manager holds is searched; the first match in window order is returned.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            T found = find(root, type, tag);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type, Object tag) {
        // Depth-first match on type, tag (any tag when null) and isShown, so hidden copies of a
        // view are passed over.
        if (type.isInstance(v) && (tag == null || tag.equals(v.getTag())) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A swipe from right to left over the last page. */
    private void swipeLeftOnTheLastPage() {
        Workspace workspace = mLauncher.getWorkspace();
        // The last page is the workspace's last child.
        workspace.setCurrentPage(workspace.getChildCount() - 1);
        // From 0.9 of the width in steps of -0.15 the finger passes 0.75, 0.6, 0.45, 0.3 and lifts
        // at 0.15, a leftward swipe.
        swipe(0.9f, -0.15f);
    }

    /** A quick sideways swipe from a fraction of the width, five steps of the given fraction each. */
    private void swipe(float from, float step) {
        DragLayer layer = mLauncher.getDragLayer();
        int w = layer.getWidth();
        int y = layer.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // Events come 10 ms apart and the lift at 60 ms repeats the last x, keeping the swipe
        // quick.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (from + i * step), y, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * (from + 5 * step), y, 0));
        // A second of looper time lets the opening or closing animation finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The tiles' titles in the list's order. */
    private java.util.ArrayList<String> titles() {
        java.util.ArrayList<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < mLibrary.adapter.getItemCount(); i++) {
            // Each position is scrolled into view first, since off-screen rows have no holder.
            titles.add(holder(i).folderOneTitle.getText().toString());
        }
        return titles;
    }

    private OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder holder(int position) {
        mLibrary.recyclerView.scrollToPosition(position);
        // The idle lets the RecyclerView lay out and bind after the scroll, so
        // findViewHolderForAdapterPosition finds the holder.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (OSAppLibraryFolderListAdapter$OSAppLibraryViewHolder) mLibrary.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private OSAppLibraryOuterFolder tile(String title) {
        // A missing title gives index -1, no holder and a NullPointerException.
        return holder(titles().indexOf(title)).folderOne;
    }

    /** Whether a tile of the library holds an app of the package. */
    private boolean listed(String pkg) {
        for (String title : titles()) {
            // Each tile is looked up again by title, and its folder's contents are matched by the
            // package of the launch intent's component.
            for (ShortcutInfo app : OSAppLibraryOuterFolder.getFolderInfo(tile(title)).contents) {
                if (pkg.equals(app.intent.getComponent().getPackageName())) return true;
            }
        }
        return false;
    }

    @Test
    public void aSwipePastTheLastPageOpensTheLibraryWhoseAppsLaunchOnATap() {
        swipeLeftOnTheLastPage();
        assertTrue(mLauncher.mLibraryController.mIsOpen);
        assertEquals(View.VISIBLE, mLibrary.getVisibility());
        // A translation within half a pixel of 0 means the library has slid fully in.
        assertEquals(0f, mLibrary.getTranslationX(), 0.5f);
        // suggestions, the recently installed, the categories by name, "Other" last
        java.util.ArrayList<String> titles = titles();
        assertEquals(mLauncher.getString(R.string.title_suggested_quickaction_panel), titles.get(0));
        assertEquals(mLauncher.getString(R.string.title_carousel_quickaction_panel), titles.get(1));
        // Web, the only app with a browsable filter, puts "Communication" right after the two
        // fixed tiles.
        assertEquals("Communication", titles.get(2));
        assertEquals("Other Apps", titles.get(titles.size() - 1));

        // Web is the only app in "Communication", so the first app slot launches it.
        tile("Communication").findViewById(R.id.app_one).performClick();
        Intent started = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals("com.example.web", started.getComponent().getPackageName());
    }

    @Test
    public void aTileOpensItsFolderAndAnAppsLongPressShowsItsActions() {
        swipeLeftOnTheLastPage();
        OSAppLibraryOuterFolder other = tile("Other Apps");
        other.findViewById(R.id.app_folder).performClick();
        // The tile's folder area opens its folder as the launcher's open folder.
        assertSame(other.folder, mLauncher.getOpenFolder());
        mLauncher.closeOpenFolder();
        // The folder is closed and its animation allowed to finish before the long press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(other.findViewById(R.id.app_one).performLongClick());
        assertNotNull(inWindows(View.class, 114)); // hide from the library, among the app's actions

        OSAppLibraryOuterFolder suggested = tile(mLauncher.getString(R.string.title_suggested_quickaction_panel));
        TestHome.shown(suggested.findViewById(R.id.app_folder)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The suggested folder holds a launcher settings entry, and a tap on it starts
        // LauncherSetting.
        TestHome.shown(TestHome.withText(suggested.folder, mLauncher.getString(R.string.launcher_setting_title))).performClick();
        assertEquals(LauncherSetting.class.getName(), Shadows.shadowOf(mLauncher).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings > Display and night mode > Dark mode, back on the home: a category's folder reads on its white panel. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void atNightALibraryFoldersNameAndLabelsReadOnItsWhitePanel() {
        // Builds a second home launched as the HOME intent, apart from the one from setUp.
        org.robolectric.android.controller.ActivityController<Launcher> home = org.robolectric.Robolectric.buildActivity(
                Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        TestHome.idle();
        LauncherSettingTest.turnOnDarkMode(home);
        // The fields are read again after dark mode is on, so the helpers below work on this home.
        mLauncher = home.get();
        mLibrary = mLauncher.mLibraryController.mOSLibraryLayout;
        swipeLeftOnTheLastPage();
        TestHome.shown(tile("Other Apps").findViewById(R.id.app_folder)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Folder folder = mLauncher.getOpenFolder();
        android.widget.TextView app = TestHome.shown((android.widget.TextView) folder.getItemsInReadingOrder().get(0));
        int behind = LauncherSettingTest.panelBeside(folder, app);
        // 4.5:1 is the WCAG minimum contrast for normal text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(app.getCurrentTextColor(), behind) >= 4.5);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(TestHome.shown(folder.mFolderName).getCurrentTextColor(), behind) >= 4.5);
    }

    @Test
    public void theMenuHidesTheAppsPickedFromTheLibraryAndAPullDownOpensItsSearch() {
        swipeLeftOnTheLastPage();
        // The "more" button opens a menu in a pop-up window, which inWindows finds with any tag.
        mLibrary.libraryMore.performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView menu = inWindows(android.widget.ListView.class, null);
        // A fresh row view from the adapter stands in for the first item's clicked view.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent chooser = Shadows.shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(SelectAppsActivity.class.getName(), chooser.getComponent().getClassName());

        // the chooser hands back the apps picked: they leave the library
        assertTrue(listed("com.example.mail"));
        waitForFolders(); // no build in flight: the library takes the reload that follows
        java.util.ArrayList<ComponentName> picked = new java.util.ArrayList<>();
        picked.add(new ComponentName("com.example.mail", "com.example.mail.Main"));
        // The chooser's result lists the picked apps as ComponentNames under "extra_selected".
        Shadows.shadowOf(mLauncher).receiveResult(chooser, android.app.Activity.RESULT_OK,
                new Intent().putExtra("extra_selected", picked));
        TestHome.commitSettings(mLauncher);
        TestHome.idle();
        // Commit, idle and the wait let the saved choice trigger a rebuild and that rebuild reach
        // the list.
        waitForFolders();
        assertTrue(!listed("com.example.mail"));

        // a quick pull down over the top of the list
        holder(0);
        DragLayer layer = mLauncher.getDragLayer();
        float x = layer.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        for (int i = 1; i <= 4; i++) {
            // The finger moves 60 px down every 10 ms, from y 200 to 440, and lifts at 500: 300 px
            // in 50 ms.
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 200 + i * 60, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 500, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, mLibrary.findViewById(R.id.loosen_at_will).getVisibility());
        // The search panel replaces the folder list.
        assertEquals(View.GONE, mLibrary.findViewById(R.id.library).getVisibility());
        // it lists the apps by what is typed; a tap launches one
        ((android.widget.EditText) mLibrary.findViewById(R.id.search_edit)).setText("web");
        // A short idle lets the typed text filter the results.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = TestHome.withText(mLibrary.findViewById(R.id.recyclerView), "Web");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertEquals("com.example.web", Shadows.shadowOf(mLauncher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aTapOnTheSearchBarOpensItsSearch() {
        swipeLeftOnTheLastPage();
        View bar = mLibrary.findViewById(R.id.library_search_bar_bg);
        // The bar must be visible with a real size, or the tap below would hit nothing a user can
        // see.
        assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        bar.performClick();
        assertEquals(View.VISIBLE, mLibrary.findViewById(R.id.loosen_at_will).getVisibility());
        assertEquals(View.GONE, mLibrary.findViewById(R.id.library).getVisibility());
    }

    @Test
    public void byDefaultTheSwipeBringsTheDrawerWhichStillOpensInPlaceOtherwise() {
        // Removing the preference restores the default, and the home is restarted so it reads the
        // default.
        PreferenceManager.getDefaultSharedPreferences(mLauncher).edit().remove("app_library_open_with_drawer").commit();
        mLauncher = TestHome.startHome();
        AppsCustomizeTabHost drawer = mLauncher.mAppsCustomizeContent.getTabHost();
        mLauncher.showAllApps(false, false);
        // Opened straight away, the drawer sits in place at full opacity.
        assertEquals(0f, drawer.getTranslationX(), 0.5f);
        assertEquals(1f, drawer.getAlpha(), 0.01f);
        TestHome.shown(drawer.findViewById(R.id.quick_key_board)); // Show the keyboard on opening is ticked by default
        mLauncher.onBackPressed();
        // Back closes the drawer, and the idle lets its animation end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        swipeLeftOnTheLastPage();
        assertTrue(mLauncher.mLibraryController.mIsOpen);
        // Under the default, the swipe shows the drawer in place while the library controller
        // counts as open.
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(0f, drawer.getTranslationX(), 0.5f);
        // the keyboard went with the drawer: the library shows its apps under the search bar's label
        assertFalse(drawer.findViewById(R.id.search_keyboard_view).isShown());
        TestHome.shown(drawer.findViewById(R.id.search_text));
    }

    @Test
    public void aNewAppRefreshesTheLibrary() {
        TestHome.installApp("com.example.chat", "Chat");
        // ACTION_PACKAGE_ADDED with a package: URI is what the launcher hears when an app is
        // installed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.fromParts("package", "com.example.chat", null)));
        TestHome.idle();
        swipeLeftOnTheLastPage();
        waitForFolders();
        assertTrue(listed("com.example.chat"));
    }

    @Test
    public void anAppLaunchedFromTheLibraryLeavesTheRecentlyInstalledButItsNamesakeStays() {
        TestHome.installApp("com.example.mailer", "Mailer");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.example.mailer").firstInstallTime = System.currentTimeMillis();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.fromParts("package", "com.example.mailer", null)));
        com.model.creative.launcher.data.DrawerSortByFavoriteManager used = com.model.creative.launcher.data.DrawerSortByFavoriteManager.getInstance(mLauncher);
        com.model.creative.launcher.data.DrawerSortByFavoriteManager.getShouldInsertItemList(used).clear(); // the singleton outlives earlier tests
        TestHome.idle();
        swipeLeftOnTheLastPage();
        waitForFolders();
        String recent = mLauncher.getString(R.string.title_carousel_quickaction_panel);
        OSAppLibraryOuterFolder installed = tile(recent);
        TestHome.shown(installed.findViewById(R.id.app_folder)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Launching Mailer from its tile is what should drop it from the recently installed.
        TestHome.shown(TestHome.withText(installed.folder, "Mailer")).performClick();
        mLauncher.closeOpenFolder();
        // setPackage limits the broadcast to the launcher's own package.
        mLauncher.sendBroadcast(new Intent("action_refresh_library").setPackage(mLauncher.getPackageName()));
        TestHome.idle();
        waitForFolders();
        java.util.ArrayList<String> left = new java.util.ArrayList<>();
        for (ShortcutInfo app : OSAppLibraryOuterFolder.getFolderInfo(tile(recent)).contents) left.add(app.intent.getComponent().getPackageName());
        assertTrue(left.contains("com.example.mail"));
        // The list holds whole package names, so "com.example.mail" staying does not hide whether
        // "com.example.mailer" left.
        assertFalse(left.contains("com.example.mailer"));
    }

    @Test
    public void aRightSwipeAndBackCloseTheLibraryToTheLastPage() {
        PreferenceManager.getDefaultSharedPreferences(mLauncher).edit().remove("app_library_open_with_drawer").commit();
        mLauncher = TestHome.startHome();
        AppsCustomizeTabHost drawer = mLauncher.mAppsCustomizeContent.getTabHost(); // the default library
        Workspace workspace = mLauncher.getWorkspace();
        swipeLeftOnTheLastPage();
        assertTrue(mLauncher.mLibraryController.mIsOpen);
        // From 0.1 of the width in steps of +0.15 the finger ends at 0.85, a rightward swipe that
        // closes the library.
        swipe(0.1f, 0.15f);
        assertFalse(mLauncher.mLibraryController.mIsOpen);
        // Closing hides the drawer again without removing it.
        assertEquals(View.INVISIBLE, drawer.getVisibility());

        swipeLeftOnTheLastPage();
        assertTrue(mLauncher.mLibraryController.mIsOpen);
        mLauncher.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(mLauncher.mLibraryController.mIsOpen);
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        assertFalse(mLauncher.isFinishing());
        // Back closes the library without finishing the home and leaves the workspace on its last
        // page.
        assertEquals(workspace.getChildCount() - 1, workspace.getCurrentPage());

        // Settings > Gestures > Swipe down saves "open the App Library" (17), as its chooser does
        PreferenceManager.getDefaultSharedPreferences(mLauncher).edit().putString("pref_guesture_swipe_down", "17").commit();
        TestHome.commitSettings(mLauncher);
        DragLayer layer = mLauncher.getDragLayer();
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        // A downward swipe of 600 px in 100 ms, from y 200 to 800.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 800, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The App Library action brings the drawer in, with its translation under half a pixel.
        assertTrue(TestHome.shown(drawer).getTranslationX() < 0.5f);
        mLauncher.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Back after the gesture closes the drawer and still leaves the home running.
        assertFalse(mLauncher.isFinishing());
        assertEquals(View.INVISIBLE, drawer.getVisibility());
    }
}
