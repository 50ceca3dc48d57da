/*
 * Writes a colour scheme list and an icon stroke to the launcher's shared preferences, then builds
 * an IconCache for two theme names and checks what each reads back. The scheme list is serialised
 * with IconCache.recoveryCustomCfg and the stroke with Gson, so the cache's readers must agree
 * with these writers. updateColorAdapter loads the schemes and updateIconConfig loads the stroke
 * settings; only the adapter theme name fills colorSchemes.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.android.customization.model.color.ColorCustomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.icon.IconStroke;
import scheme.ColorOverlayGroup;

/**
 * The icon colour sheet saves the chosen colour schemes and icon stroke on dismiss; the live icon
 * cache must read back exactly what was saved, and only for the colour-adapter theme.
 */
@RunWith(RobolectricTestRunner.class)
public class IconCacheThemeConfigTest {
    /**
     * The theme name under which the cache reads the saved schemes; the ios name used below leaves
     * them empty.
     */
    private static final String ADAPTER = "com.model.creative.launcher.wallpaper_adapter";

    @Test
    public void savedColourSchemesAndStrokeAreReadBackByTheAdapterTheme() {
        Context context = RuntimeEnvironment.getApplication();
        ColorOverlayGroup group = new ColorOverlayGroup();
        // One scheme with one custom info whose colours are red, then white; the cache's
        // foreground colour must come out as the first of them, red.
        group.customInfos.add(new ColorCustomInfo("color_source", new int[]{Color.RED, Color.WHITE}));
        ArrayList<ColorOverlayGroup> schemes = new ArrayList<>();
        schemes.add(group);
        IconStroke stroke = new IconStroke();
        stroke.setEnabled(true);
        stroke.setStyle(2);
        // The same keys the sheet's onDismiss writes.
        context.getSharedPreferences("com.model.creative.launcher.prefs", Context.MODE_PRIVATE).edit()
                .putString("theme_customization_overlay_packages", IconCache.recoveryCustomCfg(schemes))
                .putString("theme_icon_stroke", new com.google.gson.Gson().toJson(stroke))
                .commit();

        IconCache cache = new IconCache(context, ADAPTER);
        cache.updateColorAdapter();
        cache.updateIconConfig();
        assertEquals(1, cache.colorSchemes.size());
        assertEquals("color_source", cache.getColorScheme().customInfos.get(0).getType());
        assertEquals(Color.RED, cache.getColorFg());
        assertTrue(cache.iconPackConfig.getSettings().getEnabled());
        assertEquals(2, cache.iconPackConfig.getSettings().getStyle());

        // Clearing the stroke turns it off in the live config.
        cache.clearIconStroke();
        assertFalse(cache.iconPackConfig.getSettings().getEnabled());

        // Another theme ignores the saved adapter schemes.
        IconCache other = new IconCache(context, "com.model.creative.launcher.ios");
        other.updateColorAdapter();
        assertTrue(other.colorSchemes.isEmpty());
    }
}
