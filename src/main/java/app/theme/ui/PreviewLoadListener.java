package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.ImageLoadListener;
import app.request.LoadRequest;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/**
 * When a preview image is ready, it applies the drawable in a coroutine and hides the spinner.
 */
public final class PreviewLoadListener implements ImageLoadListener {

    public final WallpaperPreviewItemView view;

    public PreviewLoadListener(WallpaperPreviewItemView view) {
        this.view = view;
    }

    @Override
    public void onReady(Object resource, LoadRequest request) {
        Drawable pendingPreviewDrawable = (Drawable) resource;
        s9.y_2.j(s9.o0_2.a, s9.g0_2.b, new WallpaperApplyCoroutine2(pendingPreviewDrawable, view, null), 2);
        // These UI updates run right away, without waiting for the coroutine started above to
        // finish.
        view.checked = true;
        view.getBinding().progress.setVisibility(View.GONE);
    }

    @Override
    public void onCleared(LoadRequest request) {

    }
}
