package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
    private StoreServerStub server;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        server = new StoreServerStub(new File("../stubs/storeserver/data"), 0).start();
        StoreServer.setBase(server.base());
        launcher = TestHome.startHome();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private KKStoreTabHostActivity open(String tab) {
        KKStoreTabHostActivity.startTab(launcher, tab, 0, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, next).setup().get();
        TestHome.idle();
        return store;
    }

    /** The intent the store started a service with (Robolectric only records it; the test runs it). */
    static Intent startedService(Class<?> type) {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!type.getName().equals(service.getComponent().getClassName()));
        return service;
    }

    @Test
    public void theStoreOpensOnEachTab() {
        String[] tabs = {"THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"};
        for (int page = 0; page < tabs.length; page++) {
            KKStoreTabHostActivity store = open(tabs[page]);
            assertEquals(page, ((ViewPager2) store.findViewById(R.id.pager)).getCurrentItem());
            assertEquals(tabs[page], store.tabName);
        }
    }

    @Test
    public void theThemeTabFetchesTheConfigAndShowsTheServersThemes() {
        KKStoreTabHostActivity store = open("THEME");
        Intent service = startedService(ThemeConfigService.class);
        Robolectric.buildIntentService(ThemeConfigService.class, service).get().onHandleIntent(service);
        TestHome.idle();

        assertTrue(server.requests().get(0).contains("get_themecfg_zip.php"));
        GridView grid = store.findViewById(R.id.theme_all_list);
        // the server's two "Latest" themes, then the list's trailing cell
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Ocean", ((model.ThemeItem) grid.getAdapter().getItem(0)).name);
        assertEquals("Golden", ((model.ThemeItem) grid.getAdapter().getItem(1)).name);
    }

    static <T> T fragment(KKStoreTabHostActivity store, Class<T> type) {
        for (androidx.fragment.app.Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theWallpaperTabShowsTheServersWallpapersAndACategoryPageListsOnlyItsOwn() {
        open("WALLPAPER").finish();
        Intent service = startedService(WpaperConfigService.class);
        Robolectric.buildIntentService(WpaperConfigService.class, service).get().onHandleIntent(service);
        assertTrue(server.requests().toString().contains("wallpaper_tag_cfg.json"));

        KKStoreTabHostActivity store = open("WALLPAPER");
        WallpaperFragment tab = fragment(store, WallpaperFragment.class);
        assertEquals("[Dunes, Skyline]", names(tab.getLatestView().wallpapers));
        assertEquals("[Nature, City]", java.util.Arrays.toString(tab.getCategoryView().adapter.categoryItems));

        RecyclerView grid = tab.getCategoryView().binding.recycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        WallpaperEachCategoryActivity nature = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, next)
                .setup().get();
        assertEquals("[Dunes, Aurora]", names(nature.adapter.items));
    }

    static String names(java.util.List<?> wallpapers) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object w : wallpapers) names.add(((model.WallpaperItem2) w).name);
        return names.toString();
    }

    /** Runs the main looper until the condition holds (the store's requests run on their own threads). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            TestHome.idle();
            Thread.sleep(25);
        }
        TestHome.idle();
    }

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
        View card = themes.getAdapter().getView(0, null, themes);
        card.findViewById(R.id.card_favorite_layout).performClick();
        assertEquals("13", ((android.widget.TextView) card.findViewById(R.id.card_favorite_count)).getText().toString());

        open("WALLPAPER").finish();
        Intent service = startedService(WpaperConfigService.class);
        Robolectric.buildIntentService(WpaperConfigService.class, service).get().onHandleIntent(service);
        android.widget.ListView sections = fragment(open("WALLPAPER"), WallpaperFragment.class).getLatestView().binding.listView;
        View cell = null;
        for (int p = 0; cell == null && p < sections.getAdapter().getCount(); p++) {
            GridView grid = sections.getAdapter().getView(p, null, sections).findViewById(R.id.wallpaper_section_gv);
            if (grid.getAdapter() != null && grid.getAdapter().getCount() > 0) cell = grid.getAdapter().getView(0, null, grid);
        }
        cell.findViewById(R.id.wallpaper_favorite).performClick();
        assertEquals("6", ((android.widget.TextView) cell.findViewById(R.id.wallpaper_favorite_count)).getText().toString());

        await(() -> server.requests().toString().contains("class=wallpaper"));
        String votes = server.requests().toString();
        assertTrue(votes, votes.contains("poll-service/vote.php?") && votes.contains("vote=1"));
        // a store theme (it has its theme_id) is voted for by its name
        assertTrue(votes, votes.contains("class=theme") && votes.contains("name=Ocean"));
        assertTrue(votes, votes.contains("feedback/vote.php?") && votes.contains("name=Dunes"));
    }

    @Test
    public void aDownloadedWallpaperIsListedInMine() throws Exception {
        open("MINE").finish();
        WallpaperSetActivity.saveWallpaperImage(android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888), "Dunes");
        app.pager2.MineFragment mine = fragment(open("MINE"), app.pager2.MineFragment.class);
        mine.selectTab(1);
        MineWallpaperView view = (MineWallpaperView) mine.getPageViews().get(1);
        // the list takes the background scan: two section rows, then the downloaded wallpaper
        await(() -> view.wallpaperPaths == view.wallpapers);
        org.junit.Assert.assertSame(view.wallpapers, view.wallpaperPaths);
        assertEquals(3, view.wallpaperAdapter.getItemCount());
        assertEquals("Dunes", ((app.theme.ui.WallpaperItem2) view.items.get(0)).baseName);
    }

    @Test
    public void aDownloadedThemeTurnsToApplyAndApplyingItSetsTheHomeScreensTheme() throws Exception {
        GridView themes = themesFromTheServer().findViewById(R.id.theme_all_list);
        themes.getAdapter().getView(0, null, themes).findViewById(R.id.theme_latest_view_item_view1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeDetailActivity ocean = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        assertEquals("Ocean", ocean.dataBean.name);
        assertTrue(!ocean.isThemeDownloaded());

        ocean.binding.downloadButton.performClick();
        await(() -> new File(app.crop.FileUtils.themeDir + "Ocean/wallpaper.jpg").isFile());
        assertTrue(ocean.isThemeDownloaded());
        assertTrue(server.requests().toString().contains("/themes/Ocean.zip"));

        ocean.binding.downloadButton.performClick();
        TestHome.idle();
        assertEquals("com.welrovan.theme.Ocean",
                com.model.creative.launcher.setting.data.SettingData.getThemePackageName(launcher));
        assertTrue(ocean.isFinishing());
    }

    @Test
    public void aPrimeThemeStaysLockedForAnUnpaidUser() {
        GridView themes = themesFromTheServer().findViewById(R.id.theme_all_list);
        themes.getAdapter().getView(1, null, themes).findViewById(R.id.theme_latest_view_item_view1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeDetailActivity golden = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        assertTrue(golden.dataBean.prime);

        golden.binding.downloadButton.performClick();
        Intent next = shadowOf(golden).getNextStartedActivity();
        assertEquals(com.model.creative.launcher.PrimeActivityShow.class.getName(), next.getComponent().getClassName());
        assertTrue(!golden.isThemeDownloaded());
    }
}
