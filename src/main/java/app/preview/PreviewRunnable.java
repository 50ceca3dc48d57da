package app.preview;

import com.liveeffectlib.preview.PreviewActivity;

import app.pager.PreviewLoader;

/**
 * Posts the images flag to the loader's host, which must be a PreviewActivity or the cast fails.
 */
public final class PreviewRunnable implements Runnable {
    public final PreviewLoader loader;
    public final boolean images;

    public PreviewRunnable(PreviewLoader previewLoader, boolean images) {
        this.loader = previewLoader;
        this.images = images;
    }

    @Override
    public final void run() {
        PreviewActivity previewActivity = (PreviewActivity) this.loader.source;
        previewActivity.applyWallpaper(this.images);
    }
}
