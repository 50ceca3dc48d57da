/*
 * Inflates two store layouts and checks that their views have the live-effect classes the bindings
 * cast to, including the outline clipping of the round image.
 */
package com.liveeffectlib.views;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.midelor.wallpaperwall.views.WallGLSurfaceView;
import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundImageViewTest {

    /** The store's layouts inflate with the live-effect views that their bindings cast to. */
    @Test
    public void storeLayoutsInflateTheEffectViews() {
        // Both layouts are inflated from the application context with no parent view.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View item = inflater.inflate(R.layout.theme_latest_view_item, null);
        RoundImageView image = item.findViewById(R.id.theme_latest_view_item_view1);
        // The round image view turns on outline clipping itself, and the shape comes from that
        // clipping.
        assertTrue(image.getClipToOutline());
        View wall = inflater.inflate(R.layout.wallpaper_wall_preview_layout, null);
        // The wall preview layout must give the GL surface view at this id, not a plain view.
        assertTrue(wall.findViewById(R.id.wallpaper_wall_preview_layout_view1) instanceof WallGLSurfaceView);
    }
}
