/*
 * Live wallpaper engine holding a paused flag that FireworkScene reads. onPause sets it, then
 * draws one background-only frame through the scene before the base pause; onResume clears it
 * after the base resume.
 */
package app.firework;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.tcg.libgdxwallpaper.FireworkLiveWallpaper;

public final class FireworkWallpaperEngine extends AndroidLiveWallpaperService.AndroidWallpaperEngine {
    public final FireworkLiveWallpaper wallpaper;
    public boolean paused;

    public FireworkWallpaperEngine(FireworkLiveWallpaper wallpaper) {
        // Qualified superclass constructor call: the engine is an inner class, so its outer
        // service instance is passed this way.
        wallpaper.super();
        this.wallpaper = wallpaper;
    }

    @Override
    public void onPause() {
        paused = true;
        FireworkScene scene = wallpaper.scene;
        if (scene != null) scene.render();//以暂停状态绘制一帧背景
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }
}
