/*
 * Glide listener for a WallpaperPreviewItemView's preview image. On success it starts
 * WallpaperApplyCoroutine2.applyWallpaper on the IO dispatcher, marks the item view checked and
 * hides its progress bar. On failure it changes nothing.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * When a preview image is ready, it saves the image in a coroutine and hides the spinner.
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {

    public final WallpaperPreviewItemView view;

    public PreviewLoadListener(WallpaperPreviewItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        final WallpaperApplyCoroutine2 save = new WallpaperApplyCoroutine2(resource, view);
        // The coroutine is launched in GlobalScope, so it is tied to no view lifecycle and this
        // method returns without waiting. The view is marked checked before the apply finishes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            save.applyWallpaper();
            return Unit.INSTANCE;
        });
        view.setChecked(true);
        view.getBinding().progress.setVisibility(View.GONE);
        // false: Glide still puts the image into the view.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual; the progress bar is left as it
        // is.
        return false;
    }
}
