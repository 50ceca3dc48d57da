/*
 * Robolectric test feeding a bitmap to BitmapSaveTarget.onResourceReady and checking that the
 * target path ends up as the "firework_bg_url" default preference.
 */
package app.firework;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.tcg.libgdxwallpaper.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapSaveTargetTest {

    /** A picked background that is written to its file becomes the wallpaper's background preference. */
    @Test
    public void aSavedBackgroundIsStoredAsThePreference() {
        // The activity is only created, not resumed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        Gdx.graphics = new MockGraphics(); // the fragment's postRunnable asks it for a frame
        String path = new File(activity.getFilesDir(), "bg.jpg").getPath();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The transition argument is null because only the resource is needed. The 8x8 ARGB bitmap
        // gives the target something to write to the path.
        new BitmapSaveTarget(new ControlCenterHolder(activity, 0), path)
                .onResourceReady(new BitmapDrawable(activity.getResources(), bitmap), null);
        // The stored preference must be exactly the path given to the target.
        assertEquals(path, PreferenceManager.getDefaultSharedPreferences(activity).getString("firework_bg_url", ""));
    }
}
