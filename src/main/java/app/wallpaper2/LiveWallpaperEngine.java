package app.wallpaper2;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.liveeffectlib.base.GLWallpaperService;

/**
 * Wallpaper engine built as an inner engine of the given GL wallpaper service.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine {

    public LiveWallpaperEngine(GLWallpaperService service) {
        // Qualified super call binds this engine to the outer service instance.
        service.super();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        throw null;
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        throw null;
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        throw null;
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            throw null;
        }
        throw null;
    }
}
