/*
 * Tests ProgressRegistry with a real Glide download from a one-shot local HTTP server, and checks
 * that an empty url registers nothing. The static listeners collection is shared by the tests and
 * emptied after each one. The download test idles the main looper in a loop until the last
 * reported value is 100 or 20 seconds pass.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProgressRegistryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * listeners is static, so entries from one test would otherwise carry into the next.
     */
    @After
    public void clear() {
        ProgressRegistry.listeners.clear();
    }

    /** Serves one response of size bytes on a local port and returns the port. */
    private static int serve(int size) throws Exception {
        // Port 0 lets the OS pick a free port; the server thread serves a single connection, then
        // closes.
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                // Reads up to 4096 bytes of the request once without parsing it; the reply does
                // not depend on it.
                socket.getInputStream().read(new byte[4096]);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                        + size + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(new byte[size]);
                out.flush();
                server.close();
            } catch (Exception ignored) {
            }
        });
        // Daemon so a server that never gets a connection cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /** A url registered before Glide loads it reports 0 at once and 100 when the body is read. */
    @Test
    public void glideDownloadReportsProgressUpTo100() throws Exception {
        String url = "http://127.0.0.1:" + serve(50000) + "/wallpaper.jpg";
        List<Integer> seen = new ArrayList<>();
        ProgressRegistry.register(url, seen::add);
        // register reports 0 synchronously, before any download starts.
        assertEquals(Integer.valueOf(0), seen.get(0));

        Thread loader = new Thread(() -> {
            try {
                Glide.with(context).downloadOnly().load(url).submit().get(20, TimeUnit.SECONDS);
            } catch (Exception ignored) {
            }
        });
        loader.start();
        long end = System.currentTimeMillis() + 20000;
        // Ends once the last value is 100 or after 20 s; the 50000-byte body leaves room for the
        // in-between values the final size check needs.
        while ((seen.isEmpty() || seen.get(seen.size() - 1) < 100) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        loader.join(5000);
        assertEquals(Integer.valueOf(100), seen.get(seen.size() - 1));
        assertTrue("progress moves in between", seen.size() > 2);
    }

    /** An empty url is not registered and gets no callback. */
    @Test
    public void emptyUrlIsIgnored() {
        List<Integer> seen = new ArrayList<>();
        ProgressRegistry.register("", seen::add);
        assertTrue(seen.isEmpty());
        assertTrue(ProgressRegistry.listeners.isEmpty());
    }
}
