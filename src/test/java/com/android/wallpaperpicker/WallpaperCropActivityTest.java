/*
 * Resolves the platform crop-and-set-wallpaper intent inside the app's own package, then starts
 * the crop activity with a generated red 60x100 photo. It waits until the Apply button is enabled,
 * taps it, and checks for a RESULT_OK finish and a red system wallpaper.
 */
package com.android.wallpaperpicker;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class WallpaperCropActivityTest {

    /** A photo app's "set as wallpaper" opens the home app's crop screen; Apply sets the photo as the wallpaper. */
    @Test
    public void cropAndSetWallpaperSetsThePhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri photo = TestHome.photo("content://media/images/9", 60, 100, Color.RED);

        // setPackage limits resolution to this app's own components.
        Intent crop = new Intent(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER).setDataAndType(photo, "image/png")
                .setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().resolveActivity(crop, 0);
        assertNotNull(handler);
        // targetActivity is set only for an activity-alias, so the intent lands on an alias that
        // points at the crop activity.
        assertEquals(WallpaperCropActivity.class.getName(), handler.activityInfo.targetActivity);

        WallpaperCropActivity activity = Robolectric.buildActivity(WallpaperCropActivity.class, crop).setup().get();
        // Waits up to 1000 rounds of 20 ms, about 20 s. Each round sleeps so background work can
        // run, then idles the main looper so posted results land.
        for (int i = 0; i < 1000 && !activity.applyButton.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.applyButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Pixel (30, 50) is the centre of the 60x100 photo, so it stays inside any crop that keeps
        // the middle.
        assertEquals(Color.RED, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(30, 50));
    }
}
