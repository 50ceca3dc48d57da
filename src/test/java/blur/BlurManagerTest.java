/*
 * Tests the blur manager's refresh task. Each test clears the singleton, runs the refresh on the
 * test thread and drains the main looper, then checks the bitmaps and the listener count. With a
 * readable wallpaper, the source bitmap is scaled to screen height at the wallpaper's 2:1 ratio.
 * With the wallpaper cleared, a PNG saved as "blur" in the app's image directory becomes the
 * cached blur, and no source bitmap is kept. Both cases expect exactly one change notice.
 */
package blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The shared blurred wallpaper: a refresh reloads it at screen height and tells the listeners. */
@RunWith(RobolectricTestRunner.class)
public class BlurManagerTest {
    private Context context;
    /**
     * Counts onWallpaperChanged calls made on listeners from countingListener; reset before each
     * test.
     */
    private int changes;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new manager for each test, so
        // listeners and bitmaps from an earlier test do not carry over.
        BlurManager.instance = null;
        changes = 0;
    }

    private WallpaperListener countingListener() {
        return new WallpaperListener() {
            @Override
            public void onOffsetChanged(float offset) {
            }

            @Override
            public void onWallpaperChanged() {
                changes++;
            }
        };
    }

    @Test
    public void refreshLoadsTheWallpaperAtScreenHeightAndTellsListeners() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(context).setBitmap(wallpaper);

        BlurManager manager = BlurManager.getInstance(context);
        manager.listeners.add(countingListener());
        // run() does the refresh on the test thread, and idling then runs anything it posted to
        // the main thread before the asserts.
        manager.refreshTask.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(manager.sourceBitmap);
        int screenHeight = manager.displayMetrics.heightPixels;
        assertEquals(screenHeight, manager.sourceBitmap.getHeight());
        // The wallpaper is 200x100, a 2:1 ratio, so at a screen height of h the width must be 2h;
        // for h = 800 that is 1600.
        assertEquals(screenHeight * 2, manager.sourceBitmap.getWidth());
        // Pixel (1, 1) lies inside the scaled image, so the colour is checked after scaling.
        assertEquals(Color.RED, manager.sourceBitmap.getPixel(1, 1));
        assertEquals(1, changes);
    }

    @Test
    public void withoutAReadableWallpaperTheSavedBlurIsUsed() throws Exception {
        Bitmap saved = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        // The saved blur sits in the app's private "image" directory under the name "blur", the
        // place this test expects the manager to read.
        File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the wallpaper cleared there is nothing to read, which sends the refresh down the
        // saved-file path.
        WallpaperManager.getInstance(context).clear();

        BlurManager manager = BlurManager.getInstance(context);
        manager.listeners.add(countingListener());
        manager.refreshTask.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.sourceBitmap);
        assertNotNull(manager.cachedBlur);
        // Height 20 matches the saved 10x20 PNG, not the screen height, so the file is used
        // without scaling to the screen.
        assertEquals(20, manager.cachedBlur.getHeight());
        assertEquals(1, changes);
    }
}
