/*
 * Tests the request library against a local store server. The server serves files from the stubs
 * data folder and records each request path; its base URL is set in StoreServer before every test.
 * Recorder collects list callbacks, and await pumps the main looper while network work runs. The
 * list tests check that the node list is returned, cached under res/folder_expand, and that its
 * version 2 is saved in the "req_pref_name" preferences and sent on the next request. Other tests
 * cover failures when the server is down, zip downloads unpacked beside their target (with a
 * retry), and preview files found locally.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.nordelor.launcher.folder.FolderExpandBgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storeserver.StoreServerStub;

/** The request library against the local store server: lists with their saved version, downloads. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private StoreServerStub server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port. The data path is relative to the directory the tests run in.
        server = new StoreServerStub(new File("../stubs/storeserver/data"), 0).start();
        StoreServer.setBase(server.base());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 800 times with 25 ms sleeps, about 20 seconds, and does not fail on timeout. It
     * also idles once more after the condition holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each callback appends what it receives, so a list's size counts calls and their order is
     * kept. In the tests below, onResult carries the cached list and onUpgrade a list newer than
     * the saved version.
     */
    static class Recorder implements Request.Callback<FolderExpandBgBean> {
        final List<ArrayList<NodeBean<FolderExpandBgBean>>> results = new ArrayList<>();
        final List<ArrayList<NodeBean<FolderExpandBgBean>>> upgrades = new ArrayList<>();
        final List<Throwable> fails = new ArrayList<>();

        @Override
        public void onUpgrade(ArrayList<NodeBean<FolderExpandBgBean>> nodes) {
            upgrades.add(nodes);
        }

        @Override
        public void onResult(ArrayList<NodeBean<FolderExpandBgBean>> nodes) {
            results.add(nodes);
        }

        @Override
        public void onFail(Throwable t) {
            fails.add(t);
        }
    }

    private void fetch(Recorder r) {
        // "folder_expand" names both the cache file res/folder_expand and the preference key
        // folder_expandversion; "xmode" is sent as the type parameter. The first assert shows the
        // request reaches the stub under /assets/folder-expand-bg/.
        Request.newRetrofitReqData(context, "https://assets.example/folder-expand-bg/", "folder_expand", "xmode", r,
                FolderExpandBgBean.class);
    }

    @Test
    public void folderBackgroundListIsFetchedCachedAndAskedForWithItsSavedVersion() throws Exception {
        Recorder first = new Recorder();
        fetch(first);
        // Waits for both the upgrade and exactly one recorded request, so the request path below
        // is the first one.
        await(() -> !first.upgrades.isEmpty() && server.requests().size() == 1);
        assertEquals(2, first.upgrades.get(0).size());
        assertEquals("sunset", first.upgrades.get(0).get(0).getName());
        assertEquals(-16744320, first.upgrades.get(0).get(0).getResources().getBg_color());
        // No version is saved yet, so the request sends version=0.
        assertTrue(server.requests().get(0).endsWith("/assets/folder-expand-bg/?type=xmode&version=0"));
        // The cache file and the saved version can appear after the upgrade callback, so the test
        // waits for both.
        await(() -> new File(context.getExternalFilesDir(null), "res/folder_expand").exists()
                && context.getSharedPreferences("req_pref_name", 0).getInt("folder_expandversion", 0) == 2);
        assertEquals(2, context.getSharedPreferences("req_pref_name", 0).getInt("folder_expandversion", 0));

        Recorder second = new Recorder();
        fetch(second);
        // the cached list comes at once; the server has nothing newer, so no upgrade follows
        assertEquals(1, second.results.size());
        // The second fetch calls onResult before any await, so the cached list is handed over
        // during the fetch call itself.
        assertEquals(2, second.results.get(0).size());
        await(() -> server.requests().size() == 2);
        // The saved version 2 is now sent, so the server can report that nothing is newer.
        assertTrue(server.requests().get(1).endsWith("?type=xmode&version=2"));
        // The sleep and idle give a late upgrade or failure time to arrive before the test asserts
        // that none came.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.upgrades.isEmpty());
        assertTrue(second.fails.isEmpty());
    }

    @Test
    public void unreachableServerReportsFailure() throws Exception {
        // Stopping the server first makes the list request fail to connect.
        server.stop();
        Recorder r = new Recorder();
        fetch(r);
        await(() -> !r.fails.isEmpty());
        assertEquals(1, r.fails.size());
        assertTrue(r.upgrades.isEmpty());
    }

    @Test
    public void unreachableServerIsReportedThroughTheListCallback() throws Exception {
        server.stop();
        Recorder r = new Recorder();
        // Calls the service directly with the stopped server's base URL, so the failure reaches
        // the closure, which reports it to the recorder's onFail.
        new retrofit2.Retrofit.Builder().baseUrl(server.base()).build().create(com.lib.request.services.NodeService.class)
                .fetch(server.base()).enqueue(new RequestCompanionReqDataDisRectClosure3(context, "folder_expand", r, FolderExpandBgBean.class));
        await(() -> !r.fails.isEmpty());
        assertEquals(1, r.fails.size());
    }

    @Test
    public void zipDownloadIsUnpackedBesideItsTarget() throws Exception {
        File dest = new File(context.getExternalFilesDir(null), "frames/paper");
        AtomicInteger done = new AtomicInteger();
        // done counts completion calls. A count of exactly 1 shows the callback ran once for one
        // download.
        Request.Companion.downloadResource(context, server.base() + "resources/res/sfb_paper.zip", dest, done::incrementAndGet);
        await(() -> done.get() > 0);
        assertEquals(1, done.get());
        assertTrue(new File(dest, "bg.png").isFile());
        // The zip is kept beside the unpacked folder, as the folder path plus ".zip", for example
        // frames/paper.zip.
        assertTrue(new File(dest.getPath() + ".zip").isFile());
    }

    @Test
    public void failedDownloadIsTriedAgainOnTheNextRequest() throws Exception {
        String url = server.base() + "resources/res/sfb_paper.zip";
        File dest = new File(context.getExternalFilesDir(null), "frames/retry");
        AtomicInteger done = new AtomicInteger();
        server.stop();
        Request.Companion.downloadResource(context, url, dest, done::incrementAndGet);
        // The first attempt must fail before the server comes back. The new server reuses the port
        // from the URL so the same address works again.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        server = new StoreServerStub(new File("../stubs/storeserver/data"), java.net.URI.create(url).getPort()).start();
        Request.Companion.downloadResource(context, url, dest, done::incrementAndGet);
        await(() -> done.get() > 0);
        // The count is 1: only the second, successful request called done, so the failed one did
        // not.
        assertEquals(1, done.get());
        assertTrue(new File(dest, "bg.png").isFile());
    }

    @Test
    public void previewZipIsUnpackedAndFoundLocally() throws Exception {
        String url = server.base() + "assets/res/xmode_mint.zip";
        // Nothing is stored under key p1 before the preview is set.
        assertNull(Request.Companion.findLocalFile(context, "p1", url));
        android.widget.ImageView view = new android.widget.ImageView(context);
        Request.Companion.setPreview(context, view, "p1", url, 0);
        await(() -> Request.Companion.findLocalFile(context, "p1", url) != null);
        File f = Request.Companion.findLocalFile(context, "p1", url);
        assertNotNull(f);
        // The unpacked preview is stored under its key, so p1 becomes p1.png.
        assertTrue(f.getName().equals("p1.png"));
    }

    @Test
    public void listFetchedDirectlyIsReportedAndSavedThroughTheListCallback() throws Exception {
        Recorder r = new Recorder();
        // The full URL already carries version=0, so the request goes straight to the list at the
        // stub.
        new retrofit2.Retrofit.Builder().baseUrl(server.base()).build().create(com.lib.request.services.NodeService.class)
                .fetch(server.base() + "assets/folder-expand-bg/?type=xmode&version=0")
                .enqueue(new RequestCompanionReqDataDisRectClosure3(context, "folder_expand", r, FolderExpandBgBean.class));
        await(() -> !r.upgrades.isEmpty()
                && context.getSharedPreferences("req_pref_name", 0).getInt("folder_expandversion", 0) == 2);
        assertEquals(2, r.upgrades.get(0).size());
        assertEquals(-16744320, r.upgrades.get(0).get(0).getResources().getBg_color());
        assertEquals(2, context.getSharedPreferences("req_pref_name", 0).getInt("folder_expandversion", 0));
        assertTrue(r.fails.isEmpty());
    }
}
