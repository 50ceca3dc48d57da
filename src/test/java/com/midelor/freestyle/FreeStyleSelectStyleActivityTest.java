/*
 * Runs the free-style style picker against a StoreServerStub that serves files from a local data
 * directory, then follows a tap through download and unpacking into FreeStyleSettingActivity.
 * StoreServer.setBase must point at the started stub before the picker is built, and the stub is
 * stopped in finally even when an assertion fails. The picker loads its list and the download
 * completes off the main thread and post results back. For that reason the test polls with await,
 * which keeps draining the main looper, instead of checking right away.
 */
package com.midelor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.StoreServer;
import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.freestyle.adapter.FreeStyleGridAdapter;
import app.freestyle.adapter.OffsetPoint;
import storeserver.StoreServerStub;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleSelectStyleActivityTest {

    /**
     * Polls at most 800 times with 25 ms sleeps, about 20 seconds. Each round idles the main
     * looper so callbacks posted by background work run. The final idle runs whatever the last
     * check left queued. On timeout it returns quietly and the assertions that follow fail
     * instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The style picker lists the local store server's layouts; a tap on one not yet downloaded fetches
     * and unpacks its archive, then the settings screen shows the layout's slots where its file puts them.
     */
    @Test
    public void downloadedLayoutShowsInTheSettings() throws Exception {
        // The data directory is a relative path, so it resolves against the test run's working
        // directory; server.base() gives the address handed to StoreServer next.
        StoreServerStub server = new StoreServerStub(new File("../stubs/storeserver/data"), 0).start();
        try {
            StoreServer.setBase(server.base());
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // start only records an Intent on the bare home activity; the picker is then built
            // from that Intent by hand.
            FreeStyleSelectStyleActivity.start(home, 5, 48);
            FreeStyleSelectStyleActivity picker = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().visible().get();
            // Waits until the stub's list has arrived and the picker holds exactly one layout.
            await(() -> picker.items.size() == 1);
            RecyclerView list = picker.findViewById(R.id.free_style_list);
            // measure(0, 0) passes UNSPECIFIED for both sides, then a fixed layout makes the list
            // create its first child so it can be tapped.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(R.id.free_style_preview).performClick();
            // peek leaves the Intent in place, so the next line can still take it.
            await(() -> shadowOf(picker).peekNextStartedActivity() != null);

            Intent intent = shadowOf(picker).getNextStartedActivity();
            assertEquals(FreeStyleSettingActivity.class.getName(), intent.getComponent().getClassName());
            // The download must have unpacked the archive under the app's external files directory
            // before the settings screen is started.
            assertTrue(new File(picker.getExternalFilesDir(null), "res/heart/pathString").isFile());
            FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class, intent).setup().get();
            FreeStyleGridAdapter layout = (FreeStyleGridAdapter) settings.adapter;
            // The downloaded layout defines three slots.
            assertEquals(3, layout.getItemCount());
            OffsetPoint third = layout.getPosition(2);
            // The third slot (index 2) sits at (200, 250), as the layout's file places it, to
            // within 0.01.
            assertEquals(200, third.x, 0.01);
            assertEquals(250, third.y, 0.01);
            assertEquals(1, layout.renderer.backDrawables.size());
        } finally {
            server.stop();
        }
    }
}
