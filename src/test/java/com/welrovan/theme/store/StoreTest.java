/*
 * Runs the theme and wallpaper store end to end under Robolectric. Each test starts a local store
 * server over the stub data, points StoreServer at it and starts the home. The store is then
 * opened either directly by tab name, or as a user would: by swiping from the home's last page
 * into the App Library and tapping the store's icon. Robolectric only records the services the
 * store starts, so tests take the recorded intent, call onHandleIntent themselves and idle the
 * main looper. The after-hook stops the server and deletes the icon cache and the store's folder,
 * since both outlive a test's application.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.model.creative.launcher.TestHome.shown;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager2.widget.ViewPager2;

import com.lib.request.StoreServer;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pager2.WallpaperFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import storeserver.StoreServerStub;

/** The theme and wallpaper store, opened as the home screen opens it, against the local store server. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The local server: its base URL is handed to StoreServer, and its request log is what the
     * vote and fetch assertions read.
     */
    private StoreServerStub server;
    private Launcher launcher;
    /**
     * The controller of the store opened from the home. It is kept so a test can pause and stop
     * that same store under a page and later restart and resume it.
     */
    private org.robolectric.android.controller.ActivityController<KKStoreTabHostActivity> storeShown;

    @Before
    public void setUp() throws Exception {
        // The data path is resolved against the working directory.
        server = new StoreServerStub(new File("../stubs/storeserver/data"), 0).start();
        // Set before the home and store start, so the requests they make go to the local server.
        StoreServer.setBase(server.base());
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("app_library_open_with_drawer", false).commit(); // the App Library's own page slides in
        app.util5.AppUtils.sharedPrefs = null; // the live wallpapers' prefs an earlier test's application kept
        // Each test's home is started afresh on top of the settings above.
        launcher = TestHome.startHome();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.model.creative.launcher.IconCache.clear(); // the icon cache outlives the test's application, as it would not the process
        // the store's folder outlives the test's application: drop the themes and wallpapers saved in it
        if (app.crop.FileUtils.themeDir != null && new File(app.crop.FileUtils.themeDir).exists()) {
            // Files.walk yields a folder before its contents; reverse order deletes children
            // before their parents, because File.delete fails on a folder that is not empty.
            // try-with-resources closes the stream, which holds directory handles open.
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(new File(app.crop.FileUtils.themeDir).toPath())) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }

    /**
     * Asks the home to start the store on the named tab. Robolectric only records that start, so
     * the activity is built from the recorded intent, and idling then lets the work it posted run.
     */
    private KKStoreTabHostActivity open(String tab) {
        KKStoreTabHostActivity.startTab(launcher, tab, 0, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, next).setup().visible().get();
        TestHome.idle();
        return store;
    }

    /** Taps a view as a user does: it is shown, with a size on screen. */
    static void tap(View view) {
        shown(view).performClick();
    }

    /** A quick swipe from right to left across the view, as a user turns its page. */
    private static void swipe(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // Seven events ten milliseconds apart: i==0 gives action 0 (DOWN), i==6 gives 1 (UP), and
        // the rest give 2 (MOVE). x starts at 90% of the width and drops 15% a step, capped at
        // step 5: 90, 75, 60, 45, 30, 15, and 15 again for the up.
        for (int i = 0; i <= 6; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 6 ? 1 : 2,
                    view.getWidth() * (0.9f - Math.min(i, 5) * 0.15f), view.getHeight() / 2f, 0));
        }
        // A second of main-looper time lets the page's settle animation finish.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Touches the shown view's middle through its window, as a finger does: the touch goes to the view on top there. */
    private static void touch(View view) {
        shown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre. Dispatching them from the root routes the touch
        // by hit testing, so whichever view lies on top there takes it.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The store as a user opens it from the home: the App Library past the last page, then its icon there. */
    private KKStoreTabHostActivity storeFromHome() {
        // The App Library lies past the workspace's last page, so the swipe starts from that page.
        launcher.getWorkspace().setCurrentPage(launcher.getWorkspace().getChildCount() - 1);
        swipe(launcher.getDragLayer());
        TestHome.idle();
        tap(appIcon(launcher.mLibraryController.mOSLibraryLayout, "theme"));
        // The icon tap records the store's start. The controller built from that intent is kept in
        // storeShown for later lifecycle steps.
        storeShown = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().visible();
        TestHome.idle();
        return storeShown.get();
    }

    /** The store from the home with the store's list fetched by its Themes tab. */
    private KKStoreTabHostActivity themesFromHome() {
        KKStoreTabHostActivity store = storeFromHome();
        // Opening on Themes starts the theme config service; running it here fetches the store's
        // theme list from the local server.
        Intent service = startedService(ThemeConfigService.class);
        Robolectric.buildIntentService(ThemeConfigService.class, service).get().onHandleIntent(service);
        TestHome.idle();
        return store;
    }

    /** Taps Ocean's card on the Themes tab: its page opens over the store, which stops under it. */
    private ThemeDetailActivity oceansPage(KKStoreTabHostActivity store) {
        // Child 0 of the grid is Ocean's card, the first of the server's themes.
        tap(((GridView) store.findViewById(R.id.theme_all_list)).getChildAt(0).findViewById(R.id.theme_latest_view_item_view1));
        // The card starts the page through the application context, so its intent is recorded on
        // the application's shadow, not on the store's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pausing and stopping the store mirrors a page covering it, which is what lets later
        // steps restart and resume it.
        storeShown.pause().stop();
        return Robolectric.buildActivity(ThemeDetailActivity.class, page).setup().visible().get();
    }

    /** A shown icon of the library whose intent names the class (the store's, a suggestion, names "theme"). */
    private static View appIcon(View v, String className) {
        // A depth-first search. A shown view whose tag is a ShortcutInfo with a matching component
        // class is returned; otherwise the children of a ViewGroup are searched in order and the
        // first match wins. Returns null when nothing matches.
        if (v.isShown() && v.getTag() instanceof com.model.creative.launcher.ShortcutInfo && ((com.model.creative.launcher.ShortcutInfo) v.getTag()).intent
                .getComponent().getClassName().equals(className)) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = appIcon(((android.view.ViewGroup) v).getChildAt(i), className);
            if (found != null) return found;
        }
        return null;
    }

    /** Mine > Wallpapers > "Choose a picture", opened from the home, and the picker's answer: the screen it opens. */
    private Intent pictureChosenInMine(android.net.Uri picture) {
        KKStoreTabHostActivity store = storeFromHome();
        tap(store.findViewById(R.id.iconpack_tab)); // Mine
        TestHome.idle();
        app.pager2.MineFragment mine = fragment(store, app.pager2.MineFragment.class);
        // withText finds the tab's text view; its parent is the row that takes the tap.
        tap((View) TestHome.withText(mine.binding.tabs, store.getString(R.string.tab_wallpapers)).getParent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // its ripple
        // Page 1 of Mine is the Wallpapers page. Tapping the row with that text starts a document
        // picker for a result.
        tap((View) TestHome.withText(mine.getPageViews().get(1), store.getString(R.string.wallpaper_downloaded)).getParent());
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Robolectric delivers the picker's answer to the store as a result, with the picture as
        // its data.
        shadowOf(store).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        // The store answers by starting the next screen, and that intent is returned.
        return shadowOf(store).getNextStartedActivity();
    }

    /** The intent the store started a service with (Robolectric only records it; the test runs it). */
    static Intent startedService(Class<?> type) {
        // Takes recorded service intents off the queue until one names the class, discarding the
        // ones before it. If none matches, the queue runs dry, getNextStartedService returns null,
        // and the call on it throws.
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!type.getName().equals(service.getComponent().getClassName()));
        return service;
    }

    @Test
    public void theStoreOpensOnEachTab() {
        // Tab names in the pager's page order: THEME is page 0 and MINE is page 3.
        String[] tabs = {"THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"};
        for (int page = 0; page < tabs.length; page++) {
            KKStoreTabHostActivity store = open(tabs[page]);
            // Each open lands on the tab's page index and keeps the name it was given.
            assertEquals(page, ((ViewPager2) store.findViewById(R.id.pager)).getCurrentItem());
            assertEquals(tabs[page], store.tabName);
        }
    }

    @Test
    public void theThemeTabFetchesTheConfigAndShowsTheServersThemes() {
        KKStoreTabHostActivity store = open("THEME");
        Intent service = startedService(ThemeConfigService.class);
        // onHandleIntent is called directly on the service, on the test thread, because the
        // recorded start never runs it.
        Robolectric.buildIntentService(ThemeConfigService.class, service).get().onHandleIntent(service);
        TestHome.idle();

        // The first request the server saw is the theme config fetch.
        assertTrue(server.requests().get(0).contains("get_themecfg_zip.php"));
        GridView grid = store.findViewById(R.id.theme_all_list);
        // the server's two "Latest" themes, then the list's trailing cell
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Ocean", ((model.ThemeItem) grid.getAdapter().getItem(0)).name);
        assertEquals("Golden", ((model.ThemeItem) grid.getAdapter().getItem(1)).name);
    }

    @Test
    public void offlineTheThemeTabShowsTheCachedThemes() {
        // A first online run leaves the fetched theme list saved for the store to reuse.
        themesFromTheServer().finish();
        StoreServer.setBase("http://127.0.0.1:1/"); // nothing answers there
        KKStoreTabHostActivity store = open("THEME");
        Intent service = startedService(ThemeConfigService.class);
        Robolectric.buildIntentService(ThemeConfigService.class, service).get().onHandleIntent(service);
        TestHome.idle();
        GridView grid = store.findViewById(R.id.theme_all_list);
        // With no server reachable, the grid still shows the same three cells, so they come from
        // the list that the first run saved.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Ocean", ((model.ThemeItem) grid.getAdapter().getItem(0)).name);
    }

    /**
     * Returns the first fragment of the given type attached to the store's support fragment
     * manager, and fails the test when there is none.
     */
    static <T> T fragment(KKStoreTabHostActivity store, Class<T> type) {
        for (androidx.fragment.app.Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theWallpaperTabShowsTheServersWallpapersAndACategoryPageListsOnlyItsOwnWithItsPrimeOneLocked() {
        // The first open only starts the wallpaper config service. The test then runs its fetch
        // and opens the store again to show the list it saved.
        open("WALLPAPER").finish();
        Intent service = startedService(WpaperConfigService.class);
        Robolectric.buildIntentService(WpaperConfigService.class, service).get().onHandleIntent(service);
        // The tag config file is among the requests the service made.
        assertTrue(server.requests().toString().contains("wallpaper_tag_cfg.json"));

        KKStoreTabHostActivity store = open("WALLPAPER");
        WallpaperFragment tab = fragment(store, WallpaperFragment.class);
        assertEquals("[Dunes, Skyline]", names(tab.getLatestView().wallpapers));
        // categoryItems is an array, so Arrays.toString gives the bracketed form.
        assertEquals("[Nature, City]", java.util.Arrays.toString(tab.getCategoryView().adapter.categoryItems));
        // a wallpaper of the Latest page opens on the set screen, whose Set and Crop show
        android.widget.ListView sections = shown(tab.getLatestView().binding.listView);
        View first = null;
        // Walks the section rows to the first grid that has a cell; that cell is the first Latest
        // wallpaper.
        for (int p = 0; first == null && p < sections.getChildCount(); p++) {
            GridView cells = sections.getChildAt(p).findViewById(R.id.wallpaper_section_gv);
            if (cells != null && cells.getChildCount() > 0) first = cells.getChildAt(0);
        }
        shown(first).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        if (opened == null) { // a first tap may ask for a rating first (PrimeHelper.showRatePrompt): closed, it is tapped again
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            shown(first).performClick();
            opened = shadowOf(store).getNextStartedActivity();
        }
        // Dunes is the first Latest wallpaper, as asserted above.
        WallpaperSetActivity latest = Robolectric.buildActivity(WallpaperSetActivity.class, opened).setup().visible().get();
        assertEquals("Dunes", latest.mWallpaperData.name);
        shown(latest.findViewById(R.id.settings));
        shown(latest.findViewById(R.id.crop));
        // Drains every start so that the next intent read comes from the category tap.
        while (shadowOf(store).getNextStartedActivity() != null) { } // what the set screen started as it opened

        androidx.viewpager.widget.ViewPager pages = tab.requireView().findViewById(R.id.theme_tab_activity_view4);
        // false turns the page without smooth scrolling, so no animation has to run.
        pages.setCurrentItem(1, false); // the Categories page
        RecyclerView grid = tab.getCategoryView().binding.recycler;
        shown(grid.findViewHolderForAdapterPosition(0).itemView).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        WallpaperEachCategoryActivity nature = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, next)
                .setup().get();
        // Nature lists only its own two wallpapers; Aurora, at position 1, is the prime one
        // clicked below.
        assertEquals("[Dunes, Aurora]", names(nature.adapter.items));

        // its prime wallpaper stays locked for an unpaid user: setting it opens the prime screen
        laidOut(nature.binding.recycler).findViewHolderForAdapterPosition(1).itemView.performClick();
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class,
                shadowOf(nature).getNextStartedActivity()).setup().visible().get();
        // Discards what the set screen started as it opened, so the next intent read comes from
        // the settings tap.
        shadowOf(set).getNextStartedActivity();
        shown(set.findViewById(R.id.settings)).performClick();
        // The prime screen is started by its action string, not by a component.
        assertEquals("com.welrovan.PrimeActivity", shadowOf(set).getNextStartedActivity().getAction());
    }

    /** The wallpaper list fetched again, as many wallpapers but one liked more on the server since, shows the new count. */
    @Test
    public void aWallpaperListFetchedAgainShowsTheServersNewLikeCount() throws Exception {
        open("WALLPAPER").finish();
        Intent service = startedService(WpaperConfigService.class);
        Robolectric.buildIntentService(WpaperConfigService.class, service).get().onHandleIntent(service);
        open("WALLPAPER").finish(); // shows the saved list, Skyline with 9 likes, and fetches it again
        new java.net.URL(server.base() + "feedback/vote.php?class=wallpaper&name=Skyline&vote=1").openStream().close(); // a like from elsewhere
        // The repeat open started another config service. Running it fetches the list again, now
        // with the new count.
        service = startedService(WpaperConfigService.class);
        Robolectric.buildIntentService(WpaperConfigService.class, service).get().onHandleIntent(service);
        java.util.List<model.WallpaperItem2> latest = fragment(open("WALLPAPER"), WallpaperFragment.class).getLatestView().wallpapers;
        // Skyline is the second Latest wallpaper: its 9 likes plus the one vote give 10.
        assertEquals("Skyline", latest.get(1).name);
        assertEquals(10, latest.get(1).like);
    }

    @Test
    public void theLiveTabsCategoryPageListsTheServersCategories() throws Exception {
        app.pager2.LiveWallpaperTabsFragment tab = fragment(open("LIVE_WALLPAPER"), app.pager2.LiveWallpaperTabsFragment.class);
        androidx.viewpager.widget.ViewPager pager = tab.requireView().findViewById(R.id.pager);
        com.liveeffectlib.category.CategoryRecycleView categories =
                (com.liveeffectlib.category.CategoryRecycleView) ((app.wallpaper.PageAdapter) pager.getAdapter()).views.get(1);
        // Categories arrive off the main thread, so the test polls until both are in.
        await(() -> categories.categories.size() == 2);
        assertEquals("Nature", categories.categories.get(0).englishName);
        assertEquals("Abstract", categories.categories.get(1).englishName);
        // categoryWallpapers maps a category's English name to its wallpapers.
        assertEquals(2, categories.categoryWallpapers.get("Nature").size());
    }

    /** Taps the Live tab list's wallpaper: its preview downloads it at once; then Set, before the preview drew a frame. */
    private static String setFromItsPreview(KKStoreTabHostActivity store, RecyclerView list, int position) throws Exception {
        // Scrolls first so that the holder at the position is bound. The tap then starts the
        // preview, whose download is awaited before Set is tapped. Returns the class name of the
        // live wallpaper service that the set intent names.
        list.scrollToPosition(position);
        TestHome.idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        com.liveeffectlib.preview.PreviewActivity preview = Robolectric.buildActivity(
                com.liveeffectlib.preview.PreviewActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // The download runs on its own thread, so isDownloading is polled.
        await(() -> !preview.isDownloading);
        tap(preview.downloadButton);
        // The service rides in EXTRA_LIVE_WALLPAPER_COMPONENT, the extra of the system's live
        // wallpaper change intent.
        return ((android.content.ComponentName) shadowOf(preview).getNextStartedActivity()
                .getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName();
    }

    @Test
    public void liveWallpapersFromTheLiveTabDownloadAndSetRunsEachInTheServiceThatDrawsIt() throws Exception {
        KKStoreTabHostActivity store = storeFromHome();
        tap(store.findViewById(R.id.live_wp_tab));
        TestHome.idle();
        app.pager2.LiveWallpaperTabsFragment tab = fragment(store, app.pager2.LiveWallpaperTabsFragment.class);
        // All four of the server's live wallpapers must be listed before positions 0 and 3 are
        // used below.
        await(() -> tab.getWallpapers().size() == 4);
        androidx.viewpager.widget.ViewPager pager = tab.requireView().findViewById(R.id.pager);
        RecyclerView list = ((View) ((app.wallpaper.PageAdapter) pager.getAdapter()).views.get(0)).findViewById(R.id.wallpaper_list);

        // aurora's particles run in the GL service, which draws them over its background
        assertEquals(com.liveeffectlib.wallpaper.GlLiveWallpaperServices.class.getName(), setFromItsPreview(store, list, 0));
        com.liveeffectlib.wallpaper.GlLiveWallpaperServices service =
                Robolectric.setupService(com.liveeffectlib.wallpaper.GlLiveWallpaperServices.class);
        // The engine is driven by hand: onCreate with its own surface holder, a 540x960 surface
        // size, then one frame drawn with null GL objects.
        app.wallpaper.GlWallpaperEngine engine = (app.wallpaper.GlWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.renderer.onSurfaceChanged(null, 540, 960);
        engine.renderer.onDrawFrame(null);
        app.animation.ParticleRenderer particles = (app.animation.ParticleRenderer)
                ((app.livewallpaper.EffectFactory) engine.renderer.effects.get(1)).effect; // after the background
        assertEquals(30, particles.particles.size());
        assertEquals(16, particles.textureWidths[0]); // the zip's 16-pixel star
        engine.onDestroy();

        // border's edge light, a canvas effect only, runs in the canvas service, which draws it
        assertEquals(com.liveeffectlib.wallpaper.LiveWallpaperServices.class.getName(), setFromItsPreview(store, list, 3));
        com.liveeffectlib.wallpaper.LiveWallpaperServices canvasService =
                Robolectric.setupService(com.liveeffectlib.wallpaper.LiveWallpaperServices.class);
        app.wallpaper.JalraRoEngine canvasEngine = (app.wallpaper.JalraRoEngine) canvasService.onCreateEngine();
        canvasEngine.onCreate(canvasEngine.getSurfaceHolder());
        app.livewallpaper.EffectFactory border = (app.livewallpaper.EffectFactory) canvasEngine.items.get(1); // after the background
        border.effect.onSurfaceChanged(540, 960);
        // This Canvas has no bitmap. Robolectric's shadow records its draw calls as a text
        // description, so a non-empty description shows that the effect drew.
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        border.effect.draw(canvas);
        assertTrue(border.effect instanceof app.lighting.MarqueeBorder && shadowOf(canvas).getDescription().length() > 0);
        canvasEngine.onDestroy();
    }

    @Test
    public void likingALiveWallpaperInMineVotesOnTheServerAndCountsOneMore() throws Exception {
        com.liveeffectlib.wallpaper.WallpaperItem aurora = new com.liveeffectlib.wallpaper.WallpaperItem("aurora");
        // Saved with 14 likes, so one tap should show 15.
        aurora.likes = 14;
        app.livewallpaper.WallpaperEffects.saveMineWallpaper(launcher, aurora); // as its download saves it
        app.pager2.MineFragment mine = fragment(open("MINE"), app.pager2.MineFragment.class);
        // Tab 2 of Mine lists the live wallpapers.
        mine.selectTab(2);
        RecyclerView list = laidOut(mine.getWallpaperList());
        // The saved aurora is expected at position 1.
        app.wallpaper.WallpaperViewHolder2 cell = (app.wallpaper.WallpaperViewHolder2) list.findViewHolderForAdapterPosition(1);
        cell.favoriteButton.performClick();
        assertEquals("15", cell.likeCount.getText().toString());
        // The vote goes out off the main thread, so the request log is polled.
        await(() -> server.requests().toString().contains("name=aurora"));
        String votes = server.requests().toString();
        assertTrue(votes, votes.contains("service/vote.php?") && votes.contains("class=live_wallpaper") && votes.contains("vote=1"));
        // the server counted it: the Live tab's next list load has one more like
        app.pager2.LiveWallpaperTabsFragment live = fragment(open("LIVE_WALLPAPER"), app.pager2.LiveWallpaperTabsFragment.class);
        // Waits for a reload whose count differs from the saved 14, so that a stale list is not
        // read.
        await(() -> live.getWallpapers().size() == 4 && ((com.liveeffectlib.wallpaper.WallpaperItem) live.getWallpapers().get(0)).likes != 14);
        assertEquals(15, ((com.liveeffectlib.wallpaper.WallpaperItem) live.getWallpapers().get(0)).likes);
    }

    @Test
    public void theLiveTabsSortButtonOpensTheSortDialogAndAPickedOrderIsSaved() {
        app.pager2.LiveWallpaperTabsFragment tab = fragment(open("LIVE_WALLPAPER"), app.pager2.LiveWallpaperTabsFragment.class);
        shown(tab.requireView().findViewById(R.id.image)).performClick();
        androidx.appcompat.app.AlertDialog sort = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sort.isShowing());
        // The dialog's custom frame holds the list of sort modes as its first child.
        android.widget.ListView modes = (android.widget.ListView) ((android.view.ViewGroup) sort.findViewById(R.id.custom)).getChildAt(0);
        // a row for each of the three orders, the last by the wallpapers' rank
        View ranked = shown(shown(modes).getChildAt(2));
        assertEquals("By rank", ((android.widget.TextView) ranked.findViewById(R.id.title)).getText().toString());
        // Position 2 is passed as both the position and the row id.
        modes.performItemClick(ranked, 2, 2);
        // The saved sort mode reads back as 2, the by-rank order.
        assertEquals(2, LiveWallpaperActivity.getSortMode(tab.requireContext()));
        assertTrue(!sort.isShowing());
    }

    /**
     * Lists the names in list order; each element must be a model.WallpaperItem2, or the cast
     * throws.
     */
    static String names(java.util.List<?> wallpapers) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object w : wallpapers) names.add(((model.WallpaperItem2) w).name);
        return names.toString();
    }

    /** The list laid out on a 1080x1920 screen, so that its holders exist. */
    static <T extends View> T laidOut(T list) {
        // EXACTLY specs force a 1080x1920 size whatever the list's layout params ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs the main looper until the condition holds (the store's requests run on their own threads). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 800 times with 25ms sleeps, about 20 seconds, idling the main looper each
        // time so posted callbacks run. On timeout it returns without failing and leaves the
        // caller's assert to report it. A last idle runs what the final background step posted.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            TestHome.idle();
            Thread.sleep(25);
        }
        TestHome.idle();
    }

    /**
     * Like themesFromHome, but with the store opened directly on its Themes tab rather than
     * through the home.
     */
    private KKStoreTabHostActivity themesFromTheServer() {
        KKStoreTabHostActivity store = open("THEME");
        Intent service = startedService(ThemeConfigService.class);
        Robolectric.buildIntentService(ThemeConfigService.class, service).get().onHandleIntent(service);
        TestHome.idle();
        return store;
    }

    @Test
    public void likingAThemeAndAWallpaperVotesOnTheServerAndCountsOneMore() throws Exception {
        GridView themes = themesFromTheServer().findViewById(R.id.theme_all_list);
        View card = themes.getChildAt(0);
        // Ocean's card counts 12 likes before the tap and 13 after it.
        shown(card.findViewById(R.id.card_favorite_layout)).performClick();
        assertEquals("13", ((android.widget.TextView) card.findViewById(R.id.card_favorite_count)).getText().toString());

        open("WALLPAPER").finish();
        Intent service = startedService(WpaperConfigService.class);
        Robolectric.buildIntentService(WpaperConfigService.class, service).get().onHandleIntent(service);
        android.widget.ListView sections = fragment(open("WALLPAPER"), WallpaperFragment.class).getLatestView().binding.listView;
        View cell = null;
        for (int p = 0; cell == null && p < sections.getAdapter().getCount(); p++) {
            // Section rows and cells are made fresh from the adapters rather than read off the
            // screen, so no layout is needed.
            GridView grid = sections.getAdapter().getView(p, null, sections).findViewById(R.id.wallpaper_section_gv);
            if (grid.getAdapter() != null && grid.getAdapter().getCount() > 0) cell = grid.getAdapter().getView(0, null, grid);
        }
        cell.findViewById(R.id.wallpaper_favorite).performClick();
        // Dunes's count goes from 5 to 6.
        assertEquals("6", ((android.widget.TextView) cell.findViewById(R.id.wallpaper_favorite_count)).getText().toString());

        await(() -> server.requests().toString().contains("class=wallpaper"));
        String votes = server.requests().toString();
        // The log must hold a poll-service vote, a theme vote naming Ocean and a feedback vote
        // naming Dunes, each with vote=1.
        assertTrue(votes, votes.contains("poll-service/vote.php?") && votes.contains("vote=1"));
        // a store theme (it has its theme_id) is voted for by its name
        assertTrue(votes, votes.contains("class=theme") && votes.contains("name=Ocean"));
        assertTrue(votes, votes.contains("feedback/vote.php?") && votes.contains("name=Dunes"));
    }

    /** Mine's wallpaper page after a wallpaper was saved, its list laid out. */
    private MineWallpaperView mineWithADownloadedWallpaper() throws Exception {
        open("MINE").finish();
        new File(app.helper.WallpaperUtil2.baseDir).mkdirs(); // saveWallpaperImage makes only the last folder
        WallpaperSetActivity.saveWallpaperImage(android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888), "Dunes");
        app.pager2.MineFragment mine = fragment(open("MINE"), app.pager2.MineFragment.class);
        mine.selectTab(1);
        MineWallpaperView view = (MineWallpaperView) mine.getPageViews().get(1);
        // the list takes the background scan: two section rows, then the downloaded wallpaper
        await(() -> view.wallpaperPaths == view.wallpapers);
        RecyclerView list = view.binding.recyclerView;
        // Laid out at full screen, so holders exist for the two section rows and the wallpaper.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void savingAWallpaperBeforeTheStoresFolderIsMadeDoesNotCrash() {
        open("MINE").finish();
        // The parent of baseDir does not exist, so the save cannot create its file; the test
        // passes when the call returns without throwing.
        assertTrue(!new File(app.helper.WallpaperUtil2.baseDir).getParentFile().exists()); // no file can be made there
        WallpaperSetActivity.saveWallpaperImage(android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888), "Dunes");
    }

    @Test
    public void aDownloadedWallpaperIsListedInMine() throws Exception {
        MineWallpaperView view = mineWithADownloadedWallpaper();
        org.junit.Assert.assertSame(view.wallpapers, view.wallpaperPaths);
        // The two section rows plus the one wallpaper make three items.
        assertEquals(3, view.wallpaperAdapter.getItemCount());
        assertEquals("Dunes", ((app.theme.ui.WallpaperItem2) view.items.get(0)).baseName);
    }

    @Test
    public void aDownloadedThemeIsListedInMineAfterTheDefaultTheme() {
        themesFromTheServer().finish();
        new File(app.crop.FileUtils.themeDir, "Ocean").mkdirs(); // as the download unpacks it
        MineThemeView view = (MineThemeView) fragment(open("MINE"), app.pager2.MineFragment.class).getPageViews().get(0);
        // The default theme comes first, then the downloaded Ocean.
        assertEquals(2, view.themes.size());
        assertEquals("com.oro.launcher.Native", ((model.ThemeItem) view.themes.get(0)).packageName);
        assertEquals("Ocean", ((model.ThemeItem) view.themes.get(1)).name);
    }

    @Test
    public void aThemeAppliedFromItsDetailIsMarkedAppliedInAnOpenMine() {
        GridView themes = themesFromTheServer().findViewById(R.id.theme_all_list);
        new File(app.crop.FileUtils.themeDir, "Ocean").mkdirs(); // as the download unpacks it
        MineThemeView mine = (MineThemeView) fragment(open("MINE"), app.pager2.MineFragment.class).getPageViews().get(0);
        // Ocean's card is made fresh from the adapter; clicking it records the start of the detail
        // page.
        themes.getAdapter().getView(0, null, themes).findViewById(R.id.theme_latest_view_item_view1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On a downloaded theme, the download button applies it.
        Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get().binding.downloadButton.performClick();
        TestHome.idle();
        // Mine, already open, is expected to mark Ocean as applied without being opened again.
        assertTrue(((model.ThemeItem) mine.themes.get(1)).applied);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void anInstalledIconPackAppliedFromMineIsSavedAsTheThemeAndDrawsTheHomesIconsAsItComesBack() throws Exception {
        android.content.ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        android.content.ComponentName chat = TestHome.installApp("com.example.chat", "Chat");
        TestHome.installIconPack();
        launcher = restart(); // the home lists the apps with their own icons
        com.model.creative.launcher.ShortcutInfo mailOnDesktop = new com.model.creative.launcher.ShortcutInfo();
        mailOnDesktop.intent = new Intent().setComponent(mail);
        com.model.creative.launcher.BubbleTextView desktop = launcher.getWorkspace().createShortcut(mailOnDesktop);
        // Screen id 100 is inserted, and Mail is placed on it at cell 0,0 with a 1x1 span.
        launcher.getWorkspace().insertNewWorkspaceScreen(100, 0);
        assertTrue(launcher.getWorkspace().addInScreen(desktop, 100, 0, 0, 1, 1));
        app.pager2.MineFragment mine = fragment(open("MINE"), app.pager2.MineFragment.class);
        // Tab 3 of Mine lists the installed icon packs.
        mine.selectTab(3);
        MineIconPackView packs = (MineIconPackView) mine.getPageViews().get(3);
        assertEquals("com.example.pack", ((model.ThemeItem) packs.packInfos.get(0)).packageName);

        packs.gridView.performItemClick(null, 0, 0); // the pack's menu: apply, uninstall
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 0, 0);
        // 100ms of main-looper time lets the work posted by the apply run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Commits the settings so that the theme package can be read back from them.
        TestHome.commitSettings(launcher);
        assertEquals("com.example.pack", com.welrovan.theme.ThemeHelper.getThemePackageName(launcher));
        assertTrue(((model.ThemeItem) packs.packInfos.get(0)).selected);

        // back to the running home, which took the apply broadcast: it draws the pack's icons
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(launcher);
        android.graphics.Bitmap own = icon(launcher, mail); // the appfilter names the pack's icon for Mail
        assertEquals(android.graphics.Color.rgb(0, 128, 255), own.getPixel(own.getWidth() / 2, own.getHeight() / 2));
        own = ((com.model.creative.launcher.FastBitmapDrawable) desktop.getIcon()).getBitmap(); // and on the desktop
        assertEquals(android.graphics.Color.rgb(0, 128, 255), own.getPixel(own.getWidth() / 2, own.getHeight() / 2));
        // Chat's icon is composed from the pack's layers: the corner pixel and the centre pixel
        // show which layer drew each spot.
        android.graphics.Bitmap composed = icon(launcher, chat);
        assertEquals(android.graphics.Color.rgb(0, 160, 0), composed.getPixel(1, 1)); // the pack's back where its mask cut the corner
        assertEquals(android.graphics.Color.RED, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2)); // its upon's spot
        TestHome.idle(); // the App Library builds its folders again
        launcher.getWorkspace().setCurrentPage(launcher.getWorkspace().getChildCount() - 1);
        swipe(launcher.getDragLayer()); // the App Library, where Mail is in a folder
        // In the library, the icon is drawn as the view's background, a BitmapDrawable.
        own = ((android.graphics.drawable.BitmapDrawable) appIcon(launcher.mLibraryController.mOSLibraryLayout, mail.getClassName()).getBackground()).getBitmap();
        assertEquals(android.graphics.Color.rgb(0, 128, 255), own.getPixel(own.getWidth() / 2, own.getHeight() / 2));
    }

    /** The home started again as a new process starts it: no model or icon kept from before. */
    private static Launcher restart() throws Exception {
        // Clears the singleton's held value by reflection so that LauncherAppState is built anew
        // with a fresh model. Clearing the icon cache as well makes the icons load again.
        java.lang.reflect.Field state = com.model.creative.launcher.util.MainThreadInitializedObject.class.getDeclaredField("mValue");
        state.setAccessible(true);
        state.set(com.model.creative.launcher.LauncherAppState.INSTANCE, null);
        com.model.creative.launcher.IconCache.clear();
        return TestHome.startHome();
    }

    private static android.graphics.Bitmap icon(Launcher launcher, android.content.ComponentName app) {
        // Returns the icon bitmap of the home's listed app with the component, and fails when no
        // listed app has it.
        for (com.model.creative.launcher.AppInfo info : launcher.getApps()) {
            if (info.componentName.equals(app)) return info.iconBitmap;
        }
        throw new AssertionError(app + " not listed");
    }

    @Test
    public void deletingADownloadedWallpaperInMineRemovesItsFilesAndItsCell() throws Exception {
        MineWallpaperView view = mineWithADownloadedWallpaper();
        // Position 2 is the wallpaper after the two section rows; a long click asks whether to
        // delete it.
        view.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestHome.idle();
        // Only the two section rows remain.
        assertEquals(2, view.wallpaperAdapter.getItemCount());
        assertTrue(!new File(app.helper.WallpaperUtil2.baseDir, "Dunes.jpg").exists());
        // The wallpaper's thumbnail is removed along with it.
        assertTrue(app.helper.WallpaperUtil2.listThumbs().isEmpty());
    }

    @Test
    public void aMineWallpaperCroppedOnTheSetScreenIsSetAsTheHomeWallpaper() throws Exception {
        MineWallpaperView view = mineWithADownloadedWallpaper();
        // A plain click opens the wallpaper on the set screen.
        view.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(view.activity).getNextStartedActivity();
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, next).setup().visible().get();

        // the crop screen crops to the home screen's shape and hands the crop back
        shown(set.findViewById(R.id.crop)).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop.intent).setup().get();
        // The crop view is laid out at 600x400 so it has a size to crop within.
        cropper.cropView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cropper.cropView.layout(0, 0, 600, 400);
        cropper.findViewById(R.id.apply_btn).performClick();
        await(cropper::isFinishing);
        // The cropper's result code goes back to the set screen, with no data intent.
        shadowOf(set).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), null);
        // The crop is narrower than the saved image's width of 60, which shows it was applied.
        assertTrue(set.cropBitmap.getWidth() < 60);

        shown(set.findViewById(R.id.settings)).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getListView().performItemClick(null, 0, 0);
        // Setting the wallpaper runs in the background and finishes the screen when it is done.
        await(set::isFinishing);
        android.graphics.Bitmap home = shadowOf(android.app.WallpaperManager.getInstance(set))
                .getBitmap(android.app.WallpaperManager.FLAG_SYSTEM);
        // The system wallpaper has the crop's width, so the crop is what was set.
        assertEquals(set.cropBitmap.getWidth(), home.getWidth());
    }

    @Test
    public void aPrimeWallpaperStaysLockedForAnUnpaidUser() {
        // as a wallpaper cell of the feed's prime section opens it
        model.WallpaperItem2 aurora = new model.WallpaperItem2();
        aurora.name = "Aurora";
        aurora.prime = true;
        Intent open = new Intent(launcher, WallpaperSetActivity.class).putExtra("wallpaper_data", aurora)
                .putExtra("isPrimeWallpaper", true);
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, open).setup().get();
        // Drains what the screen started as it opened.
        shadowOf(set).getNextStartedActivity();
        // the rewarded-ad stand-in has no ad: setting it opens the prime screen instead
        set.findViewById(R.id.settings).performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(set).getNextStartedActivity().getAction());
        // primeChecked stays false.
        assertTrue(!set.primeChecked);
    }

    @Test
    public void aDownloadedThemeTurnsToApplyAndApplyingItSetsTheHomeScreensTheme() throws Exception {
        GridView themes = themesFromTheServer().findViewById(R.id.theme_all_list);
        shown(themes.getChildAt(0).findViewById(R.id.theme_latest_view_item_view1)).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeDetailActivity ocean = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        assertEquals("Ocean", ocean.dataBean.name);
        // Not downloaded yet, so the button's first click starts the download.
        assertTrue(!ocean.isThemeDownloaded());

        ocean.binding.downloadButton.performClick();
        // while the zip comes, the button shows the share read; the last share shown is the whole
        String shown = null;
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        for (int i = 0; i < 400 && !new File(app.crop.FileUtils.themeDir + "Ocean/wallpaper.jpg").isFile(); i++) {
            // Runs main-looper tasks one at a time, so that each text the button shows in state 1,
            // the downloading state, is caught. Stops when the unpacked wallpaper.jpg exists or
            // after 400 rounds.
            while (!main.isIdle()) {
                main.runOneTask();
                if (ocean.binding.downloadButton.getState() == 1) shown = ocean.binding.downloadButton.getText();
            }
            Thread.sleep(25);
        }
        assertEquals("100%", shown);
        assertTrue(ocean.isThemeDownloaded());
        assertTrue(server.requests().toString().contains("/themes/Ocean.zip"));

        // The same button now applies the downloaded theme.
        ocean.binding.downloadButton.performClick();
        TestHome.idle();
        // Applying stores the theme's package in the settings.
        assertEquals("com.welrovan.theme.Ocean",
                com.model.creative.launcher.setting.data.SettingData.getThemePackageName(launcher));
        assertTrue(ocean.isFinishing());
    }

    @Test
    public void tappingALabelOnTheThemeSearchListsTheThemesTaggedWithIt() throws Exception {
        KKStoreTabHostActivity store = themesFromTheServer();
        // Tapping the Themes page's icon starts the search screen.
        fragment(store, app.pager2.ThemeStoreFragment.class).binding.icon.performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // the server's "Latest" themes are searched; the label config gives the labels
        await(() -> search.getThemeItems().size() == 2);
        // Child 1 of the label flow is Yellow, and tapping it leaves one theme, Golden.
        android.widget.TextView yellow = (android.widget.TextView) search.binding.popFilterStyleFl.getChildAt(1);
        assertEquals("Yellow", yellow.getText().toString());
        yellow.performClick();
        assertEquals(1, search.getFilteredThemes().size());
        assertEquals("Golden", search.getFilteredThemes().get(0).name);
        assertEquals(View.VISIBLE, search.binding.resultRecycler.getVisibility());
    }

    @Test
    public void theStoresIndexIsFetchedOnceInItsCacheTimeAndAgainAfterIt() {
        themesFromTheServer().finish();
        themesFromTheServer().finish();
        // Two opens within the cache time fetch the index once.
        assertEquals(1, server.requests().stream().filter(r -> r.contains("get_themecfg_zip.php")).count());
        // the last fetch two days back, on the clock the service reads
        launcher.getSharedPreferences("store_pref_file", 0).edit()
                .putLong("last_req_service_cfg", System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000).commit();
        themesFromTheServer().finish();
        assertEquals(2, server.requests().stream().filter(r -> r.contains("get_themecfg_zip.php")).count());
    }

    @Test
    public void aTypedSearchListsTheMatchingThemesAndAnEmptyOneBringsBackTheLabels() throws Exception {
        KKStoreTabHostActivity store = themesFromTheServer();
        fragment(store, app.pager2.ThemeStoreFragment.class).binding.icon.performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        await(() -> search.getThemeItems().size() == 2);
        // Typing "yel" leaves one result, Golden.
        search.binding.inputEdit.setText("yel");
        assertEquals(1, search.binding.resultRecycler.getAdapter().getItemCount());
        assertEquals("Golden", search.getFilteredThemes().get(0).name);
        // Clearing the text hides the results and shows the labels again.
        search.binding.inputEdit.setText("");
        assertEquals(View.GONE, search.binding.resultRecycler.getVisibility());
        assertEquals(View.VISIBLE, search.binding.filterContainer.getVisibility());
    }

    @Test
    public void mineFromTheHomeShowsTheDefaultThemeAndTheDownloadedOnes() {
        KKStoreTabHostActivity store = storeFromHome(); // on its themes, which fetch the store's list
        Intent service = startedService(ThemeConfigService.class);
        Robolectric.buildIntentService(ThemeConfigService.class, service).get().onHandleIntent(service);
        new File(app.crop.FileUtils.themeDir, "Ocean").mkdirs(); // as the download unpacks it
        tap(store.findViewById(R.id.iconpack_tab)); // Mine, on its Themes
        TestHome.idle();
        GridView grid = ((MineThemeView) fragment(store, app.pager2.MineFragment.class).getPageViews().get(0)).themeGrid;
        // getChildCount counts only the cells laid out on screen, so both cells are drawn.
        assertEquals(2, grid.getChildCount()); // shown: the default theme, then Ocean
        // Fails unless Ocean's cell is actually shown.
        shown(grid.getChildAt(1));
        assertEquals("com.oro.launcher.Native", ((model.ThemeItem) grid.getAdapter().getItem(0)).packageName);
        assertEquals("Ocean", ((model.ThemeItem) grid.getAdapter().getItem(1)).name);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachThemeCardShowsThePictureItsThemeWasGiven() throws Exception {
        GridView themes = themesFromHome().findViewById(R.id.theme_all_list);
        for (int i = 0; i < 2; i++) { // Ocean, Golden: the first of their previews on the server
            String name = ((model.ThemeItem) themes.getAdapter().getItem(i)).name;
            // The expected colour is the pixel at 8,8 of the theme's first preview, fetched
            // straight from the server.
            int given = android.graphics.BitmapFactory.decodeStream(new java.net.URL(server.base() + "storage/img/" + name + "_p1.png")
                    .openStream()).getPixel(8, 8);
            View card = shown(themes.getChildAt(i).findViewById(R.id.theme_latest_view_item_view1));
            // Pictures load off the main thread, so the card's drawn centre is polled until it
            // matches.
            await(() -> middle(card) == given);
            // Hex strings make a mismatch readable, and the theme's name labels it.
            assertEquals(name, Integer.toHexString(given), Integer.toHexString(middle(card)));
        }
    }

    /** The colour that the view draws at its middle. */
    private static int middle(View view) {
        // Draws the view into a bitmap of its own size and reads the centre pixel; a view with
        // zero width or height makes createBitmap throw.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    @Test
    public void aThemeOpenedFromTheHomeDownloadsWhileOnline() throws Exception {
        ThemeDetailActivity ocean = oceansPage(themesFromHome());
        tap(ocean.binding.downloadButton);
        // The unpacked wallpaper.jpg marks the download as done.
        await(() -> new File(app.crop.FileUtils.themeDir + "Ocean/wallpaper.jpg").isFile());
        assertTrue(server.requests().toString().contains("/themes/Ocean.zip"));
        assertTrue(ocean.isThemeDownloaded());
    }

    @Test
    public void aThemeDownloadThatFailsOffersTheDownloadAgain() throws Exception {
        ThemeDetailActivity ocean = oceansPage(themesFromHome());
        server.stop(); // the connection drops
        tap(ocean.binding.downloadButton);
        // Waits for the button to leave state 1, the downloading state.
        await(() -> ocean.binding.downloadButton.getState() != 1);
        // State 0 offers the download again.
        assertEquals(0, ocean.binding.downloadButton.getState());
        assertTrue(!ocean.isThemeDownloaded());
    }

    @Test
    public void aTapOnTheThemePagesBackArrowClosesIt() {
        ThemeDetailActivity ocean = oceansPage(themesFromHome());
        // The touch goes through the window's hit testing, so a view drawn over the arrow would
        // take it instead.
        touch(ocean.findViewById(R.id.backButton));
        assertTrue(ocean.isFinishing());
    }

    @Test
    public void aThemeDownloadedAfterMineWasShownIsListedWhenMineIsShownAgain() {
        KKStoreTabHostActivity store = themesFromHome();
        tap(store.findViewById(R.id.iconpack_tab)); // Mine, on its Themes: the default theme alone
        TestHome.idle();
        tap(store.findViewById(R.id.theme_tab));
        TestHome.idle();
        // Opening the page stops the store under it.
        ThemeDetailActivity ocean = oceansPage(store);
        new File(app.crop.FileUtils.themeDir, "Ocean").mkdirs(); // as its download unpacks it
        tap(ocean.findViewById(R.id.backButton));
        // Brings back the store the page covered, as the system would on return.
        storeShown.restart().resume();
        // On its second visit, Mine is expected to scan again and list Ocean.
        tap(store.findViewById(R.id.iconpack_tab));
        TestHome.idle();
        GridView grid = ((MineThemeView) fragment(store, app.pager2.MineFragment.class).getPageViews().get(0)).themeGrid;
        assertEquals(2, grid.getChildCount()); // the default theme, then Ocean
        assertEquals("Ocean", ((android.widget.TextView) shown(grid.getChildAt(1)).findViewById(R.id.theme_name)).getText().toString());
    }

    @Test
    public void afterATripToMineACategoryTileOpensItsScreen() {
        KKStoreTabHostActivity store = themesFromHome();
        app.pager2.ThemeStoreFragment themes = fragment(store, app.pager2.ThemeStoreFragment.class);
        swipe(shown(themes.binding.pager)); // to Categories
        tap(store.findViewById(R.id.iconpack_tab)); // Mine
        TestHome.idle();
        tap(store.findViewById(R.id.theme_tab));
        TestHome.idle();
        touch(themes.getCategoryView().gridView.getChildAt(1)); // Life
        Intent life = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeEachCategoryActivity.class.getName(), life.getComponent().getClassName());
        // The category's name travels in the wallpaper_data extra.
        assertEquals("Life", life.getStringExtra("wallpaper_data"));
    }

    @Test
    public void aPictureChosenInMineWallpapersOpensInTheWallpaperPreview() {
        android.net.Uri picture = TestHome.photo("content://media/external/images/7", 60, 40, android.graphics.Color.BLUE);
        Intent preview = pictureChosenInMine(picture);
        assertEquals(WallpaperSetActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the picture's URI as its data.
        assertEquals(picture, preview.getData());
    }

    @Test
    public void aWallpaperSetThatFailsSaysSoAndStays() throws Exception {
        // a picture that never loads in the preview
        Intent open = pictureChosenInMine(android.net.Uri.parse("content://media/external/images/gone"));
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, open).setup().get();
        TestHome.idle();
        tap(set.findViewById(R.id.settings));
        TestHome.idle();
        android.widget.ListView where = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        where.performItemClick(shown(where.getChildAt(0)), 0, 0); // the home screen
        // The failure is reported by a toast from background work, so the test waits for one.
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(set.getString(R.string.theme_set_wallpaper_try_again), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can try again.
        assertTrue(!set.isFinishing());
    }

    @Test
    public void aPrimeThemeStaysLockedForAnUnpaidUser() {
        GridView themes = themesFromTheServer().findViewById(R.id.theme_all_list);
        shown(themes.getChildAt(1).findViewById(R.id.theme_latest_view_item_view1)).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeDetailActivity golden = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        // Golden, the second card, is a prime theme.
        assertTrue(golden.dataBean.prime);

        // For an unpaid user the button opens the prime screen instead of downloading.
        golden.binding.downloadButton.performClick();
        Intent next = shadowOf(golden).getNextStartedActivity();
        assertEquals(com.model.creative.launcher.PrimeActivityShow.class.getName(), next.getComponent().getClassName());
        assertTrue(!golden.isThemeDownloaded());
    }

    @Test
    public void aThemeCategoryListsItsThemesWhosePictureOpensTheTheme() {
        KKStoreTabHostActivity store = themesFromTheServer();
        app.pager2.ThemeStoreFragment tab = fragment(store, app.pager2.ThemeStoreFragment.class);
        tab.binding.pager.setCurrentItem(1, false); // the Categories page
        GridView categories = tab.getCategoryView().gridView;
        categories.performItemClick(shown(categories.getChildAt(0)), 0, 0); // "Latest"
        ThemeEachCategoryActivity latest = Robolectric.buildActivity(ThemeEachCategoryActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().visible().get();
        GridView themes = latest.findViewById(R.id.category_list);
        // Compared as a set, so the order of the category screen is not checked.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < themes.getAdapter().getCount(); i++) names.add(((model.ThemeItem) themes.getAdapter().getItem(i)).name);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Ocean", "Golden")), names);

        // Tapping the first card's image opens the detail page, with that theme in the theme_data
        // extra.
        shown(themes.getChildAt(0).findViewById(R.id.iv_image_sets)).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((model.ThemeItem) themes.getAdapter().getItem(0)).name,
                ((model.ThemeItem) detail.getSerializableExtra("theme_data")).name);
    }

    /** The card of the theme page's recommended themes that names the theme. */
    private static app.binding.ThemeLatestViewItemBinding recommended(ThemeDetailActivity page, String name) throws Exception {
        // Waits for the recommendations to load, then scans the bindings of the attached holders
        // for the card whose name text matches. Fails if none does.
        RecyclerView list = page.binding.recommends;
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            app.binding.ThemeLatestViewItemBinding card = (app.binding.ThemeLatestViewItemBinding)
                    ((app.theme.ui.ViewBindingHolder) list.getChildViewHolder(list.getChildAt(i))).binding;
            if (name.equals(card.nameText.getText().toString())) return card;
        }
        throw new AssertionError("no " + name);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's height: the recommended themes lie 500dp down
    public void aRecommendedThemeLikedThenUnlikedShowsTheServersCountWhenItsPageOpensAgain() throws Exception {
        ThemeDetailActivity ocean = oceansPage(themesFromHome());
        app.binding.ThemeLatestViewItemBinding forest = recommended(ocean, "Forest");
        tap(forest.favorite);
        // Forest goes from 7 to 8 on the like; the second tap takes the like back.
        assertEquals("8", forest.likeCount.getText().toString());
        tap(forest.favorite);
        ocean.finish();
        // Reopened from the same intent, the page shows Forest's count as loaded again, back at 7.
        ThemeDetailActivity again = Robolectric.buildActivity(ThemeDetailActivity.class, ocean.getIntent()).setup().visible().get();
        assertEquals("7", recommended(again, "Forest").likeCount.getText().toString());
    }

    /** The store's theme list stored as the service stores it, with the array under key of its first theme, Ocean, empty. */
    private static void storeThemesWithOceansEmpty(String key) throws Exception {
        // Reads the stub server's theme list, sets the key on the first theme, Ocean, to an empty
        // array, and writes the result to the file the config service writes.
        org.json.JSONObject config = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                new File("../stubs/storeserver/data/themes.json").toPath())));
        config.getJSONArray("themes").getJSONObject(0).put(key, new org.json.JSONArray());
        // The theme folder may not exist yet in a fresh test, so it is made first.
        new File(app.crop.FileUtils.themeDir).mkdirs();
        ThemeConfigService.writeFile(new File(app.crop.FileUtils.themeDir, "theme_config_new2"), config.toString());
    }

    @Test
    public void aDownloadedThemeWithNoCategoryIsStillListedInMine() throws Exception {
        storeThemesWithOceansEmpty("category_name");
        new File(app.crop.FileUtils.themeDir, "Ocean").mkdirs(); // as the download unpacks it
        MineThemeView view = (MineThemeView) fragment(open("MINE"), app.pager2.MineFragment.class).getPageViews().get(0);
        assertEquals(2, view.themes.size());
        assertEquals("Ocean", ((model.ThemeItem) view.themes.get(1)).name);
    }

    @Test
    public void aPictureThePickerHandsBackAsClipDataOpensInTheWallpaperPreview() {
        android.net.Uri picture = TestHome.photo("content://media/external/images/8", 60, 40, android.graphics.Color.BLUE);
        Intent answer = new Intent();
        answer.setClipData(android.content.ClipData.newRawUri("", picture)); // as a picker that may hand back several does
        app.pager2.MineFragment mine = fragment(open("MINE"), app.pager2.MineFragment.class);
        mine.selectTab(1);
        MineWallpaperView view = (MineWallpaperView) mine.getPageViews().get(1);
        // Request code 1 with RESULT_OK is handed straight to the view, as the picker's answer
        // would arrive.
        view.onActivityResult(1, android.app.Activity.RESULT_OK, answer);
        assertEquals(picture, shadowOf(view.activity).getNextStartedActivity().getData());
    }

    @Test
    public void aThemeCategoryListsItsThemesWhenOneHasNoPictures() throws Exception {
        storeThemesWithOceansEmpty("theme_preview");
        ThemeEachCategoryActivity latest = Robolectric.buildActivity(ThemeEachCategoryActivity.class,
                new Intent(launcher, ThemeEachCategoryActivity.class).putExtra("wallpaper_data", "Latest")).setup().visible().get();
        // Both themes are listed, Ocean included, although it has no previews.
        assertEquals(2, ((GridView) latest.findViewById(R.id.category_list)).getAdapter().getCount());
    }

    @Test
    public void theThemeTabListsTheOtherThemesWhenOneHasNoPictures() throws Exception {
        storeThemesWithOceansEmpty("theme_preview");
        GridView grid = open("THEME").findViewById(R.id.theme_all_list);
        assertEquals(3, grid.getAdapter().getCount()); // Ocean, Golden, then the list's trailing cell
        assertEquals("Golden", ((model.ThemeItem) grid.getAdapter().getItem(1)).name);
    }

    @Test
    public void aPictureChosenInMineFillsTheWallpaperPreview() throws Exception {
        Intent open = new Intent(launcher, WallpaperSetActivity.class) // as Mine opens a chosen picture
                .setData(TestHome.photo("content://media/external/images/9", 60, 40, android.graphics.Color.BLUE));
        TransformSetImageView preview = Robolectric.buildActivity(WallpaperSetActivity.class, open).setup().visible().get()
                .findViewById(R.id.wallpaper);
        // The picture loads off the main thread.
        await(() -> preview.bitmap != null);
        float[] matrix = new float[9];
        preview.getImageMatrix().getValues(matrix);
        // A centre-crop scale: the larger of width/60 and height/40 fills the view with the 60x40
        // picture. For a 1080x1920 view that is max(18, 48) = 48.
        assertEquals(Math.max(preview.getWidth() / 60f, preview.getHeight() / 40f), matrix[android.graphics.Matrix.MSCALE_X], 0.01f);
    }

    /** The store's wallpaper list saved as the wallpaper service saves it, with the key of its first wallpapers set to the values. */
    private static void storeWallpapersWith(String key, Object... values) throws Exception {
        org.json.JSONObject config = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                new File("../stubs/storeserver/data/wallpapers.json").toPath())));
        // values[i] goes to wallpaper i, so two values change the first two wallpapers.
        for (int i = 0; i < values.length; i++) config.getJSONArray("wallpapers").getJSONObject(i).put(key, values[i]);
        // Written where the wallpaper list is saved, so the next open reads it.
        app.helper.WallpaperUtil2.writeConfig(config.toString());
    }

    @Test
    public void wallpapersWhoseCategoryHasAnUnderscoreAreListedUnderIt() throws Exception {
        open("WALLPAPER").finish();
        // Dunes and Skyline each get an underscored category plus Latest.
        storeWallpapersWith("category_name", new org.json.JSONArray("[\"Sci_Fi\",\"Latest\"]"),
                new org.json.JSONArray("[\"Black_and_White\",\"Latest\"]"));
        WallpaperFragment tab = fragment(open("WALLPAPER"), WallpaperFragment.class);
        assertEquals("[Dunes, Skyline]", names(tab.getLatestView().wallpapers));
        // The underscored names are listed as they are, before Nature.
        assertEquals("[Sci_Fi, Black_and_White, Nature]", java.util.Arrays.toString(tab.getCategoryView().adapter.categoryItems));
    }

    /** The Latest page's wallpaper cells, bound afresh, by the wallpaper's name. */
    private static java.util.Map<String, View> latestCells(android.widget.ListView sections) {
        // Binds each section's grid and each of its cells afresh from the adapters, keyed by the
        // name of the model.WallpaperItem2 in the cell's tag. A later cell with the same name
        // replaces an earlier one.
        java.util.Map<String, View> cells = new java.util.HashMap<>();
        for (int p = 0; p < sections.getAdapter().getCount(); p++) {
            GridView grid = sections.getAdapter().getView(p, null, sections).findViewById(R.id.wallpaper_section_gv);
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                cells.put(((model.WallpaperItem2) cell.getTag()).name, cell);
            }
        }
        return cells;
    }

    @Test
    public void likingAWallpaperWhosePreviewHasNoExtensionLeavesTheOtherOnesUnliked() throws Exception {
        open("WALLPAPER").finish();
        // Preview URLs for the two wallpapers, with no file extension.
        storeWallpapersWith("wallpaper_preview_url", server.base() + "storage/img/Dunes_thumb", server.base() + "storage/img/Skyline_thumb");
        android.widget.ListView sections = fragment(open("WALLPAPER"), WallpaperFragment.class).getLatestView().binding.listView;
        // Only Dunes is liked; the cells are then bound again so that they show the stored state.
        latestCells(sections).get("Dunes").findViewById(R.id.wallpaper_favorite).performClick();
        java.util.Map<String, View> cells = latestCells(sections);
        // The heart is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.ic_favorite_on, shadowOf(((android.widget.ImageView) cells.get("Dunes")
                .findViewById(R.id.wallpaper_favorite)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_favorite_off, shadowOf(((android.widget.ImageView) cells.get("Skyline")
                .findViewById(R.id.wallpaper_favorite)).getDrawable()).getCreatedFromResId());
    }
}
