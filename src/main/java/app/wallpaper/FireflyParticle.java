package app.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The GL view of a GL wallpaper engine: a GLSurfaceView that is never attached to a window and
 * renders into the engine's wallpaper surface instead of a surface of its own.
 */
public final class FireflyParticle extends GLSurfaceView {
    public final WallpaperService.Engine engine;

    public FireflyParticle(WallpaperService.Engine engine, Context context) {
        super(context);
        this.engine = engine;
        // GLSurfaceView's constructor ran before engine was set and listened to its own holder.
        engine.getSurfaceHolder().addCallback(this);
    }

    @Override
    public SurfaceHolder getHolder() {
        return engine == null ? super.getHolder() : engine.getSurfaceHolder();
    }

    /** Stops the GL thread, as detaching from a window would. */
    public void release() {
        super.onDetachedFromWindow();
    }
}
