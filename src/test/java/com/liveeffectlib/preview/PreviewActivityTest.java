/*
 * Checks that applying a previewed wallpaper item stores its name as the live wallpaper and starts
 * the system's change-live-wallpaper screen.
 */
package com.liveeffectlib.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.WallpaperManager;
import android.content.Intent;

import com.liveeffectlib.wallpaper.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Preview, then set: a downloaded wallpaper is saved as the live one and the system picker opens. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void applyOpensTheLiveWallpaperPicker() {
        // The item is built only from its name and marked type 0; the preview reads it from the
        // intent extra below.
        WallpaperItem item = new WallpaperItem("rain_city");
        item.type = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM, item);
        // The activity is set up with the intent, so it reads the item in its creation steps.
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The step that follows a reward is called directly, so no reward flow runs in the test.
        activity.proceedAfterReward();
        // Robolectric records started activities rather than launching them, so the picker intent
        // can be read back here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        // The applied item's name is stored as the live wallpaper name.
        assertEquals("rain_city", app.util5.AppUtils.getPrefs(activity).getString("pref_live_wallpaper_name", null));
    }
}
