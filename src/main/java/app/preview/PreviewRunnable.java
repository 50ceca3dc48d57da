package app.preview;

import com.liveeffectlib.preview.PreviewActivity;

import app.pager.PreviewLoader;

/**
 * Posts the enabled flag to the loader's host, which must be a PreviewActivity or the cast fails.
 */
public final class PreviewRunnable implements Runnable {
    public final PreviewLoader loader;
    public final boolean enabled;

    public PreviewRunnable(PreviewLoader previewLoader, boolean z2) {
        this.loader = previewLoader;
        this.enabled = z2;
    }

    @Override
    public final void run() {
        PreviewActivity previewActivity = (PreviewActivity) this.loader.source;
        previewActivity.Console(this.enabled);
    }
}
