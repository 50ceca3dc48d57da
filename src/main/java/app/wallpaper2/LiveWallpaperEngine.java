package app.wallpaper2;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.liveeffectlib.base.GLWallpaperService;

/**
 * The default engine of a GL wallpaper service that names no renderer: it keeps the wallpaper
 * surface and draws nothing (GlLiveWallpaperServices makes its own GL engine).
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine {

    public LiveWallpaperEngine(GLWallpaperService service) {
        // Qualified super call binds this engine to the outer service instance.
        service.super();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
