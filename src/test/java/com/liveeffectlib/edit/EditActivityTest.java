/*
 * Checks that saving in the effect editor writes the chosen effects under a generated wallpaper
 * name, records that name as the live wallpaper and in the list of the user's wallpapers, and that
 * a "none" item clears a slot.
 */
package com.liveeffectlib.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liveeffectlib.JalraRoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;

/** The effect editor saves the chosen effects as one of the user's wallpapers and makes it the live one. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Test
    public void saveWritesTheConfigAndSelectsTheWallpaper() {
        // setup() runs the activity through create, start and resume, so its effect container
        // exists before slots are filled.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        JalraRoItem rain = WallpaperEffects.getWeatherEffects().get(1);
        // Slot 0 takes the rain item.
        activity.effectContainer.setEffectItem(rain, 0);
        // A second effect goes in slot 6, so two slots are filled before the save.
        activity.effectContainer.setEffectItem(WallpaperEffects.getWaterDropEffects().get(2), 6); // the built-in GIF
        activity.save();
        // The save stores the generated name under this key; a null here would fail the next line
        // with an exception.
        String name = AppUtils.getPrefs(activity).getString("pref_live_wallpaper_name", null);
        assertTrue(name.startsWith("diy_wallpaper_"));
        // The effect folder for that name must hold cfg.txt after the save.
        assertTrue(new File(WallpaperEffects.getEffectDir(activity, name), "cfg.txt").exists());
        assertTrue(AppUtils.getPrefs(activity).getString("pref_mine_wallpaper_data", "").contains(name));
        // "none" empties its slot again.
        activity.effectContainer.setEffectItem(new JalraRoItem(0, 0, "none"), 0);
        // Two slots were filled and slot 0 was emptied again, so only the slot 6 effect is left: 2
        // - 1 = 1.
        assertEquals(1, activity.effectContainer.getEffects().size());
    }
}
