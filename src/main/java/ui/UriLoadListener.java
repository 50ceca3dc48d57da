/*
 * Glide request listener for an image loaded on WallpaperSetActivity: it hides the screen's
 * progress bar whether the load succeeds or fails.
 */
package ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * An image picked from the gallery (a Uri) on the set screen: once loaded, the progress bar goes.
 */
public final class UriLoadListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public UriLoadListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on and deliver the drawable to its target as usual.
        activity.myProgressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide's own failure handling, such as an error drawable, in
        // place.
        activity.myProgressBar.setVisibility(View.GONE);
        return false;
    }
}
